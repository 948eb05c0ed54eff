/*
 * Entry point for fetching group recommendations. It builds the request through its requester,
 * runs it on a pool thread, parses the response and delivers the result on the main thread. One
 * instance serves the process and holds the application context, so no Activity is retained.
 */
package com.velrodor.sdk.http.group;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.http.group.callback.GroupRecCallback;
import com.velrodor.sdk.http.group.model.GroupRecResult;
import com.velrodor.taf.request.Result;

/**
 * 组合相关的Manager
 */
public class GroupRecManager {
    private static GroupRecManager instance;
    private final GroupRecRequester requester;

    private GroupRecManager(Context context) {
        requester = new GroupRecRequester(context);
    }

    public static GroupRecManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and later contexts are ignored.
            instance = new GroupRecManager(context.getApplicationContext());
        }
        return instance;
    }

    public void fetchGroupRecList(final long userID, final String crmAuth, final int page, final int pageNum, final GroupRecCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // execute() returns the finished result, so this worker waits for the call; that
                // is why it runs off the main thread.
                Result<WupRequestFactory.GetGroupRecIds4AppResponse> result = requester.requestGroupRecList(userID, crmAuth, page, pageNum).execute();
                final GroupRecResult groupRecResult = GroupRecParser.parse(result);

                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check happens at delivery: a null callback drops the result, and a
                        // null parse result is passed through unchanged.
                        if (callback != null) {
                            callback.onResult(groupRecResult);
                        }
                    }
                });
            }
        });
    }

}
