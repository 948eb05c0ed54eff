/*
 * Lists stocks in a popup, each row showing the code, the name, a market icon chosen by category,
 * and a status label. The label's text and visibility depend on whether MarketUtil.canTrade
 * accepts the stock, and then on string-list or string-set membership of its code. Each getView
 * call inflates a new row and holder without using convertView, so every bound row starts from the
 * layout's defaults.
 */
package com.zalronor.securities.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.MarketUtil;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;

/**
 * 可交易标的适配器
 *
 */
public class TransStockAdapter extends BaseAdapter {
    private List<StockQuote> stocks;

    public TransStockAdapter(List<StockQuote> stocks) {
        this.stocks = stocks;
    }

    public void setStocks(List<StockQuote> stocks) {
        this.stocks = stocks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stocks == null? 0 : stocks.size();
    }

    public StockQuote getStock(int index) {
        // Checks only for a null list. An index outside a non-null list still throws.
        return stocks == null ? null: stocks.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getStock(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean biddingBuyEnabled;
    /**
     * Doesn't call notifyDataSetChanged, so the flag only affects rows bound afterwards. Set it
     * before setStocks, or refresh, to change rows already on screen.
     */
    public void setBiddingBuyEnabled(boolean enabled) {
        biddingBuyEnabled = enabled;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StockViewHolder holder = new StockViewHolder();
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_trans_stock_pop_item, null);
        holder.typeIv = (ImageView) rowView.findViewById(R.id.stock_type_iv);
        holder.codeTv = (TextView) rowView.findViewById(R.id.stock_code_tv);
        holder.nameTv = (TextView) rowView.findViewById(R.id.stock_name_tv);
        holder.tradableTv = (TextView) rowView.findViewById(R.id.stock_tradable_tv);

        rowView.setTag(holder);
        StockQuote stock = getStock(position);
        // A null stock leaves the freshly inflated row with its layout defaults and no bound text.
        if (stock != null) {
            holder.codeTv.setText(stock.code);
            holder.nameTv.setText(stock.name);
            // The icon is chosen by category, while the bidding check below uses type, which is a
            // separate field of the quote.
            holder.typeIv.setImageResource(MarketUtil.getMarketNameRes(stock.category));
            if (MarketUtil.canTrade(parent.getContext(), stock)) {
                // For a tradable stock, the bidding-buy label shows only when bidding buy is
                // enabled, the type passes isHKMarket and the code is in the string list. Otherwise
                // the label is INVISIBLE, so it keeps its space.
                if (biddingBuyEnabled && MarketUtil.isHKMarket(stock.type)) {
                    if (MarketUtil.isInStringList(parent.getContext(), stock.code)) {
                        holder.tradableTv.setText(parent.getResources().getString(R.string.stock_can_bidding_buy));
                        holder.tradableTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.tradableTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tradableTv.setVisibility(View.INVISIBLE);
                }
            } else {
                // A stock that can't be traded always shows the label: the sell-only text when
                // isInStringSet matches its code, and the non-tradable text otherwise.
                if (MarketUtil.isInStringSet(parent.getContext(), stock.code)) {
                    holder.tradableTv.setVisibility(View.VISIBLE);
                    holder.tradableTv.setText(parent.getResources().getString(R.string.stock_only_sell));
                } else {
                    holder.tradableTv.setVisibility(View.VISIBLE);
                    holder.tradableTv.setText(parent.getResources().getString(R.string.stock_non_tradable));
                }
            }}
        return rowView;
    }

    private class StockViewHolder {
        ImageView typeIv;
        TextView codeTv;
        TextView nameTv;
        TextView tradableTv;
    }
}
