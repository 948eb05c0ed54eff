/*
 * Shows one type of GroupedStock list in a pull-to-refresh ListView, with three header views that
 * sort it by amount, time or a per-type value. The fragment does not load data itself:
 * startRefreshData, a pull gesture and the error view's retry all call the hosting activity
 * through RefreshCallback, and rows arrive through the public setDataList. setDataList, the header
 * click listener and sortData share the current sort column, order and header view. The four show
 * methods switch between the progress, empty, error and list views.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.model.GroupedStock;
import com.zalronor.securities.market.l2.view.MarketL2StrategyItemView;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.velrodor.base.ui.widget.UPEmptyView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketL2StrategyFragment extends MarketBaseFragment implements View.OnClickListener {

    private String mTitle;
    private int mType;
    // 1 = ascending, 2 = descending
    private int mSortType;
    /**
     * The column currently sorted on: 1 for amount, 2 for time, 3 for the per-type value. initView
     * sets it to 1.
     */
    private int mSortColumnIndex;
    /**
     * The header that shows the sort arrow; the click listener clears its arrow when a different
     * header is chosen.
     */
    private TextView mSortColumnView;

    private ProgressBar mProgressBar;
    private UPEmptyView mEmptyView;
    private UPEmptyView mErrorView;
    private UPPullToRefreshListView mRefreshRecyclerView;
    private StrategyAdapter mAdapter;
    private List<GroupedStock> mDataList;

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the header that is already sorted flips between descending (2) and ascending
            // (1). Tapping a different header clears the old arrow and starts that column
            // descending; for example, choosing time while amount is sorted gives order 2 on
            // column 2.
            TextView lastColumnView = mSortColumnView;
            TextView currentColumnView = (TextView) v;

            int lastColumnIndex = mSortColumnIndex;
            int currentColumnIndex = (int) v.getTag();
            int sortType = mSortType;
            if (currentColumnIndex == lastColumnIndex) {
                mSortType = sortType == 2 ? 1 : 2;
                currentColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            } else {
                mSortType = 2;
                lastColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                currentColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }
            mSortColumnView = currentColumnView;
            mSortColumnIndex = currentColumnIndex;

            // Re-sorts the held list in place and rebinds it. If no data has arrived yet, sortData
            // returns early and the adapter receives null, so it shows zero rows.
            sortData(mDataList, mSortColumnIndex, mSortType);
            mAdapter.setItems(mDataList);
        }
    };

    /**
     * Stores the type and title both in fields and in the arguments bundle. onCreate reads them
     * back, so a fragment that the framework recreates through the no-argument constructor keeps
     * both values.
     */
    public static MarketL2StrategyFragment newInstance(int type, String title) {
        MarketL2StrategyFragment fragment = new MarketL2StrategyFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("type", mType);
            mTitle = args.getString("title", mTitle);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_l2_strategy_fragment;
    }

    public int getType() {
        return mType;
    }

    @Override
    public void initView(View view) {
        mSortColumnIndex = 1;

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mEmptyView = (UPEmptyView) view.findViewById(R.id.empty_view);
        mErrorView = (UPEmptyView) view.findViewById(R.id.error_view);
        mErrorView.setButtonClickListener(this);
        mRefreshRecyclerView = (UPPullToRefreshListView) view.findViewById(R.id.recycler_view);
        mRefreshRecyclerView.setEmptyView(mEmptyView);
        ListView listView = mRefreshRecyclerView.getRefreshableView();
        mAdapter = new StrategyAdapter(getContext());
        listView.setAdapter(mAdapter);
        listView.setSelector(R.drawable.up_base_ui_item_selector);
        listView.setOnItemClickListener(mAdapter);
        setPullToRefreshListener(mRefreshRecyclerView);

        // This must come before the addView calls, which draw the arrow on the header matching
        // mSortColumnIndex using mSortType; the list therefore starts on column 1, descending.
        mSortType = 2;
        addView(1, view.findViewById(R.id.market_l2_strategy_title_rise));
        addView(2, view.findViewById(R.id.market_l2_strategy_title_time));
        addView(3, view.findViewById(R.id.market_l2_strategy_title_status));
    }

    @Override
    public void startRefreshData() {
        // Asks for data only while nothing has been loaded. Because mDataList is only ever
        // assigned non-empty lists, once data has arrived this method does nothing and only a pull
        // refreshes.
        if (mDataList == null) {
            callbackToRefresh(false);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    private void addView(int index, View view) {
        view.setTag(index);
        view.setOnClickListener(mTitleOnClickListener);
        if (index == mSortColumnIndex) {
            mSortColumnView = (TextView) view;
            mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        callbackToRefresh(true);
    }

    public void setDataList(List<GroupedStock> dataList, boolean success) {
        // An empty or null result never replaces rows already shown. It switches to the empty view
        // (on success) or the error view (on failure) only when there is nothing to show; for
        // example, a failed pull over ten rows leaves the ten rows in place.
        if (dataList == null || dataList.isEmpty()) {
            if (mDataList == null || mDataList.size() == 0) {
                if (success) {
                    showEmptyView();
                } else {
                    showErrorView();
                }
            }
        } else {
            // The caller's list object is kept and sorted in place with the current column and
            // order before the adapter receives it.
            mDataList = dataList;
            sortData(mDataList, mSortColumnIndex, mSortType);
            mAdapter.setItems(mDataList);
            showRecycleView();
        }
        // Ends a running pull indicator in every branch, including when an empty result left the
        // screen unchanged.
        if (mRefreshRecyclerView.isRefreshing()) {
            mRefreshRecyclerView.onRefreshComplete();
        }
    }

    private void showEmptyView() {
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mRefreshRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private Drawable getSortDrawable(int order) {
        // Order 2 draws the descending icon, order 1 the ascending icon, and any other value the
        // neutral icon.
        if (order == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_descend);
        } else if (order == 1) {
            return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_ascend);
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_none);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    public void sortData(List<GroupedStock> dataList, final int sortColumn, final int sortOrder) {
        if (dataList == null) {
            return;
        }
        // A sortOrder of 1 keeps ascending order and any other value reverses it. Column 3
        // compares each item's value for this fragment's mType, so the same list sorts differently
        // per type. Times compare as strings.
        Collections.sort(dataList, new Comparator<GroupedStock>() {
            @Override
            public int compare(GroupedStock item1, GroupedStock item2) {
                int compare = 0;
                if (sortColumn == 1) {
                    compare = MarketUtils.compare(item1.amount, item2.amount);
                } else if (sortColumn == 2) {
                    compare = item1.time.compareTo(item2.time);
                } else if (sortColumn == 3) {
                    compare = MarketUtils.compareLong(item1.getValueOfType(mType), item2.getValueOfType(mType));
                }
                return sortOrder == 1 ? compare : -compare;
            }
        });
    }

    private void callbackToRefresh(boolean isPullRefresh) {
        // Nothing happens unless the hosting activity implements RefreshCallback; in that case any
        // loading or error view stays as it is.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RefreshCallback) {
            ((RefreshCallback) activity).onRefresh(this, mType, isPullRefresh);
        }
    }

    @Override
    public void onClick(View v) {
        // The error view is shown only while mDataList is still null, so calling startRefreshData
        // here always reaches the activity, after the progress bar has been made visible.
        if (v.getId() == R.id.error_view) {
            showLoadingView();
            startRefreshData();
        }
    }

    /**
     * Implemented by the hosting activity to load data for the fragment's type. isPullRefresh is
     * true for a pull gesture and false for the initial load and the error retry.
     */
    public interface RefreshCallback {
        void onRefresh(MarketL2StrategyFragment fragment, int type, boolean isPullRefresh);
    }

    /**
     * Holds the same list object that the fragment sorts, so after sorting, setItems only needs
     * notifyDataSetChanged to redraw. It also handles row taps.
     */
    private class StrategyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private LayoutInflater inflater;
        private List<GroupedStock> items;

        private StrategyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<GroupedStock> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: an existing convertView is rebound instead of being inflated
            // again. bind receives mType so each row shows this fragment's per-type value.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.market_l2_strategy_item_view, parent, false);
            }
            MarketL2StrategyItemView itemView = (MarketL2StrategyItemView) convertView;
            itemView.bind(mType, items.get(position));
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the stock detail page for the tapped row's market and code; null entries are
            // skipped.
            GroupedStock stock = items.get(position);
            if (stock != null) {
                UrlRouter.openStockDetail(getContext(), stock.market, stock.code);
            }
        }
    }
}
