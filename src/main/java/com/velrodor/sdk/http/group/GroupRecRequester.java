/*
 * Builds the group-recommendation request: the paging values and the shared BasicInfo are packed
 * into a GetGroupRecListReq and handed to the factory, which returns a request ready to execute.
 */
package com.velrodor.sdk.http.group;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.GetGroupRecListReq;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;

public class GroupRecRequester extends BaseRequester {
    public GroupRecRequester(Context context) {
        super(context);
    }

    WupRequestFactory.GetGroupRecIds4AppRequest requestGroupRecList(long userID, String crmAuth, int page, int pageNum) {
        GetGroupRecListReq getGroupRecListReq = new GetGroupRecListReq(page, pageNum, buildBasicInfo(userID, crmAuth));
        return client.createGetGroupRecIds4AppRequest(getGroupRecListReq);
    }
}
