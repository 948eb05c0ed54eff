/*
 * Shows three US ETF quote tiles and a "more" icon, all inflated from a layout in onFinishInflate.
 * Each tile's type label comes from a string array. setData fills the tiles from a list of quotes,
 * and tapping opens MarketUSEtfActivity: a tile passes selectPosition 1 to 3, while the icon
 * passes no extra.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.activity.MarketUSEtfActivity;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;

public class MarketUsEtfView extends LinearLayout implements View.OnClickListener {

    private View index1View, index2View, index3View;
    private View moreIcon;

    public MarketUsEtfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        LayoutInflater.from(context)
                .inflate(R.layout.market_us_etf_index_layout, this, true);

        moreIcon = findViewById(R.id.more_icon);
        moreIcon.setOnClickListener(this);

        index1View = findViewById(R.id.index1);
        index2View = findViewById(R.id.index2);
        index3View = findViewById(R.id.index3);
        index1View.setOnClickListener(this);
        index2View.setOnClickListener(this);
        index3View.setOnClickListener(this);
        setEtfTypeNames();
    }

    /**
     * A null quote leaves the tile as it was. The price goes into the change field with 3
     * decimals. The change and ratio colors follow the signs of change and changePercent
     * respectively.
     */
    private void bindIndexView(View indexView, StockQuote stockQuote) {
        TextView tvName = (TextView) indexView.findViewById(R.id.tv_stock_name);
        TextView tvChange = (TextView) indexView.findViewById(R.id.tv_stock_change);
        TextView tvChangeRatio = (TextView) indexView.findViewById(R.id.tv_stock_changeratio);
        if (stockQuote != null) {
            tvName.setText(stockQuote.name);
            tvChange.setText(MarketFormatter.formatValue(stockQuote.price, 3));
            tvChangeRatio.setText(MarketFormatter.formatSignedPercent(stockQuote.changePercent, stockQuote.change));
            tvChange.setTextColor(MarketFormatter.getChangeColorOfValue(getContext(), stockQuote.change));
            tvChangeRatio.setTextColor(MarketFormatter.getChangeColorOfValue(getContext(), stockQuote.changePercent));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_icon) {
            Intent etfIntent = new Intent(getContext(), MarketUSEtfActivity.class);
            getContext().startActivity(etfIntent);
        } else if (v.getId() == R.id.index1) {
            startEtfActivity(getContext(), 1);

        } else if (v.getId() == R.id.index2) {
            startEtfActivity(getContext(), 2);
        } else if (v.getId() == R.id.index3) {
            startEtfActivity(getContext(), 3);
        }
    }

    /**
     * Static so that other screens can open the ETF list at a given tab. The number is sent as the
     * "selectPosition" extra.
     */
    public static void startEtfActivity(Context context, int selectType) {
        Intent etfIntent = new Intent(context, MarketUSEtfActivity.class);
        etfIntent.putExtra("selectPosition", selectType);
        context.startActivity(etfIntent);
    }

    /**
     * Only a list of exactly three quotes is used, in tile order. A null list or any other size
     * leaves all tiles unchanged.
     */
    public void setData(List<StockQuote> stockQuotes) {
        if (null != stockQuotes && stockQuotes.size() == 3) {
            bindIndexView(index1View, stockQuotes.get(0));
            bindIndexView(index2View, stockQuotes.get(1));
            bindIndexView(index3View, stockQuotes.get(2));
        }
    }

    /**
     * Reads the first three entries of the array, so an array shorter than three throws
     * ArrayIndexOutOfBoundsException here during inflation.
     */
    private void setEtfTypeNames() {
        String[] customETFNames = getContext().getResources().getStringArray(R.array.market_us_etf_shortcut);
        ((TextView) index1View.findViewById(R.id.tv_etf_type)).setText(customETFNames[0]);
        ((TextView) index2View.findViewById(R.id.tv_etf_type)).setText(customETFNames[1]);
        ((TextView) index3View.findViewById(R.id.tv_etf_type)).setText(customETFNames[2]);
    }

}
