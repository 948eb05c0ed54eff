/*
 * Drives one live room's detail screen: paged content requests, a notice poll every five seconds,
 * a like button and a web view that renders the content. The presenter sends content, notice and
 * like results back through the listener callbacks, and datas keeps the loaded items so their ids
 * can serve as paging cursors and as the newest-id marker for the poll. flag and start are set by
 * buildReq before each content request, and hideLoading later reads flag to decide which
 * pull-to-refresh animation to finish. Each notice result, successful or not, queues the next poll
 * on mHandler until auto refresh is switched off. A local broadcast with the load-data action
 * triggers a fresh refresh.
 */
package com.velrodor.upadv.live.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.LiveContentInfo;
import com.velrodor.sdk.live.model.LongPairFlagInfo;
import com.velrodor.sdk.live.model.StageLiveContentInfo;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.util.UrlConfig;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.jsbridge.AppBridge;
import com.velrodor.upadv.live.stage.StageLivePresenter;
import com.velrodor.upadv.live.callback.FavoriteListener;
import com.velrodor.upadv.live.callback.LiveContentListener;
import com.velrodor.upadv.live.callback.LiveNoticeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间详情fragment
 */
public class UPLiveShowFragment extends UPLiveBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, FavoriteListener, LiveContentListener, LiveNoticeListener {

    /**
     * Cached by getParent the first time the parent fragment is a UPLiveDetailFragment, and reused
     * after that.
     */
    private UPLiveDetailFragment mParent;

    private StageLivePresenter mPresenter;

    //数据列表
    private List<LiveContentInfo> datas;
    //下拉刷新控件和底部的组件
    private RefreshLayout mRefreshLayout;
    private View mNoticeView;
    private UpWebView mWebView;

    private UPImageView mHeadView;
    private TextView mNameView;
    private TextView mZanView;
    private ImageView mZanImage;

    /**
     * 1 means the last content request was a refresh and 2 means it was a load-more; hideLoading
     * and onStageLiveContentSuccess branch on it.
     */
    private int flag = 1;
    /**
     * Cursor id sent with the content request: the first item's id for a refresh, the last item's
     * id for a load-more, or 0 when nothing is loaded.
     */
    private long start = 0;
    private final String up = "up";
    private final String down = "down";

    private LoadDataReceiver receiveBroadCast;
    private long stageLiveId;

    /**
     * 1 means the user has liked this live room; any other value is shown as not liked.
     */
    private int favoriteStatus;

    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered against the activity here and unregistered in onDetach, so it
        // only lives while the fragment is attached.
        receiveBroadCast = new LoadDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.upchian.upadv.LOAD_DATA_BROADCAST");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiveBroadCast, filter);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_show_fragment, container);
    }

    @Override
    public void initView(View view) {
        bindPresenter();

        // Bound to the main looper, so the notice runnable and its removals all run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());

        datas = new ArrayList<>();
        // Defaults to 0 when the launching intent has no id extra.
        stageLiveId = getActivity().getIntent().getLongExtra("StageLiveDetailId", 0);

        mNoticeView = view.findViewById(R.id.up_adv_tv_notice);
        mNoticeView.setOnClickListener(this);

        mLoadingView = view.findViewById(R.id.up_progress_bar);

        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mWebView = view.findViewById(R.id.up_adv_wv);

        // Makes the bridge plugin available to pages in the web view before the chat page loads.
        mWebView.addPlugin("APP", AppBridge.class.getName(), null);
        mWebView.loadUrl(UrlConfig.liveChatUrl);

        initBottom(view);
    }

    private void initBottom(View view) {
        mHeadView = view.findViewById(R.id.up_adv_civ_bottom_head);
        mHeadView.setOnClickListener(this);

        mNameView = view.findViewById(R.id.up_adv_tv_name);
        mNameView.setOnClickListener(this);

        mZanView = view.findViewById(R.id.up_adv_tv_num);
        mZanImage = view.findViewById(R.id.up_adv_iv_favor);
        view.findViewById(R.id.up_adv_rl_favor).setOnClickListener(this);
        view.findViewById(R.id.up_adv_rl_more).setOnClickListener(this);

    }

    @Override
    public void startRefreshData() {
        // Hides the "new notice" prompt, because a full refresh is about to pull in the newest
        // content.
        showNotice(false);
        showLoading();
        // Forces refresh mode so that new items are prepended and hideLoading finishes the refresh
        // animation.
        buildReq(1);
        loadContentData();
    }

    @Override
    public void startAutoRefreshData() {
        super.startAutoRefreshData();
        mAutoRefreshEnabled = true;
        autoGetStageLiveNotice();
    }

    @Override
    public void stopAutoRefreshData() {
        super.stopAutoRefreshData();
        // Cancels a pending notice poll. A request already sent can still call back, but it no
        // longer schedules the next poll.
        mAutoRefreshEnabled = false;
        // With mAutoRefreshEnabled already false, a callback arriving after this point cannot
        // queue the poll again.
        stopGetInteractMessage();
    }

    /**
     * 请求直播间内容数据
     */
    private void loadContentData() {
        if (mPresenter != null) {
            // The result comes back through onStageLiveContentSuccess or onStageLiveContentFail.
            mPresenter.getStageLiveContent(getContext(), stageLiveId, flag, start, PAGESIZE);
        }
    }

    /**
     * 获取直播间消息（公告）
     */
    private void getStageLiveNotice() {
        if (mPresenter != null) {
            // The request carries one pair: the live room id and the id of the newest loaded item.
            // When datas is empty, secondValue is left unset.
            List<LongPairFlagInfo> list = new ArrayList<>();
            LongPairFlagInfo info = new LongPairFlagInfo();
            info.firstValue = stageLiveId;
            if (this.datas != null && !this.datas.isEmpty()) {
                info.secondValue = this.datas.get(0).id;
            }
            list.add(info);
            mPresenter.checkStageLiveNotice(getContext(), list);
        }
    }

    /**
     * 设置请求参数
     * @param flag flag
     */
    private void buildReq(int flag){
        this.flag = flag;
        // Example: with loaded ids [50, 49, …, 31], a refresh sends start 50 and a load-more sends
        // start 31.
        if(flag == 1){//刷新，从第一条开始
            if(this.datas != null && !this.datas.isEmpty()){
                start = this.datas.get(0).id;
            }else{
                start = 0;
            }
        }else{//加载更多，从最后一条开始
            if(this.datas != null && !this.datas.isEmpty()){
                start = this.datas.get(this.datas.size() - 1).id;
            }else{
                start = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_adv_tv_notice) {
            startRefreshData();
        } else if(v.getId() == R.id.up_adv_rl_favor){//点赞
            if(mPresenter != null) {
                if (favoriteStatus == 1) {//已点赞过
                    showToast(getString(R.string.up_live_zan_done));
                } else {//未点赞，去点赞
                    // Reached only when favoriteStatus is not 1, so this yields 1 and the
                    // presenter is asked to add a like.
                    int favor = (favoriteStatus == 1 ? 2 : 1);//赞 || 取消赞
                    mPresenter.favoriteStageLive(getContext(), stageLiveId, favor);
                }
            }
        } else if(v.getId() == R.id.up_adv_rl_more){//往期直播
            // Falls back to 0 when the fragment is not hosted inside a UPLiveDetailFragment.
            long advisorId = getParent() != null ? getParent().getAdvisorId() : 0;//获取投顾id
            RouteHelper.openLiveHis(getContext(), advisorId);
        } else if(v.getId() == R.id.up_adv_civ_bottom_head || v.getId() == R.id.up_adv_tv_name){//投顾简介
            long advisorId = getParent() != null ? getParent().getAdvisorId() : 0;//获取投顾id
            RouteHelper.openAdvisor(getContext(), advisorId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refresh does not show the separate loading view; the refresh layout's own
        // indicator is used instead.
        buildReq(1);//重新加载
        loadContentData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        buildReq(2);//加载更多
        loadContentData();
    }

    @Override
    public void onStageLiveContentSuccess(StageLiveContentInfo data, int totalCount) {
        if (data != null && data.contents != null && !data.contents.isEmpty()) {
            if (this.flag == 1) {//设置数据
                // For a refresh, the items are inserted at index 0, so datas.get(0) stays the
                // newest id for the next refresh cursor and for the notice poll.
                datas.addAll(0, data.contents);
            } else {//增加数据
                datas.addAll(data.contents);
            }
        }

        showNotice(false);
        hideLoading();
        // Every successful content load also queues a notice poll in five seconds, if auto refresh
        // is enabled.
        autoGetStageLiveNotice();
    }

    @Override
    public void onStageLiveContentFail(int errCode, String errMsg) {
        // No poll is queued on failure, so polling only resumes after another successful load or
        // notice callback.
        hideLoading();
    }

    /**
     * 设置底部数据
     * @param headUrl 头像
     * @param name 名称
     * @param zanNum 赞数
     * @param status 状态
     */
    public void setBottomData(String headUrl, String name, int zanNum, int status) {
        ViewHelper.setImageUri(mHeadView, headUrl);
        ViewHelper.setTextOrDefault(mNameView, name);
        ViewHelper.setIntText(mZanView, zanNum);
        // Stored so that the click handler and onFavoriteSuccess know which toggle direction
        // applies.
        this.favoriteStatus = status;
        if (mZanImage != null) {
            if (status == 1) { //点赞
                mZanImage.setImageResource(R.drawable.up_like);
            } else {//未点赞
                mZanImage.setImageResource(R.drawable.up_unlike);
            }
        }


    }

    /**
     * 显示最新消息
     * @param show show
     */
    public void showNotice(boolean show){
        // The prompt view is only changed while the fragment is visible to the user.
        if(mIsVisibleToUser) {
            mNoticeView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        //在fragment view不可见的情况下，仍然控制红点是否显示
        if (getParentFragment() != null && getParentFragment() instanceof UPLiveDetailFragment) {
            ((UPLiveDetailFragment) getParentFragment()).showLiveRedTip(show);
        }
    }

    @Override
    public void onStageLiveNoticeSuccess(boolean isNew) {
        if (isNew) {
            showNotice(true);
        }
        // The next poll is queued whether or not the notice was new, which keeps the five-second
        // cycle going.
        autoGetStageLiveNotice();
    }

    @Override
    public void onStageLiveNoticeFail(int errCode, String errMsg) {
        autoGetStageLiveNotice();
    }

    @Override
    public void onFavoriteSuccess() {
        // Toggles locally between 1 and 2 without waiting for fresh server data. Any status other
        // than 1 becomes 1 (liked).
        if (favoriteStatus == 1) {//取消赞
            favoriteStatus = 2;
            mZanImage.setImageResource(R.drawable.up_unlike);
            showToast(getString(R.string.up_live_zan_cancel_succ));
        } else {//赞
            favoriteStatus = 1;
            mZanImage.setImageResource(R.drawable.up_like);
            showToast(getString(R.string.up_live_zan_succ));
        }
        //重新请求头部数据
        if (getParent() != null) {
            // Asks the parent to reload its header data, so it can pick up the new like count.
            getParent().loadDetailData();
        }
    }

    @Override
    public void onFavoriteFail(int errCode, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Reads the mode recorded by buildReq. A startRefreshData call always leaves flag at 1, so
        // it finishes the refresh animation.
        if(this.flag == 1){
            mRefreshLayout.finishRefresh();
        }else{
            mRefreshLayout.finishLoadMore();
        }
    }

    public void bindPresenter() {
        // A new presenter is created on every initView; it is registered as the content, notice
        // and like listener, and onDestroy releases it.
        mPresenter = new StageLivePresenter();
        mPresenter.setContentView(this);
        mPresenter.setNoticeView(this);
        mPresenter.setFavoriteView(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    private UPLiveDetailFragment getParent(){
        if (mParent == null && getParentFragment() != null && getParentFragment() instanceof UPLiveDetailFragment) {
            mParent = (UPLiveDetailFragment) getParentFragment();
        }
        return mParent;
    }

    @Override
    public void onDetach() {
        // Failures while unregistering are only printed, so detaching always reaches
        // super.onDetach.
        try {
            if(getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiveBroadCast);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * 广播，收到加载数据的通知后重新加载内容
     */
    class LoadDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.upchian.upadv.LOAD_DATA_BROADCAST".equals(intent.getAction())) {
               startRefreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        try {
            // Removes any queued poll, so it cannot fire after the presenter has been released.
            mHandler.removeCallbacks(stageLiveNoticeRunnable);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void invokeJS(String data, int dir) {
        // The strings stay empty when there is no parent detail or no basic info. The participant
        // count is filled whenever a detail exists.
        String subject = "";//主题
        String desc = "";//基本信息
        String num = "";//人数
        if (getParentFragment() != null) {
            StageLiveDetailInfo detail = ((UPLiveDetailFragment) getParentFragment()).getStageLiveDetail();
            if (detail != null) {
                if(detail.basicInfo != null){
                    subject = getContext().getString(R.string.up_live_subj_txt) + detail.basicInfo.summary;
                    desc = detail.basicInfo.summary;
                }
                num = String.valueOf(detail.participants);
            }
        }
        // dir 1 maps to "down"; every other value maps to "up".
        String direction = dir == 1 ? down : up;
        // Calls fillWebBody with seven arguments: the escaped subject, data inserted as raw script
        // text (or "" when it is empty), the direction, two empty strings, the escaped description
        // and the escaped count.
        String script = "javascript:fillWebBody(\"" + (subject == null ? "" : escapeJs(subject)) + "\"," +
                (TextUtils.isEmpty(data) ? "\"\"" : data)
                + ",\"" + direction + "\",\"\",\"\",\"" +
                (desc == null ? "" : escapeJs(desc)) + "\",\"" + (num == null ? "" : escapeJs(num)) + "\")";
        // Posting puts the loadUrl call on the web view's message queue instead of running it
        // inside the caller.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(script);
            }
        });
    }

    /**
     * 转义字符串，使其可以放在js双引号字符串中
     */
    private static String escapeJs(String value) {
        // Backslashes are replaced first; otherwise the backslashes added for quotes and newlines
        // would be doubled again. Example: a"b becomes a\"b.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private Handler mHandler;
    /**
     * Starts as true, so polling runs even before startAutoRefreshData has been called.
     */
    private boolean mAutoRefreshEnabled = true;

    /**
     * 启动拉取直播间最新消息的定时器
     */
    private void autoGetStageLiveNotice() {
        if (!mAutoRefreshEnabled) {
            return;
        }
        // Each call adds another 5000 ms post. The runnable clears other queued copies when it
        // fires, so posts that pile up still lead to a single request.
        mHandler.postDelayed(stageLiveNoticeRunnable, 1000 * 5);
    }

    private Runnable stageLiveNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Drops duplicate posts queued by other call sites before sending the request.
                mHandler.removeCallbacks(stageLiveNoticeRunnable);
            } catch (Exception e) {
            }
            getStageLiveNotice();
        }
    };

    /**
     * 停止拉取直播间最新消息的定时器
     */
    private void stopGetInteractMessage() {
        try {
            mHandler.removeCallbacks(stageLiveNoticeRunnable);
        } catch (Exception e) {
        }
    }
}
