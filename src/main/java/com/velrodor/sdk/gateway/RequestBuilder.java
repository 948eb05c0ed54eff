/*
 * Turns a user id, login token and per-call parameters into typed WUP request objects that
 * GatewayRequester then executes. Every builder wraps the id and token with the inherited
 * buildBasicInfo, puts that into a request body and passes the body to the inherited client
 * factory; nothing is sent here.
 */
package com.velrodor.sdk.gateway;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.BasicReq;
import com.tormetra.protocol.FOUNDERSC.FollowTgReq;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByUidReq;
import com.tormetra.protocol.FOUNDERSC.GetTgBannerListReq;
import com.tormetra.protocol.FOUNDERSC.PageGatewayReq;
import com.tormetra.protocol.FOUNDERSC.QueryIdReq;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;

public class RequestBuilder extends BaseRequester {

    /**
     * client and buildBasicInfo used below are inherited, not declared in this class.
     */
    public RequestBuilder(Context context) {
        super(context);
    }

    /**
     * Package-private, so code outside com.velrodor.sdk.gateway reaches these requests through
     * GatewayRequester.
     */
    WupRequestFactory.GetAdverBannerRequest buildBasicReq(long userId, String userToken) {
        // The banner request body carries only the id and token.
        BasicReq data = new BasicReq(buildBasicInfo(userId, userToken));
        return client.createGetAdverBannerRequest(data);
    }

    WupRequestFactory.GetTgRecommendListForAppRequest buildTgBannerReq(long userId, String userToken, int type) {
        // type is copied unchanged into GetTgBannerListReq, while the request created is
        // GetTgRecommendListForAppRequest.
        GetTgBannerListReq data = new GetTgBannerListReq(buildBasicInfo(userId, userToken), type);
        return client.createGetTgRecommendListForAppRequest(data);
    }

    WupRequestFactory.GetStageLiveListByUidRequest buildStageLiveReq(long userId, String userToken, long groupId, int pageNo, int pageSize, int type) {
        GetStageLiveListByUidReq data = new GetStageLiveListByUidReq(buildBasicInfo(userId, userToken), groupId, pageNo, pageSize, type);
        return client.createGetStageLiveListByUidRequest(data);
    }

    WupRequestFactory.GetPortfolioListByTgIdRequest buildPortfolioReq(long userId, String userToken, int pageNo, int pageSize, long topicId, String dt) {
        // PageGatewayReq takes its arguments by position, and pageNo and pageSize are both int, so
        // swapping them would still compile. The three builders below reuse this body and differ
        // only in the factory method they call.
        PageGatewayReq data = new PageGatewayReq(buildBasicInfo(userId, userToken), pageNo, pageSize, topicId, dt);
        return client.createGetPortfolioListByTgIdRequest(data);
    }

    WupRequestFactory.GetTipsListByTgIdRequest buildViewInfoReq(long userId, String userToken, int pageNo, int pageSize, long topicId, String dt) {
        PageGatewayReq data = new PageGatewayReq(buildBasicInfo(userId, userToken), pageNo, pageSize, topicId, dt);
        return client.createGetTipsListByTgIdRequest(data);
    }

    WupRequestFactory.GetTgDetailRequest buildQueryIdReq(long userId, String userToken, long topicId) {
        // QueryIdReq pairs the basic info with a single topicId.
        QueryIdReq data = new QueryIdReq(buildBasicInfo(userId, userToken), topicId);
        return client.createGetTgDetailRequest(data);
    }

    WupRequestFactory.GetTgViewInfoListRequest buildProductReq(long userId, String userToken, int pageNo, int pageSize, long topicId, String dt) {
        PageGatewayReq data = new PageGatewayReq(buildBasicInfo(userId, userToken), pageNo, pageSize, topicId, dt);
        return client.createGetTgViewInfoListRequest(data);
    }

    WupRequestFactory.GetGroupListByUidRequest buildTgDetailReq(long userId, String userToken, int pageNo, int pageSize, long topicId, String dt) {
        // Creates GetGroupListByUidRequest even though the body also carries topicId and dt.
        PageGatewayReq data = new PageGatewayReq(buildBasicInfo(userId, userToken), pageNo, pageSize, topicId, dt);
        return client.createGetGroupListByUidRequest(data);
    }

    WupRequestFactory.FollowTgRequest buildFollowTgReq(long userId, String userToken, long topicId, int operateType) {
        // operateType is passed to FollowTgReq with no range check.
        FollowTgReq data = new FollowTgReq(buildBasicInfo(userId, userToken), topicId, operateType);
        return client.createFollowTgRequest(data);
    }

}
