/*
 * Shows a sortable list of TimeStock rows in one of two modes, chosen by the type passed to
 * newInstance. The mode picks the request code, the status wording and the title. A refresh,
 * whether the first one or a pull, asks L2DataApi for a stock list, hands its map to the inherited
 * requestStockHq, and passes the resulting rows to setDataList. The base class then drives the
 * table through the callbacks here: onCreateView and updateView fill cells 1 to 9, updateFixedView
 * fills the name and code, sortData orders rows, and getTitleLayoutParams sizes each column.
 */
package com.zalronor.securities.market.l2.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.L2DataApi;
import com.zalronor.securities.market.l2.L2Result;
import com.zalronor.securities.market.l2.model.TimeStock;
import com.zalronor.securities.market.l2.view.MarketL2StarRatingView;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketL2LightFragment extends MarketL2BaseFragment<TimeStock> {
    public static final int TYPE_UP = 0;
    public static final int TYPE_DOWN = 1;

    /**
     * Set only by newInstance. update and updateView treat every value other than TYPE_UP as the
     * down mode, while getFragmentTitle returns null for any value other than the two constants.
     */
    private int mType;

    public static MarketL2LightFragment newInstance(int type) {
        MarketL2LightFragment fragment = new MarketL2LightFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public void startRefreshData() {
        update(null);
    }

    private void update(final UPPullToRefreshBase pullToRefresh) {
        // Drops a refresh while one is in flight. The flag is cleared only in the innermost
        // callback, after both the list request and the quote request have answered, so a pull
        // made in between is ignored here.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // TYPE_UP requests list 4; any other type requests list 5.
        L2DataApi.loadStockList(getContext(), mType == TYPE_UP ? 4 : 5, new L2DataApi.L2Callback() {
            @Override
            public void onResult(L2Result result) {
                // Captured from the list response, so setDataList reports the outcome of the list
                // request rather than that of the quote step.
                final boolean success = result.isSuccess();
                requestStockHq(result.getListMap(), new ListCallback<TimeStock>() {
                    @Override
                    public void onResult(List<TimeStock> datas) {
                        mIsRequesting = false;
                        // Null on the initial refresh from startRefreshData; only pull refreshes
                        // carry a view whose indicator must be stopped.
                        if (pullToRefresh != null) {
                            pullToRefresh.onRefreshComplete();
                        }
                        setDataList(datas, success);
                    }
                });

            }
        });
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        update(refreshView);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.market_l2_light_list_titles);
    }

    @Override
    public View onCreateView(Context context, int column) {
        switch (column) {
            // Columns 6 to 9 show star ratings instead of the base class's default cell,
            // right-aligned with the item padding on the right. updateView casts exactly these
            // columns to MarketL2StarRatingView, so the two switches must stay in step.
            case 6:
            case 7:
            case 8:
            case 9:
                MarketL2StarRatingView ratingView = new MarketL2StarRatingView(context);
                ratingView.setGravity(Gravity.RIGHT);
                int padding = getResources().getDimensionPixelSize(R.dimen.market_base_item_padding);
                ratingView.setPadding(0, 0, padding, 0);
                return ratingView;
            default:
                return super.onCreateView(context, column);
        }
    }

    @Override
    public void updateView(View view, int column, TimeStock stock) {
        Context context = getContext();
        if (column == 1) {
            TextView priceTv = (TextView) view;
            priceTv.setText(NumberFormatUtil.format(stock.price, stock.status));
            // Both the price and the percent cell take their color from stock.volume, so the two
            // cells always share one color.
            priceTv.setTextColor(MarketFormatter.getChangeColorOfValue(context, stock.volume));
        } else if (column == 2) {
            TextView rateTv = (TextView) view;
            rateTv.setText(MarketFormatter.formatSignedPercent(stock.amount, stock.volume));
            rateTv.setTextColor(MarketFormatter.getChangeColorOfValue(context, stock.volume));
        } else if (column == 3) {
            TextView timeTv = (TextView) view;
            timeTv.setText(stock.time);
        } else if (column == 4) {
            TextView statusTv = (TextView) view;
            int status;
            // The status text depends on both the mode and stock.index: index 1 picks the first
            // warning of the mode, and every other index picks the second. Column 4 sorts by this
            // same index.
            if (mType == TYPE_UP) {
                status = stock.index == 1 ? R.string.market_l2_light_up_warning : R.string.market_l2_light_rocket_warning;
            } else {
                status = stock.index == 1 ? R.string.market_l2_light_down_warning : R.string.market_l2_light_high_down_warning;
            }
            statusTv.setText(status);
        } else if (column == 5) {
            TextView buyTv = (TextView) view;
            buyTv.setText(String.valueOf(stock.buyVolume));
        } else if (column == 6) {
            MarketL2StarRatingView starView = (MarketL2StarRatingView) view;
            starView.setStarNumber(stock.sellVolume);
        } else if (column == 7) {
            MarketL2StarRatingView starView = (MarketL2StarRatingView) view;
            starView.setStarNumber(stock.buyCount);
        } else if (column == 8) {
            MarketL2StarRatingView starView = (MarketL2StarRatingView) view;
            starView.setStarNumber(stock.sellCount);
        } else if (column == 9) {
            MarketL2StarRatingView starView = (MarketL2StarRatingView) view;
            starView.setStarNumber(stock.tradeCount);
        }
    }

    @Override
    public void updateFixedView(TextView nameTv, TextView codeTv, TimeStock stock) {
        nameTv.setText(stock.name);
        codeTv.setText(stock.code);
    }

    @Override
    public void sortData(List<TimeStock> dataList, final int sortColumn, final int sortOrder) {
        if (dataList == null) {
            return;
        }
        // Sorts the list in place. A column outside 1 to 9 makes every pair compare equal, and
        // because Collections.sort is stable the rows keep their current order.
        Collections.sort(dataList, new Comparator<TimeStock>() {
            @Override
            public int compare(TimeStock item1, TimeStock item2) {
                int compare = 0;
                if (sortColumn == 1) {
                    compare = MarketUtils.compare(item1.price, item2.price);
                } else if (sortColumn == 2) {
                    compare = MarketUtils.compare(item1.amount, item2.amount);
                } else if (sortColumn == 3) {
                    // Times are compared as strings, so the ordering is lexicographic; for
                    // example, "09:45" sorts before "10:00".
                    compare = item1.time.compareTo(item2.time);
                } else if (sortColumn == 4) {
                    compare = MarketUtils.compareLong(item1.index, item2.index);
                } else if (sortColumn == 5) {
                    compare = MarketUtils.compareLong(item1.buyVolume, item2.buyVolume);
                } else if (sortColumn == 6) {
                    compare = MarketUtils.compareLong(item1.sellVolume, item2.sellVolume);
                } else if (sortColumn == 7) {
                    compare = MarketUtils.compareLong(item1.buyCount, item2.buyCount);
                } else if (sortColumn == 8) {
                    compare = MarketUtils.compareLong(item1.sellCount, item2.sellCount);
                } else if (sortColumn == 9) {
                    compare = MarketUtils.compareLong(item1.tradeCount, item2.tradeCount);
                }
                // A sortOrder of 1 keeps the ascending comparison, and any other value negates it.
                // For prices 3 and 5, a negative ascending result becomes positive, which puts 5
                // first.
                return sortOrder == 1 ? compare : -compare;
            }
        });
    }

    @Override
    public String getFragmentTitle(Context context) {
        switch (mType) {
            case TYPE_UP:
                return context.getString(R.string.market_l2_light_up_title);
            case TYPE_DOWN:
                return context.getString(R.string.market_l2_light_down_title);
        }
        return null;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float value;
        // Index 0 and index 4 get 4 parts, index 1 gets 3, and every other index gets 3.5, each
        // out of 14 parts of the screen width. On a 1080 px screen, index 0 is (int)(4/14*1080) =
        // 308 px and index 2 is 270 px.
        switch (index) {
            case 0:
            case 4:
                value = 4f;
                break;
            case 1:
                value = 3f;
                break;
            default:
                value = 3.5f;
                break;
        }
        float dp14 = 14f;
        float weight = value / dp14;
        return new ViewGroup.LayoutParams((int) (weight * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getTextColor(Context context, int column) {
        // Every column gets the same base color; updateView then sets its own color on columns 1
        // and 2.
        return ContextCompat.getColor(context, R.color.market_stock_base_text_color);
    }

    @Override
    public void onItemClick(List<TimeStock> datas, int position) {
        // Opens the stock page using the tapped row's market and code; position must be a valid
        // index into datas.
        TimeStock stock = datas.get(position);
        gotoStockActivity(stock.market, stock.code);
    }

    @Override
    public int getSortColumnIndex() {
        // Reports column 2 as the sort column; sortData orders that column by amount.
        return 2;
    }
}
