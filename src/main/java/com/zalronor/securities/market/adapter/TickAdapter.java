/*
 * Lists a stock's tick-by-tick trades, one row per tick with time, price, volume and, for some
 * quotes, a flag label. The adapter keeps a tick list and the latest quote: setQuoteAndTicks
 * replaces both, setQuote updates only the quote, and both ignore a null quote. getView reuses
 * rows through a TickViewHolder tag, and bindTick formats each tick with the quote's precision,
 * volume unit and reference price. Rows are not filled until a quote has been supplied.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.TickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分笔Adapter
 */
public class TickAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<TickItem> ticks;
    /**
     * Latest quote; it stays null until a non-null quote is passed in, and bindTick skips every
     * row while it is null.
     */
    private StockQuote quote;

    public TickAdapter(Context context) {
        this.context = context;
        this.ticks = new ArrayList<>();
    }

    /**
     * True only once a quote exists whose preClose or preSettlementPrice is non-zero according to
     * MarketUtils.isZero, the two reference prices bindTick colours against.
     */
    public boolean hasQuote() {
        return quote != null && (!MarketUtils.isZero(quote.preClose) || !MarketUtils.isZero(quote.preSettlementPrice));
    }

    /**
     * A null quote is ignored rather than clearing the current one.
     */
    public void setQuote(StockQuote quote) {
        if (quote == null) {
            return;
        }
        this.quote = quote;
        notifyDataSetChanged();
    }

    /**
     * Returns before touching the list when quote is null, so the old ticks remain; a null tick
     * list with a valid quote empties the adapter.
     */
    public void setQuoteAndTicks(StockQuote quote, List<TickItem> ticks) {
        if (quote == null) {
            return;
        }
        this.ticks.clear();
        if (ticks != null) {
            this.ticks.addAll(ticks);
        }
        this.quote = quote;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTickAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * No bounds check: an out-of-range position throws from ArrayList.get.
     */
    public TickItem getTickAt(int position) {
        return ticks.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TickViewHolder holder;
        View v;
        if (convertView == null) {
            holder = createHolder(parent);
            v = holder.root;
            v.setTag(holder);
        } else {
            holder = (TickViewHolder) convertView.getTag();
            v = convertView;
        }
        bindTick(holder, position);
        return v;
    }

    private TickViewHolder createHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.market_stock_tick_item, parent, false);
        return new TickViewHolder(v);
    }

    private void bindTick(TickViewHolder holder, int position) {
        TickItem tick = getTickAt(position);
        if (quote == null || tick == null) {
            return;
        }
        holder.timeView.setText(MarketFormatter.formatTimeOfDay(tick.time));
        holder.priceView.setText(NumberFormatUtil.formatPrice(tick.price, quote.precision));
        // Volume is divided by the quote's volumeUnit when that is non-zero, e.g. 5000 with unit
        // 100 shows 50; a zero unit keeps the raw value and avoids dividing by zero.
        long volume = tick.volume;
        if (quote.volumeUnit != 0) {
            volume = tick.volume / quote.volumeUnit;
        }
        String volText = MarketFormatUtils.formatVolume(volume);
        // Strings longer than six characters get the smaller 9sp size. The else branch sets 11sp
        // again because the view may be recycled from a row with a longer value.
        if (volText.length() > 6) {
            holder.volView.setTextSize(9f);
        } else {
            holder.volView.setTextSize(11f);
        }
        holder.volView.setText(volText);
        // Colour uses the unscaled volume: a positive volume is red for inOutFlag 0 and green for
        // any other flag, while zero or negative volume is gray.
        if (tick.volume > 0) {
            if (tick.inOutFlag == 0) {
                holder.volView.setTextColor(MarketFormatter.getRedColor(context));
            } else {
                holder.volView.setTextColor(MarketFormatter.getGreenColor(context));
            }
        } else {
            holder.volView.setTextColor(MarketFormatter.getGrayColor(context));
        }
        // Quotes with market 8 or category 13 compare the price against preSettlementPrice, adjust
        // padding and show the flag label; all others compare against preClose.
        if (quote.market == 8 || quote.category == 13) {
            holder.priceView.setTextColor(MarketFormatter.getChangeColor(context, tick.price, quote.preSettlementPrice));
            // Price text over seven characters drops the extra padding so it fits. Shorter prices
            // get left padding on the price and right padding on the volume, both read from
            // dimension resources.
            if (holder.priceView.getText().length() > 7) {
                holder.priceView.setPadding(0, 0, 0, 0);
                holder.volView.setPadding(0, 0, 0, 0);
            } else {
                holder.priceView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.market_stock_tick_future_padding), 0, 0, 0);
                holder.volView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.market_stock_vol_padding), 0);
            }
            // Maps inOutFlag 0 to 6 to their own label strings, red for 0, 1, 2 and 6 and green
            // for 3, 4 and 5; any other value falls back to the kh label in green.
            if (tick.inOutFlag == 0) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_sk));
                holder.flagView.setTextColor(MarketFormatter.getRedColor(context));
            } else if (tick.inOutFlag == 1) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dk));
                holder.flagView.setTextColor(MarketFormatter.getRedColor(context));
            } else if (tick.inOutFlag == 2) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kk));
                holder.flagView.setTextColor(MarketFormatter.getRedColor(context));
            } else if (tick.inOutFlag == 3) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_sp));
                holder.flagView.setTextColor(MarketFormatter.getGreenColor(context));
            } else if (tick.inOutFlag == 4) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dp));
                holder.flagView.setTextColor(MarketFormatter.getGreenColor(context));
            } else if (tick.inOutFlag == 5) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kp));
                holder.flagView.setTextColor(MarketFormatter.getGreenColor(context));
            } else if (tick.inOutFlag == 6) {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dh));
                holder.flagView.setTextColor(MarketFormatter.getRedColor(context));
            } else {
                holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kh));
                holder.flagView.setTextColor(MarketFormatter.getGreenColor(context));
            }
        } else {
            holder.priceView.setTextColor(MarketFormatter.getChangeColor(context, tick.price, quote.preClose));
            // Padding is cleared explicitly because a recycled row may still carry padding set by
            // the other branch.
            holder.priceView.setPadding(0, 0, 0, 0);
            holder.volView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    private class TickViewHolder {
        final View root;
        final TextView timeView;
        final TextView priceView;
        final TextView volView;
        final TextView flagView;

        /**
         * Looks up the row's views once; getView stores the holder as the root's tag for reuse.
         */
        TickViewHolder(View root) {
            this.root = root;
            timeView = (TextView) root.findViewById(R.id.stock_tick_time);
            priceView = (TextView) root.findViewById(R.id.stock_tick_price);
            volView = (TextView) root.findViewById(R.id.stock_tick_vol);
            flagView = (TextView) root.findViewById(R.id.stock_tick_flag);
        }
    }
}
