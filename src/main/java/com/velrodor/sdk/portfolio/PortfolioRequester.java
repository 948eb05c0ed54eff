/*
 * Builds the portfolio list request by packing basic info from uid and sourceId, plus paging,
 * groupId and businessId, into a PageGatewayReq. The inherited client turns it into a request
 * object, which the caller then executes.
 */
package com.velrodor.sdk.portfolio;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.PageGatewayReq;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;

public class PortfolioRequester extends BaseRequester {

    public PortfolioRequester(Context context) {
        super(context);
    }

    WupRequestFactory.GetPortfolioForIndexRequest requestPortfolio(long uid, String sourceId,
                                                                   int pageIndex, int pageNum, long groupId, String businessId) {
        PageGatewayReq req = new PageGatewayReq(buildBasicInfo(uid, sourceId), pageIndex, pageNum, groupId, businessId);
        return client.createGetPortfolioForIndexRequest(req);
    }
}
