/*
 * Shows the user's IPO subscription history, fetched from TradeManager and filtered locally by
 * date range, subscription type and status. queryIPOHisInfo fetches the full list into mDataList
 * on view creation, resume, pull-down, a "modify_ipo_done" broadcast and a successful revoke.
 * filterData then rebuilds the adapter contents from that list without a new request. The two
 * header labels hold the type and status filters: a bottom popup writes the chosen option into a
 * label, and transType/transStatus read it back as a code. Edit opens the modify screen, and
 * revoke asks for confirmation and then submits the IPO again.
 */
package com.zalronor.securities.trade.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKModifyIPOStockActivity;
import com.zalronor.securities.trade.adapter.UPHKIPOHisSubAdapter;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 描述：历史新股认购fragment
 */

public class UPHKHistoryIPOFragment extends UPHKQueryBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, UPHKIPOHisSubAdapter.EditClickListener, UPHKIPOHisSubAdapter.RevokeClickListener,
        UPPullToRefreshBase.OnRefreshListener{
    /**
     * Holds only the filtered list; emptiness checks read it back after setData.
     */
    private UPHKIPOHisSubAdapter mAdapter;

    private UPPullToRefreshRecyclerView mPullView;
    private TextView mSelectTypeTv;
    private ImageView mSelectTypeIv;
    /**
     * Set when its popup opens and cleared, together with mIsShowStatusPop, by dismissPopWindow;
     * setShowState reads both flags with mPopIndex to decide which header is highlighted.
     */
    private boolean mIsShowTypePop;
    private boolean mIsShowStatusPop;
    private TextView mSelectStatusTv;
    private ImageView mSelectStatusIv;
    private UPHKEmptyView emptyView;
    /**
     * Sentinel returned by transType and transStatus meaning that field is not filtered; it is
     * also their result for an empty or unrecognised label.
     */
    private static final int ALL_TYPE = -1;
    /**
     * Identifies which popup is active; stored in mPopIndex.
     */
    public static final int HIS_STATUS = 1;
    public static final int HIS_TYPE = 2;
    private SelectPopupWindow mPopupWindow;
    private SelectPopupWindow mStatusPopupWindow;
    /**
     * Time of the last popup dismissal; onClick ignores header taps within 300 ms after it, so a
     * popup that has just closed is not reopened at once.
     */
    private long mDismissTime = 0;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Last popup opened; selectPopItemValue uses it to pick the label to update, so setPopWindow
     * sets it before the popup can deliver a selection.
     */
    private int mPopIndex;
    //数据
    private TradeManager mTradeManager;
    /**
     * Unfiltered result of the last successful query; every filter change re-derives the adapter
     * data from it.
     */
    private List<IpoInfo> mDataList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_history_ipo;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the first query so a later modify broadcast triggers a reload; it is
        // unregistered in onDestroy.
        registerReceiver();
        startLoading();
        queryIPOHisInfo();
    }

    @Override
    public void initView(View view) {
        // The same value is passed to setupView just below; keep the two in step.
        Bundle args = new Bundle();
        args.putInt("fragment_type", 1006);
        setArguments(args);

        setupView(view, 1006);

        mTradeManager = TradeManager.getInstance(getContext());

        mAdapter = new UPHKIPOHisSubAdapter(getActivity());

        mSelectTypeTv = view.findViewById(R.id.history_market_tv);
        mSelectTypeIv = view.findViewById(R.id.history_market_iv);
        mSelectStatusTv = view.findViewById(R.id.history_state_tv);
        mSelectStatusIv = view.findViewById(R.id.history_state_iv);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setText(getString(R.string.ipo_no_data_tips));
        mPullView = view.findViewById(R.id.history_recycle);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is empty.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);

        // The chosen option string becomes the type label text, which transType compares with
        // string resources, so these array entries must match those strings exactly or the filter
        // falls back to ALL_TYPE.
        mPopupWindow = new SelectPopupWindow(MATCH_PARENT, WRAP_CONTENT,
                StringUtil.toList(getResources().getStringArray(R.array.ipo_history_type)), getActivity(),
                getString(R.string.deposit_choose_type));
        // Same contract for status: entries must match the strings transStatus compares against.
        mStatusPopupWindow = new SelectPopupWindow(MATCH_PARENT, WRAP_CONTENT,
                StringUtil.toList(getResources().getStringArray(R.array.ipo_subscribe_status)),
                getActivity(), getString(R.string.deposit_choose_state));

        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnEditClickListener(this);
        mAdapter.setOnRevokeClickListener(this);

        view.findViewById(R.id.history_market_layout).setOnClickListener(this);
        view.findViewById(R.id.history_state_layout).setOnClickListener(this);

        showDateSelector(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.history_market_layout) {  //融资类型
            // Debounce against the dismissal time recorded in onDismiss.
            if (System.currentTimeMillis() - mDismissTime < 300) {
                return;
            }
            showTypePopWindow(mPopupWindow, HIS_TYPE);

        } else if(id == R.id.pop) {  //遮罩层

        } else if(id == R.id.history_state_layout) {  //申请状态
            if (System.currentTimeMillis() - mDismissTime < 300) {
                return;
            }
            showTypePopWindow(mStatusPopupWindow, HIS_STATUS);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        queryIPOHisInfo();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        queryIPOHisInfo();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    /**
     * Only the flag for this popup is set; the other keeps its value until dismissPopWindow clears
     * both.
     */
    private void showTypePopWindow(final SelectPopupWindow popupWindow, int type) {
        if(type == HIS_TYPE) {
            mIsShowTypePop = true;
        } else if(type == HIS_STATUS) {
            mIsShowStatusPop = true;
        }
        setPopWindow(popupWindow, type);
    }

    private void setPopWindow(final SelectPopupWindow popupWindow, int i) {
        mPopIndex = i;
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
        // Listeners are replaced on every show so they capture the popup just opened.
        popupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String content, int key) {
                selectPopItemValue(content, popupWindow);

            }

            @Override
            public void onCancel() {
                dismissPopWindow(popupWindow);
            }
        });

        // Resets both headers to gray with the down icon whichever popup was open; it does not
        // clear the show flags, which only dismissPopWindow does.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissTime = System.currentTimeMillis();
                int grayColor = getResources().getColor(R.color.fz_common_gray_02);
                mSelectTypeTv.setTextColor(grayColor);
                mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
                mSelectStatusTv.setTextColor(grayColor);
                mSelectStatusIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
            }
        });

        // Runs after the flag and mPopIndex are set, so the opened header turns white with the up
        // icon.
        setShowState();
    }

    private void dismissPopWindow(SelectPopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Both flags are cleared together, so no header stays highlighted after any selection or
        // cancel.
        mIsShowTypePop = false;
        mIsShowStatusPop = false;
        setShowState();
    }


    //设置图片和文字状态
    private void setShowState() {
        // upColor (gray) marks a header whose popup is closed, and downColor (white) the one whose
        // popup is open.
        int upColor = getResources().getColor(R.color.fz_common_gray_02);
        int downColor = getResources().getColor(R.color.fz_common_white);

        // A header is highlighted only when mPopIndex points to it and its flag is set, e.g.
        // opening the status popup gives mPopIndex 1 and mIsShowStatusPop true: status is white
        // with the up icon and type is gray.
        if(mPopIndex == HIS_STATUS && mIsShowStatusPop) {
            mSelectStatusTv.setTextColor(downColor);
            mSelectStatusIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        } else {
            mSelectStatusTv.setTextColor(upColor);
            mSelectStatusIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        }

        if(mPopIndex == HIS_TYPE &&  mIsShowTypePop) {
            mSelectTypeTv.setTextColor(downColor);
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_up);
        } else {
            mSelectTypeTv.setTextColor(upColor);
            mSelectTypeIv.setImageResource(R.drawable.up_hk_ic_deposit_down);
        }
    }

    /**
     * 设置选取类型数据
     */
    private ArrayList<SparseArray> setPopData(int resID) {
        ArrayList<SparseArray> strList = new ArrayList<>();
        String[] temp = getResources().getStringArray(resID);
        for (int i = 0; i < temp.length; i++) {
            SparseArray sparseArray = new SparseArray();
            String str = temp[i];
            sparseArray.setValueAt(0, str);
            setIsSelected(sparseArray, str);
            strList.add(sparseArray);
        }
        return strList;
    }

    private void selectPopItemValue(String value, SelectPopupWindow popupWindow) {
        if (mPopIndex == HIS_TYPE) {
            // Refilters only when the choice differs from the current label; picking the same
            // option just closes the popup.
            if (!mSelectTypeTv.getText().equals(value)) {
                mSelectTypeTv.setText(value);
                filterData();
            }
        } else if (mPopIndex == HIS_STATUS) {
            if (!mSelectStatusTv.getText().equals(value)) {
                mSelectStatusTv.setText(value);
                filterData();
            }
        }
        // Closes the popup and resets header state whether or not the filter changed.
        dismissPopWindow(popupWindow);
    }

    private void setIsSelected(SparseArray sparseArray, String value) {
        if (mIsShowTypePop && mSelectTypeTv.getText().toString().equals(value)) {
            sparseArray.setValueAt(1, 1);
        } else {
            sparseArray.setValueAt(1, 0);
        }
    }

    /**
     * 认购类型：0-基金认购 1-理财认购 -1：全部
     */
    private short transType() {
        // Maps the label back to a code: the all-type string gives -1, the fund string 0, the
        // financing string 1, and an empty or unknown label -1, so no type filtering.
        String typeStr = mSelectTypeTv.getText().toString();
        if (!TextUtils.isEmpty(typeStr)) {
            if (typeStr.equals(getString(R.string.deposit_all_type))) {
                return ALL_TYPE;
            } else if (typeStr.equals(getString(R.string.ipo_fund_subscribe))) {
                return 0;
            } else if (typeStr.equals(getString(R.string.ipo_finacint_subscribe))) {
                return 1;
            }
        }
        return ALL_TYPE;
    }

    private short transStatus() {
        String editText = mSelectStatusTv.getText().toString();
        if (!TextUtils.isEmpty(editText)) {
            // The all-state label and any unrecognised label both give -1; otherwise untreated,
            // rejected, subscribed, won and not-won map to 0 through 4, which filterData compares
            // with ipo.status.
            if (!TextUtils.equals(editText, getString(R.string.deposit_all_state))) {
                if (TextUtils.equals(editText, getString(R.string.deposit_untreated))) {
                    return 0;
                } else if (TextUtils.equals(editText, getString(R.string.deposit_rejected))) {
                    return 1;
                } else if (TextUtils.equals(editText, getString(R.string.subscribed))) {
                    return 2;
                } else if (TextUtils.equals(editText, getString(R.string.won_prize))) {
                    return 3;
                } else if (TextUtils.equals(editText, getString(R.string.not_won_prize))) {
                    return 4;
                }
            }
        }
        return ALL_TYPE;
    }

    private void queryIPOHisInfo() {
        mTradeManager.queryIpo("K", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> result) {
                // The spinner and pull refresh stop before the isAdded check, so they end even
                // when the rest is skipped because the fragment is detached.
                stopLoading();
                mPullView.onRefreshComplete();
                if (!isAdded()) {
                    return;
                }
                // A true isEmptyResult() is the branch that stores getData() and refilters; any
                // other result only shows a toast.
                if (result.isEmptyResult()) {
                    mDataList = result.getData();
                    // Codes are padded here; onRevokeClick strips leading zeros again before
                    // submitting.
                    CommonUtils.padStockCodes(mDataList);

                    filterData();
                } else {
                    if (getContext() != null) {
                        // An empty server message falls back to the generic tip; otherwise
                        // ErrorMessageUtil builds the text from code and message.
                        showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) :
                                ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));

                        // On failure the rows already shown are kept; the empty view appears only
                        // if the adapter holds nothing.
                        if(mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void filterData() {
        if (mAdapter == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // A null or empty list clears the adapter and shows the empty view before any filtering.
        if (mDataList != null && !mDataList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            mAdapter.setData(null);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        List<IpoInfo> commonFundInfos = new ArrayList<>();
        for (IpoInfo ipo : mDataList) {
            // Bounds come from the base class's date selection as date keys and are compared
            // numerically with ipo.date, inclusive at both ends.
            int startDate = getStartDate().toDateKey();
            int endDate = getEndDate().toDateKey();

            //日期
            boolean withinDate = false;
            if(ipo.date >= startDate && ipo.date <= endDate) {
                withinDate = true;
            }

            //认购类型
            boolean withinType = false;
            // -1 lets every item through; otherwise only an exact code match passes, e.g. the
            // subscribed label gives 2 and keeps only items whose status is 2.
            if(transType() == ALL_TYPE || ipo.subscribeType == transType()) {
                withinType = true;
            }

            //状态
            boolean withinStatus = false;
            if(transStatus() == ALL_TYPE || ipo.status == transStatus()) {
                withinStatus = true;
            }

            // An item is kept only when date, type and status all pass.
            if(withinType && withinDate && withinStatus) {
                commonFundInfos.add(ipo);
            }

        }
        mAdapter.setData(commonFundInfos);

        // The empty view was hidden above when mDataList had items; show it again if none passed
        // the filters.
        if(mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void registerReceiver() {
        // Created once and reused by any later call.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // Only this action reloads the list; it is the one action added to the filter
                    // below.
                    if (TextUtils.equals(intent.getAction(), "modify_ipo_done")) {
                        queryIPOHisInfo();

                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("modify_ipo_done");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onQueryDateScopeChanged() {
        // A date-range change refilters the cached list rather than fetching again.
        filterData();
    }

    @Override
    public void onEditClick(IpoInfo ipo) {
        Intent intent = new Intent(getContext(), UPHKModifyIPOStockActivity.class);
        // The whole IpoInfo is passed under the "stock" extra.
        intent.putExtra("stock", ipo);
        startActivity(intent);
    }

    @Override
    public void onRevokeClick(final IpoInfo ipo) {
        TradeAlertDialog dialog = new TradeAlertDialog(getContext()).build();
        dialog.setMessage(getString(R.string.dialog_msg_cancel_ipo_confirm));
        dialog.setImageVisible(true);
        // Cancel only closes the dialog.
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resubmits the record's own fields with leading zeros removed by "^0*", e.g.
                // "000123" becomes "123", passing 2 in the argument after subscribeType.
                mTradeManager.submitIpo(ipo.stockCode.replaceFirst("^0*", ""), ipo.quantity, "K", ipo.financingRatio, ipo.applyAmount, ipo.financingAmount, ipo.subscribeType, 2, new DataCallback<Integer>() {
                    @Override
                    public void onResult(DataResult<Integer> result) {
                        // filterData runs before the isAdded check but returns by itself when
                        // detached; success toasts and refetches so the list reflects the change,
                        // while failure shows the server message as given.
                        filterData();
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isEmptyResult()) {
                            showToast(getString(R.string.cancel_success));
                            queryIPOHisInfo();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
            }
        }).show();
    }

}
