/*
 * Loads the list of new share offers for subscription in two chained requests and shows them in a
 * pull-to-refresh list. The first request fetches the offered stocks and stores them in
 * mIPOStockList. The second request fetches the matching IPO info. Only when the second request
 * succeeds are both handed to the adapter together. A broadcast then tells listeners whether any
 * stock can be subscribed. The info request is retried once on failure, and a tab resume re-runs
 * only that second step.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.comm.webview.WebViewHelper;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;
import com.zalronor.securities.trade.adapter.UPHKIPONewStockAdapter;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;

import java.util.List;

/**
 * 新股申购列表页面
 */
public class UPHKIPONewStockFragment extends UPHKTradeBaseFragment implements UPHKIPONewStockAdapter.OnNewStockClickListener, UPPullToRefreshBase.OnRefreshListener {

    private UPHKIPOSubscribeActivity mIpoActivity;
    private UPHKIPONewStockAdapter mAdapter;
    private UPPullToRefreshScrollView mPullView;

    /**
     * Holds the stock list between the two requests, so the info callback can pair it with its
     * result; it stays null until a first non-empty stock response arrives.
     */
    private List<IpoStock> mIPOStockList;//新股列表数据

    /**
     * Retry flag for queryIPOHisInfo: false allows one more attempt after a failure, true means
     * the next failure is shown to the user.
     */
    private boolean isSecondQuery;

    private int mAccountType;

    private TextView mNoDataTv;
    private TextView mTipTv;

    private TradeManager mTradeManager;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_ipo_new_stock;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The loading indicator started here is stopped only by a callback. When stocks are
        // returned it stays on until the info request answers.
        startLoading();
        queryIPOStocks();
    }

    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        // Only re-fetches the info part when rows are already shown; the stock list itself is
        // refreshed only by pull-down or the first view creation.
        if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            queryIPOHis();
        }
    }

    @Override
    public void initView(View rootView) {
        mTradeManager = TradeManager.getInstance(getContext());
        mIpoActivity = (UPHKIPOSubscribeActivity) getActivity();
        mAccountType = HoldingStockManager.getInstance(getContext()).getUserFlag();
        mNoDataTv = (TextView) rootView.findViewById(R.id.newstock_no_data_tv);
        mTipTv = (TextView) rootView.findViewById(R.id.newstock_tip_tv);

        mAdapter = new UPHKIPONewStockAdapter(getContext());
        mAdapter.setClickListener(this);
        mPullView = (UPPullToRefreshScrollView) rootView.findViewById(R.id.newstock_pull_scroll);
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.newstock_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    private void queryIPOStocks() {
        mTradeManager.queryIpoStocks(0, "", "K", new DataCallback<List<IpoStock>>() {

            @Override
            public void onResult(DataResult<List<IpoStock>> result) {
                mPullView.onRefreshComplete();
                // The true branch of isEmptyResult() is handled as an answered request, and the
                // false branch as a failure that ends in a toast.
                if(result.isEmptyResult()){
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        CommonUtils.padSecurityCodes(result.getData());
                        mIPOStockList = result.getData();
                        // Loading is left running here on purpose; queryIPOHisInfo stops it once
                        // the second request completes.
                        queryIPOHis();
                    }else {
                        stopLoading();
                        // An empty answer to a refresh keeps rows already on screen; the no-data
                        // text appears only when the adapter holds nothing.
                        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            mNoDataTv.setVisibility(View.VISIBLE);
                            mTipTv.setVisibility(View.GONE);
                        }
                    }
                }else {
                    stopLoading();
                    // The callback can arrive after the fragment is detached, so a null context
                    // skips the toast rather than failing.
                    Context context = UPHKIPONewStockFragment.this.getContext();
                    if (context != null) {
                        // Falls back to the generic failure text when the server sent no message,
                        // otherwise maps code and message through ErrorMessageUtil.
                        String message = TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtil.getErrorMessage(context, result.getCode(), result.getMessage());
                        UPHKIPONewStockFragment.this.showToast(message);
                    }
                }
            }
        });
    }

    private void queryIPOHis() {
        // Resets the retry flag so every new info cycle gets its own single retry.
        isSecondQuery = false;
        queryIPOHisInfo();
    }

    private void queryIPOHisInfo() {
        mTradeManager.queryIpo("K", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> result) {
                stopLoading();
                // Loading is stopped before this check so the indicator is cleared even when the
                // fragment has left its activity.
                if (!isAdded()) {
                    return;
                }
                if(result.isEmptyResult()){
                    // Nothing is shown unless a stock list was stored first, so an info answer
                    // alone never fills the list.
                    if (mIPOStockList != null && mAdapter != null) {
                        mNoDataTv.setVisibility(View.GONE);
                        CommonUtils.padStockCodes(result.getData());
                        // Stocks and their info are set together so the adapter never shows one
                        // without the other.
                        mAdapter.setData(mIPOStockList);
                        mAdapter.setIPOInfo(result.getData());
                        mTipTv.setVisibility(View.VISIBLE);
                        notifyRefreshData();
                    }
                }else {

                    // 首次失败时重试一次
                    if(!isSecondQuery){
                        isSecondQuery = true;
                        queryIPOHisInfo();
                    }else {
                        Context context = UPHKIPONewStockFragment.this.getContext();
                        if (context != null) {
                            String message = TextUtils.isEmpty(result.getMessage()) ? getString(R.string.request_faile_tip) : ErrorMessageUtil.getErrorMessage(context, result.getCode(), result.getMessage());
                            UPHKIPONewStockFragment.this.showToast(message);
                        }
                    }
                }
            }
        });
    }

    private void notifyRefreshData() {
        if (mIpoActivity != null && mAdapter != null && getActivity() != null) {

            // The broadcast is sent only when the adapter reports at least one stock that can be
            // subscribed; an empty or null result sends nothing.
            List<IpoStock> subscribeData = mAdapter.getCanSubscribeData();
            if (subscribeData != null && !subscribeData.isEmpty()) {
                if (getActivity() != null) {
                    Intent intent = new Intent("query_ipo_done");
                    getActivity().sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        queryIPOStocks();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    @Override
    public void onProspectusClick(String url) {
        Log.d("UPHKTradeBaseFragment", "onProspectusClick: " + url);
        WebViewHelper.openUrl(getActivity(), url);
    }

    @Override
    public void onSubscribeClick(IpoStock ipoStock) {
        // The chosen stock is not passed on; receivers of the broadcast get only the action name.
        if (mIpoActivity != null) {
            Intent intent = new Intent("select_ipo_done");
            getActivity().sendBroadcast(intent);
        }
    }
}
