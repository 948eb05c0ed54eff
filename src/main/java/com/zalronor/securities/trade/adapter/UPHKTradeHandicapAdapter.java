/*
 * Turns one StockQuote into a column of order book rows. The first speed rows are sell levels
 * counted down to level 1, and the next speed rows are buy levels counted up from 1. setData and
 * setSpeed each replace state and redraw everything. The row count is twice the speed once a quote
 * is set, and zero before that. Tapping a row with a positive price passes the formatted price to
 * the registered listener.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.StockQuote;
import com.zalronor.securities.trade.util.CommonUtils;

/**
 * Order book rows of the trade screen: the ask levels from the highest shown down to ask 1, then
 * bid 1 down to the lowest shown. The number of levels on each side is the speed.
 */
public class UPHKTradeHandicapAdapter extends RecyclerView.Adapter<UPHKTradeHandicapAdapter.ViewHolder> {

    private final Context mContext;
    private StockQuote mData;
    /**
     * Levels shown per side; setSpeed keeps it at 1 or more.
     */
    private int mSpeed = 1;
    private OnHandicapItemClickListener mListener;

    public UPHKTradeHandicapAdapter(Context context) {
        mContext = context;
    }

    public void setData(StockQuote data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setSpeed(int speed) {
        // For example, setSpeed(0) or a negative value becomes 1, so at least two rows appear once
        // data exists.
        mSpeed = Math.max(1, speed);
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnHandicapItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_hk_layout_handicap_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With speed 5, positions 0 to 4 are sell levels 5, 4, 3, 2, 1 and positions 5 to 9 are
        // buy levels 1 to 5. The two level-1 rows meet in the middle.
        boolean sell = position < mSpeed;
        int level = sell ? mSpeed - position : position - mSpeed + 1;
        double[] prices = null;
        long[] volumes = null;
        if (mData != null && mData.history != null) {
            prices = sell ? mData.history.sellPrices : mData.history.buyPrices;
            volumes = sell ? mData.history.sellVolumes : mData.history.buyVolumes;
        }
        // A missing history, or an array shorter than level, gives 0. Below, 0 is shown as "--"
        // and the tap does nothing.
        final double price = prices != null && prices.length >= level ? prices[level - 1] : 0;
        long volume = volumes != null && volumes.length >= level ? volumes[level - 1] : 0;
        holder.label.setText(mContext.getString(sell ? R.string.handicap_sell_level : R.string.handicap_buy_level) + level);
        holder.price.setText(price > 0 ? CommonUtils.formatThreeDecimals(price) : "--");
        holder.volume.setText(volume > 0 ? String.valueOf(volume) : "--");
        // A new listener is made on each bind so the click carries this row's captured price.
        // mListener is read at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && price > 0) {
                    mListener.onItemClick(CommonUtils.formatThreeDecimals(price));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mSpeed * 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label, price, volume;

        ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.handicap_item_label);
            price = (TextView) itemView.findViewById(R.id.handicap_item_price);
            volume = (TextView) itemView.findViewById(R.id.handicap_item_volume);
        }
    }

    /**
     * A tap on a level hands its price to the trade form.
     */
    public interface OnHandicapItemClickListener {
        void onItemClick(String price);
    }
}
