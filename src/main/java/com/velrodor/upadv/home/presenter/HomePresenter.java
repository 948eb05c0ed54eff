/*
 * Loads the data for each home section and hands every result to a view-side listener held by a
 * weak reference. The sections are live recommendations, portfolios, the invest list, tips,
 * banners, stage-live reminders and trade circle groups. Each load method reads the current
 * account and sends one request through an SDK singleton. Its response handler then looks up the
 * matching listener and drops the result if none is attached. Listeners must be set before
 * responses arrive. clearCallbacks, release and destroy all detach every listener at once.
 */
package com.velrodor.upadv.home.presenter;

import android.content.Context;

import com.velrodor.sdk.base.log.FileLogger;
import com.velrodor.sdk.gateway.GatewayRequester;
import com.velrodor.sdk.http.group.GroupRecManager;
import com.velrodor.sdk.http.group.callback.GroupRecCallback;
import com.velrodor.sdk.http.group.model.GroupRecResult;
import com.velrodor.sdk.http.product.ProductManager;
import com.velrodor.sdk.http.product.callback.ProductListCallback;
import com.velrodor.sdk.http.product.model.TipsListResult;
import com.velrodor.sdk.live.callback.RecommendLiveListCallback;
import com.velrodor.sdk.live.callback.WrapperCallback;
import com.velrodor.sdk.live.model.LiveNoticeResult;
import com.velrodor.sdk.live.model.LongPairFlagInfo;
import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;
import com.velrodor.sdk.live.model.RecommendLiveListResponse;
import com.velrodor.sdk.live.stage.StageLiveApi;
import com.velrodor.sdk.net.callback.BannerListener;
import com.velrodor.sdk.net.callback.InfoListListener;
import com.velrodor.sdk.net.model.BannerData;
import com.velrodor.sdk.net.model.InfoListResponse;
import com.velrodor.sdk.portfolio.PortfolioManager;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;
import com.velrodor.upadv.base.store.StoreHolder;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends StoreHolder {

    /**
     * Listeners are held weakly so the presenter does not keep a view alive. The caller must keep
     * its own strong reference, or the listener may be collected and its results silently dropped.
     */
    private WeakReference<LiveRecommendCallback> liveRecommendCallback;
    private WeakReference<PortfolioCallback> portfolioCallback;
    private WeakReference<InvestCallback> investCallback;
    private WeakReference<TipListCallback> tipCallback;
    private WeakReference<BannerCallback> bannerCallback;
    private WeakReference<ReminderCallback> reminderCallback;
    private WeakReference<TradeCircleCallback> tradeCircleCallback;


    /**
     * Returns null before the setter is first called and after the referent is cleared or
     * collected. The response handlers treat null as no listener; the other getters below behave
     * the same way.
     */
    public TradeCircleCallback getTradeCircleCallback() {
        return tradeCircleCallback != null ? tradeCircleCallback.get() : null;
    }

    public void setTradeCircleCallback(TradeCircleCallback tradeCircleCallback) {
        // Each call builds a new reference object, so setting a listener again after
        // clearCallbacks re-attaches it.
        this.tradeCircleCallback = new WeakReference(tradeCircleCallback);
    }


    public ReminderCallback getReminderCallback() {
        return reminderCallback != null ? reminderCallback.get() : null;
    }

    public void setReminderCallback(ReminderCallback reminderCallback) {
        this.reminderCallback = new WeakReference(reminderCallback);
    }

    public BannerCallback getBannerCallback() {
        return bannerCallback != null ? bannerCallback.get() : null;
    }

    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = new WeakReference(bannerCallback);
    }


    public LiveRecommendCallback getLiveRecommendCallback() {
        return liveRecommendCallback != null ? liveRecommendCallback.get() : null;
    }

    public void setLiveRecommendCallback(LiveRecommendCallback liveRecommendCallback) {
        this.liveRecommendCallback = new WeakReference(liveRecommendCallback);
    }

    public PortfolioCallback getPortfolioCallback() {
        return portfolioCallback != null ? portfolioCallback.get() : null;
    }

    public void setPortfolioCallback(PortfolioCallback portfolioCallback) {
        this.portfolioCallback = new WeakReference<>(portfolioCallback);
    }

    public InvestCallback getInvestCallback() {
        return investCallback != null ? investCallback.get() : null;
    }

    public void setInvestCallback(InvestCallback investCallback) {
        this.investCallback = new WeakReference(investCallback);
    }

    public TipListCallback getTipCallback() {
        return tipCallback != null ? tipCallback.get() : null;
    }

    public void setTipCallback(TipListCallback tipCallback) {
        this.tipCallback = new WeakReference(tipCallback);
    }

    /**
     * Accepts a null field, which is the state of any section whose setter was never called.
     */
    private void clearReference(WeakReference reference) {
        if (reference != null) {
            reference.clear();
        }
    }

    /**
     * Clears each referent but keeps the reference objects, so every getter then returns null. Any
     * response still in flight is ignored instead of reaching a released view.
     */
    public void clearCallbacks() {
        clearReference(liveRecommendCallback);
        clearReference(portfolioCallback);
        clearReference(investCallback);
        clearReference(tipCallback);
        clearReference(bannerCallback);
        clearReference(tradeCircleCallback);
        clearReference(reminderCallback);
    }

    public void release() {
        clearCallbacks();
    }

    /**
     * destroy delegates to release, which only clears the listeners; responses that arrive later
     * find no listener.
     */
    public void destroy() {
        release();
    }

    /**
     * 请求直播推荐，结果按前三项和其余项分为两列
     */
    public void loadLiveRecommend(final Context context, String domain, int page, int pageSize) {
        // A missing account does not stop the request: it is sent with user id 0 and an empty
        // token. Every load method below resolves credentials this same way.
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        StageLiveApi.getInstance(context).getRecommendLive(userId, token, domain, page, pageSize, new RecommendLiveListCallback() {
            @Override
            public void onResult(RecommendLiveListResponse response) {
                LiveRecommendCallback callback = getLiveRecommendCallback();
                if (callback != null) {
                    if (response != null) {
                        // Every non-null response is logged through the error logger with its code
                        // and message, whether it succeeded or not.
                        FileLogger.logError(context, "UPHomePresenter", "请求直播推荐：" + response.getCode() + "@" + response.getMessage());
                        // Success needs both the isSuccess flag and a code of exactly 0. Anything
                        // else goes to onLiveRecommendFailed with the server's own code and
                        // message; the other handlers use the same test.
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.recommendLiveList != null) {
                                List<RecommendLiveDetailInfo> infos = response.recommendLiveList.list;
                                List<List<RecommendLiveDetailInfo>> tmp = new ArrayList<>();
                                List<RecommendLiveDetailInfo> column1 = new ArrayList<>();
                                List<RecommendLiveDetailInfo> column2 = new ArrayList<>();
                                // A null or empty list yields an empty outer list, not null; only
                                // a missing recommendLiveList yields null.
                                if (infos != null && !infos.isEmpty()) {
                                    // Three or fewer items form one column, for example items a
                                    // and b give [[a, b]].
                                    if (infos.size() <= 3) {
                                        //一列三项内容
                                        column1.addAll(infos.subList(0, infos.size()));
                                        tmp.add(column1);
                                    } else {
                                        // With more than three items, the first three go to column
                                        // one and all the rest to column two. For example, 5 items
                                        // give [[0,1,2],[3,4]] and 10 items give [[0,1,2],[3..9]],
                                        // so column two has no size limit.
                                        column1.addAll(infos.subList(0, 3));
                                        column2.addAll(infos.subList(3, infos.size()));
                                        tmp.add(column1);
                                        tmp.add(column2);
                                    }
                                }
                                callback.onLiveRecommendLoaded(tmp);
                            } else {
                                // A successful response without a payload is reported as a load
                                // with null, not as a failure, so listeners must accept null.
                                callback.onLiveRecommendLoaded(null);
                            }
                        } else {
                            callback.onLiveRecommendFailed(response.getCode(), response.getMessage());
                        }
                    } else {
                        // A null response is reported with code -1 and a fixed message; every
                        // other handler here uses the same fallback.
                        callback.onLiveRecommendFailed(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Passes type, cat, category and stocks unchanged to the portfolio query. The handler applies
     * the same success test and delivers the portfolios list without regrouping.
     */
    public void loadPortfolio(final Context context, int type, int cat, long category, String stocks) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        PortfolioManager.getInstance(context).queryPortfolioList(userId, token, type, cat, category, stocks, new com.velrodor.sdk.portfolio.callback.PortfolioCallback() {
            @Override
            public void onResult(PortfolioListResult result) {
                PortfolioCallback callback = getPortfolioCallback();
                if (callback != null) {
                    if (result != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求首页组合列表：" + result.getCode() + "@" + result.getMessage());
                        if (result.isSuccess() && result.getCode() == 0) {
                            // On success, a missing portfolioList is passed on as null rather than
                            // reported as a failure.
                            if (result.portfolioList != null) {
                                callback.onPortfolioLoaded(result.portfolioList.portfolios);
                            } else {
                                callback.onPortfolioLoaded(null);
                            }
                        } else {
                            callback.onPortfolioFailed(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onPortfolioFailed(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Forwards type unchanged to requestTgInfoList. On success it delivers infoList.items, or null
     * when infoList is missing.
     */
    public void loadInvestList(final Context context, int type) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        GatewayRequester.getInstance(context).requestTgInfoList(userId, token, type, new InfoListListener() {
            @Override
            public void onResult(InfoListResponse response) {
                InvestCallback callback = getInvestCallback();
                if (callback != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求首页投顾列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.infoList != null) {
                                callback.onInvestListLoaded(response.infoList.items);
                            } else {
                                callback.onInvestListLoaded(null);
                            }
                        } else {
                            callback.onInvestListFailed(response.getCode(), response.getMessage());
                        }
                    } else {
                        callback.onInvestListFailed(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * tag is passed unchanged as the lookup key for fetchProductsByKey.
     */
    public void loadTipList(final Context context, final String tag) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        ProductManager.getInstance(context).fetchProductsByKey(userId, token, tag, new ProductListCallback() {
            @Override
            public void onResult(TipsListResult result) {
                TipListCallback callback = getTipCallback();
                if (callback != null) {
                    if (result != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求首页锦囊列表：" + result.getCode() + "@" + result.getMessage());
                        if (result.isSuccess() && result.getCode() == 0) {
                            // Unlike the loaders above, tips is read straight from the result with
                            // no wrapper object to check, and is delivered as is.
                            callback.onTipListLoaded(result.tips);
                        } else {
                            callback.onTipListFailed(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onTipListFailed(-1, "未知错误");
                    }
                }
            }
        });
    }


    /**
     * Needs only the account; the banners list of a successful response goes to onBannerLoaded
     * unchanged.
     */
    public void loadBanner(final Context context) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        GatewayRequester.getInstance(context).requestAdverBanner(userId, token,new BannerListener() {
            @Override
            public void onResult(BannerData response) {
                BannerCallback callback = getBannerCallback();
                if (callback != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "请求首页Banner列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            callback.onBannerLoaded(response.banners);
                        } else {
                            callback.onBannerFailed(response.getCode(), response.getMessage());
                        }
                    } else {
                        callback.onBannerFailed(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * Sends infos to sendStageNotice and delivers the returned notices. infos is not checked here,
     * so a null or empty list is passed straight to the SDK.
     */
    public void loadReminder(final Context context, List<LongPairFlagInfo> infos) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        StageLiveApi.getInstance(context).sendStageNotice(userId, token, infos, new WrapperCallback() {
            @Override
            public void onResult(LiveNoticeResult response) {
                ReminderCallback callback = getReminderCallback();
                if (callback != null) {
                    if (response != null) {
                        FileLogger.logError(context, "UPHomePresenter", "首页分期直播内容更新提醒：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            callback.onReminderLoaded(response.notices);
                        } else {
                            callback.onReminderFailed(response.getCode(), response.getMessage());
                        }
                    } else {
                        callback.onReminderFailed(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * page and pageSize are passed unchanged to fetchGroupRecList. The groups of a successful
     * result go to onTradeCircleLoaded as is.
     */
    public void loadTradeCircle(final Context context, int page, int pageSize) {
        UserAccount ua = LoginChecker.getUserAccount(context);
        long userId = ua == null ? 0 : ua.getUserId();
        String token = ua == null ? "" : ua.getToken();
        //request
        GroupRecManager.getInstance(context).fetchGroupRecList(userId, token, page, pageSize, new GroupRecCallback() {
            @Override
            public void onResult(GroupRecResult result) {
                TradeCircleCallback callback = getTradeCircleCallback();
                if (callback != null) {
                    if (result != null) {
                        FileLogger.logError(context, "UPHomePresenter", "拉取交易圈推荐和权重列表：" + result.getCode() + "@" + result.getMessage());
                        if (result.isSuccess() && result.getCode() == 0) {
                            callback.onTradeCircleLoaded(result.groups);
                        } else {
                            callback.onTradeCircleFailed(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onTradeCircleFailed(-1, "未知错误");
                    }
                }
            }
        });
    }
}
