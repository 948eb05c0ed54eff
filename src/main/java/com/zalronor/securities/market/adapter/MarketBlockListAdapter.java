/*
 * Shows a RecyclerView of block quotes held in a private list that setData replaces in full before
 * a full refresh. onCreateViewHolder inflates a row and makes its holder the row's click listener.
 * onBindViewHolder fills the four text views and the rate view from the StockQuote at that
 * position through MarketFormatter. A click reports the whole current list and the row's position
 * to the listener held by the base adapter.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块列表适配器
 *
 */
public class MarketBlockListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    private final ArrayList<StockQuote> mDataList;

    public MarketBlockListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Clears first, so a null argument leaves the adapter empty instead of keeping old rows; the
     * caller's elements are copied in, so later changes to the caller's list are not seen until
     * setData is called again.
     */
    public void setData(List<StockQuote> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<StockQuote> getItemList() {
        // Returns the live backing list, not a copy, so changing it from outside bypasses
        // notifyDataSetChanged.
        return mDataList;
    }

    @Override
    public StockQuote getItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.market_block_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        itemView.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        StockQuote stockQuote = getItem(position);
        if (stockQuote == null) {
            return;
        }
        viewHolder.tv1.setText(MarketFormatter.valueOrDash(stockQuote.name));
        viewHolder.tv2.setText(MarketFormatter.formatRatioIfValid(stockQuote.changePercent, stockQuote.change, stockQuote.price));
        viewHolder.tv3.setText(MarketFormatter.valueOrDash(stockQuote.shortName));
        // tv4 runs momentum, beta and weight through the same ratio formatter used for change
        // percent in tv2.
        viewHolder.tv4.setText(MarketFormatter.formatRatioIfValid(stockQuote.momentum, stockQuote.beta, stockQuote.weight));

        // Up, equal and down counts are passed to the rate view in that order.
        viewHolder.rateView.setCounts(stockQuote.upNum, stockQuote.equalNum, stockQuote.downNum);
        viewHolder.tv2.setTextColor(MarketFormatter.getChangeColorOfValue(mContext, stockQuote.change));
        // Each ratio is tinted by its own sign source: tv2 by change, tv4 by beta.
        viewHolder.tv4.setTextColor(MarketFormatter.getChangeColorOfValue(mContext, stockQuote.beta));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final MarketRiseFallRateView rateView;

        MyViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            rateView = (MarketRiseFallRateView) itemView.findViewById(R.id.rate_view);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the reported position matches the
            // current data rather than the position at bind time.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
