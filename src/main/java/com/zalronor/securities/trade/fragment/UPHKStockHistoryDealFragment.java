/*
 * Shows historical trades for the date range picked in the date selector. Data loads when the view
 * is created, when the date range changes and on pull-down. The adapter shares mHeaderScrollView,
 * and touches on the list are passed to that header, so header and rows scroll sideways together.
 * The next-page icon jumps the header to its right end and hides once the right end is reached.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKStockHistoryDealListAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.hk.trade.data.model.DealRecord;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.List;

/**
 * [港股]历史成交界面<br>
 * 属性:
 * <ul>
 *     <li>下拉刷新</li>
 *     <li>横向滑动</li>
 * </ul>
 */
public class UPHKStockHistoryDealFragment extends UPHKQueryBaseFragment
        implements UPHKHorizontalScrollView.OnScrollMoveToEndListener, UPPullToRefreshBase.OnRefreshListener {
    public static final String TAG = "UPHKStockHistoryDealFragment";

    private UPHKStockHistoryDealListAdapter mAdapter;

    private UPPullToRefreshRecyclerView mPullView;

    private RecyclerView mRecyclerView;

    private UPHKEmptyView mEmptyView;

    private ImageView mNextPageIcon;
    private UPHKHorizontalScrollView mHeaderScrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fixed type 1003 marks this screen and is also passed to setupView.
        mFragmentType = 1003;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_history_stock_deal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        startLoading();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v == mNextPageIcon) {
            mHeaderScrollView.fullScroll(View.FOCUS_RIGHT);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void initView(View rootView) {
        setupView(mRootView, 1003);

        mHeaderScrollView = (UPHKHorizontalScrollView) rootView.findViewById(R.id.scroll_list_header);
        mNextPageIcon = (ImageView) rootView.findViewById(R.id.image_next_page);
        mNextPageIcon.setOnClickListener(this);

        // The adapter receives the header scroll view so the row columns can follow its horizontal
        // offset.
        mAdapter = new UPHKStockHistoryDealListAdapter(getContext(), mHeaderScrollView);

        mEmptyView = (UPHKEmptyView) rootView.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mPullView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.rv_stock_his_deal_list);
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        // Registering the empty view with the pull view as well lets the list container handle it
        // together with updateUi.
        mPullView.setEmptyView(mEmptyView);
        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 10 spare rows of view type 0 for reuse.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.setAdapter(mAdapter);

        showDateSelector(true);
        assignEvents();
    }

    private void assignEvents() {
        mRecyclerView.setOnTouchListener(mTouchListener);
        mHeaderScrollView.setOnScrollMoveToEndListener(this);
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch on the list is copied to the header. Returning false lets the
            // RecyclerView still handle the same event for vertical scrolling.
            mHeaderScrollView.onTouchEvent(event);
            return false;
        }
    };

    private void updateUi(boolean needLoading, List<DealRecord> list) {
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setDateSource(list);
            if (mAdapter.getItemCount() == 0) {
                if (needLoading) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    mEmptyView.setText(getString(R.string.empty_stock_deal));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 查询指定日期内的历史成交
     */
    private void loadData() {
        // The loading placeholder appears only when no rows are showing, so existing rows stay
        // visible during a reload.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);// 首次更新，显示正在加载中
        }

        // Both range ends come from the base fragment's date selection, converted by toDateKey
        // into integer keys for the query. The market-type character '0' is passed as is.
        int startDate = getStartDate().toDateKey();
        int endDate = getEndDate().toDateKey();
        char marketType = '0';
        mTradeManager.queryHistoryTrades(mCurrentMarketType, startDate, endDate, marketType, new DataCallback<List<DealRecord>>() {
            @Override
            public void onResult(DataResult<List<DealRecord>> result) {
                processDealResponse(result, mCurrentMarketType);
            }

        });
    }

    private void processDealResponse(DataResult<List<DealRecord>> result, String marketType) {
        // The pull spinner and loading indicator stop before the isAdded check, so they end even
        // if the fragment has detached.
        mPullView.onRefreshComplete();
        stopLoading();
        if(!isAdded()) return;
        TradeLog.logDebug(TAG, "onTodayDealQueryComplete - retCode = " + result.getCode());
        // When isEmptyResult() is true, the rows are replaced by the returned data, and null data
        // shows the empty message. On any other result, existing rows are kept, the loading text
        // switches to the empty text only if no rows show, and an error toast always appears.
        if (result.isEmptyResult()) {// 请求成功
            updateUi(false, result.getData());
        } else {// 失败结果
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                updateUi(false, null);
            }
            showToast(getString(R.string.msg_query_deal_error)
                    + ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onScrolledToRight() {
        // The icon hides at the right end and returns in onScrolledToEndCanceled when the header
        // leaves that end.
        mNextPageIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrolledToLeft() {
    }

    @Override
    public void onScrolledToEndCanceled() {
        mNextPageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
    }

}
