/*
 * Issues advisor requests to the gateway (live list, portfolios, ideas, detail, points, groups and
 * follow toggling) and reports each outcome to a UI listener held by weak reference. Every request
 * method reads the logged-in account and sends its uid and token with the caller's parameters. On
 * the gateway callback it looks up the matching listener, logs the response code and message, then
 * calls either the success or the fail method. Listeners are set through the setters and dropped
 * together by clearListeners, which both dispose and destroy reach.
 */
package com.velrodor.upadv.advisor.presenter;

import android.content.Context;

import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.gateway.GatewayRequester;
import com.velrodor.sdk.net.callback.BannerPageListener;
import com.velrodor.sdk.net.callback.BaseResultListener;
import com.velrodor.sdk.net.callback.DetailResultListener;
import com.velrodor.sdk.net.callback.ProtocolAckListener;
import com.velrodor.sdk.net.callback.ProtocolListener;
import com.velrodor.sdk.net.callback.ResultItemListener;
import com.velrodor.sdk.net.callback.ViewInfoListener;
import com.velrodor.sdk.net.model.DetailData;
import com.velrodor.sdk.net.model.ViewInfoResponse;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;
import com.velrodor.sdk.http.product.model.ProductListHolder;
import com.velrodor.sdk.base.log.FileLogger;
import com.velrodor.upadv.advisor.callback.AdvisorDetailListener;
import com.velrodor.upadv.advisor.callback.AdvisorGroupListListener;
import com.velrodor.upadv.advisor.callback.AdvisorIdeaListListener;
import com.velrodor.upadv.advisor.callback.AdvisorLiveListListener;
import com.velrodor.upadv.advisor.callback.AdvisorPointListListener;
import com.velrodor.upadv.advisor.callback.AdvisorPortfolioListListener;
import com.velrodor.upadv.advisor.callback.FollowAdvisorListener;
import com.velrodor.upadv.base.store.StoreHolder;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;

import java.lang.ref.WeakReference;

/**
 * UPADV接口请求层，以Presenter的方式给UI交互提供数据支持
 */

public class AdvisorPresenter extends StoreHolder {
    /**
     * Weak references keep the presenter from holding UI listeners alive; each getter returns null
     * when a listener was never set, has been cleared or has been collected.
     */
    private WeakReference<AdvisorLiveListListener> liveListListener;
    private WeakReference<AdvisorPortfolioListListener> portfolioListListener;
    private WeakReference<AdvisorIdeaListListener> ideaListListener;
    private WeakReference<AdvisorDetailListener> detailListener;
    private WeakReference<AdvisorPointListListener> pointListListener;
    private WeakReference<AdvisorGroupListListener> groupListListener;
    private WeakReference<FollowAdvisorListener> followListener;

    public FollowAdvisorListener getFollowListener() {
        return followListener != null ? followListener.get() : null;
    }

    /**
     * Each setter replaces the previous reference; passing null stores a reference whose target is
     * null, which the getter reports as null.
     */
    public void setFollowListener(FollowAdvisorListener followListener) {
        this.followListener = new WeakReference<>(followListener);
    }

    public AdvisorGroupListListener getGroupListListener() {
        return groupListListener != null ? groupListListener.get() : null;
    }

    public void setGroupListListener(AdvisorGroupListListener groupListListener) {
        this.groupListListener = new WeakReference<>(groupListListener);
    }


    public AdvisorPointListListener getPointListListener() {
        return pointListListener != null ? pointListListener.get() : null;
    }

    public void setPointListListener(AdvisorPointListListener pointListListener) {
        this.pointListListener = new WeakReference<>(pointListListener);
    }

    public AdvisorDetailListener getDetailListener() {
        return detailListener != null ? detailListener.get() : null;
    }

    public void setDetailListener(AdvisorDetailListener detailListener) {
        this.detailListener = new WeakReference<>(detailListener);
    }

    public AdvisorIdeaListListener getIdeaListListener() {
        return ideaListListener != null ? ideaListListener.get() : null;
    }

    public void setIdeaListListener(AdvisorIdeaListListener ideaListListener) {
        this.ideaListListener = new WeakReference<>(ideaListListener);
    }

    public AdvisorLiveListListener getLiveListListener() {
        return liveListListener != null ? liveListListener.get() : null;
    }

    public void setLiveListListener(AdvisorLiveListListener liveListListener) {
        this.liveListListener = new WeakReference<>(liveListListener);
    }

    public AdvisorPortfolioListListener getPortfolioListListener() {
        return portfolioListListener != null ? portfolioListListener.get() : null;
    }

    public void setPortfolioListListener(AdvisorPortfolioListListener portfolioListListener) {
        this.portfolioListListener = new WeakReference<>(portfolioListListener);
    }

    /**
     * Raw type, so one helper serves every listener field. Clearing empties the reference but
     * leaves the field set, so the getter still calls get() and returns null.
     */
    private void clearReference(WeakReference reference) {
        if (reference != null)
            reference.clear();
    }

    /**
     * Requests already in flight still complete, but their callbacks find no listener and do
     * nothing.
     */
    public void clearListeners() {
        clearReference(liveListListener);
        clearReference(portfolioListListener);
        clearReference(ideaListListener);
        clearReference(detailListener);
        clearReference(pointListListener);
        clearReference(groupListListener);
        clearReference(followListener);
    }

    @Override
    public void dispose() {
        clearListeners();
    }

    @Override
    public void destroy() {
        // destroy and dispose have the same effect here.
        dispose();
    }

    /**
     * 获取投顾直播列表
     *
     * @param context   上下文
     * @param page      页数
     * @param pageCount 每页数量
     * @param advisorId 投顾ID
     * @param liveId    直播间ID
     */
    public void getLiveList(final Context context, long advisorId, int page, int pageCount, int liveId) {
        // Without an account the request still goes out, with uid 0 and an empty token.
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();

        // The gateway receives advisorId before page and pageCount, matching this method's own
        // parameter order, which differs from the other list methods.
        GatewayRequester.getInstance(context).requestStageLiveDetail(uid, token, advisorId, page, pageCount, liveId, new BannerPageListener() {
            @Override
            public void onResult(StageLiveDetailListResponse response) {
                // The listener is read when the result arrives, not when the request is sent, so
                // one set or cleared in between decides who is told; if none is present, the
                // response is not even logged.
                AdvisorLiveListListener listener = getLiveListListener();
                if (listener != null) {
                    if (response != null) {
                        // Logged through logError for success and failure alike, under the same
                        // tag in every method of this class.
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾直播列表：" + response.getCode() + "@" + response.getMessage());
                        // Success needs both isSuccess() and code 0; a response with isSuccess()
                        // true but code 3 goes to the fail branch as (3, message).
                        if (response.isSuccess() && response.getCode() == 0) {
                            // A successful response without a payload still counts as success and
                            // hands the listener null, so listeners must accept a null list.
                            if (response.stageLiveDetailList != null) {
                                listener.onAdvisorLiveListSuccess(response.stageLiveDetailList.stageLives);
                            } else {
                                listener.onAdvisorLiveListSuccess(null);
                            }
                        } else {
                            listener.onAdvisorLiveListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        // A missing response is reported as code -1 with a fixed generic message.
                        listener.onAdvisorLiveListFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 获取投顾组合列表
     *
     * @param context   上下文
     * @param page      页数
     * @param pageCount 每页数量
     * @param advisorId 投顾id
     */

    public void getPortfolioList(final Context context, int page, int pageCount, long advisorId, String code) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();
        // code is passed to the gateway unchanged; the callback follows the same rules as
        // getLiveList, reading portfolioList.portfolios.
        GatewayRequester.getInstance(context).requestPortfolioList(uid, token, page, pageCount, advisorId, code, new ResultItemListener() {
            @Override
            public void onResult(PortfolioListResult response) {
                AdvisorPortfolioListListener listener = getPortfolioListListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾组合列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.portfolioList != null) {
                                listener.onAdvisorPortfolioListSuccess(response.portfolioList.portfolios);
                            } else {
                                listener.onAdvisorPortfolioListSuccess(null);
                            }
                        } else {
                            listener.onAdvisorPortfolioListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onAdvisorPortfolioListFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 投资锦囊
     */

    public void getIdeaList(final Context context, int page, int pageCount, long advisorId, String code) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();
        // Ideas come from requestProductInfo with a ProtocolAckListener, while getGroupList uses
        // requestProductInfoByPage with a ProtocolListener; both deliver a ProductListHolder and
        // read productList.products.
        GatewayRequester.getInstance(context).requestProductInfo(uid, token, page, pageCount, advisorId, code, new ProtocolAckListener() {
            @Override
            public void onResult(ProductListHolder response) {
                AdvisorIdeaListListener listener = getIdeaListListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾锦囊列表：" + response.getCode() + "@" + response.getMessage());

                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.productList != null) {
                                listener.onAdvisorIdeaListSuccess(response.productList.products);
                            } else {
                                listener.onAdvisorIdeaListSuccess(null);
                            }
                        } else {
                            listener.onAdvisorIdeaListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onAdvisorIdeaListFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Fetches one advisor's detail; the listener gets the detail object, or null when it is
     * absent, with the same success and failure rules as the list requests.
     */
    public void getDetail(final Context context, long advisorId) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();
        GatewayRequester.getInstance(context).requestTgDetail(uid, token, advisorId, new DetailResultListener() {
            @Override
            public void onResult(DetailData response) {
                AdvisorDetailListener listener = getDetailListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾详情：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.detail != null) {
                                listener.onAdvisorDetailSuccess(response.detail);
                            } else {
                                listener.onAdvisorDetailSuccess(null);
                            }
                        } else {
                            listener.onAdvisorDetailFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onAdvisorDetailFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Same callback rules as getLiveList, reading response.viewInfo.pageItems.
     */
    public void getPointList(final Context context, int page, int pageCount, long advisorId, String code) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();

        GatewayRequester.getInstance(context).requestViewInfoList(uid, token, page, pageCount, advisorId, code, new ViewInfoListener() {
            @Override
            public void onResult(ViewInfoResponse response) {
                AdvisorPointListListener listener = getPointListListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾观点列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.viewInfo != null) {
                                listener.onAdvisorPointListSuccess(response.viewInfo.pageItems);
                            } else {
                                listener.onAdvisorPointListSuccess(null);
                            }
                        } else {
                            listener.onAdvisorPointListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onAdvisorPointListFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Loads the advisor's group list page; context must stay final because the anonymous callback
     * uses it for logging.
     */
    public void getGroupList(final Context context, int page, int pageCount, long advisorId, String code) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();
        GatewayRequester.getInstance(context).requestProductInfoByPage(uid, token, page, pageCount, advisorId, code, new ProtocolListener() {
            @Override
            public void onResult(ProductListHolder response) {
                AdvisorGroupListListener listener = getGroupListListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求投顾圈子列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.productList != null) {
                                listener.onAdvisorGroupListSuccess(response.productList.products);
                            } else {
                                listener.onAdvisorGroupListSuccess(null);
                            }
                        } else {
                            listener.onAdvisorGroupListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onAdvisorGroupListFail(-1, "未知错误");
                    }
                }
            }
        });
    }


    /**
     * Sends the follow flag and echoes the same value to both the success and failure callbacks so
     * the listener can tell which action finished; no payload is read from the response.
     */
    public void followAdvisor(final Context context, long advisorId, final int follow) {
        UserAccount user = LoginChecker.getUserAccount(context);
        long uid = user == null ? 0 : user.getUid();
        String token = user == null ? "" : user.getToken();
        // follow is final because the anonymous callback captures it.
        GatewayRequester.getInstance(context).requestBasicInfo(uid, token, advisorId, follow, new BaseResultListener() {
            @Override
            public void onResult(BaseResult response) {
                FollowAdvisorListener listener = getFollowListener();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "收藏或取消收藏投顾：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            listener.onFollowAdvisorSuccess(follow);
                        } else {
                            listener.onFollowAdvisorFail(follow, response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onFollowAdvisorFail(follow, -1, "未知错误");
                    }
                }
            }
        });
    }
}
