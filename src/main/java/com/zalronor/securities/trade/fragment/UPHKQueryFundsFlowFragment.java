/*
 * Funds-flow history screen built on the date-range base. initView sets up the date selector with
 * default type 1004, a pull-to-refresh list, and a header that scrolls sideways along with the
 * list. Every date change or refresh goes through loadData, which asks mTradeManager for records
 * between the two date keys. When loading more, it passes the adapter's position string as a
 * cursor, and the callback fills or extends the adapter through updateUi. mIsPullUp makes the next
 * response append, and mIsNoMoreData stops further page requests once a short page has arrived.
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
import com.zalronor.securities.trade.adapter.UPHKFundsFlowListAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.view.UPHKHorizontalScrollView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.hk.trade.data.model.FundFlowRecord;

import java.util.List;

/**
 * 资金流水界面的Fragment
 */
public class UPHKQueryFundsFlowFragment extends UPHKQueryBaseFragment implements UPHKHorizontalScrollView.OnScrollMoveToEndListener, UPPullToRefreshBase.OnRefreshListener {

    private static final String TAG = "UPHKQueryFundsFlowFragment";

    /**
     * Header的水平滚动控件
     */
    private UPHKHorizontalScrollView mHeaderScrollView;
    /**
     * 触摸滚动监听
     */
    private View.OnTouchListener mTouchListener;
    /**
     * 下一页图标
     */
    private ImageView mNextPageIcon;
    /**
     * 可下拉刷新的RecyclerView
     */
    private UPPullToRefreshRecyclerView mPullView;
    /**
     * 列表RecyclerView
     */
    private RecyclerView mRecyclerView;
    /**
     * 无内容展示的视图
     */
    private UPHKEmptyView mEmptyView;
    /**
     * 适配器
     */
    private UPHKFundsFlowListAdapter mAdapter;
    /**
     * 是否为上拉加载更多
     */
    private boolean mIsPullUp;
    /**
     * 是否请求不到更多的交易记录
     */
    private boolean mIsNoMoreData;

    public UPHKQueryFundsFlowFragment() {
        // The listener is created here but only attached in assignEvents, after mHeaderScrollView
        // has been found. Returning false lets the RecyclerView handle the same touch as well, so
        // the list and header scroll together.
        mTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHeaderScrollView.onTouchEvent(event);
                return false;
            }
        };
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_funds_flow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first query runs after initView, whose showDateSelector(true) call has set the start
        // and end dates that loadData reads.
        loadData();
    }

    /**
     * 当查询日期改变后需要被调用
     */
    @Override
    public void onQueryDateScopeChanged() {
        // A new range always reloads from the first page, replacing the list instead of appending
        // to it.
        mIsPullUp = false;
        loadData();
        startLoading();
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
    public void initView(View view) {
        // setupView must run before showDateSelector(true) below, which needs the views setupView
        // looks up.
        setupView(view, 1004);
        mHeaderScrollView = (UPHKHorizontalScrollView) view.findViewById(R.id.scroll_list_header);
        mNextPageIcon = (ImageView) view.findViewById(R.id.image_next_page);
        mNextPageIcon.setOnClickListener(this);
        mAdapter = new UPHKFundsFlowListAdapter(getContext(), mHeaderScrollView);
        mPullView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.rv_funds_flow_list);
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        mEmptyView = (UPHKEmptyView) view.findViewById(R.id.empty_view);
        mPullView.setEmptyView(mEmptyView);
        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 10 spare views of view type 0 in the recycle pool.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.setAdapter(mAdapter);
        showDateSelector(true);
        assignEvents();
    }

    /**
     * 绑定触摸事件
     */
    private void assignEvents() {
        mRecyclerView.setOnTouchListener(mTouchListener);
        mHeaderScrollView.setOnScrollMoveToEndListener(this);
    }

    /**
     * 获取查询数据
     */
    private void loadData() {
        // An empty position requests the first page; only a load-more sends the adapter's cursor.
        String position = "";
        if (mIsPullUp && mAdapter != null) {
            position = mAdapter.getPositionStr();
        }
        // While the list is empty, the empty view shows the loading text until the response
        // arrives.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            updateUi(true, null);
        }

        // After a short page, a load-more sends no request; it only shows a tip and ends the
        // refresh.
        if (mIsPullUp && mIsNoMoreData) {
            showToast(getContext().getString(R.string.deposit_no_more_data_tip));
            mPullView.onRefreshComplete();
        } else {
            int startDate = getStartDate().toDateKey();
            int endDate = getEndDate().toDateKey();
            mTradeManager.queryHistoryFundFlow(startDate, endDate, position, '0', 1000, new DataCallback<List<FundFlowRecord>>() {
                @Override
                public void onResult(DataResult<List<FundFlowRecord>> result) {
                    TradeLog.logDebug(TAG, "onHistoryFundFlowQueryComplete - retCode = " + result.getCode());

                    // 不在Fragment中，就不进行任何操作
                    if (!isAdded()) {
                        return;
                    }

                    // The refresh indicator and the loading state end on every response, whether
                    // it succeeded or not.
                    mPullView.onRefreshComplete();
                    stopLoading();
                    // When isEmptyResult() is true, the data is shown. Otherwise a toast shows the
                    // error text built from the result's code and message, and an empty list
                    // switches from the loading text to the empty text.
                    if (result.isEmptyResult()) {
                        updateUi(false, result.getData());
                    } else {
                        if (mAdapter != null && mAdapter.getItemCount() == 0) {
                            updateUi(false, null);
                        }
                        showToast(getString(R.string.msg_query_fund_flow_error) + ErrorMessageUtil.getErrorMessage(getContext(), result.getCode(), result.getMessage()));
                    }

                    //  判断是否是加载最后终止一页数据
                    if (result.isEmptyResult() && (result.getData() == null || result.getData().isEmpty() || result.getData().size() < QUERY_DEFAULT_NUMBER)) {
                        mIsNoMoreData = true;
                    } else {
                        mIsNoMoreData = false;
                    }
                    // Each response clears the load-more flag, so the next load replaces the list
                    // unless another pull-up sets the flag again.
                    mIsPullUp = false;
                }
            });
        }

    }

    /**
     * 更新UI
     *
     * @param isPositiveEnabled 列表为空时是否显示加载中的提示
     * @param datas             数据列表
     */
    private void updateUi(boolean isPositiveEnabled, List<FundFlowRecord> datas) {
        // A fragment that is not added can't read its string resources, so nothing is updated.
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            // A pull-up appends the page to the list; anything else replaces the list with datas.
            if (mIsPullUp) {
                mAdapter.addDateSource(datas);
            } else {
                mAdapter.setDateSource(datas);
            }
            if (mAdapter.getItemCount() == 0) {
                if (isPositiveEnabled) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    mEmptyView.setText(getString(R.string.empty_funds_flow));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrolledToLeft() {

    }

    @Override
    public void onScrolledToRight() {
        // The next-page icon hides once the header reaches its right end, and
        // onScrolledToEndCanceled shows it again.
        mNextPageIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrolledToEndCanceled() {
        mNextPageIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down forgets the end-of-data state and reloads the first page.
        mIsPullUp = false;
        mIsNoMoreData = false;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // While this flag is set, loadData reads the adapter's cursor and the response is
        // appended.
        mIsPullUp = true;
        loadData();
    }
}
