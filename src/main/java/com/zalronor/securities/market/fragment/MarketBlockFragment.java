/*
 * Shows four collapsible sections of block quotes, where the same index ties together an
 * expandable title, a header row, a list, an adapter and a code from mBlockType. Expanding a
 * section sends a request through the shared QuoteClient, keyed by the section index, and
 * collapsing it cancels that key. A successful reply fills that section's adapter. A
 * pull-to-refresh reloads only the sections that are expanded, and every reply hides the refresh
 * indicator. Tapping a row opens a stock list, and tapping a title opens the full screen for that
 * block code.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketBlockListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketBlockFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {

    /**
     * Indexed 0 to 3, and every array below uses the same index for the same section.
     */
    private MarketVFullyListView[] mListView;
    private View[] mListTitleView; //每个list对应的标题栏
    private MarketExpandableTitleView[] mTitleView;

    private MarketBlockListAdapter[] mAdapter;
    private String[] mTitles;
    /**
     * Sent as the request code and passed to the block screen; entry i belongs to section i.
     */
    private int[] mBlockType;
    /**
     * One client serves all sections, and its requests are told apart by the section index that
     * cancel also uses.
     */
    private QuoteClient mMonitor;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_block_fragment_title);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_block_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(R.array.market_block_titles);
    }

    @Override
    public void initView(View content) {
        mMonitor = new QuoteClient(getContext(), 2000);

        mTitleView = new MarketExpandableTitleView[4];
        mTitleView[0] = (MarketExpandableTitleView) content.findViewById(R.id.all_rise_title);
        mTitleView[1] = (MarketExpandableTitleView) content.findViewById(R.id.concept_rise_title);
        mTitleView[2] = (MarketExpandableTitleView) content.findViewById(R.id.industry_rise_title);
        mTitleView[3] = (MarketExpandableTitleView) content.findViewById(R.id.region_rise_title);

        mListTitleView = new View[4];
        mListTitleView[0] = content.findViewById(R.id.all_rise_list_title);
        mListTitleView[1] = content.findViewById(R.id.concept_rise_list_title);
        mListTitleView[2] = content.findViewById(R.id.industry_rise_list_title);
        mListTitleView[3] = content.findViewById(R.id.region_rise_list_title);

        mListView = new MarketVFullyListView[]{(MarketVFullyListView) content.findViewById(R.id.all_rise_list),
                (MarketVFullyListView) content.findViewById(R.id.concept_rise_list),
                (MarketVFullyListView) content.findViewById(R.id.industry_rise_list),
                (MarketVFullyListView) content.findViewById(R.id.region_rise_list)};

        mBlockType = new int[]{4, 2, 1, 3};
        mAdapter = new MarketBlockListAdapter[mListView.length];
        // The loop runs over the title array, so that resource must not have more entries than the
        // four views. The index i is handed to the title view as its expand data and comes back as
        // the data argument of onExpand and onClick.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setExpandData(mListView[i], i, this);
            mAdapter[i] = new MarketBlockListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);

        }
        setPullToRefreshListener((UPPullToRefreshBase) content.findViewById(R.id.pull_refresh_view));
    }

    @Override
    public void startRefreshData() {
        boolean isExpandAtLeastOne = false;
        for (int i = 0, length = mTitleView.length; i < length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshData(i);
                isExpandAtLeastOne = true;
            }
        }
        // With nothing expanded no request is sent, so no callback would hide the refresh
        // indicator; it is hidden here instead.
        if(!isExpandAtLeastOne){
            hidePullToRefreshView();
        }
    }

    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshData(i);
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        MarketNavigator.openStockList(getContext(), data, position);
    }

    @Override
    public void onExpand(Object data, boolean isExpand) {
        if (data == null) {
            return;
        }
        // This is the index set by setExpandData in initView. Expanding also shows the list's
        // header row, and collapsing hides it.
        int index = (int) data;
        if (isExpand) {
            startRefreshData(index);
            mListTitleView[index].setVisibility(View.VISIBLE);
        } else {
            stopRefreshData(index);
            mListTitleView[index].setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(Object data, int position) {
        if (data == null) {
            return;
        }
        // Example: tapping the second title (index 1) opens the block screen with mBlockType[1],
        // which is 2.
        MarketNavigator.openBlock(getContext(), mBlockType[(int) data]);
    }

    private void startRefreshData(final int index) {
        // Asks for six quotes of this section's code with flag 2, the flag that
        // MarketBlockMoreFragment shows with the descending icon.
        QueryParams params = new QueryParams(0, null);
        params.setCode(mBlockType[index]);
        params.setLimit(1);
        params.setFlag(2);
        params.setCount(6);
        params.setModeFromFlag(true);
        mMonitor.requestType2Stock(index, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // The indicator is hidden on failure as well, and a failed reply leaves the
                // section's previous rows in place.
                if (response.isSuccess()) {
                    setData(index, response.getStockList());
                }
                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshData(int index) {
        mMonitor.cancel(index);
    }

    /**
     * A null list keeps the adapter's current rows.
     */
    private void setData(int index, List<StockQuote> data) {
        if (data == null) {
            return;
        }
        mAdapter[index].setData(data);
    }
}
