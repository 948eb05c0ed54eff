/*
 * Shows today's orders for the current market in a list, and lets the user cancel or modify an
 * open order. The list refreshes itself every five seconds while the fragment is both resumed and
 * visible in its tab. queryModifiableEntrust fetches the orders into mEntrustList, and updateUi
 * filters that list by mFragmentType before handing it to the adapter. Cancel and modify clicks
 * first require an authenticated user, then a confirm dialog. A successful cancel, or a modify
 * screen returning RESULT_OK, reloads the list, notifies mEntrustModifiedListener and marks the
 * fragment for reload.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKEntrustModifyActivity;
import com.zalronor.securities.trade.adapter.UPHKStockEntrustListAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.UnlockTradeDialog;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * [港股]股票委托查询(委托撤单、委托修改)界面
 */
public class UPHKStockEntrustFragment extends UPHKQueryBaseFragment
        implements LoginStateManager.LoginStateListener, UPHKStockEntrustListAdapter.OnExpandItemClickListener,
                UPPullToRefreshBase.OnRefreshListener<RecyclerView> {
    public static final String TAG = "UPHKStockEntrustFragment";

    /**
     * Polling period in milliseconds, used as the delay between two MSG_AUTO_REFRESH ticks.
     */
    private static final int AUTO_REFRESH_INTERVAL = 5 * 1000;
    private static final int MSG_AUTO_REFRESH = 1001;
    // 修改委托对话框 - 取消委托
    private static final int ACTION_CHANGE_ENTRUST_TYPE_CANCEL = 0;
    // 修改委托对话框 - 修改委托
    private static final int ACTION_CHANGE_ENTRUST_TYPE_MODIFY = 1;

    private UPHKUserManager mUserManager;

    private UPPullToRefreshRecyclerView mPullView;
    private UPHKStockEntrustListAdapter mAdapter;
    private UPHKEmptyView mEmptyView;

    /**
     * Last order list received from the server; it is kept unfiltered, and each redraw filters it
     * again.
     */
    private List<EntrustRecord> mEntrustList = new ArrayList<>();

    /**
     * 当前Fragment是否处于onResume状态
     */
    private boolean mInFront = false;
    /**
     * 当前Fragment是否对用户可见<br>
     * 主要用在ViewPager + Fragment，当前Fragment不可见时，Handler不应该继续工作
     */
    private boolean mIsVisibleToUser = false;

    // 窗口发生变化后的监听者
    private EntrustModifiedListener mEntrustModifiedListener;

    /**
     * Drives polling: each tick queries once and schedules the next tick only while mInFront and
     * mIsVisibleToUser are both true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AUTO_REFRESH) {
                // 确保接着下一个消息
                mHandler.removeMessages(MSG_AUTO_REFRESH);
                // If either flag is false, no next tick is posted and the chain stops until
                // onResume or onTabFragmentResume posts a new first tick.
                if (mInFront && mIsVisibleToUser) {
                    // 加载数据
                    boolean isAutoRefresh = (msg.arg1 == 0);
                    // Ticks posted by onResume (arg1 = 1) and onTabFragmentResume (arg1 = 2) count
                    // as user refreshes, so they show loading and error toasts. The delayed
                    // follow-up ticks carry arg1 = 0 and run silently.
                    queryModifiableEntrust(isAutoRefresh);
                    // 5秒钟自动刷新下一条消息
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_INTERVAL);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to type 1 when the argument is absent.
        mFragmentType = getArguments().getInt("fragment_type", 1);
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        // Reads the argument directly, where an absent key yields 0. Type 1 gets the rounded
        // layout; every other value gets the plain one.
        if (getArguments().getInt("fragment_type") == 1) {
            return R.layout.up_hk_fragment_stock_entrust_withround;
        }
        return R.layout.up_hk_fragment_stock_entrust;
    }

    @Override
    public void onResume() {
        super.onResume();
        mInFront = true;
        // The null check covers calls that arrive after onDestroy has cleared the handler.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            // 立即执行一次
            Message msg = new Message();
            msg.what = MSG_AUTO_REFRESH;
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mInFront = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // 通知当前Fragment可见状态改变
        mIsVisibleToUser = true;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            // 重新设置轮询
            Message msg = new Message();
            msg.what = MSG_AUTO_REFRESH;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onTabFragmentPause() {
        super.onTabFragmentPause();
        // 通知当前Fragment可见状态改变
        mIsVisibleToUser = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            // Clearing the handler makes later resume calls skip polling.
            mHandler = null;
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // 加载数据
        queryModifiableEntrust(false);
    }

    @Override
    public void onEntrustCancelClick(EntrustRecord entrustOrder) {
        // An unauthenticated user sees the unlock dialog first. After a successful unlock this
        // same method runs again, so the status checks below still apply.
        if (!mUserManager.isAuthenticated()) {
            unlockTrade(ACTION_CHANGE_ENTRUST_TYPE_CANCEL, entrustOrder);
            return;
        }
        // A non-open order gets a toast chosen by its raw status code: 54, then 51 or 52, then any
        // other value. No dialog is shown.
        if (!TradeUtils.isEntrustOpen(entrustOrder.status)) {
            if (entrustOrder.status == 54) {
                showToast(getString(R.string.entrust_canceled_already));
            } else if (entrustOrder.status == 51
                    || entrustOrder.status == 52) {
                showToast(getString(R.string.entrust_cancel_repeat));
            } else {
                showToast(getString(R.string.entrust_cancel_disable));
            }
            return;
        }
        showEntrustChangeDialog(ACTION_CHANGE_ENTRUST_TYPE_CANCEL, entrustOrder);
    }

    @Override
    public void onEntrustModifyClick(EntrustRecord entrustOrder) {
        if (!mUserManager.isAuthenticated()) {
            unlockTrade(ACTION_CHANGE_ENTRUST_TYPE_MODIFY, entrustOrder);
            return;
        }
        if (!TradeUtils.isEntrustOpen(entrustOrder.status)) {
            showToast(getString(R.string.entrust_modify_disable));
            return;
        }
        showEntrustChangeDialog(ACTION_CHANGE_ENTRUST_TYPE_MODIFY, entrustOrder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call made for a confirmed modify.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 如果有改单 则重新加载数据
            reloadData();

            if (mEntrustModifiedListener != null) {
                mEntrustModifiedListener.onEntrustModified();
            }
            setNeedReload(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View rootView) {
        setupView(rootView, 1);

        mAdapter = new UPHKStockEntrustListAdapter(getContext(), mFragmentType);
        mAdapter.setOnExpandItemClickListener(this);
        mEmptyView = (UPHKEmptyView) rootView.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mPullView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.rv_stock_entrust_list);
        // Types 1 and 0 disable pull-to-refresh; every other type allows pulling from the top,
        // which calls reloadData.
        if (mFragmentType == 1 || mFragmentType == 0) {
            mPullView.setMode(UPPullToRefreshBase.Mode.DISABLED);
        } else {
            mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
            mPullView.setOnRefreshListener(this);
        }
        final RecyclerView recyclerView = mPullView.getRefreshableView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        showDateSelector(false);
        TextView timeText = (TextView) rootView.findViewById(R.id.text_entrust_title_time);
        timeText.setText(getString(R.string.current_entrust_stock_time));

        // 类型为1000时列表直接可见
        if (mFragmentType == 1000) {
            // Opens the visibility gate at once for type 1000, so polling starts on resume without
            // waiting for onTabFragmentResume.
            mIsVisibleToUser = true;
        }
    }

    private void updateUi(boolean isLoading, List<EntrustRecord> list) {
        // Query callbacks can arrive after the fragment is detached, when getString and view
        // updates must be skipped.
        if (!isAdded()) {
            return;
        }
        // 过滤条目
        if (list != null) {
            // For types 100 and 101, filterList returns a new list, so mEntrustList itself is
            // never trimmed.
            list = filterList(list);
        }
        if (mAdapter != null) {
            mAdapter.setDateSource(list);
            // Checks the count after filtering. With nothing to show, the text is the loading text
            // while a user-triggered query runs; otherwise it is an empty-list message picked by
            // type.
            if (mAdapter.getItemCount() == 0) {
                if (isLoading) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    if (mFragmentType == 100) {
                        mEmptyView.setText(getString(R.string.entrust_cancel_list_empty));
                    } else if (mFragmentType == 101) {
                        mEmptyView.setText(getString(R.string.entrust_modify_list_empty));
                    } else {
                        mEmptyView.setText(getString(R.string.empty_stock_entrust));
                    }
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 过滤条目
     */
    private List<EntrustRecord> filterList(List<EntrustRecord> list) {
        // Type 100 keeps only open orders. Type 101 also requires TradeUtils.isOtherMarket.
        // Example: three records, two open and one of those in another market, show as 2 rows for
        // type 100 and 1 row for type 101. Any other type gets the list unchanged.
        if (list == null) {
            return null;
        }

        // 过滤撤单查询
        if (mFragmentType == 100) {
            List<EntrustRecord> cancelList = new ArrayList<>();
            for (EntrustRecord record : list) {
                if (TradeUtils.isEntrustOpen(record.status)) {
                    cancelList.add(record);
                }
            }
            return cancelList;
        }

        // 过滤修改查询
        if (mFragmentType == 101) {
            List<EntrustRecord> cancelList = new ArrayList<>();
            for (EntrustRecord record : list) {
                if (TradeUtils.isEntrustOpen(record.status) && TradeUtils.isOtherMarket(record.market)) {
                    cancelList.add(record);
                }
            }
            return cancelList;
        }

        return list;
    }

    /**
     * 确认对话框
     * 
     * @param actionType 动作类型，比如取消委托、修改委托等
     * @param entrustOrder 委托订单对象
     */
    private void showEntrustChangeDialog(final int actionType, final EntrustRecord entrustOrder) {
        // The cancel variant shows the dialog image and no title. The modify variant shows a title
        // and an OK button.
        TradeAlertDialog dialog = new TradeAlertDialog(getContext()).build();
        String positiveBtnTxt = null;
        String message = null;
        if (actionType == ACTION_CHANGE_ENTRUST_TYPE_CANCEL) {
            getString(R.string.dialog_title_cancel_entrust_confirm);
            positiveBtnTxt = getString(R.string.dialog_btn_order_cancel_confirm);
            message = getString(R.string.dialog_msg_cancel_entrust_confirm);
            dialog.setImageVisible(true);
        } else {
            String titleTxt = getString(R.string.dialog_title_modify_entrust_confirm);
            positiveBtnTxt = getString(R.string.ok);
            message = getString(R.string.dialog_msg_modify_entrust_confirm);

            // 非取消委托对话框才设置标题
            dialog.setTitle(titleTxt);
        }
        dialog.setMessage(message);
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeLog.logDebug(TAG, "showEntrustChangeDialog: cancel btn click: " + actionType);
            }
        }).setPositiveButton(positiveBtnTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeLog.logDebug(TAG, "showEntrustChangeDialog: positive btn click: " + actionType);

                // Modify only opens the modify screen with the record as an extra; the result
                // comes back through onActivityResult. Cancel submits directly with action byte 50
                // and shows loading until the cancel callback stops it.
                if (actionType == ACTION_CHANGE_ENTRUST_TYPE_MODIFY) {
                    Intent intent = new Intent(getActivity(), UPHKEntrustModifyActivity.class);
                    intent.putExtra("entrust_order", entrustOrder);
                    startActivityForResult(intent, 1);
                } else {
                    tradeModifyEntrust(entrustOrder, (byte) 50);
                    startLoading();
                }
            }
        }).show();
    }

    /**
     * 查询最新的可修改委托订单信息
     */
    private void queryModifiableEntrust(final boolean isAutoRefresh) {
        // Without a trade manager or a registered user, the list is drawn empty from a fresh list,
        // leaving mEntrustList as it was.
        if (mTradeManager == null || !mUserManager.isRegistered()) {
            stopLoading();
            updateUi(false, new ArrayList<EntrustRecord>());
            return;
        }
        // Only user-triggered queries ask for the loading text, and only when no rows are showing.
        updateUiWithState( !isAutoRefresh);
        mTradeManager.queryTodayOrders(mCurrentMarketType, new DataCallback<List<EntrustRecord>>() {
            @Override
            public void onResult(DataResult<List<EntrustRecord>> result) {
                TradeLog.logDebug(TAG, "onTodayEntrustQueryComplete - retCode = " + result.getCode());
                // The pull spinner and loading indicator stop before the isAdded check, so they
                // end even if the fragment detached meanwhile.
                mPullView.onRefreshComplete();
                stopLoading();
                if(!isAdded()) return;
                // When isEmptyResult() is true, the stored list is replaced wholesale, and null
                // data leaves it empty. Otherwise the previous rows stay, and only user-triggered
                // queries show the error toast.
                if (result.isEmptyResult()) {
                    mEntrustList.clear();
                    if (result.getData() != null) {
                        mEntrustList.addAll(result.getData());
                    }
                } else {
                    if (!isAutoRefresh) {
                        showToast(getString(R.string.msg_query_entrust_error)
                                + ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }
                }
                // Redraws from the stored list with loading off, so an empty result now shows the
                // empty message.
                updateUiWithState(false);
            }
        });
    }

    private void updateUiWithState(boolean needLoading) {
        updateUi(needLoading, mEntrustList);
    }

    /**
     * 提交修改委托或取消委托订单。
     * 
     * @param entrustOrder 要修改的订单
     * @param actionType 修改委托订单类型，主要包括取消委托、修改委托
     */
    private void tradeModifyEntrust(EntrustRecord entrustOrder, byte actionType) {
        // Sends the record's market, code, price, amount and order number with the action byte.
        // When isEmptyResult() is true, the list is queried again in non-auto mode, the listener
        // is notified and reload is flagged; any other result toasts the error.
        mTradeManager.cancelOrder(entrustOrder.market, entrustOrder.stockCode, entrustOrder.entrustPrice, entrustOrder.entrustAmount, entrustOrder.entrustNo,
                actionType, new ResultCallback() {

                    @Override
                    public void onResult(Result result) {
                        if(!isAdded()) return;
                        TradeLog.logDebug(TAG, "onTradeEntrustStockModifyComplete - retCode = " + result.getCode());
                        stopLoading();
                        if (result.isEmptyResult()) {
                            queryModifiableEntrust(false);
                            showToast(getString(R.string.msg_cancel_order_success));

                            if (mEntrustModifiedListener != null) {
                                mEntrustModifiedListener.onEntrustModified();
                            }
                            setNeedReload(true);
                        } else {
                            showToast(getString(R.string.msg_cancel_order_error)
                                    + ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        reloadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
    }

    /**
     * 委托窗口发生变化的监听
     */
    public interface EntrustModifiedListener {
        /**
         * Called after a successful cancel, or after the modify screen returns RESULT_OK.
         */
        void onEntrustModified();
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setOnEntrustModifiedListener(EntrustModifiedListener listener) {
        mEntrustModifiedListener = listener;
    }

    /**
     * On unlock, the original click handler for the action runs again with the same record.
     * Cancelling the dialog only hides the keyboard.
     */
    private void unlockTrade(final int action, final EntrustRecord entrustOrder) {
        UnlockTradeDialog unlockDialog = new UnlockTradeDialog(getContext()).build();
        unlockDialog.setUnlockListener(new UnlockTradeDialog.UnlockListener() {
            @Override
            public void onUnlocked() {
                // The unlock can finish after the fragment has been detached, so nothing runs
                // then.
                if (!isAdded()) {
                    return;
                }
                if (action == ACTION_CHANGE_ENTRUST_TYPE_CANCEL) {
                    //取消
                    if(entrustOrder != null) onEntrustCancelClick(entrustOrder);
                } else if (action == ACTION_CHANGE_ENTRUST_TYPE_MODIFY) {
                    //修改
                    if(entrustOrder != null) onEntrustModifyClick(entrustOrder);
                }
            }

            @Override
            public void onCancelled() {
                // Hiding the keyboard is postponed by 100 ms rather than done at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                }, 100);
            }
        });
        unlockDialog.show();
    }

    @Override
    public void onLoginStateChange(int newState) {
        TradeLog.logDebug(TAG, "onLoginStateChange - state: " + newState);
        // Login state 8 clears the cached orders and redraws, so that state shows the empty
        // message instead of old rows.
        if (newState == 8) {
            mEntrustList.clear();
            updateUiWithState(false);
        }
    }
}
