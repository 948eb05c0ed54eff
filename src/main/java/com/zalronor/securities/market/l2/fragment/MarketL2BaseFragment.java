/*
 * Shows a sortable level-2 stock table with a fixed name/code column, a row of value columns, and
 * progress, empty and error states. initView reads the titles and the default sort column from the
 * subclass and builds the header views. Subclasses fetch their stock map, pass it through
 * requestStockHq to attach live quotes, and hand the result to setDataList, which sorts and shows
 * it. Tapping a header flips or moves the sort and re-sorts the held list in place. Cell views are
 * built once and found again on bind by tags, so column titles double as lookup keys.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.FixedColumnAdapter;
import com.zalronor.securities.market.l2.model.StockBase;
import com.zalronor.securities.market.view.MarketFixedColumnView;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * L2数据基础Fragment
 * 继承{@link MarketBaseFragment}，通过{@link MarketFixedColumnView}显示FixedColumn
 */
public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements View.OnClickListener, FixedColumnAdapter.ColumnCallback<T>,
        MarketFixedColumnView.ItemClickListener<T> {

    private UPEmptyView mEmptyView;
    private UPEmptyView mErrorView;
    private ProgressBar mProgressBar;
    private MarketFixedColumnView<T> mListView;

    /**
     * Index into mListTitles of the column now sorted. It starts from getSortColumnIndex and
     * changes on header taps. A tap can never select column 0, because that header has no click
     * listener.
     */
    private int mSortColumnIndex;
    // 排序类型：1 升序，2 降序
    private int mSortType;
    private String[] mListTitles;

    /**
     * Header that currently shows the sort arrow, kept so the arrow can be cleared when another
     * column is tapped.
     */
    private TextView mSortColumnView;

    /**
     * Last non-empty list shown. It is sorted in place on each header tap and kept when a later
     * refresh returns nothing.
     */
    private List<T> mDataList;

    /**
     * Subclasses set this before a request and clear it in their final callback, so a refresh
     * asked for while one is pending is dropped.
     */
    boolean mIsRequesting;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_l2_common_fragment;
    }

    @Override
    public void initView(View v) {
        // Sort state must be set before initColumnTitleView, which reads it to place the first
        // arrow. A type of 2 makes the first display descending.
        mSortColumnIndex = getSortColumnIndex();
        mSortType = 2;
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        mEmptyView = (UPEmptyView) v.findViewById(R.id.empty_view);
        mErrorView = (UPEmptyView) v.findViewById(R.id.error_view);
        mErrorView.setButtonClickListener(this);
        mListView = (MarketFixedColumnView<T>) v.findViewById(R.id.list_view);
        mListView.setCallbacks(this, this);
        mListView.getRefreshView().setOnRefreshListener(this);
        mListView.getRefreshView().setEmptyView(mEmptyView);
        // Titles must be loaded before the header and row views are built, because their count
        // sets the number of columns.
        mListTitles = getListTitles();
        initColumnTitleView();
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * 获取子类的ListView的标题
     *
     * @return ListView的标题数组
     */
    public abstract String[] getListTitles();

    /**
     * 【子类必须实现】 获取默认需要排序的列
     *
     * @return 默认需要排序的列
     */
    public abstract int getSortColumnIndex();

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int index);

    public abstract int getTextColor(Context context, int index);

    /**
     * 【子类必须实现】对数据进行排序
     *
     * @param dataList  数据列表
     * @param column    需要排序的列（主键）
     * @param sortType  需要排序的类型
     */
    public abstract void sortData(List<T> dataList, int column, int sortType);

    /**
     * 【子类必须实现】更新FixedColumn上的数据，即股票的名称和代码
     *
     * @param nameView  名称View
     * @param codeView  代码View
     * @param data      股票行情数据
     */
    public abstract void updateFixedView(TextView nameView, TextView codeView, T data);

    /**
     * 【子类必须实现】更新OtherColumn上的数据，即除了股票名称外行情的其它信息
     *
     * @param view      需要更新数据的View
     * @param index     第几列
     * @param data      股票行情数据
     */
    public abstract void updateView(View view, int index, T data);

    /**
     * Builds one header TextView per title and tags each with its index, so mTitleOnClickListener
     * can read which column was tapped. Column 0 heads the fixed name column: it gets left padding
     * and left alignment and no click listener, so a tap cannot sort it.
     */
    private void initColumnTitleView() {
        int length = mListTitles.length;
        View[] titleViews = new View[length];
        ViewGroup.LayoutParams[] titleParams = new ViewGroup.LayoutParams[length];
        for (int i = 0; i < length; i++) {
            TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_l2_title_view, null);
            if (i == 0) {
                titleView.setPadding(getResources().getDimensionPixelSize(R.dimen.market_base_item_padding), 0, 0, 0);
                titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                titleView.setOnClickListener(mTitleOnClickListener);
            }
            titleView.setTag(i);
            titleView.setText(mListTitles[i]);
            titleParams[i] = getTitleLayoutParams(i);
            titleViews[i] = titleView;
            // Only the default sort column gets an arrow at start. For example, index 2 with type
            // 2 puts the descending icon on the third header.
            if (i == mSortColumnIndex) {
                mSortColumnView = titleView;
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }
        }
        mListView.setColumns(titleViews, titleParams, 1);
    }

    /**
     * Maps a sort type to a header icon: 2 gives the descending icon, 1 the ascending icon, and
     * any other value null, which leaves the header without an icon.
     */
    private Drawable getSortDrawable(int sortType) {
        Drawable drawable = null;
        if (sortType == 2) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_descend);
        } else if (sortType == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_ascend);
        }
        return drawable;
    }

    /**
     * 设置List数据
     *
     * @param recordList    数据列表
     * @param hasNetwork    请求是否成功
     */
    void setDataList(List<T> recordList, boolean hasNetwork) {
        // A non-empty result replaces the held list and is sorted by the current column and
        // direction before it is shown.
        if (recordList != null && recordList.size() > 0) {
            mDataList = recordList;
            sortData(mDataList, mSortColumnIndex, mSortType);
            mListView.setData(mDataList);
            showRecycleView();
        } else {
            // An empty or null result leaves an earlier non-empty list on screen untouched. Only
            // when nothing has been shown yet does it pick the empty view (request succeeded) or
            // the error view (request failed).
            if (mDataList == null || mDataList.size() == 0) {
                if (hasNetwork) {
                    showEmptyView();
                } else {
                    showErrorView();
                }
            }
        }
    }

    /**
     * 获取股票行情数据
     *
     * @param stockMap 股票Map
     * @param callback 获取数据的回调
     */
    <M extends StockBase> void requestStockHq(final Map<String, M> stockMap, final ListCallback<M> callback) {
        // An empty or null map skips the quote request and reports null at once on the caller's
        // thread. setDataList treats that null as no data.
        if (stockMap != null && stockMap.size() != 0) {
            QueryParams params = new QueryParams();
            // Adds one query entry per stock, built from its market and the map key, which serves
            // as the stock code.
            for (Map.Entry<String, M> entry : stockMap.entrySet()) {
                M stock = entry.getValue();
                params.add(stock.market, entry.getKey());
            }
            QuoteFacade.requestStockHq(getContext(), params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    // Quotes are matched back to stocks by quote.code against the map keys, and a
                    // quote with no matching key is dropped. The list keeps the response order
                    // until setDataList sorts it, and a null quote list gives a null result.
                    List<StockQuote> quotes = response.getStockList();
                    List<M> stockList = null;
                    if (quotes != null) {
                        stockList = new ArrayList<>(quotes.size());
                        for (StockQuote quote : quotes) {
                            M stock = stockMap.get(quote.code);
                            if (stock != null) {
                                // The caller's stock objects are updated in place, so the map and
                                // the returned list hold the same instances.
                                stock.update(quote);
                                stockList.add(stock);
                            }
                        }
                    }
                    callback.onResult(stockList);
                }
            });
        } else {
            callback.onResult(null);
        }
    }

    void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A retry from the error view shows the progress bar with the list before asking the
        // subclass to reload.
        if (id == R.id.error_view) {
            showLoadingView();
            startRefreshData();
        }
    }

    /**
     * Builds the fixed name/code cell with the same size as header column 0. The name and code
     * views are tagged so onBindFixedView can find them without ids.
     */
    @Override
    public View onCreateFixedView(Context context) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.market_rise_fall_column_name_view, null);
        view.setLayoutParams(getTitleLayoutParams(0));

        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setTag("name");
        TextView codeView = (TextView) view.findViewById(R.id.code);
        codeView.setTag("code");
        return view;
    }

    /**
     * Builds one cell per value column, starting at index 1. Each cell is tagged with its title
     * text and sized by its header's layout params, so cells line up with headers. Titles must be
     * distinct, because onBindOtherView finds cells by title and a repeated title would send both
     * columns' data to the first matching view.
     */
    @Override
    public View onCreateOtherView(Context context) {
        final LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            View columnView = onCreateView(context, i);
            columnView.setTag(mListTitles[i]);
            ViewGroup.LayoutParams params = getTitleLayoutParams(i);
            view.addView(columnView, params);
        }
        return view;
    }

    /**
     * Default text cell coloured by getTextColor. A subclass's updateView may set a different
     * colour when binding.
     */
    public View onCreateView(Context context, int index) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_l2_column_text_view, null);
        view.setTextColor(getTextColor(context, index));
        return view;
    }

    @Override
    public void onBindFixedView(View view, T data) {
        TextView nameView = (TextView) view.findViewWithTag("name");
        TextView codeView = (TextView) view.findViewWithTag("code");
        updateFixedView(nameView, codeView, data);
    }

    @Override
    public void onBindOtherView(View view, T data) {
        int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            // The index passed matches the position in mListTitles, which is the value subclasses
            // switch on.
            updateView(view.findViewWithTag(mListTitles[i]), i, data);
        }
    }

    public void gotoStockActivity(int market, String code) {
        UrlRouter.openStockDetail(getContext(), market, code);
    }

    /**
     * Receives the quoted stock list, or null when there was nothing to request or the response
     * had no quotes.
     */
    interface ListCallback<T> {
        void onResult(List<T> list);
    }

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final TextView previousView = mSortColumnView;
            final TextView currentView = (TextView) v;
            final int previousIndex = mSortColumnIndex;

            final int curIndex = (Integer) v.getTag();
            final int previousSortType = mSortType;

            // Tapping the sorted column again flips the direction (2 to 1, 1 to 2), while tapping
            // another column clears the old arrow and starts the new one descending. For example,
            // column 2 descending, tapped again, becomes ascending; a tap on column 4 then gives
            // column 4 descending.
            if (previousIndex == curIndex) {
                mSortType = (previousSortType == 2 ? 1 : 2);
                currentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            } else {
                mSortType = 2;
                previousView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                currentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }
            // Sort state is stored before re-sorting, so later refreshes through setDataList keep
            // the chosen column and direction.
            mSortColumnView = currentView;
            mSortColumnIndex = curIndex;
            sortData(mDataList, mSortColumnIndex, mSortType);
            mListView.setData(mDataList);
        }
    };

    /**
     * The list stays visible here, unlike in the error state, because initView registered the
     * empty view on the list's refresh view.
     */
    private void showEmptyView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Used for retry: the list stays visible alongside the progress bar.
     */
    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
