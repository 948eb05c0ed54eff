/*
 * Builds one request object per remote operation of a single servant and turns each reply into a
 * typed result holder. The factory keeps an application Context and a servant string and passes
 * both, with a caller-supplied Req object, to a nested Request subclass whose constructor fixes
 * the operation name. asyncExecute writes that Req into the WupRequest under the key stReq, and
 * decodeResponse hands the WupRequest to parseResponse, which reads an int and the stRsp object
 * into a Response class with two final fields. Both factory fields are final, so one factory can
 * create any number of requests.
 */
package com.tormetra.protocol.FOUNDERSC;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * WUP请求工厂类，用于快速创建WUP请求
 */
public final class WupRequestFactory {

    /**
     * Application-level Context taken in the constructor; every create method passes this same
     * object to the request, never the Context the caller originally supplied.
     */
    private final Context appContext;
    /**
     * Servant string passed unchanged to each Request subclass; it is stored without any check, so
     * whatever value the constructor received reaches every request this factory builds.
     */
    private final String servant;

    /**
     * 构建WUP请求工厂类
     */
    public WupRequestFactory(Context context, String servant) {
        // getApplicationContext keeps only the process-wide Context, so a factory held for a long
        // time does not keep an Activity or Service alive; a null context throws
        // NullPointerException here, before any request exists.
        this.appContext = context.getApplicationContext();
        this.servant = servant;
    }

    /**
     * 创建checkProductBuy请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public CheckProductBuyRequest createCheckProductBuyRequest(QueryIdReq request) {
        // Each call builds a fresh request around the caller's QueryIdReq; the same type also
        // feeds getStageLiveInfo, getTgDetail and getUserAgreeRecord, so the method chosen here,
        // not the argument, decides the operation.
        return new CheckProductBuyRequest(appContext, servant, request);
    }

    /**
     * 创建favoriteStageLive请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public FavoriteStageLiveRequest createFavoriteStageLiveRequest(FavoriteStageLiveReq request) {
        // Nothing is cached: two calls with the same FavoriteStageLiveReq give two independent
        // request objects that both hold that one argument by reference.
        return new FavoriteStageLiveRequest(appContext, servant, request);
    }

    /**
     * 创建followTg请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public FollowTgRequest createFollowTgRequest(FollowTgReq request) {
        // FollowTgReq is accepted by no other create method; the reply, as for favoriteStageLive,
        // is decoded into a BasicRsp.
        return new FollowTgRequest(appContext, servant, request);
    }

    /**
     * 创建getAdverBanner请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetAdverBannerRequest createGetAdverBannerRequest(BasicReq request) {
        // The only create method that takes the generic BasicReq rather than an operation-specific
        // request type.
        return new GetAdverBannerRequest(appContext, servant, request);
    }

    /**
     * 创建getGroupListByUid请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetGroupListByUidRequest createGetGroupListByUidRequest(PageGatewayReq request) {
        // First of five methods that accept a PageGatewayReq, with getPortfolioForIndex,
        // getPortfolioListByTgId, getTgViewInfoList and getTipsListByTgId; passing the object to
        // the wrong one compiles and simply sends a different operation name.
        return new GetGroupListByUidRequest(appContext, servant, request);
    }

    /**
     * 创建getGroupRecIds4App请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetGroupRecIds4AppRequest createGetGroupRecIds4AppRequest(com.tormetra.protocol.FOUNDERSC.GetGroupRecListReq request) {
        // The fully qualified parameter type names the same package class that
        // GetGroupRecIds4AppRequest declares by simple name, since this file imports no other
        // GetGroupRecListReq.
        return new GetGroupRecIds4AppRequest(appContext, servant, request);
    }

    /**
     * 创建getPortfolioForIndex请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetPortfolioForIndexRequest createGetPortfolioForIndexRequest(PageGatewayReq request) {
        // Same argument type and same reply type, PortfolioListRsp, as
        // createGetPortfolioListByTgIdRequest; only the operation name given to Request differs
        // between the two.
        return new GetPortfolioForIndexRequest(appContext, servant, request);
    }

    /**
     * 创建getPortfolioListByTgId请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetPortfolioListByTgIdRequest createGetPortfolioListByTgIdRequest(PageGatewayReq request) {
        // Counterpart of createGetPortfolioForIndexRequest: the two requests take and return the
        // same types, so only the method called here selects which operation is sent.
        return new GetPortfolioListByTgIdRequest(appContext, servant, request);
    }

    /**
     * 创建getRecommendLive请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetRecommendLiveRequest createGetRecommendLiveRequest(GetRecommendLiveReq request) {
        // Wraps a GetRecommendLiveReq, a type used by no other create method, in a new
        // GetRecommendLiveRequest.
        return new GetRecommendLiveRequest(appContext, servant, request);
    }

    /**
     * 创建getStageLiveInfo请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetStageLiveInfoRequest createGetStageLiveInfoRequest(QueryIdReq request) {
        // The request built here reads its reply as GetStageLiveDetailRsp, a type whose name does
        // not follow the operation name getStageLiveInfo.
        return new GetStageLiveInfoRequest(appContext, servant, request);
    }

    /**
     * 创建getStageLiveListByType请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetStageLiveListByTypeRequest createGetStageLiveListByTypeRequest(GetStageLiveListByTypeReq request) {
        // One of three stage-live list calls whose replies all decode into
        // GetStageLiveDetailListRsp, so code that reads one of these lists can read the others.
        return new GetStageLiveListByTypeRequest(appContext, servant, request);
    }

    /**
     * 创建getStageLiveListByUid请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetStageLiveListByUidRequest createGetStageLiveListByUidRequest(GetStageLiveListByUidReq request) {
        // Takes the single-id form GetStageLiveListByUidReq; the batch form below uses its own Req
        // type but the same reply type.
        return new GetStageLiveListByUidRequest(appContext, servant, request);
    }

    /**
     * 创建getStageLiveListByUidBatch请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetStageLiveListByUidBatchRequest createGetStageLiveListByUidBatchRequest(GetStageLiveListByUidBatchReq request) {
        // Takes GetStageLiveListByUidBatchReq and, like the two methods above it, yields a
        // GetStageLiveDetailListRsp on decode.
        return new GetStageLiveListByUidBatchRequest(appContext, servant, request);
    }

    /**
     * 创建getTgDetail请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetTgDetailRequest createGetTgDetailRequest(QueryIdReq request) {
        // Third QueryIdReq operation; the reply type GetTgDetailRsp is used by no other request in
        // this factory.
        return new GetTgDetailRequest(appContext, servant, request);
    }

    /**
     * 创建getTgRecommendListForApp请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetTgRecommendListForAppRequest createGetTgRecommendListForAppRequest(GetTgBannerListReq request) {
        // Argument type is GetTgBannerListReq and reply type GetTgInfoListRsp; neither follows the
        // operation name getTgRecommendListForApp, so look them up by these type names.
        return new GetTgRecommendListForAppRequest(appContext, servant, request);
    }

    /**
     * 创建getTgViewInfoList请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetTgViewInfoListRequest createGetTgViewInfoListRequest(PageGatewayReq request) {
        // Another PageGatewayReq operation; its reply decodes into GetViewInfoListRsp rather than
        // a type named after getTgViewInfoList.
        return new GetTgViewInfoListRequest(appContext, servant, request);
    }

    /**
     * 创建getTipsListByTgId请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetTipsListByTgIdRequest createGetTipsListByTgIdRequest(PageGatewayReq request) {
        // Last of the five PageGatewayReq operations; it shares its reply type
        // GetProductInfoListRsp with getGroupListByUid.
        return new GetTipsListByTgIdRequest(appContext, servant, request);
    }

    /**
     * 创建getTipsRecommendListForApp请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetTipsRecommendListForAppRequest createGetTipsRecommendListForAppRequest(QueryKeyReq request) {
        // The only create method taking a QueryKeyReq; the reply is read as
        // GetTipsRecommendListRsp.
        return new GetTipsRecommendListForAppRequest(appContext, servant, request);
    }

    /**
     * 创建getUserAgreeRecord请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public GetUserAgreeRecordRequest createGetUserAgreeRecordRequest(QueryIdReq request) {
        // Fourth QueryIdReq operation; its reply is a BasicRsp, unlike the other three QueryIdReq
        // calls, which each have their own reply type.
        return new GetUserAgreeRecordRequest(appContext, servant, request);
    }

    /**
     * 创建joinStageLive请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public JoinStageLiveRequest createJoinStageLiveRequest(JoinStageLiveReq request) {
        // Wraps a JoinStageLiveReq; the reply is a plain BasicRsp.
        return new JoinStageLiveRequest(appContext, servant, request);
    }

    /**
     * 创建pullMsg请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public PullMsgRequest createPullMsgRequest(PullMsgReq request) {
        // Wraps a PullMsgReq; the matching reply type is GetMsgDetailListRsp, not a type named
        // after pullMsg.
        return new PullMsgRequest(appContext, servant, request);
    }

    /**
     * 创建pullStageContent请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public PullStageContentRequest createPullStageContentRequest(PullStageContentReq request) {
        // Wraps a PullStageContentReq, whose reply type PullStageContentRsp follows the same
        // naming as the operation.
        return new PullStageContentRequest(appContext, servant, request);
    }

    /**
     * 创建pushMsgApp请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public PushMsgAppRequest createPushMsgAppRequest(PushMsgReq request) {
        // The Req type is PushMsgReq while the operation name is pushMsgApp, and the reply is read
        // as InsertIdRsp.
        return new PushMsgAppRequest(appContext, servant, request);
    }

    /**
     * 创建queryProductByType请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public QueryProductByTypeRequest createQueryProductByTypeRequest(QueryProductByTypeReq request) {
        // Wraps a QueryProductByTypeReq; request and reply types both follow the operation name
        // queryProductByType.
        return new QueryProductByTypeRequest(appContext, servant, request);
    }

    /**
     * 创建queryProductTop请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public QueryProductTopRequest createQueryProductTopRequest(QueryProductTopReq request) {
        // Wraps a QueryProductTopReq; request and reply types both follow the operation name
        // queryProductTop.
        return new QueryProductTopRequest(appContext, servant, request);
    }

    /**
     * 创建saveUserAgreeRecord请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public SaveUserAgreeRecordRequest createSaveUserAgreeRecordRequest(SaveUserAgreeRecordReq request) {
        // Write counterpart of createGetUserAgreeRecordRequest; both replies decode into BasicRsp,
        // but the argument types differ.
        return new SaveUserAgreeRecordRequest(appContext, servant, request);
    }

    /**
     * 创建stageLiveNotice请求对象
     * 
     * @param request 请求参数
     * @return 请求对象
     */
    public StageLiveNoticeRequest createStageLiveNoticeRequest(StageLiveNoticeReq request) {
        // Last create method; like every other one it just pairs the shared appContext and servant
        // with the caller's argument.
        return new StageLiveNoticeRequest(appContext, servant, request);
    }

    /**
     * 解析后的结果数据
     */
    public static final class CheckProductBuyResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** CheckProductBuy响应对象 */
        public final CheckProductBuyRsp response;

        /**
         * 构建解析后的数据对象
         */
        public CheckProductBuyResponse(int resultCode, CheckProductBuyRsp response) {
            // Both fields are final and set only here, so a CheckProductBuyResponse never changes
            // after parseResponse builds it; finality covers the reference, not the contents of
            // the CheckProductBuyRsp it points to.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class CheckProductBuyRequest extends Request {

        /** checkProductBuy请求对象 */
        private final QueryIdReq request;

        /**
         * 构建checkProductBuy请求对象
         */
        public CheckProductBuyRequest(Context context, String servant, QueryIdReq request) {
            // Hands Request the factory's servant and the operation name checkProductBuy; this
            // string, not the class name, is what separates this request from the other QueryIdReq
            // operations such as getTgDetail.
            super(context, servant, "checkProductBuy");
            // Kept by reference, so changes the caller makes to this QueryIdReq before
            // asyncExecute runs are what put2 receives.
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Every request class in this factory writes its single parameter under the key stReq,
            // while parseResponse reads the reply from the different key stRsp.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            // Returns the same object parseResponse builds, typed only as Object here, so code
            // that goes through this hook must cast it to CheckProductBuyResponse.
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public CheckProductBuyResponse parseResponse(WupRequest wupRequest) {
            // Reads the int with getInt, whose second argument is 0, then the stRsp object,
            // handing get a CheckProductBuyRsp created anew for each parse; the two values become
            // one final-field holder.
            return new CheckProductBuyResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new CheckProductBuyRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class FavoriteStageLiveResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** favoriteStageLive响应对象 */
        public final BasicRsp response;

        /**
         * 构建解析后的数据对象
         */
        public FavoriteStageLiveResponse(int resultCode, BasicRsp response) {
            // Holds a BasicRsp, the same reply type as followTg, getUserAgreeRecord, joinStageLive
            // and saveUserAgreeRecord, so one handler can read the reply of all five.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class FavoriteStageLiveRequest extends Request {

        /** favoriteStageLive请求对象 */
        private final FavoriteStageLiveReq request;

        /**
         * 构建favoriteStageLive请求对象
         */
        public FavoriteStageLiveRequest(Context context, String servant, FavoriteStageLiveReq request) {
            // Apart from the Req type, the operation name favoriteStageLive is the only thing that
            // differs from FollowTgRequest; both decode into BasicRsp.
            super(context, servant, "favoriteStageLive");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the FavoriteStageLiveReq under stReq; the constructor stores its argument
            // unchecked, so whatever it received is what put2 gets.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public FavoriteStageLiveResponse parseResponse(WupRequest wupRequest) {
            // Builds a new BasicRsp for each parse and gives it to get with the key stRsp, then
            // pairs the result with the int from getInt.
            return new FavoriteStageLiveResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new BasicRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class FollowTgResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** followTg响应对象 */
        public final BasicRsp response;

        /**
         * 构建解析后的数据对象
         */
        public FollowTgResponse(int resultCode, BasicRsp response) {
            // Same shape as FavoriteStageLiveResponse; the separate class lets callers tell the
            // two results apart by type even though both wrap BasicRsp.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class FollowTgRequest extends Request {

        /** followTg请求对象 */
        private final FollowTgReq request;

        /**
         * 构建followTg请求对象
         */
        public FollowTgRequest(Context context, String servant, FollowTgReq request) {
            // The class name is read nowhere, so renaming the class leaves the operation
            // unchanged, while editing the followTg string changes the operation name handed to
            // Request.
            super(context, servant, "followTg");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Only the FollowTgReq is written; this class adds no other parameter to the
            // WupRequest.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public FollowTgResponse parseResponse(WupRequest wupRequest) {
            // Same two reads as every parseResponse here: the int via getInt, then the stRsp
            // object decoded into a freshly created BasicRsp.
            return new FollowTgResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new BasicRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetAdverBannerResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getAdverBanner响应对象 */
        public final GetAdverBannerRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetAdverBannerResponse(int resultCode, GetAdverBannerRsp response) {
            // resultCode is whatever getInt returned in parseResponse, and response is the
            // GetAdverBannerRsp read from stRsp.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetAdverBannerRequest extends Request {

        /** getAdverBanner请求对象 */
        private final BasicReq request;

        /**
         * 构建getAdverBanner请求对象
         */
        public GetAdverBannerRequest(Context context, String servant, BasicReq request) {
            // Operation name getAdverBanner; the BasicReq this request carries is the generic
            // type, so the operation name is the only thing that marks this call as
            // getAdverBanner.
            super(context, servant, "getAdverBanner");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Puts the BasicReq under stReq exactly as received from the factory.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetAdverBannerResponse parseResponse(WupRequest wupRequest) {
            // The GetAdverBannerRsp passed to get is created on each call, so repeated parses do
            // not start from the same reply object.
            return new GetAdverBannerResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetAdverBannerRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetGroupListByUidResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getGroupListByUid响应对象 */
        public final GetProductInfoListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetGroupListByUidResponse(int resultCode, GetProductInfoListRsp response) {
            // Wraps GetProductInfoListRsp, shared with GetTipsListByTgIdResponse, rather than a
            // reply type named after getGroupListByUid.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetGroupListByUidRequest extends Request {

        /** getGroupListByUid请求对象 */
        private final PageGatewayReq request;

        /**
         * 构建getGroupListByUid请求对象
         */
        public GetGroupListByUidRequest(Context context, String servant, PageGatewayReq request) {
            // Operation name getGroupListByUid; the PageGatewayReq it carries may be the same type
            // used by four other operations in this factory.
            super(context, servant, "getGroupListByUid");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PageGatewayReq under stReq; nothing in this class inspects or changes it
            // first.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetGroupListByUidResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a new GetProductInfoListRsp; a change to that reply type affects
            // both this operation and getTipsListByTgId.
            return new GetGroupListByUidResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetProductInfoListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetGroupRecIds4AppResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getGroupRecIds4App响应对象 */
        public final GetGroupRec4AppRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetGroupRecIds4AppResponse(int resultCode, GetGroupRec4AppRsp response) {
            // Wraps GetGroupRec4AppRsp, a reply type used only by this operation.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetGroupRecIds4AppRequest extends Request {

        /** getGroupRecIds4App请求对象 */
        private final GetGroupRecListReq request;

        /**
         * 构建getGroupRecIds4App请求对象
         */
        public GetGroupRecIds4AppRequest(Context context, String servant, GetGroupRecListReq request) {
            // Operation name getGroupRecIds4App, while the argument type is GetGroupRecListReq;
            // the names differ, so search by the operation string when tracing this call.
            super(context, servant, "getGroupRecIds4App");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the GetGroupRecListReq under stReq, the same key every other request here
            // uses.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetGroupRecIds4AppResponse parseResponse(WupRequest wupRequest) {
            // Reads stRsp into a freshly created GetGroupRec4AppRsp and pairs it with the int from
            // getInt.
            return new GetGroupRecIds4AppResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetGroupRec4AppRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetPortfolioForIndexResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getPortfolioForIndex响应对象 */
        public final PortfolioListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetPortfolioForIndexResponse(int resultCode, PortfolioListRsp response) {
            // Wraps PortfolioListRsp, the same reply type as GetPortfolioListByTgIdResponse.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetPortfolioForIndexRequest extends Request {

        /** getPortfolioForIndex请求对象 */
        private final PageGatewayReq request;

        /**
         * 构建getPortfolioForIndex请求对象
         */
        public GetPortfolioForIndexRequest(Context context, String servant, PageGatewayReq request) {
            // Operation name getPortfolioForIndex; this string is all that differs from
            // GetPortfolioListByTgIdRequest, which takes the same argument type.
            super(context, servant, "getPortfolioForIndex");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PageGatewayReq under stReq, held by reference since construction.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetPortfolioForIndexResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a new PortfolioListRsp; the sibling getPortfolioListByTgId class
            // performs the same read.
            return new GetPortfolioForIndexResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new PortfolioListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetPortfolioListByTgIdResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getPortfolioListByTgId响应对象 */
        public final PortfolioListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetPortfolioListByTgIdResponse(int resultCode, PortfolioListRsp response) {
            // Mirrors GetPortfolioForIndexResponse field for field; only the class name tells the
            // two results apart.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetPortfolioListByTgIdRequest extends Request {

        /** getPortfolioListByTgId请求对象 */
        private final PageGatewayReq request;

        /**
         * 构建getPortfolioListByTgId请求对象
         */
        public GetPortfolioListByTgIdRequest(Context context, String servant, PageGatewayReq request) {
            // Operation name getPortfolioListByTgId; keep it distinct from getPortfolioForIndex
            // above, since the argument and reply types give no way to tell them apart.
            super(context, servant, "getPortfolioListByTgId");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Same single parameter write as its sibling: the PageGatewayReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetPortfolioListByTgIdResponse parseResponse(WupRequest wupRequest) {
            // Reads the int via getInt and stRsp into a new PortfolioListRsp, then wraps both.
            return new GetPortfolioListByTgIdResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new PortfolioListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetRecommendLiveResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getRecommendLive响应对象 */
        public final GetRecommendLiveRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetRecommendLiveResponse(int resultCode, GetRecommendLiveRsp response) {
            // Wraps GetRecommendLiveRsp, a reply type used only by getRecommendLive.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetRecommendLiveRequest extends Request {

        /** getRecommendLive请求对象 */
        private final GetRecommendLiveReq request;

        /**
         * 构建getRecommendLive请求对象
         */
        public GetRecommendLiveRequest(Context context, String servant, GetRecommendLiveReq request) {
            // Operation name getRecommendLive, paired with GetRecommendLiveReq, a type accepted by
            // no other request here.
            super(context, servant, "getRecommendLive");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Puts the GetRecommendLiveReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetRecommendLiveResponse parseResponse(WupRequest wupRequest) {
            // A fresh GetRecommendLiveRsp is built on every parse and given to get with the key
            // stRsp.
            return new GetRecommendLiveResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetRecommendLiveRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetStageLiveInfoResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getStageLiveInfo响应对象 */
        public final GetStageLiveDetailRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetStageLiveInfoResponse(int resultCode, GetStageLiveDetailRsp response) {
            // Wraps GetStageLiveDetailRsp; the list operations below wrap
            // GetStageLiveDetailListRsp instead, so the single-item and list results are different
            // types.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetStageLiveInfoRequest extends Request {

        /** getStageLiveInfo请求对象 */
        private final QueryIdReq request;

        /**
         * 构建getStageLiveInfo请求对象
         */
        public GetStageLiveInfoRequest(Context context, String servant, QueryIdReq request) {
            // Operation name getStageLiveInfo carried over a QueryIdReq, the same argument type as
            // checkProductBuy, getTgDetail and getUserAgreeRecord.
            super(context, servant, "getStageLiveInfo");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryIdReq under stReq; if the caller reuses that object for another
            // operation, later changes affect every request still holding it.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetStageLiveInfoResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a new GetStageLiveDetailRsp and pairs it with the getInt result.
            return new GetStageLiveInfoResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetStageLiveDetailRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetStageLiveListByTypeResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getStageLiveListByType响应对象 */
        public final GetStageLiveDetailListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetStageLiveListByTypeResponse(int resultCode, GetStageLiveDetailListRsp response) {
            // Wraps GetStageLiveDetailListRsp, the reply type shared by all three stage-live list
            // operations.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetStageLiveListByTypeRequest extends Request {

        /** getStageLiveListByType请求对象 */
        private final GetStageLiveListByTypeReq request;

        /**
         * 构建getStageLiveListByType请求对象
         */
        public GetStageLiveListByTypeRequest(Context context, String servant, GetStageLiveListByTypeReq request) {
            // Operation name getStageLiveListByType paired with GetStageLiveListByTypeReq.
            super(context, servant, "getStageLiveListByType");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the GetStageLiveListByTypeReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetStageLiveListByTypeResponse parseResponse(WupRequest wupRequest) {
            // Builds a new GetStageLiveDetailListRsp for each parse; the ByUid and ByUidBatch
            // classes perform the same read.
            return new GetStageLiveListByTypeResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetStageLiveDetailListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetStageLiveListByUidResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getStageLiveListByUid响应对象 */
        public final GetStageLiveDetailListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetStageLiveListByUidResponse(int resultCode, GetStageLiveDetailListRsp response) {
            // Same fields and reply type as GetStageLiveListByTypeResponse; the class identifies
            // which list call produced it.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetStageLiveListByUidRequest extends Request {

        /** getStageLiveListByUid请求对象 */
        private final GetStageLiveListByUidReq request;

        /**
         * 构建getStageLiveListByUid请求对象
         */
        public GetStageLiveListByUidRequest(Context context, String servant, GetStageLiveListByUidReq request) {
            // Operation name getStageLiveListByUid paired with GetStageLiveListByUidReq.
            super(context, servant, "getStageLiveListByUid");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the GetStageLiveListByUidReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetStageLiveListByUidResponse parseResponse(WupRequest wupRequest) {
            // Reads the int via getInt and decodes stRsp into a freshly created
            // GetStageLiveDetailListRsp.
            return new GetStageLiveListByUidResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetStageLiveDetailListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetStageLiveListByUidBatchResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getStageLiveListByUidBatch响应对象 */
        public final GetStageLiveDetailListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetStageLiveListByUidBatchResponse(int resultCode, GetStageLiveDetailListRsp response) {
            // Third holder around GetStageLiveDetailListRsp; list handling written for the other
            // two applies unchanged to the response field here.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetStageLiveListByUidBatchRequest extends Request {

        /** getStageLiveListByUidBatch请求对象 */
        private final GetStageLiveListByUidBatchReq request;

        /**
         * 构建getStageLiveListByUidBatch请求对象
         */
        public GetStageLiveListByUidBatchRequest(Context context, String servant, GetStageLiveListByUidBatchReq request) {
            // Operation name getStageLiveListByUidBatch paired with its own
            // GetStageLiveListByUidBatchReq.
            super(context, servant, "getStageLiveListByUidBatch");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the GetStageLiveListByUidBatchReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetStageLiveListByUidBatchResponse parseResponse(WupRequest wupRequest) {
            // A new GetStageLiveDetailListRsp is created for each parse and passed to get with the
            // key stRsp.
            return new GetStageLiveListByUidBatchResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetStageLiveDetailListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetTgDetailResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getTgDetail响应对象 */
        public final GetTgDetailRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetTgDetailResponse(int resultCode, GetTgDetailRsp response) {
            // Wraps GetTgDetailRsp, a reply type used only here.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetTgDetailRequest extends Request {

        /** getTgDetail请求对象 */
        private final QueryIdReq request;

        /**
         * 构建getTgDetail请求对象
         */
        public GetTgDetailRequest(Context context, String servant, QueryIdReq request) {
            // Operation name getTgDetail over a QueryIdReq; compare getStageLiveInfo, which sends
            // the same argument type under another name.
            super(context, servant, "getTgDetail");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryIdReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetTgDetailResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a fresh GetTgDetailRsp and wraps it with the getInt result.
            return new GetTgDetailResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetTgDetailRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetTgRecommendListForAppResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getTgRecommendListForApp响应对象 */
        public final GetTgInfoListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetTgRecommendListForAppResponse(int resultCode, GetTgInfoListRsp response) {
            // Wraps GetTgInfoListRsp, a reply type whose name does not follow the operation
            // getTgRecommendListForApp.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetTgRecommendListForAppRequest extends Request {

        /** getTgRecommendListForApp请求对象 */
        private final GetTgBannerListReq request;

        /**
         * 构建getTgRecommendListForApp请求对象
         */
        public GetTgRecommendListForAppRequest(Context context, String servant, GetTgBannerListReq request) {
            // Operation name getTgRecommendListForApp paired with GetTgBannerListReq.
            super(context, servant, "getTgRecommendListForApp");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the GetTgBannerListReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetTgRecommendListForAppResponse parseResponse(WupRequest wupRequest) {
            // Reads stRsp into a new GetTgInfoListRsp and pairs it with the int from getInt.
            return new GetTgRecommendListForAppResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetTgInfoListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetTgViewInfoListResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getTgViewInfoList响应对象 */
        public final GetViewInfoListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetTgViewInfoListResponse(int resultCode, GetViewInfoListRsp response) {
            // Wraps GetViewInfoListRsp, a reply type used only by getTgViewInfoList.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetTgViewInfoListRequest extends Request {

        /** getTgViewInfoList请求对象 */
        private final PageGatewayReq request;

        /**
         * 构建getTgViewInfoList请求对象
         */
        public GetTgViewInfoListRequest(Context context, String servant, PageGatewayReq request) {
            // Operation name getTgViewInfoList; its argument is a PageGatewayReq, shared with four
            // other operations.
            super(context, servant, "getTgViewInfoList");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PageGatewayReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetTgViewInfoListResponse parseResponse(WupRequest wupRequest) {
            // Builds a fresh GetViewInfoListRsp for each parse and passes it to get with stRsp.
            return new GetTgViewInfoListResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetViewInfoListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetTipsListByTgIdResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getTipsListByTgId响应对象 */
        public final GetProductInfoListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetTipsListByTgIdResponse(int resultCode, GetProductInfoListRsp response) {
            // Wraps GetProductInfoListRsp, the same reply type as GetGroupListByUidResponse.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetTipsListByTgIdRequest extends Request {

        /** getTipsListByTgId请求对象 */
        private final PageGatewayReq request;

        /**
         * 构建getTipsListByTgId请求对象
         */
        public GetTipsListByTgIdRequest(Context context, String servant, PageGatewayReq request) {
            // Operation name getTipsListByTgId over a PageGatewayReq; argument and reply types are
            // identical to getGroupListByUid, so only this string separates them.
            super(context, servant, "getTipsListByTgId");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PageGatewayReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetTipsListByTgIdResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a new GetProductInfoListRsp and wraps it with the getInt result.
            return new GetTipsListByTgIdResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetProductInfoListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetTipsRecommendListForAppResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getTipsRecommendListForApp响应对象 */
        public final GetTipsRecommendListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetTipsRecommendListForAppResponse(int resultCode, GetTipsRecommendListRsp response) {
            // Wraps GetTipsRecommendListRsp, a reply type used only by this operation.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetTipsRecommendListForAppRequest extends Request {

        /** getTipsRecommendListForApp请求对象 */
        private final QueryKeyReq request;

        /**
         * 构建getTipsRecommendListForApp请求对象
         */
        public GetTipsRecommendListForAppRequest(Context context, String servant, QueryKeyReq request) {
            // Operation name getTipsRecommendListForApp paired with QueryKeyReq, which no other
            // request here takes.
            super(context, servant, "getTipsRecommendListForApp");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryKeyReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetTipsRecommendListForAppResponse parseResponse(WupRequest wupRequest) {
            // A new GetTipsRecommendListRsp is created for each parse and filled through get with
            // the key stRsp.
            return new GetTipsRecommendListForAppResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetTipsRecommendListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class GetUserAgreeRecordResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** getUserAgreeRecord响应对象 */
        public final BasicRsp response;

        /**
         * 构建解析后的数据对象
         */
        public GetUserAgreeRecordResponse(int resultCode, BasicRsp response) {
            // Wraps a BasicRsp; the read and the write of the agree record, getUserAgreeRecord and
            // saveUserAgreeRecord, both yield this reply type.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class GetUserAgreeRecordRequest extends Request {

        /** getUserAgreeRecord请求对象 */
        private final QueryIdReq request;

        /**
         * 构建getUserAgreeRecord请求对象
         */
        public GetUserAgreeRecordRequest(Context context, String servant, QueryIdReq request) {
            // Operation name getUserAgreeRecord over a QueryIdReq, the fourth operation to take
            // that argument type.
            super(context, servant, "getUserAgreeRecord");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryIdReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public GetUserAgreeRecordResponse parseResponse(WupRequest wupRequest) {
            // Reads the int via getInt and decodes stRsp into a fresh BasicRsp.
            return new GetUserAgreeRecordResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new BasicRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class JoinStageLiveResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** joinStageLive响应对象 */
        public final BasicRsp response;

        /**
         * 构建解析后的数据对象
         */
        public JoinStageLiveResponse(int resultCode, BasicRsp response) {
            // Another BasicRsp holder; the separate class is what distinguishes a joinStageLive
            // result from the other BasicRsp results.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class JoinStageLiveRequest extends Request {

        /** joinStageLive请求对象 */
        private final JoinStageLiveReq request;

        /**
         * 构建joinStageLive请求对象
         */
        public JoinStageLiveRequest(Context context, String servant, JoinStageLiveReq request) {
            // Operation name joinStageLive paired with JoinStageLiveReq.
            super(context, servant, "joinStageLive");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the JoinStageLiveReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public JoinStageLiveResponse parseResponse(WupRequest wupRequest) {
            // Builds a new BasicRsp for each parse and passes it to get with the key stRsp.
            return new JoinStageLiveResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new BasicRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class PullMsgResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** pullMsg响应对象 */
        public final GetMsgDetailListRsp response;

        /**
         * 构建解析后的数据对象
         */
        public PullMsgResponse(int resultCode, GetMsgDetailListRsp response) {
            // Wraps GetMsgDetailListRsp, the reply type of pullMsg.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class PullMsgRequest extends Request {

        /** pullMsg请求对象 */
        private final PullMsgReq request;

        /**
         * 构建pullMsg请求对象
         */
        public PullMsgRequest(Context context, String servant, PullMsgReq request) {
            // Operation name pullMsg paired with PullMsgReq.
            super(context, servant, "pullMsg");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PullMsgReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public PullMsgResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a freshly created GetMsgDetailListRsp and pairs it with the
            // getInt result.
            return new PullMsgResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new GetMsgDetailListRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class PullStageContentResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** pullStageContent响应对象 */
        public final PullStageContentRsp response;

        /**
         * 构建解析后的数据对象
         */
        public PullStageContentResponse(int resultCode, PullStageContentRsp response) {
            // Wraps PullStageContentRsp, used only by pullStageContent.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class PullStageContentRequest extends Request {

        /** pullStageContent请求对象 */
        private final PullStageContentReq request;

        /**
         * 构建pullStageContent请求对象
         */
        public PullStageContentRequest(Context context, String servant, PullStageContentReq request) {
            // Operation name pullStageContent paired with PullStageContentReq.
            super(context, servant, "pullStageContent");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PullStageContentReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public PullStageContentResponse parseResponse(WupRequest wupRequest) {
            // A new PullStageContentRsp is created on every parse and given to get with stRsp.
            return new PullStageContentResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new PullStageContentRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class PushMsgAppResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** pushMsgApp响应对象 */
        public final InsertIdRsp response;

        /**
         * 构建解析后的数据对象
         */
        public PushMsgAppResponse(int resultCode, InsertIdRsp response) {
            // Wraps InsertIdRsp, the reply type of pushMsgApp and of no other operation here.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class PushMsgAppRequest extends Request {

        /** pushMsgApp请求对象 */
        private final PushMsgReq request;

        /**
         * 构建pushMsgApp请求对象
         */
        public PushMsgAppRequest(Context context, String servant, PushMsgReq request) {
            // Operation name pushMsgApp; the argument type is PushMsgReq, without the App suffix
            // that the class and operation names carry.
            super(context, servant, "pushMsgApp");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the PushMsgReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public PushMsgAppResponse parseResponse(WupRequest wupRequest) {
            // Reads the int via getInt and decodes stRsp into a fresh InsertIdRsp.
            return new PushMsgAppResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new InsertIdRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class QueryProductByTypeResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** queryProductByType响应对象 */
        public final QueryProductByTypeRsp response;

        /**
         * 构建解析后的数据对象
         */
        public QueryProductByTypeResponse(int resultCode, QueryProductByTypeRsp response) {
            // Wraps QueryProductByTypeRsp, used only by queryProductByType.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class QueryProductByTypeRequest extends Request {

        /** queryProductByType请求对象 */
        private final QueryProductByTypeReq request;

        /**
         * 构建queryProductByType请求对象
         */
        public QueryProductByTypeRequest(Context context, String servant, QueryProductByTypeReq request) {
            // Operation name queryProductByType paired with QueryProductByTypeReq.
            super(context, servant, "queryProductByType");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryProductByTypeReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public QueryProductByTypeResponse parseResponse(WupRequest wupRequest) {
            // Builds a new QueryProductByTypeRsp for each parse and fills it through get with the
            // key stRsp.
            return new QueryProductByTypeResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new QueryProductByTypeRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class QueryProductTopResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** queryProductTop响应对象 */
        public final QueryProductTopRsp response;

        /**
         * 构建解析后的数据对象
         */
        public QueryProductTopResponse(int resultCode, QueryProductTopRsp response) {
            // Wraps QueryProductTopRsp, used only by queryProductTop.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class QueryProductTopRequest extends Request {

        /** queryProductTop请求对象 */
        private final QueryProductTopReq request;

        /**
         * 构建queryProductTop请求对象
         */
        public QueryProductTopRequest(Context context, String servant, QueryProductTopReq request) {
            // Operation name queryProductTop paired with QueryProductTopReq.
            super(context, servant, "queryProductTop");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the QueryProductTopReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public QueryProductTopResponse parseResponse(WupRequest wupRequest) {
            // Decodes stRsp into a freshly created QueryProductTopRsp and wraps it with the getInt
            // result.
            return new QueryProductTopResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new QueryProductTopRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class SaveUserAgreeRecordResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** saveUserAgreeRecord响应对象 */
        public final BasicRsp response;

        /**
         * 构建解析后的数据对象
         */
        public SaveUserAgreeRecordResponse(int resultCode, BasicRsp response) {
            // Wraps a BasicRsp, like GetUserAgreeRecordResponse, though the two requests take
            // different argument types.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class SaveUserAgreeRecordRequest extends Request {

        /** saveUserAgreeRecord请求对象 */
        private final SaveUserAgreeRecordReq request;

        /**
         * 构建saveUserAgreeRecord请求对象
         */
        public SaveUserAgreeRecordRequest(Context context, String servant, SaveUserAgreeRecordReq request) {
            // Operation name saveUserAgreeRecord paired with SaveUserAgreeRecordReq rather than
            // the QueryIdReq its read counterpart uses.
            super(context, servant, "saveUserAgreeRecord");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the SaveUserAgreeRecordReq under stReq.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public SaveUserAgreeRecordResponse parseResponse(WupRequest wupRequest) {
            // Reads the int via getInt and decodes stRsp into a new BasicRsp.
            return new SaveUserAgreeRecordResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new BasicRsp()));
        }
    }

    /**
     * 解析后的结果数据
     */
    public static final class StageLiveNoticeResponse {

        /** 解析后返回结果字段 */
        public final int resultCode;

        /** stageLiveNotice响应对象 */
        public final StageLiveNoticeRsp response;

        /**
         * 构建解析后的数据对象
         */
        public StageLiveNoticeResponse(int resultCode, StageLiveNoticeRsp response) {
            // Wraps StageLiveNoticeRsp, used only by stageLiveNotice.
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * WUP请求对象
     */
    public static final class StageLiveNoticeRequest extends Request {

        /** stageLiveNotice请求对象 */
        private final StageLiveNoticeReq request;

        /**
         * 构建stageLiveNotice请求对象
         */
        public StageLiveNoticeRequest(Context context, String servant, StageLiveNoticeReq request) {
            // Operation name stageLiveNotice paired with StageLiveNoticeReq; as elsewhere, this
            // string and the servant are the only values this class passes to Request.
            super(context, servant, "stageLiveNotice");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            // Writes the StageLiveNoticeReq under stReq, the last of the identical parameter
            // writes in this factory.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        /**
         * 解析WUP结果数据
         * 
         * @return 解析成功后获得的数据
         */
        public StageLiveNoticeResponse parseResponse(WupRequest wupRequest) {
            // Creates a fresh StageLiveNoticeRsp for each parse, reads stRsp into it through get
            // and wraps it with the int from getInt.
            return new StageLiveNoticeResponse(
                    wupRequest.getInt("", 0),
                    wupRequest.get("stRsp", new StageLiveNoticeRsp()));
        }
    }
}
