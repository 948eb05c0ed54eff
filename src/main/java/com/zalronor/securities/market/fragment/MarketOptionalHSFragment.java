/*
 * Shows the HS watchlist supplied by the parent MarketOptionalFragment in a pull-to-refresh
 * RecyclerView backed by MarketOptionalAdapter, and keeps its quotes current through a
 * QuoteClient. The list is taken from the parent, sorted by PositionComparator according to the
 * header sort state, and handed to the adapter. Quote requests, all made under TAG_OPTIONAL, cover
 * either the rows from the first visible one onward (at most 15) or the whole list after a header
 * click. Each response is merged into the OptionalStock entries in place before the list is
 * re-sorted and re-set. Scrolling cancels requests and idling restarts them, and the empty and
 * no-network layouts are inflated lazily from ViewStubs.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.adapter.MarketOptionalAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.OptionalPopup;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选页面-沪深自选Fragment.
 */
public class MarketOptionalHSFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OptionalClickListener {

    /** 无排序 */
    private static final int ORDER_TYPE_NORMAL = 0;
    /** 降序排序 */
    private static final int ORDER_TYPE_DESC = 1;
    /** 升序排序 */
    private static final int ORDER_TYPE_ASC = 2;

    /**
     * Used both as the QuoteClient tag, so that query and cancel address the same request, and as
     * the Message what for the delayed reload.
     */
    private static final int TAG_OPTIONAL = 0;
    /** 显示涨跌幅 */
    public static final int TYPE_CHANGE = 0;
    /** 显示涨跌额 */
    public static final int TYPE_CHANGE_AMOUNT = 1;
    /** 显示总市值 */
    public static final int TYPE_TOTAL_VALUE = 2;

    /** 表头控件 */
    private View mTitleBar;

    /** 价格点击控件 */
    private TextView mPriceTitle;
    /** 显示内容点击控件 */
    private TextView mValueTitle;

    /** 加载View */
    private View mLoadingView;
    /** 控件间分隔线 */
    private View mDivider;

    /** 下拉刷新Recycler控件 */
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /** 下拉刷新空界面控件 */
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;
    /** 自选列表适配器 */
    private MarketOptionalAdapter mOptionalAdapter;
    /**
     * Taken from the parent in getOptionalList. refreshOptionalList sorts it in place,
     * updateOptionalHq overwrites its entries' quote fields, removeOptional deletes from it by
     * index, and it is passed to OptionalPopup.
     */
    private List<OptionalStock> mOptionalList;
    /** 行情报价Client */
    private QuoteClient mMonitor;

    /**
     * Cycles 0, 1, 2 (TYPE_CHANGE, TYPE_CHANGE_AMOUNT, TYPE_TOTAL_VALUE) in onValueClick. It picks
     * the value header text, the column the adapter shows and the sort key used when value sorting
     * is on.
     */
    private int mValueType = TYPE_CHANGE;
    /**
     * Both order fields cycle 0 none, 1 descending, 2 ascending. Clicking one header resets the
     * other to none, so at most one of them is ever active.
     */
    private int mPriceOrder = ORDER_TYPE_NORMAL;
    private int mValueOrder = ORDER_TYPE_NORMAL;
    /** 网络错误界面 */
    private RelativeLayout noNetworkLayout;
    /**
     * Runs the delayed reload posted by the reload button: hides the loading view, then queries
     * quotes for the visible rows of the adapter data. The message what is not checked.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            startRefreshOptionalHq(false);
            return false;
        }
    });

    /**
     * The adapter is created here, before initView, so that initView can attach it to the
     * RecyclerView. The QuoteClient is built with the argument 3000.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        //初始化行情监控
        mMonitor = new QuoteClient(getContext(), 3000);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_optional_hs_fragment;
    }

    /**
     * Runs before any list data exists; the empty and no-network layouts are left as ViewStubs
     * until showEmptyView or showNoNetworkView first needs them.
     */
    @Override
    public void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mPriceTitle = (TextView)view.findViewById(R.id.title_price);
        mValueTitle = (TextView)view.findViewById(R.id.title_value);
        mLoadingView = view.findViewById(R.id.market_loading_view);
        mDivider = view.findViewById(R.id.optional_divider);

        //设置Pull To Refresh Recycler View
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView)view.findViewById(R.id.pull_to_refresh_view);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        UPDividerItemDecoration recyclerDivider = new UPDividerItemDecoration(getContext());
        recyclerDivider.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        recyclerView.addItemDecoration(recyclerDivider);

        // Quotes are requested only while the list is at rest. Any drag or fling cancels the
        // pending query, and returning to idle queries the rows now on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });

        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);

        setPullToRefreshListener(mPullToRefreshRecyclerView);
    }

    /**
     * 添加Footer View
     *
     * @param recyclerView
     */
    private void setFooterView(UPPullToRefreshRecyclerView recyclerView) {
        // Inflates the footer only once; later calls see the adapter's existing footer and do
        // nothing. The footer's add_layout opens search through onClick.
        if (mOptionalAdapter.getFooterView() == null) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.market_optional_foot_add_view, recyclerView, false);
            footerView.findViewById(R.id.add_layout).setOnClickListener(this);
            mOptionalAdapter.setFooterView(footerView);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hs_fragment_title);
    }

    /**
     * A single handler serves the header titles, the footer and empty-view search entries, and the
     * inflated reload button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_price) {
            onPriceTitleClick();
        } else if (v.getId() == R.id.title_value) {
            onValueTitleClick();
        } else if (v.getId() == R.id.search_icon || v.getId() == R.id.add_layout) {
            startActivity(new Intent(getContext(), MarketSearchActivity.class));
        } else if (v.getId() == R.id.reload_tv) {// 重新加载
            // Shows the loading view and hides the no-network layout at once, then waits 200 ms
            // before mHandler hides the loading view and queries again.
            mLoadingView.setVisibility(View.VISIBLE);
            showNoNetworkView(false);
            Message msg = Message.obtain();
            msg.what = TAG_OPTIONAL;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * The list must be fetched first, because the windowed query below reads the rows from the
     * adapter data that getOptionalList sets.
     */
    @Override
    public void startRefreshData() {
        //获取自选列表
        getOptionalList();
        //开始刷新行情
        startRefreshOptionalHq(false);
    }

    /**
     * Cancels only the request tagged TAG_OPTIONAL; the adapter data stays on screen.
     */
    @Override
    public void stopRefreshData() {
        //取消行情查询
        mMonitor.cancel(TAG_OPTIONAL);
    }

    /**
     * When offline, the refresh is completed right away so the spinner does not stay open, and no
     * list fetch or query happens.
     */
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreashView) {
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreashView.onRefreshComplete();
        } else {
            //获取自选列表，并开始刷新自选行情
            getOptionalList();
            startRefreshOptionalHq(false);
        }
    }

    /**
     * Does nothing if there is no parent. A parent of another type makes the cast throw
     * ClassCastException. An empty or null list switches to the empty view and leaves the adapter
     * as it was.
     */
    private void getOptionalList() {
        MarketOptionalFragment parentFragment = (MarketOptionalFragment) this.getParentFragment();
        if (parentFragment != null) {
            mOptionalList = parentFragment.getHSOptionalList();
            if (mOptionalList == null || mOptionalList.isEmpty()) {
                //显示空界面
                showEmptyView(true);
            } else if (mOptionalAdapter != null) {
                refreshOptionalList(mOptionalList);
            }
        }
    }

    /**
     * 开始刷新自选股行情数据
     */
    private void startRefreshOptionalHq(boolean isFromList) {
        // When isFromList is true, the whole mOptionalList is queried, as after a sort or column
        // change. Otherwise only a window is queried: up to 15 adapter rows from the first
        // attached child's layout position, which Math.max keeps at 0 or above. For example, a
        // first position of 20 with 28 rows queries rows 20 to 27.
        List<OptionalStock> list;
        if (isFromList) {
            list = mOptionalList;
        } else if (mOptionalAdapter == null || mPullToRefreshRecyclerView == null) {
            list = null;
        } else {
            List<OptionalStock> adapterList = mOptionalAdapter.getData();
            if (adapterList == null || adapterList.isEmpty()) {
                list = null;
            } else {
                list = new ArrayList<>();
                RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
                int firstPostion = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
                int size = Math.min(firstPostion + 15, adapterList.size());
                for (int i = firstPostion ; i < size; i++) {
                    list.add(adapterList.get(i));
                }
            }
        }
        // Null entries are skipped when building the query parameters, so the request may hold
        // fewer codes than the list has entries.
        if (list != null && !list.isEmpty()) {
            QueryParams params = new QueryParams();
            //设置需要查询的股票代码
            for (int i = 0; i < list.size(); i++) {
                OptionalStock stock = list.get(i);
                if (stock != null) {
                    params.add(stock.setCode, stock.code);
                }
            }
            // The query is only sent while the fragment is both started and active. Without a
            // query, the list is still re-sorted and shown below.
            boolean isActive = mIsStarted & mIsActiveState;
            if (isActive) {
                // The callback runs later, after this method has already redrawn the list.
                // isFromList is captured here so that a full-list response can start the follow-up
                // windowed query.
                mMonitor.query(TAG_OPTIONAL, params, new QuoteCallback() {
                    @Override
                    public void onResult(QuoteResponse response) {
                        hidePullToRefreshView();
                        if (response.isSuccessful()) {
                            updateOptionalHq(response.getStockList(), isFromList);
                        }
                    }
                });
            }
        } else {
            // An empty or null window cancels any outstanding request, so no stale response
            // updates the list.
            mMonitor.cancel(TAG_OPTIONAL);
        }
        //刷新自选界面
        refreshOptionalList(mOptionalList);

        //检查下拉刷新控件的状态，并进行相应的处理
        hidePullToRefreshView();
    }

    /**
     * 更新自选列表行情
     *
     * @param stockData
     */
    private void updateOptionalHq(List<StockQuote> stockData, boolean isFromList) {
        // Each entry of mOptionalList is matched to a quote by market and code, and the quote's
        // fields are copied onto the entry in place. The break takes the first matching quote. The
        // method returns early, without redrawing, when the chosen list (all of mOptionalList, or
        // a copy of the adapter data) is empty. After a full-list response it starts a windowed
        // query with isFromList false. That call cannot chain again, so the refresh carries on
        // with only the visible rows.
        if (stockData != null && !stockData.isEmpty()) {
            List<OptionalStock> changedList;
            List<OptionalStock> currentList = null;
            if (isFromList) {
                currentList = mOptionalList;
            } else if (mOptionalAdapter != null) {
                currentList = new ArrayList<OptionalStock>(mOptionalAdapter.getData());
            }
            if (currentList == null || currentList.isEmpty()) {
                return;
            }
            changedList = new ArrayList<>();
            for (OptionalStock optionalStock: mOptionalList) {
                for (StockQuote stock: stockData) {
                    if (optionalStock.setCode == stock.market && TextUtils.equals(optionalStock.code, stock.code)) {
                        if (!TextUtils.equals(optionalStock.name, stock.name)) {
                            changedList.add(optionalStock);
                        }
                        optionalStock.setCode = stock.market;
                        optionalStock.code = stock.code;
                        optionalStock.name = stock.name;
                        optionalStock.category = stock.category;
                        optionalStock.precise = stock.precision;
                        optionalStock.nowPrice = stock.price;
                        optionalStock.changeValue = stock.change;
                        optionalStock.changeRatio = stock.changePercent;
                        optionalStock.totalMarketValue = stock.marketValue;
                        optionalStock.circulationValue = stock.floatValue;
                        optionalStock.turnoverRate = stock.turnoverRate;
                        optionalStock.tradeStatus = stock.status;
                        break;
                    }
                }
            }
        }
        //刷新自选界面
        if (isFromList) {
            //开始刷新自选股行情数据
            startRefreshOptionalHq(false);
        }

        // Re-sorting after the merge matters because the new prices and changes can move rows when
        // a price or value sort is active.
        if (mOptionalAdapter != null) {
            refreshOptionalList(mOptionalList);
        }
    }

    /**
     * 检查下拉刷新控件的状态，并进行相应的处理
     */
    @Override
    public void hidePullToRefreshView() {
        // Both views are completed because either may be the one showing. The empty view stays
        // null until its stub is first inflated.
        if (mPullToRefreshRecyclerView != null) {
            //设置当前刷新完成
            mPullToRefreshRecyclerView.onRefreshComplete();
        }

        if (mPullToRefreshEmptyView != null) {
            //设置当前刷新完成
            mPullToRefreshEmptyView.onRefreshComplete();
        }

    }

    /**
     * The value header text follows mValueType. Each header then gets a descending, ascending or
     * neutral sort icon from its own order field.
     */
    private void updateOptionalTitleBar() {
        //更新表头控件
        if (mValueType == TYPE_CHANGE_AMOUNT) {
            mValueTitle.setText(R.string.market_optional_change_value);
        } else if (mValueType == TYPE_TOTAL_VALUE) {
            mValueTitle.setText(R.string.market_optional_total_market_value);
        } else {
            mValueTitle.setText(R.string.market_optional_change_ratio);
        }
        Drawable valueDrawable = null;
        if (mValueOrder == ORDER_TYPE_DESC) {
            valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (mValueOrder == ORDER_TYPE_ASC) {
            valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        } else {
            valueDrawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
        }
        // The icon is placed to the right of the text at its intrinsic size.
        mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, valueDrawable, null);

        Drawable priceDrawable = null;
        if (mPriceOrder == ORDER_TYPE_DESC) {
            priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (mPriceOrder == ORDER_TYPE_ASC) {
            priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        } else {
            priceDrawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
        }
        mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
    }

    /**
     * Sorts the given list in place, so the caller's list object itself is reordered.
     * Collections.sort is stable, so rows the comparator calls equal keep their previous relative
     * order. An empty or null list clears the adapter and shows the empty view. The adapter must
     * already exist, since it is used without a null check.
     */
    private void refreshOptionalList(List<OptionalStock> list) {
        if (list == null || list.isEmpty()) {
            //显示空界面
            showEmptyView(true);
            //设置空自选列表
            mOptionalAdapter.setData(null, mValueType);
        } else {
            //隐藏空界面
            showEmptyView(false);
            Collections.sort(list, new PositionComparator());
            //设置自选列表
            mOptionalAdapter.setData(list, mValueType);
        }
    }

    /**
     * 展示无网络界面
     */
    private void showNoNetworkView(boolean isShow) {
        // Inflates the stub at most once. After inflation a ViewStub removes itself from the
        // hierarchy, so findViewById returns null on later calls and the stored noNetworkLayout is
        // reused.
        if (mRootView == null) {
            return;
        }
        ViewStub noNetworkViewStub = (ViewStub) mRootView.findViewById(R.id.no_network_view_stub);
        if (noNetworkViewStub != null){
            View noNetworkView = noNetworkViewStub.inflate();
            noNetworkLayout = (RelativeLayout) noNetworkView.findViewById(R.id.no_network_layout);
            //重新加载点击
            TextView reloadTv = (TextView) noNetworkView.findViewById(R.id.reload_tv);
            reloadTv.setOnClickListener(this);
        }
        // The title bar is made visible on both branches.
        mTitleBar.setVisibility(View.VISIBLE);
        // If the stub was never found, noNetworkLayout is null and the layout is not shown even
        // when isShow is true.
        if (isShow && noNetworkLayout != null){
            //显示无网络布局
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            if (mPullToRefreshEmptyView != null) {
                mPullToRefreshEmptyView.setVisibility(View.GONE);
            }
        } else {
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On first use, inflates the empty pull-to-refresh view from its stub, starts it hidden and
     * gives it the same pull-to-refresh handling as the list, so pulling on an empty watchlist
     * still reloads it.
     */
    private void showEmptyView(boolean isShow) {
        if (mRootView == null) {
            return;
        }
        if (mPullToRefreshEmptyView == null) {
            ViewStub emptyViewStub = (ViewStub) mRootView.findViewById(R.id.empty_view_stub);
            if (emptyViewStub !=  null) {
                View emptyView = emptyViewStub.inflate();
                mPullToRefreshEmptyView = (UPPullToRefreshScrollView)emptyView.findViewById(R.id.empty_refresh_view);
                mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                emptyView.findViewById(R.id.search_icon).setOnClickListener(this);
                mPullToRefreshEmptyView.setVisibility(View.GONE);

                setPullToRefreshListener(mPullToRefreshEmptyView);
            }
        }

        // The footer's add entry is hidden while the empty view is up and shown again once rows
        // exist.
        if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
            if (isShow) {
                mOptionalAdapter.getFooterView().setVisibility(View.GONE);
            } else {
                mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
            }
        }
        // With no rows, the empty view replaces the title bar, divider and list. The no-network
        // layout is also shown when the device is offline.
        if (isShow) {
            mPullToRefreshEmptyView.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                showNoNetworkView(true);
            } else {
                showNoNetworkView(false);
            }
        } else {
            mPullToRefreshEmptyView.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            //隐藏无网络布局
            showNoNetworkView(false);
        }
    }

    /**
     * Passes market, code, name and category for every adapter row, not just the tapped one, so
     * the opened screen receives the whole list along with the tapped position. The position is
     * clamped to between 0 and the row count; for example, -1 becomes 0.
     */
    @Override
    public void onItemClick(int position) {
        if (mOptionalAdapter != null) {
            List<OptionalStock> stockList = mOptionalAdapter.getData();
            if (stockList != null && !stockList.isEmpty()) {
                int size = stockList.size();
                position = Math.max(Math.min(position, size), 0);
                ArrayList<StockQuote> stocks = new ArrayList<>(size);
                for (int i = 0 ; i < size; i++) {
                    StockQuote qs = new StockQuote();
                    qs.market = stockList.get(i).setCode;
                    qs.code = stockList.get(i).code;
                    qs.name = stockList.get(i).name;
                    qs.category = stockList.get(i).category;
                    stocks.add(qs);
                }
                MarketNavigator.openStockList(getContext(), stocks, position);
            }
        }
    }

    /**
     * Steps the displayed column, for example 2 + 1 = 3 and 3 % 3 = 0, returning to change ratio.
     * The full list is then re-queried so that every row's values and the sort order match.
     */
    @Override
    public void onValueClick() {
        mValueType++;
        mValueType %= 3;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * Opens the row popup. Its delete action asks for confirmation in a dialog that can't be
     * dismissed by touching outside it. Only the positive button removes the row, through the
     * adapter, using the position captured at long-press time. The negative button runs nothing.
     */
    @Override
    public void onItemLongClick(final int position, TextView onsale, ImageView stickView) {
        OptionalPopup.show(getActivity(), position, onsale, stickView, mOptionalAdapter, mPullToRefreshRecyclerView, mOptionalList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog(getContext()).build();
                dialog.setCancelableOnTouchOutside(false);
                dialog.setMessage(getString(R.string.market_optional_delete_tips));
                dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOptionalAdapter.removeOptional(position);
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                dialog.show();

            }
        });
    }

    /**
     * Removes by index, so the position must be a valid index into mOptionalList. A null list or
     * an out-of-range position throws.
     */
    @Override
    public void removeOptional(int position) {
        mOptionalList.remove(position);
    }

    /**
     * Returning false leaves the message unhandled. The delayed reload goes through mHandler's own
     * callback, not this method.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Steps price order none, descending, ascending, none and clears value sorting. The full-list
     * query then re-sorts every row.
     */
    private void onPriceTitleClick() {
        mPriceOrder++;
        mPriceOrder %= 3;
        mValueOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * Same cycle for the value column, clearing price sorting, so the two sorts never both apply.
     */
    private void onValueTitleClick() {
        mValueOrder++;
        mValueOrder %= 3;
        mPriceOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    /**
     * 自选排序器
     */
    private class PositionComparator implements Comparator {

        /**
         * Raw Comparator: each element is cast to OptionalStock, and any other element type throws
         * ClassCastException.
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compareByOrder((OptionalStock)o1, (OptionalStock)o2);
        }

        /**
         * Precedence: with no sort active, rows follow their stored position through
         * UPUniquePositionJNI. Otherwise the price order is checked first and then the value
         * order. The last branch handles descending value order. A null row compares as equal to
         * everything, so it keeps its place.
         */
        public int compareByOrder(OptionalStock o1, OptionalStock o2) {
            int ret = 0;
            if (o1 != null && o2 != null) {
                if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) {
                    // 默认按照唯一性排序
                    ret = UPUniquePositionJNI.comparePositions(o1.position, o2.position);
                } else if (mPriceOrder == ORDER_TYPE_ASC) {
                    //按照价格继续升序排列
                    ret = compareDoubles(o1.nowPrice, o2.nowPrice, true);
                } else if (mPriceOrder == ORDER_TYPE_DESC) {
                    //按照价格继续降序排列
                    ret = compareDoubles(o1.nowPrice, o2.nowPrice, false);
                } else if (mValueOrder == ORDER_TYPE_ASC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        //按照涨跌额升序排列
                        ret = compareDoubles(o1.changeValue, o2.changeValue, true);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        //按照总市值升序排列
                        ret = compareDoubles(o1.totalMarketValue, o2.totalMarketValue, true);
                    } else {
                        //按照涨跌幅升序排列
                        ret = compareDoubles(o1.changeRatio, o2.changeRatio, true);
                    }
                } else {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        //按照涨跌额降序排列
                        ret = compareDoubles(o1.changeValue, o2.changeValue, false);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        //按照总市值降序排列
                        ret = compareDoubles(o1.totalMarketValue, o2.totalMarketValue, false);
                    } else {
                        //按照涨跌幅降序排列
                        ret = compareDoubles(o1.changeRatio, o2.changeRatio, false);
                    }
                }
            }
            return ret;
        }

        /**
         * Maps the comparison to the sort direction. For example, v1 = 3.2 and v2 = 1.5 gives 1
         * when ascending, putting 1.5 first, and -1 when descending, putting 3.2 first. Equal
         * values, or a NaN on either side, give 0.
         */
        private int compareDoubles(double v1, double v2, boolean asc) {
            int r = 0;
            if (v1 > v2) {
                r = (asc) ? 1 : -1;
            } else if (v1 < v2) {
                r = (asc) ? -1 : 1;
            }
            return r;
        }

    }
}
