/*
 * Runs the chat panel of a live stage: it pages messages through a StageLivePresenter, polls for
 * newer ones every five seconds, sends the user's messages and adjusts the chat input when the
 * soft keyboard opens or closes. initView binds the presenter, reads the advisor, live and stage
 * ids from the parent fragment, wires the views and asks for the first page. Pull-to-refresh,
 * load-more, a tap on the notice and a successful send all set manuaLoadlLock. While that lock is
 * held, a response is merged into the adapter and then releases the lock. Without the lock, a poll
 * result only raises the notice and the parent's red tip.
 */
package com.velrodor.upadv.live.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.MsgDetailInfo;
import com.velrodor.sdk.live.api.stage.model.LiveMsg;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.log.FileLogger;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.sdk.base.util.KeyboardUtil;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.upadv.account.UPAdvAccountMgr;
import com.velrodor.upadv.base.emoji.EmojiEncoder;
import com.velrodor.upadv.base.view.UPChatView;
import com.velrodor.upadv.live.stage.StageLivePresenter;
import com.velrodor.upadv.live.callback.PushMessageListener;
import com.velrodor.upadv.live.callback.StageLiveMessageListener;
import com.velrodor.upadv.live.adapter.UPLiveInteractListAdapter;
import com.velrodor.upadv.live.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动直播间聊天fragment
 */
public class UPLiveInteractFragment extends UPLiveBaseFragment implements
        View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        OnRefreshLoadMoreListener, UPChatView.PushMessageListener, PushMessageListener , StageLiveMessageListener, OnItemClickListener {

    public static final String TAG = "UPLiveInteractFragment";

    /**
     * Load mode of the last request: 1 fetches newer messages and prepends them, any other value
     * (2 from load-more) appends older ones; hideLoading also reads it to pick which refresh
     * animation to finish.
     */
    private int flag = 1;
    /**
     * Paging cursor sent with each request: the sendInfo id of the first list item for mode 1, of
     * the last item otherwise, or 0 when the list is empty.
     */
    private long start = 0;
    private long liveId;
    private long stageId;
    private long advisorId;
    /**
     * Id of the message being replied to, set by onItemClick; 0 means a plain message, and it is
     * reset to 0 after a successful send.
     */
    private long replyId = 0;

    private View mNoticeView;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private StageLiveDetailInfo stageLiveDetail;
    private UPLiveDetailFragment parentFragment;

    private UPChatView mChatView;

    /**
     * mDecorView is measured in onGlobalLayout to detect the keyboard; mStatusHeight is subtracted
     * from the keyboard height reported to mChatView.
     */
    private View mDecorView, mBindView;
    private int mStatusHeight;

    private UPLiveInteractListAdapter mAdapter;

    private StageLivePresenter mPresenter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_interact_fragment, container);
    }

    /**
     * The presenter and handler must exist before the closing startRefreshData call, otherwise
     * that first request is skipped.
     */
    public void initView(View mView) {
        // bind mPresenter
        bindPresenter();

        initBaseArgs();

        mHandler = new Handler(Looper.getMainLooper());

        Context mContext = getContext();

        mBindView = mView.findViewById(R.id.up_main_layout);

        mLoadingView = mView.findViewById(R.id.up_progress_bar);

        mNoticeView =  mView.findViewById(R.id.up_adv_tv_notice);
        mNoticeView.setOnClickListener(this);

        mChatView = (UPChatView) mView.findViewById(R.id.up_live_chat);
        mChatView.setPushMessageClickListener(this);

        mChatView.setBindView(mBindView);

        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager emptyLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(emptyLayoutManager);
        // With the item animator removed, prepending a whole page shows no per-item animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UPLiveInteractListAdapter(mContext, new ArrayList<MsgDetailInfo >());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change in scroll state, including the start of a drag, closes the chat's
                // open panels.
                mChatView.hidePanels();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mDecorView = getActivity().getWindow().getDecorView();
        // Removed again in onDestroy so the activity window does not keep calling back into a
        // destroyed fragment.
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mStatusHeight = ScreenUtil.getStatusBarHeight(getContext());

        // manuaLoadlLock starts true, so this first page is handled as a manual load and merged
        // into the list.
        startRefreshData(SystemClock.currentThreadTimeMillis(), true);
    }

    private void initBaseArgs() {
        if(getParentFragment() != null){
            // The parent is cast without a type check; any id whose source object is missing keeps
            // its default of 0.
            parentFragment = (UPLiveDetailFragment) getParentFragment();
            stageLiveDetail = parentFragment.getStageLiveDetail();
            if (stageLiveDetail != null){
                if (stageLiveDetail.tgDetail != null && stageLiveDetail.tgDetail.tgInfo != null){
                    advisorId = stageLiveDetail.tgDetail.tgInfo.id;
                }
                if (stageLiveDetail.basicInfo != null){
                    liveId = stageLiveDetail.basicInfo.liveId;
                    stageId = stageLiveDetail.basicInfo.id;
                }
            }
        }
    }

    public boolean hideEmoji() {
        return mChatView.handleBackPress();
    }

    public void pushMessage(CharSequence messageText) {

        // Sending is allowed only when interaction is on and the stage status is 1; anything else
        // shows the forbidden toast.
        if(stageLiveDetail != null && stageLiveDetail.liveBasicInfo != null && stageLiveDetail.liveBasicInfo.interactStatus == 1 && stageLiveDetail.basicInfo != null && stageLiveDetail.basicInfo.status == 1) {

            if (TextUtils.isEmpty(messageText)) {
                showToast(getString(R.string.up_live_send_prompt));
                return;
            }
            // The limit is applied to the raw text before emoji encoding: 200 characters pass, 201
            // are rejected.
            if (messageText.length() > 200) {
                showToast(getString(R.string.up_live_send_prompt2));
                return;
            }
            String message = EmojiEncoder.encode(messageText);

            // Re-checked after encoding because the encoded text may be null or only whitespace.
            if (message == null || TextUtils.isEmpty(message.trim())) {
                showToast(getResources().getString(R.string.up_live_send_prompt));
            } else {

                if (mPresenter != null) {

                    LiveMsg advMsgPushInfo = new LiveMsg();

                    if (replyId > 0) {
                        advMsgPushInfo.replyId = replyId;
                    }

                    advMsgPushInfo.userId = UPAdvAccountMgr.getInstance(getContext()).getUserId();
                    advMsgPushInfo.userName = UPAdvAccountMgr.getInstance(getContext()).getUserName();

                    // Without basicInfo no message is sent and no toast is shown.
                    if (stageLiveDetail != null && stageLiveDetail.basicInfo != null) {
                        advMsgPushInfo.liveId = stageLiveDetail.basicInfo.liveId;
                        advMsgPushInfo.stageId = stageLiveDetail.basicInfo.id;
                        advMsgPushInfo.content = message;

                        mPresenter.pushMessage(getContext(), advMsgPushInfo);
                    }

                }

            }
        }else{
            showToast(getString(R.string.up_live_interact_fobid));
        }
    }

    public void startAutoRefreshData() {
        super.startAutoRefreshData();

        // Set before scheduling because startGetInteractMessage returns early while polling is
        // disabled.
        mAutoRefreshEnabled = true;

        startGetInteractMessage();
    }

    @Override
    public void stopAutoRefreshData() {
        super.stopAutoRefreshData();

        mAutoRefreshEnabled = false;

        stopGetInteractMessage();
    }

    /**
     * Intentionally empty; all requests go through the two-argument overload.
     */
    public void startRefreshData() {

    }

    /**
     * The boolean parameter shadows the flag field: this.flag is passed as the load mode and the
     * parameter as the fromUser marker.
     */
    public void startRefreshData(long reqTime, boolean flag) {
        if (mPresenter != null) {
            // Recorded before the request so onStageLiveMessageSuccess can discard responses to
            // older requests.
            this.lastReqTime = reqTime;
            mPresenter.getStageLiveMessages(getContext(), advisorId, liveId, stageId, this.flag, start, PAGESIZE, flag, reqTime);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        if (flag == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Synchronized with the success callback so the mode and cursor are not changed while a
     * response is being merged. For a list with ids 105, 104, 103, mode 1 sends start 105 and mode
     * 2 sends 103. If the chosen item has no sendInfo, start keeps its previous value.
     */
    private synchronized void loadMessage(int flag, boolean fromUser) {
        this.flag = flag;
        if (flag == 1) {
            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                start = 0;
            } else {
                MsgDetailInfo item = mAdapter.getList().get(0);
                if(item != null && item.sendInfo != null) {
                    start = item.sendInfo.id;
                }
            }
        } else {
            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                start = 0;
            } else {
                MsgDetailInfo item = mAdapter.getList().get(mAdapter.getItemCount() - 1);
                if(item != null && item.sendInfo != null) {
                    start = item.sendInfo.id;
                }
            }
        }
        startRefreshData(SystemClock.currentThreadTimeMillis(), fromUser);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A tap on the notice hides it and loads the newer messages that the poll reported.
        if (id == R.id.up_adv_tv_notice) {
            showNotice(false);
            showLoading();
            refreshData(1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mChatView.hidePanels();
        refreshData(1);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mChatView.hidePanels();
        refreshData(2);

    }

    public void refreshData(int flag) {
        // Taking the lock first makes any poll round that fires meanwhile cancel itself, and makes
        // unmarked responses be ignored until this load completes.
        manuaLoadlLock = true;
        showNotice(false);
        loadMessage(flag, true);
    }

    @Override
    public synchronized void onStageLiveMessageSuccess(List<MsgDetailInfo> list, boolean isCache, long reqTime, int status) {
        // While the lock is held, a response with isCache false is dropped; the lock stays held
        // and no poll is re-armed.
        if(manuaLoadlLock) {
            if (!isCache) {
                FileLogger.logError(getContext(), TAG, "不处理自动刷新的结果");
                return;
            }

            // An empty or null page changes neither the list nor the cursor.
            if (list != null && !list.isEmpty()) {
                mAdapter.setAdvisorId(advisorId);
                if (flag == 1) {
                    mAdapter.addList(0, list);
                } else {
                    mAdapter.addList(list);
                }
            }

            manuaLoadlLock = false;

            hideLoading();

            showNotice(false);

        }else{

            // A response whose reqTime is older than the latest request is discarded, so a slow
            // poll cannot flag stale data.
            if (lastReqTime > reqTime) {
                //无效的结果返回
                FileLogger.logError(getContext(), TAG, "刷新超时，无效，不处理返回结果");
            } else {

                // Poll results are not merged here; they only prompt the user, whose tap on the
                // notice then loads them through refreshData.
                if (list != null && !list.isEmpty()) {

                    if (getParentFragment() != null && getParentFragment() instanceof UPLiveDetailFragment){
                        ((UPLiveDetailFragment) getParentFragment()).showInteractRedTip(true);
                    }

                    showNotice(true);
                }
            }

        }

        // Every response re-arms the five-second poll unless auto refresh was stopped. Polling
        // continues only as long as responses keep arriving.
        startGetInteractMessage();

    }

    @Override
    public void onStageLiveMessageFail(int code, String de, boolean isCache) {
        hideLoading();

        // The lock is released only for a failed response with isCache true; other failures leave
        // it held, although polling is still re-armed below.
        if(manuaLoadlLock && isCache){
            manuaLoadlLock = false;
        }

        startGetInteractMessage();

    }

    @Override
    public void onPushMessageSuccess(long id) {
        showToast(getString(R.string.up_live_send_succ));

        mChatView.clearInput(true);

        // The sent message may have been a reply, so the target is cleared before the list reloads
        // with the new message.
        replyId = 0;

        showLoading();
        refreshData(1);
    }

    @Override
    public void onPushMessageFail(int code, String de) {
        hideLoading();
        // For codes -1001 and -1002 the server-supplied text is shown; every other code gets the
        // generic failure message.
        if (code == -1001) {
            showToast(de);
        } else if (code == -1002) {
            showToast(de);
        } else {
            showToast(getString(R.string.up_live_send_fail));
        }
    }

    public void showNotice(boolean status) {
        // While the fragment is not visible to the user, the notice keeps its current visibility.
        if (mIsVisibleToUser) {
            mNoticeView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    public void bindPresenter() {
        mPresenter = new StageLivePresenter();
        mPresenter.setMessageView(this);
        mPresenter.setPushView(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    public void resetView() {
        mChatView.hidePanels();
    }

    public void onDestroy() {
        unbindPresenter();

        try {
            mHandler.removeCallbacks(interactMessageRunnable);
            // removeOnGlobalLayoutListener exists only from API 16; any failure here is swallowed
            // so that super.onDestroy still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    public void onPush(CharSequence message) {
        pushMessage(message);
    }

    @Override
    public boolean isSoftShowing() {
        return KeyboardUtil.isKeyboardShown(getActivity());
    }

    @Override
    public void onItemClick(MsgDetailInfo info) {
        // Without sendInfo there is no reply target. Its id becomes the replyId of the next send.
        if (info == null || info.sendInfo == null) {
            return;
        }
        replyId = info.sendInfo.id;
        mChatView.setReplyTarget(info);
    }

    private Handler mHandler;
    /**
     * True by default, so responses that arrive before startAutoRefreshData still schedule polls.
     */
    private boolean mAutoRefreshEnabled = true;
    private boolean manuaLoadlLock = true;
    private long lastReqTime;

    private Runnable interactMessageRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Clears any other queued copy, since each response posts the runnable again.
                mHandler.removeCallbacks(interactMessageRunnable);
            }catch (Exception e){
            }

            // A skipped round does not reschedule itself; polling resumes when the pending manual
            // response arrives.
            if(manuaLoadlLock) {
                //锁持有，本轮取消
                FileLogger.logError(getContext(), TAG,"自动刷新停止");
                return;
            }

            // Each poll asks for newer messages with fromUser false.
            loadMessage(1, false);
        }
    };

    private void startGetInteractMessage() {
        if (!mAutoRefreshEnabled) {
            return;
        }
        // The delay is measured from the last response, so polls are spaced five seconds after
        // each answer, not on a fixed clock.
        mHandler.postDelayed(interactMessageRunnable, 5000);
    }

    private void stopGetInteractMessage() {
         try {
            mHandler.removeCallbacks(interactMessageRunnable);
        }catch (Exception e){

        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // 查看当前界面可视区域
        mDecorView.getWindowVisibleDisplayFrame(r);
        // Example: a decor height of 2000 with 1200 visible gives 0.6, which is below 0.8, so the
        // keyboard counts as shown; with a status bar height of 60 the height passed on is 2000 -
        // 1200 - 60 = 740. With 1900 visible the ratio is 0.95, so the keyboard counts as hidden.
        int visibleHeight = r.bottom - r.top;
        // 获取整个界面的高度，用于判断软键盘是否显示
        int decor = mDecorView.getHeight();
        // 比例大于0.8就表示键盘收起了
        boolean isShow = (double) visibleHeight / decor < 0.8;
        mChatView.onKeyboardChanged(isShow, decor - visibleHeight - mStatusHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested only once initView has bound the chat view.
        if (mChatView != null) {
            mChatView.requestInputFocus();
        }
    }
}
