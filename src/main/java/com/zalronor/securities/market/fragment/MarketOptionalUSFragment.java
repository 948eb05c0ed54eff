/*
 * Shows a watchlist of US-market stocks as a sortable, pull-to-refresh list and keeps its quotes
 * current. The parent fragment supplies the stock list, and refreshOptionalList sorts it with
 * OptionalComparator and hands it to the adapter. startRefreshOptionalHq builds a quote query,
 * either for the whole cached list or for up to 15 rows starting at the first visible one, and
 * sends it through one QuoteClient under a single tag. updateOptionalHq writes the results into
 * the OptionalStock entries before the list is sorted and redrawn again. Scrolling cancels the
 * query and it is sent again when scrolling stops; header clicks cycle the sort order and the
 * value shown, and the empty, no-network and L2 footer views are inflated lazily.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.market.L2StateManager;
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
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选股页：美股Fragment
 *
 */

public class MarketOptionalUSFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener,
        MarketOptionalAdapter.OptionalClickListener
{

    /**
     * Empty-state view, inflated from its stub the first time showEmptyView runs; it stays null
     * until then, which is why hidePullToRefreshView checks it.
     */
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private MarketOptionalAdapter mOptionalAdapter;
    /**
     * List returned by the parent fragment's getUSOptionalList. refreshOptionalList sorts it in
     * place, updateOptionalHq writes quote fields into its elements and removeOptional removes
     * from it by index, so all three act on this same list.
     */
    private List<OptionalStock> mOptionalList;
    private View mTitleBar;
    private TextView mPriceTitle;
    private TextView mValueTitle;
    private TextView mTvL2;
    /**
     * Container for the L2 prompt; resetL2TextStatus hides it when L2 is authorized and shows it
     * otherwise.
     */
    private LinearLayout layoutLv2;
    /**
     * Footer inflated in setFooterView. The field keeps its value after the adapter's footer is
     * cleared, so a non-null value here does not mean the adapter still shows it.
     */
    private View mFooterView;
    private View mDivider;
    /**
     * Reload layout taken from the no-network stub; it stays null until showNoNetworkView inflates
     * that stub.
     */
    private RelativeLayout noNetworkLayout;
    private View mLoadingView;

    // 和排序相关的
    public static final int TYPE_CHANGE = 0;
    public static final int TYPE_CHANGE_AMOUNT = 1;
    public static final int TYPE_TOTAL_VALUE = 2;
    /**
     * Which figure the value column shows and sorts on: change ratio (TYPE_CHANGE), change amount
     * or total market value. onValueClick advances it modulo 3, for example 2 becomes 0, so the
     * three TYPE constants must stay 0, 1 and 2.
     */
    private int mValueType = TYPE_CHANGE;
    /**
     * The title click handlers step through these states modulo 3 in the order normal, descending,
     * ascending, then back to normal, so the first click sorts from high to low.
     */
    private static final int ORDER_TYPE_NORMAL = 0;
    private static final int ORDER_TYPE_DESC = 1;
    private static final int ORDER_TYPE_ASC = 2;
    /**
     * Only one column sorts at a time: a click on one title resets the other column's order to
     * normal, and the comparator checks the price order before the value order.
     */
    private int mPriceOrder = ORDER_TYPE_NORMAL;
    private int mValueOrder = ORDER_TYPE_NORMAL;
    /**
     * Every query and cancel in this fragment goes through this client with the single tag
     * TAG_OPTIONAL.
     */
    private QuoteClient mMonitor;

    /**
     * Used both as the QuoteClient tag and as the what of the delayed reload message.
     */
    private static final int TAG_OPTIONAL = 0; // 自选股

    /**
     * Runs the delayed reload posted by the reload button: it hides the loading view and queries
     * the rows now on screen.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }

            startRefreshOptionalHq(false);
            return false;
        }
    });


    /* ---------------------生命周期方法------------------------------- */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the view exists so that initView can attach it; this
        // fragment receives its OptionalClickListener callbacks.
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);

        // One client per fragment instance, created before any view code can query it.
        mMonitor = new QuoteClient(getContext(), 3000);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_optional_us_fragment;
    }

    @Override
    public void initView(View contentView) {
        // The title bar holds the price and value headers; showEmptyView hides it while the empty
        // view is shown.
        mTitleBar = contentView.findViewById(R.id.title_bar);
        // 价格，涨跌幅/涨跌额
        mPriceTitle = (TextView) contentView.findViewById(R.id.title_price);
        mValueTitle = (TextView) contentView.findViewById(R.id.title_value);
        // L2
        mTvL2 = (TextView) contentView.findViewById(R.id.tv_lv2);
        layoutLv2 = (LinearLayout) contentView.findViewById(R.id.ll_lv2);
        // 自选股列表
        mLoadingView = contentView.findViewById(R.id.market_loading_view);
        mDivider = contentView.findViewById(R.id.optional_divider);
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) contentView.findViewById(R.id.pull_to_refresh_view);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(mOptionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext());
        decoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        recyclerView.addItemDecoration(decoration);
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle (dragging or settling) cancels the query that is in
                // flight. When scrolling stops, a new query covers up to 15 rows from the top
                // visible row, so the quotes follow what is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止时重新查询
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });
        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);
        // Routes pull gestures on the list to onPullDownToRefresh; the empty view gets the same
        // handler when it is inflated.
        setPullToRefreshListener(mPullToRefreshRecyclerView);

    }

    /**
     * 设置底部L2提示视图
     *
     * @param pullToRefreshView 自选股列表视图
     */
    private void setFooterView(UPPullToRefreshRecyclerView pullToRefreshView) {
        // Inflates a footer only when the adapter has none, so repeated calls from
        // resetL2TextStatus never stack footers. Once the footer has been cleared, a fresh one is
        // inflated and replaces mFooterView.
        if (mOptionalAdapter.getFooterView() == null) {
            mFooterView = LayoutInflater.from(getContext()).inflate(
                R.layout.market_stock_list_footer, pullToRefreshView, false);
            mOptionalAdapter.setFooterView(mFooterView);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_us_text);
    }

    @Override
    public void onClick(View v) {
        // search_icon and reload_tv are wired to this listener when their stubs are inflated, so
        // one dispatch by id covers the headers and both stub views.
        if (v.getId() == R.id.title_price) {
            onPriceTitleClick();
        } else if (v.getId() == R.id.title_value) {
            onValueTitleClick();
        } else if (v.getId() == R.id.search_icon || v.getId() == R.id.add_layout) {
            Intent intent = new Intent(getContext(), MarketSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.reload_tv) {
            // 网络错误点击重新加载
            mLoadingView.setVisibility(View.VISIBLE);
            showNoNetworkView(false);
            Message msg = Message.obtain();
            msg.what = TAG_OPTIONAL;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    @Override
    public void startRefreshData() {
        // The order matters: the list must reach the adapter first, because
        // startRefreshOptionalHq(false) reads the visible rows from the adapter's data.
        getOptionalList();
        // 刷新自选股行情
        startRefreshOptionalHq(false);
        resetL2TextStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // L2 authorization can change while the fragment is in the background, so the prompt and
        // the footer are checked again on every resume.
        resetL2TextStatus();
    }

    private void resetL2TextStatus(){
        // When authorized, the prompt is hidden and the footer dropped. Otherwise the footer is
        // ensured, the prompt is shown and its click opens the link from UrlConfig.getMarketUrl. A
        // new click listener replaces the previous one on each call.
        if(L2StateManager.isL2Authorized()){
            layoutLv2.setVisibility(View.GONE);
            if(null != mFooterView){
                mOptionalAdapter.setFooterView(null);
            }
        }else{
            setFooterView(mPullToRefreshRecyclerView);
            layoutLv2.setVisibility(View.VISIBLE);
            mTvL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(1));
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // 移除行情请求的回调
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {

        // With no network, the pull ends at once with a toast so the indicator does not keep
        // spinning, and nothing is queried.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast,
                    Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return;
        }
        // Same order as startRefreshData. The pull indicator closes when startRefreshOptionalHq
        // returns, not when the quotes arrive.
        resetL2TextStatus();
        getOptionalList();
        // 请求自选股行情
        startRefreshOptionalHq(false);
    }

    /**
     * 获取自选股列表
     */
    private void getOptionalList() {
        // The cast requires the parent to be a MarketOptionalFragment. With no parent nothing
        // changes and the previous mOptionalList stays.
        MarketOptionalFragment fragment = (MarketOptionalFragment) getParentFragment();
        if (fragment != null) {
            mOptionalList = fragment.getUSOptionalList();
            // An empty or null list shows the empty view here. The adapter itself is cleared
            // later, when startRefreshOptionalHq calls refreshOptionalList with that list.
            if (mOptionalList != null && !mOptionalList.isEmpty()) {
                if (mOptionalAdapter != null) {
                    // 更新自选股列表的UI
                    refreshOptionalList(mOptionalList);
                }
            } else {
                showEmptyView(true);
            }
        }
    }

    /**
     * 刷新行情
     */
    private void startRefreshOptionalHq(final boolean useCache) {
        // useCache queries every stock in mOptionalList, as the sort and value-type clicks do.
        // Otherwise only a window of up to 15 adapter rows starting at the top visible row is
        // queried.
        List<OptionalStock> list = null;
        if (useCache) {//是否使用缓存列表
            list = mOptionalList;
        } else {//否则使用可视化的列表
            if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
                List<OptionalStock> visibleList = mOptionalAdapter.getData();
                if (null != visibleList && !visibleList.isEmpty()) {
                    list = new ArrayList<>();
                    RecyclerView recycleView = mPullToRefreshRecyclerView.getRefreshableView();
                    // getChildLayoutPosition returns -1 when it finds no position, and max raises
                    // that to 0 so the window starts at the first row.
                    int firstVisibleIndex = Math.max(0, recycleView.getChildLayoutPosition(recycleView.getChildAt(0)));
                    //最多查询15个
                    int lastVisibleIndex = Math.min(firstVisibleIndex + 15, visibleList.size());
                    for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
                        list.add(visibleList.get(i));
                    }
                }
            }
        }
        // Adds one market and code pair per stock and skips null entries; an empty window cancels
        // instead.
        if (list != null && !list.isEmpty()) {
            QueryParams params = new QueryParams();
            OptionalStock stock;
            for (int i = 0; i < list.size(); ++i) {
                stock = list.get(i);
                if (stock != null) {
                    params.add(stock.setCode, stock.code);
                }
            }

            // A query is sent only while both mIsStarted and mIsActiveState are true. Otherwise
            // nothing is sent, but the list is still sorted and redrawn below.
            if (mIsStarted & mIsActiveState) {
                mMonitor.query(TAG_OPTIONAL, params, new QuoteCallback() {
                    @Override
                    public void onResult(QuoteResponse response) {
                        // The pull indicators close whatever the outcome. A failed response leaves
                        // the stock data unchanged.
                        hidePullToRefreshView();
                        if (response.isSuccessful()) {
                            updateOptionalHq(response.getStockList(), useCache);
                        }
                    }
                });
            }
        } else {
            // With nothing to query, any query still pending under the tag is cancelled.
            mMonitor.cancel(TAG_OPTIONAL);
        }
        // Runs straight away whether or not a query was sent, so a new sort order shows at once
        // with the current data and is applied again when the response arrives.
        refreshOptionalList(mOptionalList);
        hidePullToRefreshView();
    }

    /**
     * Writes each quote into the entry of mOptionalList with the same market (setCode) and code,
     * overwriting every displayed field; the break keeps only the first match per stock. If the
     * list chosen by useCache is null or empty, the method returns before the follow-up query and
     * the redraw. The nested loops cost stocks times quotes comparisons.
     */
    private void updateOptionalHq(List<StockQuote> data, boolean useCache) {
        if (data != null && !data.isEmpty()) {
            List<OptionalStock> list = null;
            //使用缓存列表是直接更新最新数据
            if (useCache) {
                list = mOptionalList;
            } else {
                //否则更新复制后的列表
                if (mOptionalAdapter != null) {
                    list = new ArrayList<>(mOptionalAdapter.getData());
                }
            }

            if (list == null || list.isEmpty()) {
                return;
            }
            List<OptionalStock> updateList = new ArrayList<>();
            for (OptionalStock stock : mOptionalList) {
                for (StockQuote quote : data) {
                    //类型和code相同
                    if (stock.setCode == quote.market && TextUtils.equals(stock.code, quote.code)) {
                        //记录名称有变化的股票
                        if (!TextUtils.equals(stock.name, quote.name)) {
                            updateList.add(stock);
                        }
                        stock.setCode = quote.market;
                        stock.code = quote.code;
                        stock.name = quote.name;
                        stock.category = quote.category;
                        stock.precise = quote.precision;
                        stock.nowPrice = quote.price;
                        stock.changeValue = quote.change;
                        stock.changeRatio = quote.changePercent;
                        stock.totalMarketValue = quote.marketValue;
                        stock.circulationMarketValue = quote.floatValue;
                        stock.turnoverRate = quote.turnoverRate;
                        stock.tradeStatus = quote.status;
                        break;
                    }
                }

            }
        }
        // After a full-list update, a second query follows for the visible rows only. That call
        // passes false, so the chain stops after one step.
        if(useCache){
            startRefreshOptionalHq(false);
        }
        // Sorts again and redraws, so new prices take effect at once in a price or value sort.
        if (null != mOptionalAdapter) {
            refreshOptionalList(mOptionalList);
        }
    }

    /**
     * 关闭PullToRefreshView
     */
    @Override
    public void hidePullToRefreshView() {
        // Both views have their own pull handler, so either may be mid-refresh; the empty view is
        // null until it is inflated.
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    /**
     * 更新自选股标题栏
     */
    private void updateOptionalTitleBar() {
        // Any value other than the two checked here, including TYPE_CHANGE, shows the change-ratio
        // label.
        if (mValueType == TYPE_CHANGE_AMOUNT) {
            mValueTitle.setText(R.string.market_optional_change_value);
        } else if (mValueType == TYPE_TOTAL_VALUE) {
            mValueTitle.setText(R.string.market_optional_total_market_value);
        } else {
            mValueTitle.setText(R.string.market_optional_change_ratio);
        }
        // Each header shows the arrow for its own order. Because a click on one header resets the
        // other, at most one header shows a non-default arrow after any click.
        Drawable drawableRight;
        if (mValueOrder == ORDER_TYPE_DESC) { //降序
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_descend);
        } else if (mValueOrder == ORDER_TYPE_ASC) { //升序
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_ascend);
        } else {
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_default);
        }
        mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        if (mPriceOrder == ORDER_TYPE_DESC) { //降序
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_descend);
        } else if (mPriceOrder == ORDER_TYPE_ASC) { //升序
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_ascend);
        } else {
            drawableRight = getResources().getDrawable(
                R.drawable.market_icon_sort_default);
        }
        mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    /**
     * 刷新自选股列表
     */
    private void refreshOptionalList(List<OptionalStock> list) {

        // An empty or null list shows the empty view and clears the adapter by passing null.
        if (list == null || list.isEmpty()) {
            showEmptyView(true);
            // 自选股为空时清空列表
            mOptionalAdapter.setData(null, mValueType);
        } else {
            // 隐藏空视图
            showEmptyView(false);
            // 排序
            Collections.sort(list, new OptionalComparator());
            // 刷新Adapter
            mOptionalAdapter.setData(list, mValueType);
        }
    }

    /**
     * 显示无网络视图
     */
    private void showNoNetworkView(boolean isVisible) {
        // Nothing can be shown before the root view exists.
        if (null == mRootView) {
            return;
        }

        // 初始化重新加载的视图
        ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.no_network_view_stub);
        // A ViewStub is replaced in the hierarchy when it is inflated, so findViewById finds it
        // only the first time. This block runs once, and later calls reuse noNetworkLayout.
        if (viewStub != null) {
            View inflate = viewStub.inflate();
            noNetworkLayout = (RelativeLayout) inflate.findViewById(R.id.no_network_layout);
            TextView reloadBtn = (TextView) inflate.findViewById(R.id.reload_tv);
            reloadBtn.setOnClickListener(this);
        }
        mTitleBar.setVisibility(View.VISIBLE);
        // The no-network layout takes the place of both the list and the empty view; the other
        // branch shows the list again.
        if (isVisible && noNetworkLayout != null) {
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
     * 显示空列表视图
     *
     * @param isEmpty 是否显示空视图
     */
    private void showEmptyView(boolean isEmpty) {
        if (null == mRootView) {
            return;
        }

        // Inflates the empty view once. It starts hidden, fillViewport makes its content fill the
        // height, its search icon opens the search screen through onClick, and it gets the same
        // pull handler as the list.
        if (mPullToRefreshEmptyView == null) {
            ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.empty_view_stub);
            if (viewStub != null) {
                View inflate = viewStub.inflate();
                mPullToRefreshEmptyView = (UPPullToRefreshScrollView) inflate.findViewById(R.id.empty_refresh_view);
                mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);
                ImageView searchBtn = (ImageView) inflate.findViewById(R.id.search_icon);
                searchBtn.setOnClickListener(this);
                mPullToRefreshEmptyView.setVisibility(View.GONE);
                setPullToRefreshListener(mPullToRefreshEmptyView);
            }
        }

        // The footer is hidden together with the empty state so it never shows below an empty
        // list.
        if (mOptionalAdapter != null && mOptionalAdapter.getFooterView() != null) {
            // 显示或隐藏FooterView
            if (isEmpty) {
                mOptionalAdapter.getFooterView().setVisibility(View.GONE);
            } else {
                mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
            }
        }

        if (isEmpty) {// 自选股为空
            mPullToRefreshEmptyView.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            // An empty list with no network shows the no-network layout with its reload button
            // instead.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {//无网络
                showNoNetworkView(true);
            } else {
                showNoNetworkView(false);
            }
        } else {
            mPullToRefreshEmptyView.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            showNoNetworkView(false);
        }
    }

    //------------------------------OptionalClickListener----------------------------//
    @Override
    public void onItemClick(int position) {
        // Builds a light StockQuote for each row (market, code, name and category only) so the
        // stock screen can page through the whole list in its displayed order, starting at the
        // tapped row. A negative position becomes 0.
        if (mOptionalAdapter != null) {
            List<OptionalStock> list = mOptionalAdapter.getData();
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                position = Math.max(Math.min(position, size), 0);
                ArrayList<StockQuote> stocks = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    StockQuote stock = new StockQuote();
                    stock.market = list.get(i).setCode;
                    stock.code = list.get(i).code;
                    stock.name = list.get(i).name;
                    stock.category = list.get(i).category;
                    stocks.add(stock);
                }
                MarketNavigator.openStockList(getContext(), stocks, position);
            }
        }

    }

    @Override
    public void onValueClick() {
        // Cycles the value shown, 0 to 1 to 2 and back to 0, and keeps the sort order. Because the
        // field that a value sort ranks by changes, the whole cached list is sorted again and
        // queried.
        mValueType++;
        mValueType %= 3;
        // 更新标题栏显示
        updateOptionalTitleBar();
        // 局部刷新行情
        startRefreshOptionalHq(true);
    }

    @Override
    public void onItemLongClick(final int position, TextView textTv, ImageView imageImv) {
        // The popup gets the adapter, the list view and mOptionalList. Its delete action opens a
        // dialog that taps outside cannot dismiss; confirming removes the row at the position
        // captured at the long press, and cancel does nothing.
        OptionalPopup.show(getActivity(),position, textTv, imageImv,mOptionalAdapter,mPullToRefreshRecyclerView,mOptionalList,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog mDialog = new MessageDialog(getContext()).build();
                mDialog.setCancelableOnTouchOutside(false);
                mDialog.setMessage(getString(R.string.market_optional_delete_tips));
                mDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOptionalAdapter.removeOptional(position);
                    }
                });
                mDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                mDialog.show();
            }
        });

    }

    @Override
    public void removeOptional(int position) {

        // The position must be a valid index into mOptionalList, or List.remove throws.
        mOptionalList.remove(position);
    }

    /**
     * 点击价格标题时
     */
    private void onPriceTitleClick() {
        // Example: normal, then descending, then ascending, then normal again. The value order is
        // reset so only price decides the sort, and the cached list is sorted at once and again
        // when fresh quotes arrive.
        mPriceOrder++;
        mPriceOrder %= 3;
        mValueOrder = ORDER_TYPE_NORMAL; // 恢复初始状态
        // 更新标题栏显示
        updateOptionalTitleBar();
        // 局部刷新行情
        startRefreshOptionalHq(true);
    }

    /**
     * 点击值标题时
     */
    private void onValueTitleClick() {
        // Same cycle as the price header, with the price order reset so that only the value column
        // decides the sort.
        mValueOrder++;
        mValueOrder %= 3;
        mPriceOrder = ORDER_TYPE_NORMAL; // 恢复初始状态
        // 更新标题栏显示
        updateOptionalTitleBar();
        // 局部刷新行情
        startRefreshOptionalHq(true);
    }

    /**
     * Implements Handler.Callback by returning false, so it never consumes a message.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * 比较模型
     */
    private class OptionalComparator implements Comparator<OptionalStock> {

        @Override
        public int compare(OptionalStock lStockData, OptionalStock rStockData) {
            // A null entry compares equal to anything, so a null row does not cause an exception
            // during sorting.
            if (null == lStockData || null == rStockData) {
                return 0;
            }

            int result = 0;
            // With no column sorted, the order comes from comparePositions applied to each stock's
            // position field.
            if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL) { // 都是正常的，按照唯一顺序排序
                result = UPUniquePositionJNI.comparePositions(lStockData.position, rStockData.position);
            } else {
                if (mPriceOrder == ORDER_TYPE_ASC) {
                    // 按升序处理
                    result = compareValues(lStockData.nowPrice, rStockData.nowPrice, true);
                } else if (mPriceOrder == ORDER_TYPE_DESC) { // 价格降序
                    // 按降序处理
                    result = compareValues(lStockData.nowPrice, rStockData.nowPrice, false);
                } else if (mValueOrder == ORDER_TYPE_ASC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareValues(lStockData.changeValue, rStockData.changeValue, true);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareValues(lStockData.totalMarketValue, rStockData.totalMarketValue, true);
                    } else {
                        result = compareValues(lStockData.changeRatio, rStockData.changeRatio, true);
                    }
                } else if (mValueOrder == ORDER_TYPE_DESC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareValues(lStockData.changeValue, rStockData.changeValue, false);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareValues(lStockData.totalMarketValue, rStockData.totalMarketValue, false);
                    } else {
                        result = compareValues(lStockData.changeRatio, rStockData.changeRatio, false);
                    }
                }
            }

            return result;
        }

        /**
         * 比较数值。
         *
         * @return <br>
         * left>right ascend ? 1 : -1<br>
         * left<right ascend ? -1 : 1<br>
         * left=right return 0
         */
        private int compareValues(double left, double right, boolean ascend) {
            if (left > right) {
                return ascend ? 1 : -1;
            } else if (left < right) {
                return ascend ? -1 : 1;
            } else {
                return 0;
            }
        }
    }
}
