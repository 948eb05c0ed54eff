/*
 * Lists level-2 stocks in one of two modes, attack or retreat, chosen through newInstance. A
 * refresh loads a banker map from L2DataApi for the mode, attaches live quotes through
 * requestStockHq, and then passes the list to setDataList. mIsRequesting blocks overlapping
 * refreshes until that two-step chain ends. It supplies the base table with column widths,
 * colours, cell text and a per-column comparator, and opens stock detail when a row is tapped.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.L2DataApi;
import com.zalronor.securities.market.l2.L2Result;
import com.zalronor.securities.market.l2.model.FlowStock;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * L2天眼列表，分为出击和撤退两种类型
 * 继承{@link MarketL2BaseFragment}
 */
public class MarketL2EyeFragment extends MarketL2BaseFragment<FlowStock> {
    public static final int TYPE_ATTACK = 0;
    public static final int TYPE_RETREAT = 1;

    /**
     * Set only through newInstance. A fragment built any other way keeps the default 0, which is
     * TYPE_ATTACK.
     */
    private int mType;

    public static MarketL2EyeFragment newInstance(int type) {
        MarketL2EyeFragment instance = new MarketL2EyeFragment();
        instance.mType = type;
        return instance;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float weight;
        switch (index) {
            case 0:
                weight = 4.0f;
                break;
            case 1:
            case 2:
                weight = 3.5f;
                break;
            case 3:
                weight = 2.5f;
                break;
            case 4:
                weight = 3.0f;
                break;
            case 5:
                weight = 3.5f;
                break;
            default:
                weight = 3.0f;
                break;
        }
        // Each column's width is weight / 13.5 of the screen width. For example, on a 1080-pixel
        // screen column 0 gets 1080 × 4 / 13.5 = 320 pixels and column 3 gets 1080 × 2.5 / 13.5 =
        // 200.
        float sum = 13.5f;

        float ratio = weight / sum;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * ratio), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int index) {
        int color = 0;
        // Only columns 3 and 4 keep this colour: red in attack mode and green otherwise.
        // updateView sets its own colour for columns 1, 2 and 5, which get 0 here.
        if (index == 3 || index == 4) {
            color = mType == TYPE_ATTACK ? MarketFormatter.getRedColor(context) : MarketFormatter.getGreenColor(context);
        }
        return color;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Stays null for a type other than the two constants.
        String title = null;
        if (mType == TYPE_ATTACK) {
            title = context.getString(R.string.market_l2_eye_attack_title);
        } else if (mType == TYPE_RETREAT) {
            title = context.getString(R.string.market_l2_eye_retreat_title);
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
        // A pull or a retry that arrives while a request is pending returns here without starting
        // a new load.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // Any mode other than TYPE_ATTACK asks for banker type 1.
        int type = mType == TYPE_ATTACK ? 0 : 1;
        L2DataApi.loadBankerList(getContext(), type, new L2DataApi.L2Callback() {
            @Override
            public void onResult(L2Result result) {
                // Success of the list request is captured before quoting, so a failed load that
                // yields no stocks shows the error view rather than the empty view.
                final boolean hasNetwork = result.isSuccess();
                requestStockHq(result.getBankerMap(), new ListCallback<FlowStock>() {
                    @Override
                    public void onResult(List<FlowStock> stockList) {
                        // The flag is cleared and the pull animation stopped only here, after
                        // quotes arrive, so the list load and the quote load count as one request.
                        mIsRequesting = false;
                        if (refreshBase != null) {
                            refreshBase.onRefreshComplete();
                        }
                        setDataList(stockList, hasNetwork);
                    }
                });
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_eye_list_titles);
    }

    @Override
    public int getSortColumnIndex() {
        // The default sort is column 2, flow ratio, shown descending because the base class starts
        // with type 2.
        return 2;
    }

    @Override
    public void updateView(View view, int index, FlowStock data) {
        TextView textView = (TextView) view;
        Context context = getContext();

        switch (index) {
            case 1:
                // Price uses the stock's own precision and is coloured by the sign of change.
                textView.setText(NumberFormatUtil.format(data.price, data.precise));
                textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.change));
                break;
            case 2:
                textView.setText(MarketFormatter.formatSignedPercent(data.flowRatio, data.change));
                textView.setTextColor(MarketFormatter.getChangeColorOfValue(context, data.change));
                break;
            case 3:
                textView.setText(String.valueOf(data.flowRank));
                break;
            case 4:
                textView.setText(NumberFormatUtil.format(data.amount, 0));
                break;
            case 5:
                // Positive flow is red; zero and negative flow are green.
                textView.setTextColor(data.flowAmount > 0 ? MarketFormatter.getRedColor(context) : MarketFormatter.getGreenColor(context));
                textView.setText(NumberFormatUtil.format(data.flowAmount, 2));
                break;
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, FlowStock data) {
        nameView.setText(data.name);
        codeView.setText(data.code);
    }

    @Override
    public void sortData(List<FlowStock> dataList, final int column, final int sortType) {
        if (dataList == null) {
            return;
        }
        // The comparator gives the column order for ascending (sortType 1) and its negation
        // otherwise. For example, flowRatio 5 against 3 compares positive, so descending puts 5
        // first. An unknown column compares all rows as equal, and the stable sort then leaves
        // their order as it was.
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByColumn((FlowStock) lhs, (FlowStock) rhs);
            }

            public int compareByColumn(FlowStock lhs, FlowStock rhs) {
                int result = 0;
                if (column == 1) {
                    result = MarketUtils.compare(lhs.price, rhs.price);
                } else if (column == 2) {
                    result = MarketUtils.compare(lhs.flowRatio, rhs.flowRatio);
                } else if (column == 3) {
                    result = MarketUtils.compareLong(lhs.flowRank, rhs.flowRank);
                } else if (column == 4) {
                    result = MarketUtils.compare(lhs.amount, rhs.amount);
                } else if (column == 5) {
                    result = MarketUtils.compare(lhs.flowAmount, rhs.flowAmount);
                }
                if (sortType == 1) {
                    return result;
                }
                return -result;
            }
        });
    }

    @Override
    public void onItemClick(List<FlowStock> dataList, int position) {
        // Opens the detail page for the tapped row's market and code.
        FlowStock item = dataList.get(position);
        gotoStockActivity(item.market, item.code);
    }
}
