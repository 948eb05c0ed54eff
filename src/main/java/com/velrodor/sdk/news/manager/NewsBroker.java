/*
 * Builds signed protocol requests for the news service and returns NewsApi call objects without
 * running them; the caller decides when and on which thread to execute them. Every request gets a
 * fresh user header from buildUserInfo, so each one carries a newly timestamped token.
 */
package com.velrodor.sdk.news.manager;

import android.content.Context;

import com.tormetra.protocol.News.ListReqBaseInfo;
import com.tormetra.protocol.News.NewsApi;
import com.tormetra.protocol.News.NewsIdListReq;
import com.tormetra.protocol.News.NewsListReq;
import com.tormetra.protocol.News.UserBaseInfo;
import com.velrodor.base.crypto.StringSigner;
import com.velrodor.taf.TAFManager;

import java.util.HashMap;

class NewsBroker {
    private Context context;
    private NewsApi client;

    NewsBroker(Context context) {
        this.context = context;
        this.client = new NewsApi(context, "htzq_news_broker");
    }

    NewsApi.NewsIdListCall requestNewsIdList(String token, int newsType, String filter, int offset, int requestCount, String version) {
        NewsIdListReq arg = new NewsIdListReq(buildUserInfo(token), newsType, filter, offset, requestCount, null, version);
        return client.newIdListCall(arg);
    }

    NewsApi.NewsListCall requestNewsList(String token, int newsType, String version, String[] codeList) {
        ListReqBaseInfo info = new ListReqBaseInfo(buildUserInfo(token), codeList);
        NewsListReq arg = new NewsListReq(info, newsType, version, null);
        return client.newNewsListCall(arg);
    }

    /**
     * Same request as requestNewsIdList, but wrapped in a brief-list call, so the response comes
     * back as BriefListResult.
     */
    NewsApi.BriefListCall requestNewsIdListRaw(String token, int newsType, String filter, int offset, int requestCount, String version) {
        NewsIdListReq arg = new NewsIdListReq(buildUserInfo(token), newsType, filter, offset, requestCount, null, version);
        return client.newBriefListCall(arg);
    }

    /**
     * Types 40 to 44 put the filter under extra keys 5 to 9 in turn, and any other type uses key
     * 3; for example, type 42 gives {7: filter}. Paging is fixed at offset 0 with 20 items, and
     * "-1" is sent as both filter and version.
     */
    NewsApi.BriefListCall requestNewsByType(String token, int newsType, String filter) {
        HashMap<Integer, String> extra = new HashMap<>();
        if (newsType == 40) {
            extra.put(5, filter);
        } else if (newsType == 41) {
            extra.put(6, filter);
        } else if (newsType == 42) {
            extra.put(7, filter);
        } else if (newsType == 43) {
            extra.put(8, filter);
        } else if (newsType == 44) {
            extra.put(9, filter);
        } else {
            extra.put(3, filter);
        }
        NewsIdListReq arg = new NewsIdListReq(buildUserInfo(token), newsType, "-1", 0, 20, extra, "-1");
        return client.newBriefListCall(arg);
    }

    /**
     * Signs the string token|currentTimeMillis, so the TOKEN value changes on every call even for
     * the same user. The raw token also goes into upId.
     */
    private UserBaseInfo buildUserInfo(String token) {
        String t = new StringSigner("YOUR_TOKEN_KEY").sign(token + "|" + System.currentTimeMillis());
        UserBaseInfo info = new UserBaseInfo();
        info.xua = TAFManager.getXUA(context);
        info.guid = TAFManager.getGUIDString(context);
        info.upId = token;
        info.exData = new HashMap<>();
        info.exData.put("EX_BUSS_ID", String.valueOf(2));
        info.exData.put("TOKEN", t);
        return info;
    }

}
