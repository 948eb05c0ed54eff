/*
 * Shows a sortable table of ShortLineData rows that come from a quote query, and reloads them on
 * every resume and on each pull-down. refreshData sends the request, then hands the returned list
 * and its success flag to setDataList. It also ends the pull-to-refresh animation when a pull view
 * was passed in. The overridden hooks give the titles, the fixed name/code cell and the text and
 * colour of columns 1–8 (price, change rate, then buy and sell times, volume and total). They also
 * give each column's width, the sort rule, row clicks and the default sort column.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.ShortLineData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketL2TractorFragment extends MarketL2BaseFragment<ShortLineData> {

    @Override
    public void onResume() {
        // The base resume logic runs first, then a fresh request goes out each time the fragment
        // comes back to the foreground.
        super.onResume();
        startRefreshData();
    }

    @Override
    public void onPullDownToRefresh(final UPPullToRefreshBase pulltoRefreshView) {
        refreshData(pulltoRefreshView);
    }

    /**
     * pullToRefresh is null when the request starts from onResume or startRefreshData, so only a
     * real pull gets its spinner stopped.
     */
    private void refreshData(final UPPullToRefreshBase pullToRefresh) {
        QueryParams params = new QueryParams();
        params.setCode(1);
        QuoteFacade.requestDxjlByDate(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse resp) {
                // The list is passed on even when the response failed; the success flag tells
                // setDataList how to treat it.
                setDataList(resp.getShortLineDataList(), resp.isSuccessful());
                if (pullToRefresh != null) {
                    pullToRefresh.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_tractor_list_titles);
    }

    @Override
    public void updateView(View itemView, int column, ShortLineData data) {
        // Each cell view is a TextView; column 0 is never handled here because name and code go
        // through updateFixedView.
        TextView valueView = (TextView) itemView;
        Context context = getContext();
        if (column == 1) {
            valueView.setText(NumberFormatUtil.format(data.nowPrice, 2));
            // The price takes its colour from the sign of the change rate, not from the price
            // itself.
            valueView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.changeRate));
        } else if (column == 2) {
            // changeRate is held in percent units, so 2.5 becomes 0.025 before formatPercent turns
            // it back into a percentage.
            valueView.setText(NumberFormatUtil.formatPercent(data.changeRate / 100.0, true));
            valueView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.changeRate));
        } else if (column == 3) {
            valueView.setText(String.valueOf(data.buyTrade.times));
        } else if (column == 4) {
            valueView.setText(String.valueOf(data.buyTrade.volume));
        } else if (column == 5) {
            valueView.setText(NumberFormatUtil.formatBigNumber(data.buyTrade.total, 1));
        } else if (column == 6) {
            valueView.setText(String.valueOf(data.sellTrade.times));
        } else if (column == 7) {
            valueView.setText(String.valueOf(data.sellTrade.volume));
        } else if (column == 8) {
            valueView.setText(NumberFormatUtil.formatBigNumber(data.sellTrade.total, 1));
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, ShortLineData data) {
        nameView.setText(data.name);
        codeView.setText(data.code);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // column width as a share of the screen width
        float weight;
        // Columns 0–3 have weights 4 + 3 + 4 + 3.5 = 14.5, so together they fill exactly one
        // screen width; later columns take 4.5 each and extend past it.
        switch (index) {
            case 0:
            case 2:
                weight = 4.0f;
                break;
            case 1:
                weight = 3.0f;
                break;
            case 3:
                weight = 3.5f;
                break;
            default:
                weight = 4.5f;
                break;
        }
        // Turns the weight into a share of the screen, e.g. index 0 on a 1080 px screen: 4/14.5 ≈
        // 0.2759, ×1080 ≈ 297.9, cast to 297 px.
        weight = weight / 14.5f;
        return new ViewGroup.LayoutParams((int) (weight * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int column) {
        // Columns 0–2 match no case and return 0; buy columns 3–5 are red and sell columns 6–8 are
        // green.
        int color = 0;
        switch (column) {
            case 3:
            case 4:
            case 5:
                color = MarketFormatter.getRedColor(context);
                break;
            case 6:
            case 7:
            case 8:
                color = MarketFormatter.getGreenColor(context);
                break;
        }
        return color;
    }

    @Override
    public void sortData(List<ShortLineData> list, final int column, final int order) {
        // A null list is left alone and nothing is sorted.
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<ShortLineData>() {
            @Override
            public int compare(ShortLineData o1, ShortLineData o2) {
                return compareItems(o1, o2);
            }

            public int compareItems(ShortLineData lhs, ShortLineData rhs) {
                int result = 0;
                switch (column) {
                    case 1:
                        result = MarketUtils.compare(lhs.nowPrice, rhs.nowPrice);
                        break;
                    case 2:
                        result = MarketUtils.compare(lhs.changeRate, rhs.changeRate);
                        break;
                    case 3:
                        // The int difference is used directly; only its sign matters to the sort.
                        result = lhs.buyTrade.times - rhs.buyTrade.times;
                        break;
                    case 4:
                        result = MarketUtils.compareLong(lhs.buyTrade.volume, rhs.buyTrade.volume);
                        break;
                    case 5:
                        result = MarketUtils.compare(lhs.buyTrade.total, rhs.buyTrade.total);
                        break;
                    case 6:
                        result = lhs.sellTrade.times - rhs.sellTrade.times;
                        break;
                    case 7:
                        result = MarketUtils.compareLong(lhs.sellTrade.volume, rhs.sellTrade.volume);
                        break;
                    case 8:
                        result = MarketUtils.compare(lhs.sellTrade.total, rhs.sellTrade.total);
                        break;
                }
                // Order 1 keeps the comparator's ascending result and any other value flips it;
                // columns outside 1–8 compare as 0, so the sort keeps their existing order.
                if (order == 1) {
                    return result;
                } else {
                    return -result;
                }
            }
        });
    }

    @Override
    public void onItemClick(List<ShortLineData> list, int index) {
        ShortLineData data = list.get(index);
        // Opens the stock screen using the row's setCode together with its code.
        gotoStockActivity(data.setCode, data.code);
    }

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    @Override
    public int getSortColumnIndex() {
        // Column 2, the change rate, is the default sort column.
        return 2;
    }
}
