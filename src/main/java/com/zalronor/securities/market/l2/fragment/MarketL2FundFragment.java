/*
 * Lists level-2 stocks in one of two modes, gold or die, chosen through newInstance. A refresh
 * loads a strategy stock map from L2DataApi, attaches live quotes through requestStockHq, and
 * passes the result to setDataList. mIsRequesting blocks overlapping refreshes until the quotes
 * return. It supplies the base table with column widths, colours, cell text and a per-column
 * comparator, and opens stock detail when a row is tapped.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.L2DataApi;
import com.zalronor.securities.market.l2.L2Result;
import com.zalronor.securities.market.l2.model.ValueStock;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * L2资金列表，类型见 TYPE_GOLD / TYPE_DIE
 */
public class MarketL2FundFragment extends MarketL2BaseFragment<ValueStock> {
    public static final int TYPE_GOLD = 0;
    public static final int TYPE_DIE = 1;

    /**
     * Set only through newInstance. A fragment built any other way keeps the default 0, which is
     * TYPE_GOLD.
     */
    private int mType;

    public static MarketL2FundFragment newInstance(int type) {
        MarketL2FundFragment fragment = new MarketL2FundFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float weight;
        switch (index) {
            case 0:
                weight = 4.0f;
                break;
            case 1:
                weight = 3.0f;
                break;
            case 3:
                weight = 4.0f;
                break;
            case 2:
            case 5:
            case 4:
                weight = 3.5f;
                break;
            default:
                weight = 3.0f;
                break;
        }
        // Each column's width is weight / 14.5 of the screen width. For example, on a 1080-pixel
        // screen column 3 gets (int)(1080 × 4 / 14.5) = 297 pixels, and column 1 gets 1080 × 3 /
        // 14.5 ≈ 223.4, truncated to 223.
        float sum = 14.5f;

        float ratio = weight / sum;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * ratio), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int index) {
        // Columns 4 and 5 are always red. Columns 1 to 3 get 0 here and take their colour from
        // updateView.
        if (index == 4 || index == 5) {
            return MarketFormatter.getRedColor(context);
        }
        return 0;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Stays null for any type other than TYPE_GOLD or TYPE_DIE.
        String title = null;
        switch (mType) {
            case TYPE_GOLD:
                title = context.getString(R.string.market_l2_fund_gold_title);
                break;
            case TYPE_DIE:
                title = context.getString(R.string.market_l2_fund_die_title);
                break;
        }
        return title;
    }

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshBase) {
        refreshData(refreshBase);
    }

    private void refreshData(final UPPullToRefreshBase refreshBase) {
        if (mIsRequesting) {
            return;
        }
        // TYPE_GOLD asks for strategy list 2; any other mode asks for list 3.
        int type = mType == TYPE_GOLD ? 2 : 3;
        mIsRequesting = true;
        L2DataApi.loadStrategyList(getContext(), type, new L2DataApi.L2Callback() {
            @Override
            public void onResult(L2Result result) {
                // The list request's success is kept so that setDataList can choose the error view
                // over the empty view when no stocks come back.
                final boolean hasNetwork = result.isSuccess();
                requestStockHq(result.getStockMap(), new ListCallback<ValueStock>() {
                    @Override
                    public void onResult(List<ValueStock> list) {
                        // The flag is cleared and the pull animation ended only after quotes
                        // arrive, so no second refresh starts during the quote step.
                        mIsRequesting = false;
                        if (refreshBase != null) {
                            refreshBase.onRefreshComplete();
                        }
                        setDataList(list, hasNetwork);
                    }
                });
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_fund_list_titles);
    }

    @Override
    public int getSortColumnIndex() {
        // The default sort is column 2, change ratio, shown descending because the base class
        // starts with type 2.
        return 2;
    }

    @Override
    public void updateView(View view, int index, ValueStock data) {
        TextView textView = (TextView) view;
        Context context = getContext();
        switch (index) {
            case 1:
                textView.setText(NumberFormatUtil.format(data.price, data.precise));
                textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.change));
                break;
            case 2:
                textView.setText(MarketFormatter.formatSignedPercent(data.changeRatio, data.change));
                textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.change));
                break;
            case 3:
                // Red when market value is positive, green for zero or negative; the amount is
                // shown with one decimal.
                textView.setTextColor(data.marketValue > 0 ? MarketFormatter.getRedColor(context) : MarketFormatter.getGreenColor(context));
                textView.setText(NumberFormatUtil.formatAmount(data.marketValue, 1));
                break;
            case 4:
                // Column 4 shows the same changeRatio as column 2, formatted to two decimals plus
                // a percent sign instead of column 2's signed format. It keeps the red from
                // getTextColor.
                textView.setText(NumberFormatUtil.format(data.changeRatio, 2).concat("%"));
                break;
            case 5:
                textView.setText(NumberFormatUtil.format(data.turnoverRate, 2).concat("%"));
                break;
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, ValueStock data) {
        nameView.setText(data.name);
        codeView.setText(data.code);
    }

    @Override
    public void sortData(List<ValueStock> dataList, final int column, final int sortType) {
        if (dataList == null) {
            return;
        }
        // The result is negated unless sortType is 1, so type 2 sorts largest first. For example,
        // turnoverRate 8 against 2 compares positive, and descending places 8 ahead. An unknown
        // column compares all rows as equal and leaves their order unchanged.
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByColumn((ValueStock) lhs, (ValueStock) rhs);
            }

            public int compareByColumn(ValueStock lhs, ValueStock rhs) {
                int result = 0;
                if (column == 1) {
                    result = MarketUtils.compare(lhs.price, rhs.price);
                } else if (column == 2) {
                    result = MarketUtils.compare(lhs.changeRatio, rhs.changeRatio);
                } else if (column == 3) {
                    result = MarketUtils.compare(lhs.marketValue, rhs.marketValue);
                } else if (column == 4) {
                    // Columns 2 and 4 both order by changeRatio, the value both of them display.
                    result = MarketUtils.compare(lhs.changeRatio, rhs.changeRatio);
                } else if (column == 5) {
                    result = MarketUtils.compare(lhs.turnoverRate, rhs.turnoverRate);
                }
                if (sortType == 1) {
                    return result;
                }
                return -result;
            }
        });
    }

    @Override
    public void onItemClick(List<ValueStock> dataList, int position) {
        // Opens the detail page for the tapped row's market and code.
        ValueStock itemData = dataList.get(position);
        gotoStockActivity(itemData.market, itemData.code);
    }
}
