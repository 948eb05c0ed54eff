/*
 * Exposes one asynchronous call per gateway endpoint. Each method hands a Runnable to
 * HttpExecutor.execute; that Runnable builds a typed request through RequestBuilder, runs it with
 * execute() and converts the returned Result with the matching ResponseMapper method. The
 * converted object is then passed to HttpExecutor.postToMainThread, and only that second Runnable
 * touches the caller's listener. All methods share the one RequestBuilder held by the lazily
 * created singleton, so the Context from the first getInstance call serves every later request.
 */
package com.velrodor.sdk.gateway;

import android.content.Context;

import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.http.product.model.ProductListHolder;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.net.callback.BannerListener;
import com.velrodor.sdk.net.callback.BannerPageListener;
import com.velrodor.sdk.net.callback.BaseResultListener;
import com.velrodor.sdk.net.callback.DetailResultListener;
import com.velrodor.sdk.net.callback.InfoListListener;
import com.velrodor.sdk.net.callback.ProtocolAckListener;
import com.velrodor.sdk.net.callback.ProtocolListener;
import com.velrodor.sdk.net.callback.ResultItemListener;
import com.velrodor.sdk.net.callback.ViewInfoListener;
import com.velrodor.sdk.net.model.BannerData;
import com.velrodor.sdk.net.model.DetailData;
import com.velrodor.sdk.net.model.InfoListResponse;
import com.velrodor.sdk.net.model.ViewInfoResponse;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;

public class GatewayRequester {

    /**
     * Set on the first getInstance call and reused afterwards, so the Context passed on later
     * calls is ignored.
     */
    private static GatewayRequester instance;
    /**
     * Builds every request this class sends; it is created from the application context, so the
     * static singleton does not keep an Activity reachable.
     */
    private final RequestBuilder requester;

    private GatewayRequester(Context context) {
        requester = new RequestBuilder(context);
    }

    public static GatewayRequester getInstance(Context context) {
        if (instance == null) {
            instance = new GatewayRequester(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Fetches advertising banner data; uid and loginToken only go into the request's basic info.
     */
    public void requestAdverBanner(final long uid, final String loginToken, final BannerListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // execute() returns the Result directly inside this Runnable; a null Result makes
                // the mapper return null, and that null is what the listener receives.
                final BannerData result = ResponseMapper.toAdverBannerResult(
                        requester.buildBasicReq(uid, loginToken).execute());
                // The result sits in a final local so the posted Runnable can hand it over; the
                // listener is never called from the first Runnable.
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check happens at delivery, so a null listener still costs a
                        // full request whose result is dropped.
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * bannerInfoType becomes the type field of GetTgBannerListReq; the request actually sent is
     * GetTgRecommendListForAppRequest.
     */
    public void requestTgInfoList(final long uid, final String loginToken, final int bannerInfoType, final InfoListListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final InfoListResponse result = ResponseMapper.toTgInfoListResult(
                        requester.buildTgBannerReq(uid, loginToken, bannerInfoType).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * groupId, pageNo, pageSize and type are forwarded unchecked, so for example pageNo 0 or a
     * negative pageSize reaches the server as given.
     */
    public void requestStageLiveDetail(final long uid, final String loginToken, final long groupId, final int pageNo, final int pageSize, final int type, final BannerPageListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final StageLiveDetailListResponse result = ResponseMapper.toStageLiveResult(
                        requester.buildStageLiveReq(uid, loginToken, groupId, pageNo, pageSize, type).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }
    
    // 投顾组合列表
    public void requestPortfolioList(final long uid, final String loginToken, final int pageNo, final int pageSize, final long topicId, final String dt, final ResultItemListener listener) {
        // Sends GetPortfolioListByTgIdRequest with a PageGatewayReq body; dt is passed through as
        // a plain string.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PortfolioListResult result = ResponseMapper.toPortfolioResult(
                        requester.buildPortfolioReq(uid, loginToken, pageNo, pageSize, topicId, dt).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * The request sent comes from buildViewInfoReq, a GetTipsListByTgIdRequest, whose reply
     * toProductInfoResult turns into a ProductListHolder.
     */
    public void requestProductInfo(final long uid, final String loginToken, final int pageNo, final int pageSize, final long topicId, final String dt, final ProtocolAckListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ProductListHolder result = ResponseMapper.toProductInfoResult(
                        requester.buildViewInfoReq(uid, loginToken, pageNo, pageSize, topicId, dt).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads one topic's detail through buildQueryIdReq (GetTgDetailRequest); it takes no paging or
     * dt arguments.
     */
    public void requestTgDetail(final long uid, final String loginToken, final long topicId, final DetailResultListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DetailData result = ResponseMapper.toTgDetailResult(
                        requester.buildQueryIdReq(uid, loginToken, topicId).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * The request sent comes from buildProductReq, a GetTgViewInfoListRequest, and its reply
     * becomes a ViewInfoResponse.
     */
    public void requestViewInfoList(final long uid, final String loginToken, final int pageNo, final int pageSize, final long topicId, final String dt, final ViewInfoListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ViewInfoResponse result = ResponseMapper.toViewInfoListResult(
                        requester.buildProductReq(uid, loginToken, pageNo, pageSize, topicId, dt).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the GetGroupListByUidRequest from buildTgDetailReq; the reply becomes the same
     * ProductListHolder type as requestProductInfo, but goes to a ProtocolListener.
     */
    public void requestProductInfoByPage(final long uid, final String loginToken, final int pageNo, final int pageSize, final long topicId, final String dt, final ProtocolListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ProductListHolder result = ResponseMapper.toProductInfoPageResult(
                        requester.buildTgDetailReq(uid, loginToken, pageNo, pageSize, topicId, dt).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * topicId and operateType go into FollowTgReq; the reply has no payload, so the listener gets
     * a plain BaseResult.
     */
    public void requestBasicInfo(final long uid, final String loginToken, final long topicId, final int operateType, final BaseResultListener listener) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final BaseResult result = ResponseMapper.toBasicResult(
                        requester.buildFollowTgReq(uid, loginToken, topicId, operateType).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

}
