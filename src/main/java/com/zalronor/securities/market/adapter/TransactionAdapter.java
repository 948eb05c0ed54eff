/*
 * Lists individual trades for a stock with a time label, price, volume and a large-trade marker.
 * setQuoteAndTrades converts each TransactionItem into a private Trade record and works out its
 * row label and large flag up front, so binding only formats stored values. getView reuses rows
 * through a TradeViewHolder tag, and bindTrade colours the price against the quote's preClose and
 * the volume by trade direction. Both setters ignore a null quote, and rows are not filled until a
 * quote is present.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.TransactionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔成交Adapter
 */
public class TransactionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Trade> trades;
    private StockQuote quote;

    /**
     * Pixel sizes read once from dimension resources; they are applied with COMPLEX_UNIT_PX
     * because they are already in pixels.
     */
    private final int textSize;
    private final int smallTextSize;

    public TransactionAdapter(Context context) {
        this.context = context;
        this.trades = new ArrayList<>();

        textSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trans_text_size);
        smallTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trans_small_text_size);
    }

    /**
     * Only preClose counts here, since it is the only reference price bindTrade colours against.
     */
    public boolean hasQuote() {
        return quote != null && !MarketUtils.isZero(quote.preClose);
    }

    public void setQuote(StockQuote quote) {
        if (quote == null) {
            return;
        }
        this.quote = quote;
        notifyDataSetChanged();
    }

    public void setQuoteAndTrades(StockQuote quote, List<TransactionItem> trades) {
        // A null quote returns early and keeps the old trades.
        if (quote == null) {
            return;
        }
        this.trades.clear();
        if (trades != null) {
            // lastLabel holds the previous trade's time and labelCount how many trades in a row
            // have shared it.
            int lastLabel = 0;
            int labelCount = 0;
            for (int i = 0; i < trades.size(); i++) {
                TransactionItem item = trades.get(i);
                Trade trade = new Trade();
                trade.price = item.price;
                trade.volume = item.volume;
                trade.direction = (byte) item.type;
                // Large when price times volume reaches 200000, e.g. price 20.0 with volume 10000
                // gives exactly 200000 and qualifies.
                trade.large = item.price * item.volume >= 200000;
                // Consecutive trades with the same time show the time only on the first and a
                // running count after it, e.g. three trades at one time give the formatted time,
                // "2" and "3"; a new time restarts the count at 1.
                if (lastLabel == item.time) {
                    labelCount++;
                    trade.label = String.valueOf(labelCount);
                } else {
                    trade.label = MarketFormatter.formatTimeOfDay(item.time);
                    lastLabel = item.time;
                    labelCount = 1;
                }
                this.trades.add(trade);
            }
        }
        this.quote = quote;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trades.size();
    }

    @Override
    public Object getItem(int position) {
        return getTradeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * No bounds check; ArrayList.get throws for out-of-range positions.
     */
    public Trade getTradeAt(int position) {
        return trades.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeViewHolder holder;
        View v;
        if (convertView == null) {
            holder = createHolder(parent);
            v = holder.root;
            v.setTag(holder);
        } else {
            holder = (TradeViewHolder) convertView.getTag();
            v = convertView;
        }
        bindTrade(holder, position);
        return v;
    }

    private TradeViewHolder createHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.market_stock_trans_item, parent, false);
        return new TradeViewHolder(v);
    }

    private void bindTrade(TradeViewHolder holder, int position) {
        Trade trade = getTradeAt(position);
        if (quote == null || trade == null) {
            return;
        }
        holder.timeView.setText(trade.label);
        holder.priceView.setText(NumberFormatUtil.formatPrice(trade.price, quote.precision));
        // Volume is split into hundreds and remainder: 12345 gives 123 and 45, shown as 123
        // followed by an underlined 45 in the small text size because 123 is above 99.
        long cardinalPart = trade.volume / 100L;
        long decimalPart = trade.volume % 100L;
        // A zero remainder, or a whole part of 10000 or more, shows only the whole part and drops
        // the remainder, e.g. 1200 shows formatLargeNumber(12) and 1234567 shows
        // formatLargeNumber(12345).
        if (decimalPart == 0 || cardinalPart >= 10000) {
            holder.volView.setText(NumberFormatUtil.formatLargeNumber(cardinalPart));
            holder.volView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            // Remainders below 10 are zero-padded, so 1205 becomes 12 followed by an underlined
            // 05; Html.fromHtml renders the u tags as underline.
            holder.volView.setText(Html.fromHtml(new StringBuilder() // 有小数点则显示两位小数
                    .append(cardinalPart)
                    .append("<u>")
                    .append(decimalPart < 10 ? "0" + decimalPart : decimalPart)
                    .append("</u>")
                    .toString()));
            holder.volView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardinalPart > 99 ? smallTextSize : textSize);
        }
        // The marker shows only for large trades, using the sell shape for direction 1 and the buy
        // shape otherwise; GONE in the else branch hides a marker left over from a recycled row.
        if (trade.large) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setBackgroundResource(trade.direction == 1
                    ? R.drawable.market_stock_trans_big_sell_shape
                    : R.drawable.market_stock_trans_big_buy_shape);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }
        holder.priceView.setTextColor(MarketFormatter.getChangeColor(context, trade.price, quote.preClose));
        // Direction 1 colours the volume green, and every other direction colours it red.
        if (trade.direction == 1) {
            holder.volView.setTextColor(MarketFormatter.getGreenColor(context));
        } else {
            holder.volView.setTextColor(MarketFormatter.getRedColor(context));
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Precomputed row data; direction holds the item's type narrowed to a byte.
     */
    private class Trade {
        String label;
        double price;
        long volume;
        byte direction;
        boolean large;
    }

    private class TradeViewHolder {
        final View root;
        final TextView timeView;
        final TextView priceView;
        final TextView volView;
        final View flagView;

        /**
         * Views are looked up once per inflated row and kept for reuse through the root's tag.
         */
        TradeViewHolder(View root) {
            this.root = root;
            timeView = (TextView) root.findViewById(R.id.stock_trans_time);
            priceView = (TextView) root.findViewById(R.id.stock_trans_price);
            volView = (TextView) root.findViewById(R.id.stock_trans_vol);
            flagView = root.findViewById(R.id.stock_trans_flag);
        }
    }
}
