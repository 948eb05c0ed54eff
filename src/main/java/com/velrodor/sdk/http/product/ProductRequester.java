/*
 * Builds product requests: each method wraps the caller's query value with the shared BasicInfo
 * and asks the factory for a request ready to execute.
 */
package com.velrodor.sdk.http.product;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.QueryIdReq;
import com.tormetra.protocol.FOUNDERSC.QueryKeyReq;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;

/**
 * 产品
 */
public class ProductRequester extends BaseRequester {
    public ProductRequester(Context context) {
        super(context);
    }

    WupRequestFactory.GetTipsRecommendListForAppRequest requestProductsByKey(long userID, String crmAuth, String key) {
        // BasicInfo is rebuilt for each request, so the phone reflects whoever is logged in at
        // call time.
        QueryKeyReq queryKeyReq = new QueryKeyReq(buildBasicInfo(userID, crmAuth), key);
        return client.createGetTipsRecommendListForAppRequest(queryKeyReq);
    }

    WupRequestFactory.CheckProductBuyRequest requestBuyState(long userID, String crmAuth, long productCode) {
        QueryIdReq queryIdReq = new QueryIdReq(buildBasicInfo(userID, crmAuth), productCode);
        return client.createCheckProductBuyRequest(queryIdReq);
    }
}
