/*
 * Shows the user's watchlist with live quote fields and lets the user sort it, open stock details
 * and delete entries. The list arrives through the MyStockApi callback onOptionalDataChange and is
 * kept in mAllOptionalList. refreshOptionalList sorts that list in place with OptionalComparator,
 * which reads the current sort fields, then gives it to the adapter. refreshMarketTabData splits
 * it into three market lists for the parent fragment. Quotes are requested through QuoteClient
 * under TAG_OPTIONAL, either for the whole list or for a window of visible rows, and
 * updateOptionalHq copies the results onto the same stock objects. Sort changes are announced by a
 * package-scoped broadcast, and the banners and footer follow L2StateManager.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.OptionalPopup;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.db.UserDbManager;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataListener;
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
 * 自选列表界面
 */
public class MarketOptionalAllFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener, MarketOptionalAdapter.OptionalClickListener, OptionalDataChangeListener {
    /**
     * broadcastStatus sends this action with a STATUS_KEY extra. The cancel action below is the
     * one this fragment registers for in onCreate, and it answers it with cancelOrder.
     */
    public static final String ACTION_OPTION_IS_SORTED = "ACTION_OPTION_IS_SORTED";
    // 取消排序
    public static final String ACTION_OPTION_CANCEL_SORTED = "ACTION_OPTION_CANCEL_SORTED";

    /**
     * These are the values of the STATUS_KEY extra chosen in broadcastStatus. The value is 0 when
     * the list is null or empty, 1 when it has items and neither column is sorted, and 2 when it
     * has items and a column sort is active.
     */
    public static final String STATUS_KEY = "status_key";
    public static final int STATUS_NO_OPTIONAL = 0;
    public static final int STATUS_EDIT = 1;
    public static final int STATUS_RESTORE_ORDER = 2;

    /**
     * These are the sort states for the price and value columns. Each click adds one modulo 3, so
     * a column cycles 0 → 1 (descending) → 2 (ascending) → 0.
     */
    private static final int ORDER_TYPE_NORMAL = 0; // 不排序
    private static final int ORDER_TYPE_DESC = 1; // 降序
    private static final int ORDER_TYPE_ASC = 2; // 升序

    /**
     * This is the figure the value column shows and sorts by. onValueClick steps through 0, 1, 2
     * modulo 3, and any other value falls back to change ratio in both updateOptionalTitleBar and
     * the comparator.
     */
    public static final int TYPE_CHANGE = 0; // 涨跌幅
    public static final int TYPE_CHANGE_AMOUNT = 1; // 涨跌额
    public static final int TYPE_TOTAL_VALUE = 2; // 总市值

    /**
     * This is the tag for every QuoteClient query and cancel in this class. It is also the what of
     * the reload message, which mHandler's callback does not read.
     */
    private static final int TAG_OPTIONAL = 0;

    /**
     * This is the most stocks one windowed quote request asks for, counted from the first visible
     * row.
     */
    public static final int REQUEST_COUNT = 15;

    private ArrayList<StockQuote> mIndexDataList;
    /**
     * This holds the full watchlist as last delivered by onOptionalDataChange. It is null until
     * the first delivery. refreshOptionalList reorders it in place, and updateOptionalHq writes
     * quote fields straight into its elements, so those changes reach the same objects handed to
     * the adapter and to the parent's tab lists.
     */
    private List<OptionalStock> mAllOptionalList;

    private View mTitleBar;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private UPPullToRefreshScrollView mPullToRefreshEmptyView;

    private TextView mPriceTitle, mValueTitle;
    private TextView mTvL2, mTvUsL2;
    private LinearLayout layoutLv2,layoutUsLv2;

    private MarketOptionalAdapter mOptionalAdapter;
    private QuoteClient mMonitor;

    private View mLoadingView, mFooterView;

    private int mValueType = TYPE_CHANGE; // 涨跌幅、涨跌额、总市值
    private int mPriceOrder = ORDER_TYPE_NORMAL; // 价格排序
    private int mValueOrder = ORDER_TYPE_NORMAL; // 涨幅排序
    /**
     * Only showEmptyView reads this field. While it is nonzero, the empty placeholder stays hidden
     * and the list stays shown even when there are no stocks.
     */
    private int mStockType = 0;

    private RelativeLayout noNetworkLayout;

    private boolean isFirst = true;

    /**
     * This handler receives the delayed message posted when reload_tv is tapped. It hides the
     * loading view and re-requests quotes for the visible rows. It ignores the message's what
     * field.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This starts a windowed quote request as soon as the view exists. If the adapter has no
        // rows yet, the call only cancels the tag and redraws the empty or list state from
        // mAllOptionalList.
        startRefreshOptionalHq(false);
        MyStockApi.setAutoSync(getContext(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onCreate before the view callbacks, so the adapter and quote
        // client exist by the time initView binds the adapter and the first refresh runs.
        mOptionalAdapter = new MarketOptionalAdapter(getContext());
        mOptionalAdapter.setOnOptionalClickListener(this);
        mMonitor = new QuoteClient(getContext(), 3000);
        mIndexDataList = StockListUtils.buildStockList(getResources().getIntArray(R.array.market_all_stock_index_setCodes),
                getResources().getStringArray(R.array.market_all_stock_index_codes),
                getResources().getStringArray(R.array.market_all_stock_index_names),
                5);
        // The receiver is registered here and released in onDestroy, so cancel-sort requests are
        // heard for the fragment's whole lifetime, not only while it is resumed.
        registerLocalReceiver(getContext(), ACTION_OPTION_CANCEL_SORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The merge listener is installed again on every resume, and each call hands MyStockApi a
        // new listener instance.
        checkOptionalMarge();
        resetL2TextStatus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Data-change callbacks are registered in onAttach and removed in onDetach, so
        // onOptionalDataChange only runs while the fragment is attached to a host.
        MyStockApi.addCallback(getContext(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyStockApi.removeCallback(getContext(), this);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_optional_all_fragment;
    }

    @Override
    public void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        // Tapping the type layout opens the search screen, through the search branch of onClick.
        View addLayout = view.findViewById(R.id.title_type_layout);
        mPriceTitle = (TextView) view.findViewById(R.id.title_price);
        mValueTitle = (TextView) view.findViewById(R.id.title_value);
        mTvL2 = (TextView) view.findViewById(R.id.tv_lv2);
        layoutLv2 = (LinearLayout) view.findViewById(R.id.ll_lv2);
        mTvUsL2 = (TextView) view.findViewById(R.id.tv_us_lv2);
        layoutUsLv2 = (LinearLayout) view.findViewById(R.id.ll_us_lv2);

        mLoadingView = view.findViewById(R.id.market_loading_view);
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_view);
        RecyclerView rcvOptional = mPullToRefreshRecyclerView.getRefreshableView();
        rcvOptional.setAdapter(mOptionalAdapter);
        rcvOptional.setLayoutManager(new LinearLayoutManager(getContext()));
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext());
        decoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        rcvOptional.addItemDecoration(decoration);
        // Quotes are requested only once scrolling stops, so the window computed in
        // startRefreshOptionalHq matches the rows now on screen. Any other scroll state cancels
        // the pending query.
        rcvOptional.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                }else{
                    stopRefreshData();
                }
            }
        });
        rcvOptional.setLongClickable(false);

        addLayout.setOnClickListener(this);
        mPriceTitle.setOnClickListener(this);
        mValueTitle.setOnClickListener(this);

        // The same pull handler is attached to the empty placeholder once showEmptyView inflates
        // it, so both views lead to onPullDownToRefresh.
        setPullToRefreshListener(mPullToRefreshRecyclerView);
    }

    /**
     * The footer is inflated only while the adapter holds none and a context exists. After
     * resetL2TextStatus clears the adapter's footer, the next call inflates a fresh view and
     * replaces mFooterView.
     */
    private void setFooterView(UPPullToRefreshRecyclerView viewGroup) {
        if (mOptionalAdapter.getFooterView() == null && getContext() != null) {
            mFooterView = LayoutInflater.from(getContext()).inflate(
                    R.layout.market_stock_list_footer, viewGroup, false);
            mOptionalAdapter.setFooterView(mFooterView);
        }
    }

    /**
     * The banners and footer are decided in three passes: first visibility from the login and
     * authorization flags, then one of three branches, then a final block that can override both.
     * Traced over the four flag combinations, the adapter keeps a footer only when the user is
     * neither logged in nor authorized.
     */
    private void resetL2TextStatus() {

        // This sets the starting visibility only. The branches below may turn a row back on or
        // hide it again.
        layoutUsLv2.setVisibility(L2StateManager.isL2Authorized()? View.GONE:View.VISIBLE);
        layoutLv2.setVisibility(L2StateManager.isLoggedIn()? View.GONE:View.VISIBLE);

        // When the user is not logged in, the HK row shows and links to market URL 0. If the user
        // is also not authorized, the final block hides this row again.
        if (!L2StateManager.isLoggedIn()) {
            layoutLv2.setVisibility(View.VISIBLE);
            mTvL2.setText(getResources().getString(R.string.market_l2_main_buy_l2_hk));
            mTvL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(0));
                }
            });
            setFooterView(mPullToRefreshRecyclerView);
        } else if (!L2StateManager.isL2Authorized()) {
            // When the user is logged in but not authorized, the US row shows text that links to
            // market URL 1. The final block then clears the footer set here, because isLoggedIn is
            // true.
            layoutUsLv2.setVisibility(View.VISIBLE);
            mTvUsL2.setText(getResources().getString(R.string.market_l2_main_buy_l2_us));
            mTvUsL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(1));
                }
            });
            setFooterView(mPullToRefreshRecyclerView);
        } else {
            // When the user is logged in and authorized, both rows are already gone from the first
            // pass. The footer view is detached from the pull-to-refresh container here, and the
            // adapter's footer is cleared below.
            if(mFooterView != null) {
                mPullToRefreshRecyclerView.removeView(mFooterView);
            }
        }

        // If either flag is true, the adapter drops any footer set above.
        if(L2StateManager.isL2Authorized() || L2StateManager.isLoggedIn()){
            if(mFooterView != null) {
                mOptionalAdapter.setFooterView(null);
            }
        }else{
            // When the user is neither logged in nor authorized, the HK row is hidden and the US
            // row is reused for the combined text, which links to market URL 0.
            layoutLv2.setVisibility(View.GONE);
            layoutUsLv2.setVisibility(View.VISIBLE);
            mTvUsL2.setText(getResources().getString(R.string.market_l2_main_buy_l2_us_hk));
            mTvUsL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(0));
                }
            });
            setFooterView(mPullToRefreshRecyclerView);
        }

    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_stock_category_all);
    }

    @Override
    public void startRefreshData() {
        // Besides the windowed quote request, this re-evaluates the banners, since login or
        // authorization may have changed while the page was away.
        startRefreshOptionalHq(false);
        resetL2TextStatus();
    }

    @Override
    public void stopRefreshData() {
        // Only the tagged quote query is cancelled. List data and views stay as they are, so a
        // later startRefreshData resumes from the current rows.
        mMonitor.cancel(TAG_OPTIONAL);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if(ACTION_OPTION_CANCEL_SORTED.equals(intent.getAction())){
            cancelOrder();
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // When offline, the refresh indicator is completed at once so it does not keep spinning.
        // When online, it is ended by the hidePullToRefreshView call inside
        // startRefreshOptionalHq.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return;
        }
        resetL2TextStatus();
        startRefreshOptionalHq(false);
        MyStockApi.setAutoSync(getContext(), false);
    }

    private void checkOptionalMarge(){
        // The listener is called when MyStockApi reports watchlist data to merge. The dialog's
        // save button passes that list to updateStocks, and its give-up button passes null.
        // Touching outside does not dismiss the dialog.
        MyStockApi.setListener(getContext(), new OptionalDataListener() {
            @Override
            public void onOptionalDataUpdate(List<OptionalStock> optionalStocks) {
                // This returns early when the fragment is detached, because building the dialog
                // and its strings needs a context.
                if (getContext() == null) {
                    return;
                }
                final MessageDialog dialog = new MessageDialog(getContext()).build();
                dialog.setCancelableOnTouchOutside(false);
                dialog.setMessage(getString(R.string.market_optional_merge_tips));
                dialog.setPositiveButton(getString(R.string.market_optional_save), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyStockApi.updateStocks(getContext(), optionalStocks);
                    }
                });
                dialog.setNegativeButton(getString(R.string.market_optional_give_up), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyStockApi.updateStocks(getContext(), null);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * With hasTypeChanged true, this asks for quotes on the whole mAllOptionalList. With false, it
     * asks only for the window of adapter rows from the first visible position. For example, with
     * 40 rows and the first visible child at position 12, start is 12 and end is min(27, 40) = 27,
     * so rows 12 to 26 are requested. At position 30 the end is 40, so 10 rows are requested.
     */
    private void startRefreshOptionalHq(boolean hasTypeChanged) {
        List<OptionalStock> optionalStockList = null;
        if (hasTypeChanged) {
            optionalStockList = mAllOptionalList;
        } else if (mOptionalAdapter != null && mPullToRefreshRecyclerView != null) {
            List<OptionalStock> data = mOptionalAdapter.getData();
            if (data != null && !data.isEmpty()) {
                // 只请求从第一个可见位置起的 REQUEST_COUNT 条
                optionalStockList = new ArrayList<>();
                RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
                // Math.max turns a NO_POSITION (-1) result, as when the RecyclerView has no
                // children yet, into 0.
                int start = Math.max(0, recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)));
                int end = Math.min(start + REQUEST_COUNT, data.size());
                for (int i = start; i < end; i++) {
                    optionalStockList.add(data.get(i));
                }
            }
        }

        // When there is nothing to ask for, any outstanding tagged query is cancelled instead of
        // sending an empty request.
        if (optionalStockList == null || optionalStockList.isEmpty()) {
            mMonitor.cancel(TAG_OPTIONAL);
        } else {
            final QueryParams queryParams = new QueryParams();
            for (int i = 0; i < optionalStockList.size(); i++) {
                final OptionalStock item = optionalStockList.get(i);
                // Null entries are skipped, so the query may hold fewer stocks than the window.
                if (item != null) {
                    queryParams.add(item.setCode, item.code);
                }
            }

            // The query is sent only while the base fragment reports itself started and active.
            // Otherwise the parameters are built and then dropped.
            if (mIsStarted && mIsActiveState) {
                mMonitor.query(TAG_OPTIONAL, queryParams, new QuoteCallback() {
                    @Override
                    public void onResult(QuoteResponse response) {
                        if (response.isSuccess()) {
                            // The captured mode is passed on, so a full-list response leads
                            // updateOptionalHq to issue one follow-up windowed request.
                            updateOptionalHq(response.getStockList(), hasTypeChanged);
                        }
                    }
                });
            }
        }

        // The list, the tabs and the refresh indicator are updated from the current data right
        // away, without waiting for the quote response.
        refreshOptionalList();
        refreshMarketTabData();
        hidePullToRefreshView();
    }

    /**
     * 更新自选行情
     */
    private void updateOptionalHq(List<StockQuote> stocks, boolean hasTypeChanged) {
        // Even with an empty response, the list and tabs are redrawn so the sort and empty state
        // stay current.
        if (stocks == null || stocks.isEmpty()) {
            refreshOptionalList();
            refreshMarketTabData();
            return;
        }
        List<OptionalStock> currentDataList = null;
        if (hasTypeChanged) {
            currentDataList = mAllOptionalList;
        } else {
            if (mOptionalAdapter != null) {
                currentDataList = new ArrayList<>(mOptionalAdapter.getData());
            }
        }
        // Here currentDataList only acts as a guard: quotes are matched against every element of
        // mAllOptionalList, not against this copy.
        if (currentDataList == null || currentDataList.isEmpty()) {
            return;
        }

        // Stocks are matched by market and code. A stock whose stored name differs from the
        // quote's name is collected before the name is overwritten, so only renamed entries are
        // saved later.
        List<OptionalStock> updateOptionalList = new ArrayList<>();
        for (OptionalStock optionalStock : mAllOptionalList) {
            for (StockQuote quote : stocks) {
                if (optionalStock.setCode == quote.market && TextUtils.equals(optionalStock.code, quote.code)) {
                    if (!TextUtils.equals(optionalStock.name, quote.name)) {
                        updateOptionalList.add(optionalStock);
                    }
                    optionalStock.setCode = quote.market;
                    optionalStock.code = quote.code;
                    optionalStock.name = quote.name;
                    optionalStock.category = quote.category;
                    optionalStock.precise = quote.precision;
                    optionalStock.nowPrice = quote.price;
                    optionalStock.changeValue = quote.change;
                    optionalStock.changeRatio = quote.changePercent;
                    optionalStock.totalMarketValue = quote.marketValue;
                    optionalStock.circulationValue = quote.floatValue;
                    optionalStock.peRatio = quote.pe;
                    optionalStock.tradeStatus = quote.status;
                    // The first matching quote wins, and later duplicates in the response are
                    // ignored.
                    break;
                }
            }
        }
        // After a full-list response, a windowed request follows. Its own result passes false, so
        // the chain stops after that one extra request.
        if (hasTypeChanged) {
            startRefreshOptionalHq(false);
        }
        // Only renamed stocks are written through UserDbManager. Price fields are kept in memory
        // only.
        if (!updateOptionalList.isEmpty()) {
            UserDbManager.getInstance(getContext()).saveOptionalStocks(updateOptionalList);
        }
        // Prices used by the comparator may have changed, so the list is re-sorted and redrawn.
        refreshOptionalList();
        refreshMarketTabData();
    }

    /**
     * Both columns return to normal, so the comparator falls back to stored position order. A
     * full-list quote request then follows.
     */
    private void cancelOrder(){
        mPriceOrder = ORDER_TYPE_NORMAL;
        mValueOrder = ORDER_TYPE_NORMAL;
        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    @Override
    public void onClick(View v) {
        // The search branch covers icons in both the title bar and the empty placeholder. The
        // reload branch shows the loading view and posts a message that mHandler handles 200 ms
        // later.
        if (v.getId() == R.id.title_price) {
            onPriceTitleClick();
        } else if (v.getId() == R.id.title_value) {
            onValueTitleClick();
        }else if(v.getId() == R.id.search_icon || v.getId() == R.id.add_layout || v.getId() == R.id.title_type_layout){
            startActivity(new Intent(getContext(), MarketSearchActivity.class));
        }else if(v.getId() == R.id.reload_tv){
            mLoadingView.setVisibility(View.VISIBLE);
            showNoNetworkView(false);
            Message message = Message.obtain();
            message.what = TAG_OPTIONAL;
            mHandler.sendMessageDelayed(message, 200);
        }
    }


    @Override
    public void onOptionalDataChange(List<OptionalStock> optionalStocks) {
        // When both lists have items, each incoming stock that matches an old one by market and
        // code takes over the old quote fields. This lets the new list show the last known prices
        // until fresh quotes arrive.
        if (mAllOptionalList != null && !mAllOptionalList.isEmpty() && optionalStocks != null && !optionalStocks.isEmpty()) {
            for (int i = 0; i < optionalStocks.size(); i++) {
                OptionalStock newOptionalStock = optionalStocks.get(i);
                for (int j = 0; j < mAllOptionalList.size(); j++) {
                    OptionalStock oldOptionalStock = mAllOptionalList.get(j);
                    if (newOptionalStock.setCode == oldOptionalStock.setCode && TextUtils.equals(newOptionalStock.code, oldOptionalStock.code)) {
                        newOptionalStock.setCode = oldOptionalStock.setCode;
                        newOptionalStock.code = oldOptionalStock.code;
                        newOptionalStock.name = oldOptionalStock.name;
                        newOptionalStock.category = oldOptionalStock.category;
                        newOptionalStock.precise = oldOptionalStock.precise;
                        newOptionalStock.nowPrice = oldOptionalStock.nowPrice;
                        newOptionalStock.changeValue = oldOptionalStock.changeValue;
                        newOptionalStock.changeRatio = oldOptionalStock.changeRatio;
                        newOptionalStock.totalMarketValue = oldOptionalStock.totalMarketValue;
                        newOptionalStock.circulationValue = oldOptionalStock.circulationValue;
                        newOptionalStock.peRatio = oldOptionalStock.peRatio;
                        newOptionalStock.tradeStatus = oldOptionalStock.tradeStatus;
                        break;
                    }
                }
            }
        }
        // The callback's list becomes the working list itself, so the in-place sort in
        // refreshOptionalList reorders that same list object.
        mAllOptionalList = optionalStocks;
        refreshOptionalList();
        refreshMarketTabData();
        // A full-list quote request follows, since new stocks have no prices yet and the visible
        // window may have shifted.
        startRefreshOptionalHq(true);
        hidePullToRefreshView();
    }

    @Override
    public void hidePullToRefreshView() {
        // This ends the refresh indicator on whichever of the two views exist. The empty view is
        // null until showEmptyView inflates it.
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        if (mPullToRefreshEmptyView != null) {
            mPullToRefreshEmptyView.onRefreshComplete();
        }
    }

    /**
     * The value title text follows mValueType, and each title's trailing icon follows its own sort
     * state. The price title only changes its icon.
     */
    private void updateOptionalTitleBar() {
        if (mValueTitle != null) {
            if (mValueType == TYPE_CHANGE_AMOUNT) {
                mValueTitle.setText(R.string.market_optional_change_value);
            } else if (mValueType == TYPE_TOTAL_VALUE) {
                mValueTitle.setText(R.string.market_optional_total_market_value);
            } else {
                mValueTitle.setText(R.string.market_optional_change_ratio);
            }
            Drawable drawable;
            if (mValueOrder == ORDER_TYPE_DESC) {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
            } else if (mValueOrder == ORDER_TYPE_ASC) {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
            } else {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
            }
            mValueTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        if (mPriceTitle != null) {
            Drawable drawable;
            if (mPriceOrder == ORDER_TYPE_DESC) {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
            } else if (mPriceOrder == ORDER_TYPE_ASC) {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
            } else {
                drawable = getResources().getDrawable(R.drawable.market_icon_sort_default);
            }
            mPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private void refreshOptionalList() {
        // An empty or null list gives the adapter null and switches to the empty state. Otherwise
        // the list is sorted in place with a comparator that reads the sort fields at this moment.
        if (mAllOptionalList == null || mAllOptionalList.isEmpty()) {
            showEmptyView(true);
            mOptionalAdapter.setData(null, mValueType);
        } else {
            showEmptyView(false);
            Collections.sort(mAllOptionalList, new OptionalComparator());
            mOptionalAdapter.setData(mAllOptionalList, mValueType);
        }

        // Every refresh ends with a status broadcast, so listeners see the empty and sort state
        // after each data change.
        broadcastStatus();

    }

    private void refreshMarketTabData() {
        // The parent's three tab lists are rebuilt from scratch on each call. With no stocks, all
        // three are set to empty lists.
        MarketOptionalFragment parentFragment = (MarketOptionalFragment) getParentFragment();
        if (parentFragment != null) {
            List<OptionalStock> hkStockList = new ArrayList<>();
            List<OptionalStock> aStockList = new ArrayList<>();
            List<OptionalStock> usStockList = new ArrayList<>();
            if (mAllOptionalList != null && !mAllOptionalList.isEmpty()) {
                for (OptionalStock optionalStock : mAllOptionalList) {
                    // Besides what MarketFormatter accepts, setCode 16 joins the HK list and
                    // setCode 17 joins the US list. A stock that matches no branch appears in none
                    // of the three lists.
                    if(MarketFormatter.isHkMarket(optionalStock.setCode) || optionalStock.setCode == 16){
                        hkStockList.add(optionalStock);
                        // Sorting after every add gives the same final order as sorting once,
                        // because each list is sorted with the same comparator state.
                        Collections.sort(hkStockList, new OptionalComparator());
                    }
                    else if (MarketFormatter.isAShareMarket(optionalStock.setCode)) {
                        aStockList.add(optionalStock);
                        Collections.sort(aStockList, new OptionalComparator());
                    } else if (MarketFormatter.isFutureOrMetal(optionalStock.setCode)
                            || optionalStock.setCode == 17) {
                        usStockList.add(optionalStock);
                        Collections.sort(usStockList, new OptionalComparator());
                    }
                }
            }
            parentFragment.setHKOptionalList(hkStockList);
            parentFragment.setHSOptionalList(aStockList);
            parentFragment.setUSOptionalList(usStockList);
        }
    }

    private void showNoNetworkView(boolean isVisible) {
        if (mRootView == null) {
            return;
        }
        // A ViewStub is replaced by its layout when inflated, so this lookup returns null on later
        // calls and the layout is wired only once.
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.no_network_view_stub);
        if(stub != null){
            View inflatedParent = stub.inflate();
            noNetworkLayout = (RelativeLayout)inflatedParent.findViewById(R.id.no_network_layout);

            TextView reloadTV = (TextView)inflatedParent.findViewById(R.id.reload_tv);
            reloadTV.setOnClickListener(this);
        }
        // The title bar is shown in both branches, so the column headers stay visible while the
        // no-network layout is up.
        mTitleBar.setVisibility(View.VISIBLE);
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

    private void showEmptyView(boolean isVisible) {
        if (mRootView == null) {
            return;
        }
        // The loading view is hidden in every path below, including the offline one.
        mLoadingView.setVisibility(View.GONE);

        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // The empty placeholder is inflated once and starts hidden. Its search icon and pull
            // handler are wired at the same moment.
            if (mPullToRefreshEmptyView == null) {
                ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.empty_view_stub);
                if (viewStub != null) {
                    View inflatedParent = viewStub.inflate();
                    mPullToRefreshEmptyView = (UPPullToRefreshScrollView) inflatedParent.findViewById(R.id.empty_refresh_view);
                    mPullToRefreshEmptyView.getRefreshableView().setFillViewport(true);

                    ImageView imgSearch = (ImageView) inflatedParent.findViewById(R.id.search_icon);
                    imgSearch.setOnClickListener(this);
                    mPullToRefreshEmptyView.setVisibility(View.GONE);
                    setPullToRefreshListener(mPullToRefreshEmptyView);
                }
            }

            // The footer is hidden while the list is empty and shown otherwise, so it never sits
            // under an empty list.
            if (mOptionalAdapter != null) {
                if (mOptionalAdapter.getFooterView() != null) {
                    if(isVisible){
                        mOptionalAdapter.getFooterView().setVisibility(View.GONE);
                    }else{
                        mOptionalAdapter.getFooterView().setVisibility(View.VISIBLE);
                    }
                }
            }

            // For example, with isVisible true and mStockType 0, the placeholder shows while the
            // title bar and list hide. In every other case, the list and title bar are shown.
            if (!isVisible || mStockType != 0) {
                mPullToRefreshEmptyView.setVisibility(View.GONE);
                mTitleBar.setVisibility(View.VISIBLE);
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            }else{
                mPullToRefreshEmptyView.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                mPullToRefreshRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // When offline, the no-network view is shown whatever isVisible asks for.
            showNoNetworkView(true);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mOptionalAdapter == null) {
            return;
        }
        // Every adapter row is copied into a StockQuote with market, code, name and category, so
        // the opened screen gets the whole list. The position is clamped into 0..count, so for
        // example 7 with 5 rows becomes 5.
        List<OptionalStock> optionalList = mOptionalAdapter.getData();
        if (optionalList != null && !optionalList.isEmpty()) {
            int count = optionalList.size();
            position = Math.max(Math.min(position, count), 0);
            ArrayList<StockQuote> stockList = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                StockQuote stockQuote = new StockQuote();
                stockQuote.market = optionalList.get(i).setCode;
                stockQuote.code = optionalList.get(i).code;
                stockQuote.name = optionalList.get(i).name;
                stockQuote.category = optionalList.get(i).category;
                stockList.add(stockQuote);
            }
            MarketNavigator.openStockList(getContext(), stockList, position);
        }
    }

    @Override
    public void onValueClick() {
        // The value type cycles 0 → 1 → 2 → 0, since 3 % 3 is 0. The sort direction is kept, and
        // the full list is re-requested because the sort key may have changed.
        mValueType++;
        mValueType = mValueType %3;

        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    @Override
    public void onItemLongClick(final int position, TextView tvTop, final ImageView imgTop) {
            // The popup's action opens a confirm dialog. Only the positive button acts, removing
            // the row at the long-pressed position through the adapter.
            OptionalPopup.show(getActivity(), position, tvTop, imgTop, mOptionalAdapter, mPullToRefreshRecyclerView, mAllOptionalList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MessageDialog dialog = new MessageDialog(getContext()).build();
                    dialog.setCancelableOnTouchOutside(false);
                    dialog.setMessage(getString(R.string.market_optional_delete_tips));
                    dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOptionalAdapter.removeOptional(position);
                        }
                    });
                    dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialog.show();
                }
            });
    }

    @Override
    public void removeOptional(int position) {
    }

    private void onPriceTitleClick() {
        // The price order advances, for example from 2 (ascending) to 3 % 3 = 0 (normal). The
        // value order is cleared so only one column sorts at a time. refreshOptionalList
        // broadcasts again once the list is redrawn.
        mPriceOrder++;
        mPriceOrder %= 3;
        mValueOrder = ORDER_TYPE_NORMAL;

        broadcastStatus();

        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    private void onValueTitleClick() {
        // This mirrors onPriceTitleClick: the value order advances and the price order is reset to
        // normal.
        mValueOrder++;
        mValueOrder %= 3;

        mPriceOrder = ORDER_TYPE_NORMAL;
        broadcastStatus();

        updateOptionalTitleBar();
        startRefreshOptionalHq(true);
    }

    private void broadcastStatus(){
        // The status is computed from the current list and sort fields, as described for
        // STATUS_KEY.
        int canChangeStatus;
        if(mAllOptionalList != null && !mAllOptionalList.isEmpty()){
            if(mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL){
                canChangeStatus = STATUS_EDIT;
            }else{
                canChangeStatus = STATUS_RESTORE_ORDER;
            }
        }else{
            canChangeStatus = STATUS_NO_OPTIONAL;
        }
        Intent intent = new Intent(ACTION_OPTION_IS_SORTED);
        intent.putExtra(STATUS_KEY, canChangeStatus);
        // This is sent through Context.sendBroadcast limited to this app's package, not through
        // the local receiver registered in onCreate. It needs the fragment to be attached, because
        // getContext is dereferenced.
        getContext().sendBroadcast(intent.setPackage(getContext().getPackageName()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * The comparator reads the fragment's sort fields at compare time, so each sort reflects the
     * state at the moment it runs. If a null element is compared, the result is 0.
     */
    private class OptionalComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareStocks((OptionalStock) lhs, (OptionalStock) rhs);
        }

        /**
         * With both columns normal, stocks keep their stored position order through
         * UPUniquePositionJNI. Otherwise the price order is checked first, then the value order
         * with its type.
         */
        public int compareStocks(OptionalStock lhs, OptionalStock rhs) {
            int result;
            if (lhs == null || rhs == null) {
                result = 0;
            } else if (mPriceOrder == ORDER_TYPE_NORMAL && mValueOrder == ORDER_TYPE_NORMAL){
                // 普通的排序
                result = UPUniquePositionJNI.comparePositions(lhs.position, rhs.position);
            }else {
                // 现价排序
                if (mPriceOrder == ORDER_TYPE_ASC) {
                    result = compareValues(lhs.nowPrice, rhs.nowPrice, true);
                } else if (mPriceOrder == ORDER_TYPE_DESC) {
                    result = compareValues(lhs.nowPrice, rhs.nowPrice, false);
                }
                // 涨幅、涨跌额或总市值排序
                else if (mValueOrder == ORDER_TYPE_ASC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareValues(lhs.changeValue, rhs.changeValue, true);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareValues(lhs.totalMarketValue, rhs.totalMarketValue, true);
                    } else {
                        result = compareValues(lhs.changeRatio, rhs.changeRatio, true);
                    }
                } else if (mValueOrder == ORDER_TYPE_DESC) {
                    if (mValueType == TYPE_CHANGE_AMOUNT) {
                        result = compareValues(lhs.changeValue, rhs.changeValue, false);
                    } else if (mValueType == TYPE_TOTAL_VALUE) {
                        result = compareValues(lhs.totalMarketValue, rhs.totalMarketValue, false);
                    } else {
                        result = compareValues(lhs.changeRatio, rhs.changeRatio, false);
                    }
                } else {
                    result = 0;
                }
            }
            return result;
        }

        /**
         * For example, lhs 1.5 and rhs 2.0 give -1 when ascending and 1 when descending. Equal
         * values, and comparisons involving NaN, give 0, so Collections.sort, which is stable,
         * keeps their earlier relative order.
         */
        private int compareValues(double lhs, double rhs, boolean isAsc) {
            if (lhs > rhs) {
                return isAsc ? 1 : -1;
            }
            if (lhs < rhs) {
                return isAsc ? -1 : 1;
            }
            return 0;
        }
    }

}
