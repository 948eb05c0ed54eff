/*
 * Shows a sortable table of ShortLineData rows fetched from QuoteFacade.requestDxjlByDate with
 * code 3. It refreshes on every resume as well as on the initial refresh and on pull-down. Results
 * go straight to the inherited setDataList together with the response's success flag. The base
 * class then uses updateView, updateFixedView, sortData and the sizing and color callbacks here to
 * fill columns 1 to 6 next to the fixed name and code.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.ShortLineData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketL2MainForceFragment extends MarketL2BaseFragment<ShortLineData> {

    @Override
    public void onResume() {
        // Refreshes every time the fragment resumes, in addition to startRefreshData. There is no
        // in-flight guard, so overlapping requests each call setDataList when they return.
        super.onResume();
        startRefreshData();
    }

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
        queryParams.setCode(3);
        QuoteFacade.requestDxjlByDate(getContext(), queryParams, new QuoteCallback() {

            @Override
            public void onResult(QuoteResponse response) {
                // setDataList runs before the pull indicator is stopped; a null refreshView, which
                // comes from startRefreshData, means there is nothing to stop.
                setDataList(response.getDataList(), response.isSuccess());
                if (pullToRefresh != null) {
                    pullToRefresh.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_main_force_list_titles);
    }

    @Override
    public void updateView(View view, int index, ShortLineData data) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (index == 1) {
            textView.setText(NumberFormatUtil.format(data.nowPrice, 2));
            // Both price and percent take their color from changeRate.
            textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.changeRate));
        } else if (index == 2) {
            // changeRate is divided by 100 before formatting, so a value of 5.2 reaches
            // formatPercent as 0.052.
            textView.setText(NumberFormatUtil.formatPercent(data.changeRate / 100, true));
            textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.changeRate));
        } else if (index == 3) {
            // Columns 3 to 6 print the buy and sell trade counts and volumes unformatted;
            // getTextColor supplies their colors.
            textView.setText(String.valueOf(data.buyTrade.times));
        } else if (index == 4) {
            textView.setText(String.valueOf(data.buyTrade.volume));
        } else if (index == 5) {
            textView.setText(String.valueOf(data.sellTrade.times));
        } else if (index == 6) {
            textView.setText(String.valueOf(data.sellTrade.volume));
        }
    }

    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, ShortLineData data) {
        nameTv.setText(data.name);
        codeTv.setText(data.code);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        float weight;
        // Each column's width is its share of 14.5 parts of the screen width: 4 parts for columns
        // 0 and 2, 3 for column 1, 3.5 for column 3 and 4.5 for the rest. On a 1080 px screen,
        // column 3 is (int)(3.5/14.5*1080) = 260 px.
        switch (columnIndex) {
            case 0:
                weight = 4.0f / 14.5f;
                break;
            case 1:
                weight = 3.0f / 14.5f;
                break;
            case 2:
                weight = 4.0f / 14.5f;
                break;
            case 3:
                weight = 3.5f / 14.5f;
                break;
            default:
                weight = 4.5f / 14.5f;
                break;
        }
        return new ViewGroup.LayoutParams((int) (weight * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int column) {
        // Buy columns 3 and 4 get the red color and sell columns 5 and 6 get the green color;
        // every other column returns 0.
        int textColor = 0;
        switch (column) {
            case 3:
            case 4:
                textColor = MarketFormatter.getRedColor(context);
                break;
            case 5:
            case 6:
                textColor = MarketFormatter.getGreenColor(context);
                break;
        }
        return textColor;
    }

    @Override
    public void sortData(List<ShortLineData> dataList, final int sortColumn, final int sortOrder) {
        if (dataList == null) {
            return;
        }
        // Sorts in place. A sortOrder of 1 keeps ascending order and any other value reverses it,
        // while a column outside 1 to 6 leaves the stable sort's order unchanged.
        Collections.sort(dataList, new Comparator<ShortLineData>() {
            @Override
            public int compare(ShortLineData item1, ShortLineData item2) {
                int compare = 0;
                if (sortColumn == 1) {
                    compare = MarketUtils.compare(item1.nowPrice, item2.nowPrice);
                } else if (sortColumn == 2) {
                    compare = MarketUtils.compare(item1.changeRate, item2.changeRate);
                } else if (sortColumn == 3) {
                    compare = item1.buyTrade.times - item2.buyTrade.times;
                } else if (sortColumn == 4) {
                    compare = MarketUtils.compareLong(item1.buyTrade.volume, item2.buyTrade.volume);
                } else if (sortColumn == 5) {
                    compare = item1.sellTrade.times - item2.sellTrade.times;
                } else if (sortColumn == 6) {
                    compare = MarketUtils.compareLong(item1.sellTrade.volume, item2.sellTrade.volume);
                }
                return sortOrder == 1 ? compare : -compare;
            }
        });
    }

    @Override
    public void onItemClick(List<ShortLineData> datas, int position) {
        ShortLineData data = datas.get(position);
        // The row's setCode is passed as the market argument of gotoStockActivity.
        gotoStockActivity(data.setCode, data.code);
    }

    @Override
    public int getSortColumnIndex() {
        // Reports column 2, the change rate, as the sort column.
        return 2;
    }
}
