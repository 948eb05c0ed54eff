/*
 * Builds the two product request objects. Each packs basic info from uid and sourceId with groupId
 * and either a count or a type into its request struct. The inherited client then creates the
 * request, which the caller executes.
 */
package com.velrodor.sdk.product;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.QueryProductByTypeReq;
import com.tormetra.protocol.FOUNDERSC.QueryProductTopReq;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;

public class ProductRequester extends BaseRequester {

    public ProductRequester(Context context) {
        super(context);
    }

    WupRequestFactory.QueryProductTopRequest requestTopProducts(long uid, String sourceId, String groupId, int count) {
        // count is passed through unchanged as the number of top products requested.
        QueryProductTopReq req = new QueryProductTopReq(buildBasicInfo(uid, sourceId), groupId, count);
        return client.createQueryProductTopRequest(req);
    }

    WupRequestFactory.QueryProductByTypeRequest requestProductsByType(long uid, String sourceId, String groupId, int type) {
        QueryProductByTypeReq req = new QueryProductByTypeReq(buildBasicInfo(uid, sourceId), groupId, type);
        return client.createQueryProductByTypeRequest(req);
    }
}
