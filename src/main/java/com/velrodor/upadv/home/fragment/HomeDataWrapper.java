/*
 * Fetches the home screen sections through one HomePresenter and passes each result to a
 * RequestCallback as an integer key plus a HomeModel. loadAll fires the banner, live recommend,
 * portfolio, trade circle, tip and invest requests. Each listener method wraps its list, or
 * nothing on failure, and reports its own key, so sections update independently; only the live
 * recommend failure reports nothing. A live recommend result also starts a poll: a ReqTask posted
 * on the Handler turns the first item of each group into cached LongPairFlagInfo entries and asks
 * for reminders, and each reminder reply reposts it after 15 s. pausePolling, resumePolling and
 * clearCallback gate that loop through pollingStopped.
 */
package com.velrodor.upadv.home.fragment;

import android.content.Context;
import android.os.Handler;

import com.velrodor.sdk.live.model.LongPairFlagInfo;
import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;
import com.velrodor.sdk.live.model.StageLiveNoticeInfo;
import com.velrodor.sdk.live.model.TgInfoItem;
import com.velrodor.sdk.http.group.model.GroupInfo;
import com.velrodor.sdk.http.product.model.RecommendTip;
import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;
import com.velrodor.sdk.net.model.BannerInfo;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.home.presenter.BannerCallback;
import com.velrodor.upadv.home.presenter.HomePresenter;
import com.velrodor.upadv.home.presenter.InvestCallback;
import com.velrodor.upadv.home.presenter.LiveRecommendCallback;
import com.velrodor.upadv.home.presenter.PortfolioCallback;
import com.velrodor.upadv.home.presenter.ReminderCallback;
import com.velrodor.upadv.home.presenter.TipListCallback;
import com.velrodor.upadv.home.presenter.TradeCircleCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeDataWrapper implements InvestCallback, BannerCallback, TradeCircleCallback, LiveRecommendCallback,
        TipListCallback, ReminderCallback, PortfolioCallback{
    /**
     * Delay between reminder polls, 15 000 ms; both reminder callbacks use it to repost
     * pendingTask.
     */
    private final int  refreshIntervalMs = 15 * 1000;
    private Context context;
    /**
     * Created in the constructor, so it is bound to that thread's Looper; every ReqTask run
     * happens there.
     */
    private Handler handler;
    private HomePresenter presenter;
    private RequestCallback callback;
    /**
     * Guards the rebuild of cachedList inside ReqTask.run.
     */
    private final Object lock = new Object();
    /**
     * One entry per group: firstValue is the group's first liveId and secondValue the latest
     * content id taken from a reminder. flag marks an entry that has not yet taken an id through
     * the non-positive total branch. Each new ReqTask empties it, and that task's first run
     * refills it.
     */
    private List<LongPairFlagInfo> cachedList = new ArrayList<>();
    /**
     * Null until the first non-empty live recommend result; each later result replaces it.
     */
    private ReqTask pendingTask;
    /**
     * Set by pausePolling and clearCallback, cleared by resumePolling; while true, the reminder
     * callbacks do not repost pendingTask.
     */
    private boolean pollingStopped;


    public HomeDataWrapper(Context ctx) {
        this.context = ctx;
        this.handler = new Handler();
        // The presenter and its listeners are set up here, so loadAll's null check passes after
        // construction.
        initRequests();
    }

    public void setCallback(RequestCallback cb) {
        this.callback = cb;
    }

    public void  loadAll() {
        if (presenter != null) {
            // Requests the banner list, answered through onBannerLoaded or onBannerFailed with key
            // 1.
            cancelRequests();
            requestIndex();
            requestNews();
            requestRank();
            requestHighProfit();
            requestSectors();
        }
    }

    /**
     * Answered through onLiveRecommendLoaded, which fills key 3 and starts the reminder poll.
     */
    private void requestIndex() {
        presenter.loadLiveRecommend(context, "index", 0, 6);
    }

    /**
     * Answered through the portfolio callbacks with key 4.
     */
    private void requestNews() {
        presenter.loadPortfolio(context,0,10,0,"");
    }

    /**
     * Answered through the invest list callbacks with key 7.
     */
    private void requestSectors() {
        presenter.loadInvestList(context, 1);
    }

    /**
     * Answered with key 6; it is public so the fragment's login receiver can rerun it alone.
     */
    public void requestHighProfit() {
        presenter.loadTipList(context, "highProfit");
    }

    /**
     * Answered with key 5; it is public for the same login reload.
     */
    public void requestRank() {
        presenter.loadTradeCircle(context, 1, 10);
    }

    private void cancelRequests() {
        presenter.loadBanner(context);
    }

    /**
     * The reply arrives in onReminderLoaded or onReminderFailed, and both repost the poll.
     */
    public void requestCharts(List<LongPairFlagInfo> params) {
        presenter.loadReminder(context, params);
    }

    @Override
    public void onLiveRecommendLoaded(List<List<RecommendLiveDetailInfo>> data) {
        // The model is sent even for null or empty data, so key 3 still gets an update.
        HomeModel viewModel = new HomeModel();
        if (data != null && ! data.isEmpty()) {
            viewModel.setItemGroups(data);
        }
        if (callback != null) {
            callback.onReqComplete(3, viewModel);
        }

        // Takes the first item of each non-empty group; groups [[a,b],[],[c]] give [a,c]. Null
        // groups and groups whose first item is null are skipped.
        if (data != null && !data.isEmpty()) {
            List<RecommendLiveDetailInfo> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && !data.get(i).isEmpty() && data.get(i).get(0)!= null) {
                    list.add(data.get(i).get(0));
                }
            }
            // The ReqTask constructor empties cachedList, so this task's first run rebuilds it
            // from list; the post has no delay.
            pendingTask = new ReqTask(list);
            handler.postDelayed(pendingTask, 0);
        }
    }

    @Override
    public void onLiveRecommendFailed(int errCode, String errMsg) {
        // Reports no key and starts no poll, so a poll that is already running continues unless it
        // is stopped.
        return ;
    }

    @Override
    public void onPortfolioLoaded(List<PortfolioDetailInfo> list) {
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setFuncItems(list);
        }

        if (callback != null) {
            callback.onReqComplete(4, stage);
        }
    }

    @Override
    public void onPortfolioFailed(int errCode, String errMsg) {
        // Failures still report the key with an empty HomeModel, so the view can end its refresh.
        if (callback != null) {
            callback.onReqComplete(4, new HomeModel());
        }
    }

    @Override
    public void onInvestListLoaded(List<TgInfoItem> list) {
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setAdvisors(list);
        }

        if (callback != null) {
            callback.onReqComplete(7, stage);
        }
    }

    @Override
    public void onInvestListFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onReqComplete(7, new HomeModel());
        }
    }

    @Override
    public void onTipListLoaded(List<RecommendTip> list) {
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setLiveItems(list);
        }

        if (callback != null) {
            callback.onReqComplete(6, stage);
        }
    }

    @Override
    public void onTipListFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onReqComplete(6, new HomeModel());
        }
    }

    @Override
    public void onTradeCircleLoaded(List<GroupInfo> list) {
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setCircleItems(list);
        }

        if (callback != null) {
            callback.onReqComplete(5, stage);
        }
    }

    @Override
    public void onTradeCircleFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onReqComplete(5, new HomeModel());
        }
    }

    @Override
    public void onBannerLoaded(List<BannerInfo> list) {
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setBanners(list);
        }

        if (callback != null) {
            callback.onReqComplete(1, stage);
        }
    }

    @Override
    public void onBannerFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onReqComplete(1, new HomeModel());
        }
    }

    @Override
    public void onReminderLoaded(List<StageLiveNoticeInfo> list) {
        // Becomes true when any entry is updated, and key 3 is sent only then.
        boolean isSuccess = false;
        HomeModel stage = new HomeModel();
        if (list != null) {
            stage.setPortfolios(list);
            if (cachedList != null) {
                // Walks both lists by position up to the shorter length; 3 reminders and 2 cached
                // entries compare positions 0 and 1 only.
                for (int i = 0; i < list.size() && i < cachedList.size(); i++) {
                        if (list.get(i) != null && list.get(i).latestContent != null) {
                            // With a positive total, the latest content is taken only if its
                            // liveId equals the cached firstValue, and its id goes into
                            // secondValue.
                            if (list.get(i).total > 0) {
                                if (cachedList.get(i) != null && cachedList.get(i).firstValue == list.get(i).latestContent.liveId) {
                                    cachedList.get(i).secondValue = list.get(i).latestContent.id;
                                    isSuccess = true;
                                }
                            } else {
                                if (cachedList.get(i)!= null && cachedList.get(i).flag) {
                                    cachedList.get(i).flag = false;
                                    cachedList.get(i).secondValue = list.get(i).latestContent.id;
                                    isSuccess = true;
                                }
                            }

                        }
                }
            }
        }

        //数据变化时才回调更新
        if(callback!=null&&isSuccess) {
            callback.onReqComplete(3, stage);
        }
        // Rescheduled on every response, changed or not. This keeps the poll running every 15 s
        // until pausePolling or clearCallback stops it.
        if (!pollingStopped) {
            handler.postDelayed(pendingTask,refreshIntervalMs);
        }
    }

    @Override
    public void onReminderFailed(int errCode, String errMsg) {
        // A failed reminder request is retried after the same 15 s interval.
        if (!pollingStopped) {
            handler.postDelayed(pendingTask,refreshIntervalMs);
        }
    }

    /**
     * Keys sent here: 1 banner, 3 live recommend and reminders, 4 portfolio, 5 trade circle, 6 tip
     * list, 7 invest list.
     */
    public interface RequestCallback {
        void onReqComplete(int chartKey, HomeModel info);
    }

    /**
     * 初始化所有请求
     */
    public void initRequests() {

        // This object is registered for all seven listeners, so every result comes back through
        // the methods above.
        presenter = new HomePresenter();
        presenter.setBannerCallback(this);
        presenter.setLiveRecommendCallback(this);
        presenter.setPortfolioCallback(this);
        presenter.setInvestCallback(this);
        presenter.setTipCallback(this);
        presenter.setReminderCallback(this);
        presenter.setTradeCircleCallback(this);
    }

    public void destroyRequests() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Removing the task only drops a queued run. A reminder request already in flight still calls
     * back, but pollingStopped keeps it from reposting.
     */
    public void pausePolling() {
        pollingStopped = true;
        try {
            handler.removeCallbacks(pendingTask);
        } catch (Exception ex) {

        }
    }

    public void resumePolling() {
        pollingStopped = false;
        // Posts with no delay, so polling resumes at once; before the first live recommend result
        // there is no task to post.
        if (pendingTask != null) {
            handler.postDelayed(pendingTask, 0);
        }
    }

    public void clearCallback() {
        try {
            // With the callback null, results from requests still in flight no longer reach the
            // fragment.
            callback = null;
            pollingStopped = true;
            handler.removeCallbacks(pendingTask);
        } catch (Exception ex) {

        }
    }

    /**
     * 根据各组首条直播信息发起提醒请求
     */
    class ReqTask implements Runnable {
        private List<RecommendLiveDetailInfo> dataList;
        /**
         * liveId of the previous entry in the current build, starting at 0. liveIds [5,5,7] give
         * flags true, false, true, and a leading 0 gets no flag.
         */
        private long lastValue;

        public ReqTask(List<RecommendLiveDetailInfo> data) {
            dataList = data;
            // Emptying the shared list here makes this task's first run rebuild it.
            cachedList = new ArrayList<>();
        }

        @Override
        public void run() {
            // Drops a queued run of pendingTask, so one does not follow right after this run, such
            // as a repost racing resumePolling.
            handler.removeCallbacks(pendingTask);
            synchronized (lock) {
                // Rebuilds only when cachedList is empty, so later polls reuse the same entries
                // and keep their secondValue and cleared flags.
                if (dataList != null && (cachedList == null || cachedList.isEmpty())) {

                    cachedList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i) != null) {
                            long v = 0;
                            if (dataList.get(i) != null && dataList.get(i).stageLiveDetail != null && dataList.get(i).stageLiveDetail.basicInfo != null) {
                                v = dataList.get(i).stageLiveDetail.basicInfo.liveId;
                            }
                            LongPairFlagInfo info = new LongPairFlagInfo();
                            info.firstValue = v;
                            info.secondValue = 0l;
                            if (lastValue != info.firstValue) {
                                lastValue = v;
                                info.flag = true;
                            }
                            cachedList.add(info);
                        }
                    }
                }
            }

            // With no entries, no reminder request is sent, nothing reposts the task and polling
            // ends.
            if (cachedList!= null && !cachedList.isEmpty()) {
                requestCharts(cachedList);
            }
        }


    }

}
