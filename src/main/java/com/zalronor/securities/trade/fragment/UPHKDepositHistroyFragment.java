/*
 * Shows a paged, filterable list of money history records and lets the user revoke one of them.
 * Each query sends MoneyServer.queryMoneyHistory the base class's date range, a currency code, a
 * type code and a state code. transType and transState derive the last two from the label texts
 * that the three SelectPopupWindows write into the header TextViews. Results fill a RecyclerView
 * that supports pull-down (reload from the start) and pull-up (next page), with mIndex, mTotal and
 * mIsPullUp holding the paging state between calls. mShowPopIndex records which popup is open, so
 * a selection callback knows which filter to update.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKDepositHistoryAdapter;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.velrodor.hk.money.MoneyServer;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.money.model.MoneyHistory;
import com.velrodor.hk.trade.money.model.DepositRecord;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史流水
 */
public class UPHKDepositHistroyFragment extends UPHKQueryBaseFragment implements OnOptionSelectListener,
        UPHKDepositHistoryAdapter.OnRevokeClickListener, UPPullToRefreshBase.OnRefreshListener {

    private static final String TAG = "UPHKDepositHistroyFragment";
    /**
     * Delay in milliseconds that refreshData waits, through mHandler.postDelayed, before it runs
     * the query.
     */
    private static final int DATA_DELAY = 600;

    private UPPullToRefreshRecyclerView mPullView;
    private UPHKDepositHistoryAdapter mAdapter;
    private UPHKEmptyView mNoDataTv;
    private Handler mHandler;
    private TradeManager mTradeManager;

    private TextView mSelectCurrencyTv;
    private TextView mSelectTypeTv;
    private TextView mSelectStateTv;
    private TextView mMoneyTypeTv;

    private ImageView mSelectTypeIv;
    private ImageView mSelectCurrencyIv;
    private ImageView mSelectStateIv;

    private SelectPopupWindow mStatusPopupWindow;
    private SelectPopupWindow mCurrencyPopupWindow;
    private SelectPopupWindow mTypePopupWindow;

    /**
     * totalPage from the last successful response, compared in onPullUpToRefresh against mIndex /
     * mLenth.
     */
    private int mTotal;
    /**
     * nextIndex from the last response, used as the skip value for the next pull-up; refreshData
     * resets it to 0.
     */
    private int mIndex;
    /**
     * Decides in getData whether returned records are appended (true) or replace the current list
     * (false).
     */
    private boolean mIsPullUp;
    /**
     * Currency code sent with every query; 57 is both the initial value and the value
     * selectPopItemValue picks for the deposit_currency_type label.
     */
    private byte mCurrency = 57;
    private ConfirmDialog mRevokeDialog;
    /**
     * Passed to the adapter by showMoneyType; starts true, so the first toggle switches to the
     * occurrence amount.
     */
    private boolean showNotifyMoney = true;
    /**
     * 0 = currency popup, 1 = type popup, 2 = state popup, -1 = none open; read by setShowState
     * and selectPopItemValue.
     */
    private int mShowPopIndex = -1;
    /**
     * Page size, sent as the query length and used as the divisor in the pull-up check.
     */
    private short mLenth = 20;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_activity_deposit_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTradeManager = TradeManager.getInstance(getContext());
        initView(view);
        startLoading();
        refreshData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        mIsPullUp = false;
        getData(0);
        startLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.history_currency_layout) {
            setPopWindow(mCurrencyPopupWindow, 0);
        } else if (v.getId() == R.id.history_market_layout) {
            setPopWindow(mTypePopupWindow, 1);
        } else if (v.getId() == R.id.history_state_layout) {
            setPopWindow(mStatusPopupWindow, 2);
        } else if (v.getId() == R.id.history_money_type_layout) {
            showMoneyType();
        }
    }

    @Override
    public void initView(View view) {
        setupView(view, 1005);

        mNoDataTv = (UPHKEmptyView) view.findViewById(R.id.history_no_data);

        mSelectCurrencyTv = (TextView) view.findViewById(R.id.history_currency_tv);
        mSelectTypeTv = (TextView) view.findViewById(R.id.history_market_tv);
        mSelectStateTv = (TextView) view.findViewById(R.id.history_state_tv);

        mSelectCurrencyIv = (ImageView) view.findViewById(R.id.history_currency_iv);
        mSelectTypeIv = (ImageView) view.findViewById(R.id.history_market_iv);
        mSelectStateIv = (ImageView) view.findViewById(R.id.history_state_iv);
        mMoneyTypeTv = (TextView) view.findViewById(R.id.history_money_type_tv);

        // Options come from string arrays, but the chosen label is later compared against
        // individual string resources, so array entries and those resources must match exactly for
        // the filter codes to map.
        mCurrencyPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_currency)), getContext(), getString(R.string.deposit_choose_currency));
        mTypePopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_type)), getContext(), getString(R.string.deposit_choose_type));
        mStatusPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_all_state)), getContext(), getString(R.string.deposit_choose_state));
        mCurrencyPopupWindow.setOnOptionSelectListener(this);
        mTypePopupWindow.setOnOptionSelectListener(this);
        mStatusPopupWindow.setOnOptionSelectListener(this);

        // Starts with an empty list; getData supplies the records.
        mAdapter = new UPHKDepositHistoryAdapter(getContext(), new ArrayList<DepositRecord>());
        mAdapter.setOnRevokeClickListener(this);

        mPullView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.history_recycle);
        // BOTH enables pull-down, which routes to refreshData, and pull-up, which routes to
        // next-page loading.
        mPullView.setMode(UPPullToRefreshBase.Mode.BOTH);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);


        view.findViewById(R.id.history_currency_layout).setOnClickListener(this);
        view.findViewById(R.id.history_market_layout).setOnClickListener(this);
        view.findViewById(R.id.history_state_layout).setOnClickListener(this);
        view.findViewById(R.id.history_money_type_layout).setOnClickListener(this);

        showDateSelector(true);

    }

    @Override
    public void onRevokeClick(final String depositId, boolean isClick) {
        if (isClick) {
            showReasonDialog(depositId);
        }
    }

    // 切换显示发生金额还是通知金额
    private void showMoneyType() {
        if (mAdapter == null) {
            return;
        }
        // Flips the flag, sets the header label for the new mode and then tells the adapter, so
        // the label and the list stay in step.
        if (showNotifyMoney) {
            showNotifyMoney = false;
            mMoneyTypeTv.setText(getString(R.string.deposit_history_occur_money));
        } else {
            showNotifyMoney = true;
            mMoneyTypeTv.setText(getString(R.string.deposit_history_notify_money));
        }
        mAdapter.showMoneyType(showNotifyMoney);
    }

    private void showReasonDialog(final String depositId) {
        // Any open revoke dialog is dismissed first, so only the one referenced by mRevokeDialog
        // is on screen.
        dismissDisDialog();
        mRevokeDialog = new ConfirmDialog(getContext()).setContentLayout(R.layout.up_hk_layout_deposit_revoke_dialog)
                .bindInputEditText()
                .bindCancelButton().setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRevokeDialog.dismiss();
            }
        }).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason text is passed as entered, even if empty; revoke only rejects an
                // empty depositId.
                String content = mRevokeDialog.getInputText();
                revoke(depositId, content);
                mRevokeDialog.dismiss();
            }
        });

        mRevokeDialog.show();
        // Outside touches do not close the dialog; only its cancel and confirm buttons do.
        mRevokeDialog.setCanceledOnTouchOutside(false);
    }

    // 设置选择框
    private void setPopWindow(SelectPopupWindow popupWindow, int index) {
        // Must be set before setShowState, so the header of the opened popup is highlighted.
        mShowPopIndex = index;
        popupWindow.showAtLocation((View) mRootView.findViewById(R.id.select_layout), Gravity.BOTTOM, 0, 0);
        setShowState();
    }

    /**
     * Resets all three headers to gray text with a down arrow, then highlights the one matching
     * mShowPopIndex; with -1 all three stay in the default look.
     */
    private void setShowState() {
        int grayBgColor = getResources().getColor(R.color.fz_common_gray_02);
        int whiteBgColor = getResources().getColor(R.color.fz_common_white);
        //默认
        mSelectCurrencyTv.setTextColor(grayBgColor);
        mSelectCurrencyIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        mSelectTypeTv.setTextColor(grayBgColor);
        mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        mSelectStateTv.setTextColor(grayBgColor);
        mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        //点击状态
        if (mShowPopIndex == 0) {
            mSelectCurrencyTv.setTextColor(whiteBgColor);
            mSelectCurrencyIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        } else if (mShowPopIndex == 1) {
            mSelectTypeTv.setTextColor(whiteBgColor);
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        } else if (mShowPopIndex == 2) {
            mSelectStateTv.setTextColor(whiteBgColor);
            mSelectStateIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        }
    }

    private void selectPopItemValue(String text) {
        if (mShowPopIndex == 0) {
            // Choosing the label already shown does nothing, so no query is repeated; a label that
            // matches none of the four currency strings still updates the header but keeps the
            // previous mCurrency.
            if (!TextUtils.equals(text, mSelectCurrencyTv.getText().toString())) {
                mSelectCurrencyTv.setText(text);
                if (text.equals(getString(R.string.deposit_currency_type))) {
                    mCurrency = 57;
                } else if (text.equals(getString(R.string.money_type_hkd))) {
                    mCurrency = 48;
                } else if (text.equals(getString(R.string.money_type_dollar))) {
                    mCurrency = 50;
                } else if (text.equals(getString(R.string.money_type_rmb))) {
                    mCurrency = 49;
                }
                refreshData();
            }
        } else if (mShowPopIndex == 1) {
            if (!TextUtils.equals(text, mSelectTypeTv.getText().toString())) {
                mSelectTypeTv.setText(text);
                // The status popup is rebuilt, and the state label possibly reset, before
                // refreshData, so the query reads the adjusted state.
                setStatusArray(text);
                refreshData();
            }
        } else if (mShowPopIndex == 2) {
            if (!TextUtils.equals(text, mSelectStateTv.getText().toString())) {
                mSelectStateTv.setText(text);
                refreshData();
            }
        }
    }

    // 按照类别设置状态
    private void setStatusArray(String type) {
        // A new popup instance is created for each recognized type, which is why the listener is
        // attached again at the end.
        if (TextUtils.equals(type, getString(R.string.deposit_all_type))) {
            mStatusPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_all_state)), getContext(),
                    getString(R.string.deposit_choose_state));
        } else if (TextUtils.equals(type, getString(R.string.deposit_text))) {
            // The remitted state is not offered after switching to deposit_text, so a selected
            // remitted label falls back to the first entry of history_in_state.
            if (TextUtils.equals(getString(R.string.deposit_remitted),
                    mSelectStateTv.getText())) {
                mSelectStateTv.setText(getResources().getStringArray(R.array.history_in_state)[0]);
            }
            mStatusPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_in_state)), getContext(),
                    getString(R.string.deposit_choose_state));
        } else if (TextUtils.equals(type, getString(R.string.deposit_extract))) {
            // Likewise, switching to deposit_extract replaces a processing or have_to_account
            // state with the first entry of history_out_state.
            if (TextUtils.equals(getString(R.string.deposit_processing),
                    mSelectStateTv.getText()) ||
                    TextUtils.equals(getString(R.string.deposit_have_to_account),
                            mSelectStateTv.getText())) {
                mSelectStateTv.setText(getResources().getStringArray(R.array.history_out_state)[0]);
            }
            mStatusPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, StringUtil.toList(getResources().getStringArray(R.array.history_out_state)), getContext(),
                    getString(R.string.deposit_choose_state));
        }
        mStatusPopupWindow.setOnOptionSelectListener(this);
    }

    // 转换查询字段
    private short transType() {
        // The state label takes priority over the type label: with type deposit_all_type and state
        // deposit_have_to_account the result is 1, not 0.
        String state = mSelectStateTv.getText().toString();
        // 已到账或已汇款状态直接决定类别
        if (state.equals(getString(R.string.deposit_have_to_account))) {
            return 1;
        } else if (state.equals(getString(R.string.deposit_remitted))) {
            return 2;
        }

        // 否则按所选类别
        String type = mSelectTypeTv.getText().toString();
        // An empty or unrecognized type label gives 0, the same code as deposit_all_type.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(getString(R.string.deposit_all_type))) {
                return 0;
            } else if (type.equals(getString(R.string.deposit_text))) {
                return 1;
            } else if (type.equals(getString(R.string.deposit_extract))) {
                return 2;
            }
        }
        return 0;
    }

    private short transState() {
        String state = mSelectStateTv.getText().toString();
        if (!TextUtils.isEmpty(state)) {
            if (state.equals(getString(R.string.deposit_all_state))) {
                return 0;
            } else if (state.equals(getString(R.string.deposit_untreated))) {
                return 1;
            } else if (state.equals(getString(R.string.deposit_have_to_account)) || state.equals(getString(R.string.deposit_remitted))) {
                return 2;
            } else if (state.equals(getString(R.string.deposit_rejected))) {
                return 3;
            } else if (state.equals(getString(R.string.deposit_revoked))) {
                return 4;
            } else if (state.equals(getString(R.string.deposit_processing))) {
                return 5;
            }
        }
        return 0;
    }

    private void refreshData() {
        // Paging is reset to the first page, and results replace the list rather than being
        // appended.
        mIndex = 0;
        mIsPullUp = false;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        startLoading();
        // The runnable reads mIndex when it fires, not when it is posted; onDestroyView removes it
        // if the view goes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(mIndex);
            }
        }, DATA_DELAY);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        mIsPullUp = true;
        // Integer arithmetic: with mLenth 20, nextIndex 20 and totalPage 3, 20/20 = 1 < 3 and 20 %
        // 20 == 0, so skip 20 is fetched; with nextIndex 35, 35 % 20 != 0 and the no-more-data tip
        // is shown instead.
        if (mIndex / mLenth < mTotal && mIndex % mLenth == 0) {
            getData(mIndex);
        } else {
            mPullView.onRefreshComplete();
            showToast(getString(R.string.deposit_no_more_data_tip));
        }
    }

    private void getData(int skip) {
        // Both dates are converted to integer keys with toDateKey before being sent.
        int startDate = getStartDate().toDateKey();
        int endDate = getEndDate().toDateKey();
        MoneyServer.getInstance(getContext()).queryMoneyHistory(startDate, endDate, mCurrency, transType(), transState(), skip, mLenth, new DataCallback<MoneyHistory>() {
            @Override
            public void onResult(DataResult<MoneyHistory> result) {
                //隐藏进度条,刷新状态
                stopLoading();
                mPullView.onRefreshComplete();

                // A result for which isEmptyResult() is false is handled as a failure: the server
                // message, or a generic error if there is none, is shown, and the list and paging
                // state stay as they were.
                if (!result.isEmptyResult()) {
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result.getMessage());
                    return;
                }
                MoneyHistory page = result.getData();
                if (page != null) {
                    List<DepositRecord> datas = page.records;
                    if (datas != null && !datas.isEmpty()) {
                        if (mIsPullUp) {
                            mAdapter.addData(datas);
                        } else {
                            mAdapter.setData(datas);
                        }
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        // An empty or null record list replaces the adapter's data even on
                        // pull-up, and the empty view is shown.
                        mAdapter.setData(datas);
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                    // Stored for the next onPullUpToRefresh check.
                    mIndex = page.nextIndex;
                    mTotal = page.totalPage;
                } else {
                    // A null page clears the list, but mIndex and mTotal keep their previous
                    // values.
                    mAdapter.setData(new ArrayList<DepositRecord>());
                    mNoDataTv.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void revoke(String depositId, String reason) {
        // Without an id no request is sent and no loading indicator is shown.
        if (TextUtils.isEmpty(depositId)) {
            return;
        }
        startLoading();
        MoneyServer.getInstance(getContext()).cancelMoneyRequest(depositId, reason, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                // stopLoading runs before this check; after it, the callback stops if the fragment
                // is no longer attached.
                if (!isAdded()) {
                    return;
                }
                // On success the first page reloads after one second via mHandler; with
                // refreshData's own DATA_DELAY the query starts about 1.6 seconds after the
                // response.
                if (result.isEmptyResult()) {
                    showToast(getString(R.string.deposit_revoke_success_tip));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                        }
                    }, 1000L);
                } else {
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.deposit_revoke_fail_tip) : result.getMessage());
                }

            }
        });
    }

    private void dismissDisDialog() {
        // Only a dialog that is showing is dismissed; the reference itself is kept.
        if (mRevokeDialog != null) {
            if (mRevokeDialog.isShowing()) {
                mRevokeDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending runnables (the delayed query and the post-revoke reload) are removed, so none of
        // them runs after the view is gone.
        dismissDisDialog();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSelectd(String text, int which) {
        // The selection is applied while mShowPopIndex still names the open popup; only afterwards
        // is it cleared and the headers restored.
        selectPopItemValue(text);
        mShowPopIndex = -1;
        setShowState();
    }

    @Override
    public void onCancel() {
        // Closing without a choice leaves all filters unchanged and only resets the header
        // highlighting.
        mShowPopIndex = -1;
        setShowState();
    }
}
