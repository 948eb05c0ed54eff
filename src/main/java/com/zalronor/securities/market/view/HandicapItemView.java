/*
 * Shows one quote indicator as a title, a value and an optional unit, inflated from a layout into
 * this RelativeLayout. The title passed to the constructor is stored, and updateFromQuote later
 * uses it to pick which StockQuote field to format, so the title string both labels the row and
 * selects its content. The small setters write straight into the three text views. updateFromQuote
 * combines them, showing "--" for zero or missing data and, in the branches that set one, a rise,
 * fall or gray color.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 股票--盘口指标(label:value)
 *
 */
public class HandicapItemView extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;
    private TextView unitView;
    /**
     * Kept for matching in updateFromQuote. setTitle changes only the displayed text and not this
     * field, so a retitled item still formats the field chosen by its constructor title.
     */
    private String title;

    public HandicapItemView(Context context, String title) {
        super(context);
        this.title = title;
        initViews();
    }

    private void initViews() {
        // Inflated into this view itself, so the lookups below search the new children. The title
        // is set only when it is non-empty; otherwise the layout's own text stays.
        LayoutInflater.from(getContext()).inflate(R.layout.market_handicap_text_layout, this, true);
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);
        unitView = findViewById(R.id.tv_unit);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * Expects at least two entries, value then unit, in the shape returned by
     * StringUtil.formatAmount. The unit view is made visible again here because the zero branches
     * of updateFromQuote set it to GONE.
     */
    public void setValueWithUnit(String[] data) {
        valueView.setText(data[0]);
        if (unitView.getVisibility() == View.GONE) {
            unitView.setVisibility(View.VISIBLE);
        }
        unitView.setText(data[1]);
    }

    /**
     * 股-单位为"股"
     */
    public void setStockValueWithUnit(String[] data) {
        // The stock-unit string resource is appended after the magnitude unit from data[1], so the
        // unit view shows both together.
        valueView.setText(data[0]);
        if (unitView.getVisibility() == View.GONE) {
            unitView.setVisibility(View.VISIBLE);
        }
        unitView.setText(data[1] + getContext().getString(R.string.market_stock_unit_text));
    }

    public void setColor(int color) {
        valueView.setTextColor(color);
        // A hidden unit view keeps its old color. Call the value setters before setColor so that a
        // newly shown unit picks up the same color.
        if (unitView.getVisibility() == View.VISIBLE) {
            unitView.setTextColor(color);
        }
    }

    public void updateFromQuote(StockQuote quote, int scale) {
        // A-share markets use two decimals whatever scale the caller passes. The scale is read
        // only by the previous-close, open, high and low branches; the others fix their own
        // precision.
        scale = MarketFormatter.isAShareMarket(quote.market) ? 2 : scale;
        // Titles must match exactly, and an unknown title leaves every view unchanged. Branches
        // that set no color keep whatever color the views already had.
        if (TextUtils.equals("昨收", title)) {
            setValue(MarketFormatter.formatValue(quote.preClose, scale));
        } else if (TextUtils.equals("今开", title)) {
            setValue(MarketFormatter.formatValue(quote.open, scale));
            // Open, high and low are colored by comparing each with the previous close through
            // getChangeColorOrGray.
            setColor(MarketFormatter.getChangeColorOrGray(getContext(), quote.open, quote.preClose));
        } else if (TextUtils.equals("最高", title)) {
            setValue(MarketFormatter.formatValue(quote.high, scale));
            setColor(MarketFormatter.getChangeColorOrGray(getContext(), quote.high, quote.preClose));
        } else if (TextUtils.equals("最低", title)) {
            setValue(MarketFormatter.formatValue(quote.low, scale));
            setColor(MarketFormatter.getChangeColorOrGray(getContext(), quote.low, quote.preClose));
        } else if (TextUtils.equals("振幅", title)) {
            setValue(MarketUtils.isZero(quote.amplitude) ? "--" : NumberFormatter.formatPercent(quote.amplitude));
        } else if (TextUtils.equals("换手率", title)) {
            // A zero rate shows "--" instead of a formatted zero.
            setValue((quote.turnoverRate == 0) && (MarketFormatter.isFutureOrMetalOrHk(quote.market) || quote.category == 5) ? "--" : MarketUtils.isZero(quote.turnoverRate) ? "--" : NumberFormatter.formatPercent(quote.turnoverRate));
        } else if (TextUtils.equals("成交量", title)) {
            // A zero total in futures, metal or Hong Kong markets, or in category 5, shows "--".
            // Otherwise the isZero test decides between "--" and the amount with the stock unit.
            if ((quote.volumeTotal == 0) && (MarketFormatter.isFutureOrMetalOrHk(quote.market) || quote.category == 5)) {
                setValue("--");
            } else if (MarketUtils.isZero(quote.volumeTotal)) {
                setValue("--");
            } else {
                setStockValueWithUnit(StringUtil.formatAmount(quote.volumeTotal));
            }
        } else if (TextUtils.equals("成交额", title)) {
            if (MarketUtils.isZero(quote.turnover)) {
                setValue("--");
            } else {
                setStockValueWithUnit(StringUtil.formatAmount(quote.turnover));
            }
        } else if (TextUtils.equals("币种", title)) {
            setValue(MarketFormatter.getCoinName(getContext(), quote.coinType));
        } else if (TextUtils.equals("量比", title)) {
            setValue(MarketFormatter.formatValue(quote.volumeRatio, 2));
        } else if (TextUtils.equals("市盈率", title)) {
            setValue(MarketUtils.isZero(quote.pe) ? "--" : MarketFormatter.getPeRatioText(getContext(), quote.pe));
        } else if (TextUtils.equals("市净率", title)) {
            setValue(MarketUtils.isZero(quote.pb) ? "--" : MarketFormatter.formatTwoDecimals(quote.pb));
        } else if (TextUtils.equals("每股净资产", title)) {
            setValue(MarketFormatter.formatValue(quote.netAssetPerShare, 4));
        } else if (TextUtils.equals("内盘", title)) {
            // Zero hides the unit first, so setColor then grays only the value. A later non-zero
            // update shows the unit again through setValueWithUnit. Inside volume is green and
            // outside volume is red.
            if (quote.insideVolume == 0) {
                unitView.setVisibility(View.GONE);
                setValue("--");
                setColor(MarketFormatter.getGrayColor(getContext()));
            } else {
                setValueWithUnit(StringUtil.formatAmount(quote.insideVolume));
                setColor(MarketFormatter.getGreenColor(getContext()));
            }
        } else if (TextUtils.equals("外盘", title)) {
            if (quote.outsideVolume == 0) {
                unitView.setVisibility(View.GONE);
                setValue("--");
                setColor(MarketFormatter.getGrayColor(getContext()));
            } else {
                setValueWithUnit(StringUtil.formatAmount(quote.outsideVolume));
                setColor(MarketFormatter.getRedColor(getContext()));
            }
        } else if (TextUtils.equals("\u6bce\u624b", title)) {
            // Futures and precious metals show a fixed lot of one in the value view. Elsewhere a
            // zero lotSize shows "--", and any other size goes to the value and unit views.
            if (MarketFormatter.isFutureOrMetal(quote.market)) {
                setValue("1" + getContext().getString(R.string.market_stock_unit_text));//期货贵金属每手为1
            } else {
                if (quote.lotSize == 0) {
                    setValue("--");
                } else {
                    setValueWithUnit(new String[] { String.valueOf(quote.lotSize), getContext().getString(R.string.market_stock_unit_text) });
                }
            }
        } else if (TextUtils.equals("委比", title)) {
            // Each of these two items passes its own value view in one slot and null in the other,
            // so bindBuySellVolume fills only that view from quote.history.
            MarketFormatter.bindBuySellVolume(getContext(), valueView, null, quote.history);
        } else if (TextUtils.equals("委差", title)) {
            MarketFormatter.bindBuySellVolume(getContext(), null, valueView, quote.history);
        } else if (TextUtils.equals("52周最高", title)) {
            setValue("--");
        } else if (TextUtils.equals("52周最低", title)) {
            setValue("--");

        } else if (TextUtils.equals("委卖手数", title)) {
            // These two branches read quote.history directly, so they need a non-null history.
            setValue(MarketFormatter.formatValue(quote.history.sellVolume, 2));
        } else if (TextUtils.equals("委买手数", title)) {
            setValue(MarketFormatter.formatValue(quote.history.buyVolume, 2));
        } else if (TextUtils.equals("涨家数", title)) {
            String contentStr;
            // Zero counts in those markets show "--" in gray. Elsewhere the count, zero included,
            // shows in red for rising and green for falling.
            if (quote.upNum == 0 && (MarketFormatter.isFutureOrMetalOrHk(quote.market) || quote.category == 5)) {
                contentStr = "--";
                setColor(MarketFormatter.getGrayColor(getContext()));
            } else {
                contentStr = String.valueOf(quote.upNum);
                setColor(MarketFormatter.getRedColor(getContext()));
            }
            setValue(contentStr);
        } else if (TextUtils.equals("跌家数", title)) {
            String contentStr;
            if (quote.downNum == 0 && (MarketFormatter.isFutureOrMetalOrHk(quote.market) || quote.category == 5)) {
                contentStr = "--";
                setColor(MarketFormatter.getGrayColor(getContext()));
            } else {
                contentStr = String.valueOf(quote.downNum);
                setColor(MarketFormatter.getGreenColor(getContext()));
            }
            setValue(contentStr);
        } else if (TextUtils.equals("平盘家数", title)) {
            setValue((quote.equalNum == 0) && (MarketFormatter.isFutureOrMetalOrHk(quote.market) || quote.category == 5) ? "--" : String.valueOf(quote.equalNum));
        } else if (TextUtils.equals("流通股本", title)) {
            // Share counts carry the stock unit. floatValue and marketValue below use
            // setValueWithUnit and show only the magnitude unit.
            if (quote.circulatingShares == 0) {
                setValue("--");
            } else {
                setStockValueWithUnit(StringUtil.formatAmount(quote.circulatingShares));
            }
        } else if (TextUtils.equals("总股本", title)) {
            if (quote.totalShares == 0) {
                setValue("--");
            } else {
                setStockValueWithUnit(StringUtil.formatAmount(quote.totalShares));
            }
        } else if (TextUtils.equals("流通值", title)) {
            if (quote.floatValue == 0) {
                setValue("--");
            } else {
                setValueWithUnit(StringUtil.formatAmount(quote.floatValue));
            }
        } else if (TextUtils.equals("总市值", title)) {
            if (quote.marketValue == 0) {
                setValue("--");
            } else {
                setValueWithUnit(StringUtil.formatAmount(quote.marketValue));
            }
        }
    }
}
