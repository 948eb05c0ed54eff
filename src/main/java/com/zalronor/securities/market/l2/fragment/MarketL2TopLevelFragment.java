/*
 * Reuses every column, sort and layout callback of MarketL2TractorFragment and changes only the
 * data source and the header texts. Refreshes call QuoteFacade.requestDxjlByDate with code 2, and
 * the column titles come from their own string array.
 */
package com.zalronor.securities.market.l2.fragment;

import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;

public class MarketL2TopLevelFragment extends MarketL2TractorFragment {

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        refreshData(refreshView);
    }

    private void refreshData(final UPPullToRefreshBase pullToRefresh) {
        QueryParams queryParams = new QueryParams();
        queryParams.setCode(2);
        QuoteFacade.requestDxjlByDate(getContext(), queryParams, new QuoteCallback() {

            @Override
            public void onResult(QuoteResponse response) {
                // The response's list and success flag go to the inherited setDataList before the
                // pull indicator, if there is one, is stopped.
                setDataList(response.getDataList(), response.isSuccess());
                if (pullToRefresh != null) {
                    pullToRefresh.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_top_level_list_titles);
    }
}
