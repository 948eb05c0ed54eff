/*
 * Shows a ranked list of stock quotes with a market icon, name, code, price and change, coloured
 * by the sign of the change. setData copies the caller's list into mDataList, and onBindViewHolder
 * reads from it through getItem. Each row view uses its holder as click listener, and the holder
 * forwards the full list and the clicked position to the inherited mListener when one is set.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌榜条目
 */
public class MarketRiseFallListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;

    private final ArrayList<StockQuote> mDataList;

    /**
     * When false, rows alternate between two background colours; when true, the row background is
     * left as the layout sets it.
     */
    private final boolean mIsSameColor;

    public MarketRiseFallListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = true;
    }

    public MarketRiseFallListAdapter(Context context, boolean sameColor) {
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = sameColor;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen;
     * passing null just empties the list.
     */
    public void setData(List<StockQuote> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<StockQuote> getItemList() {
        return mDataList;
    }

    @Override
    public StockQuote getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.market_rise_fall_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The whole row is clickable, and the holder handles the click.
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder vh = (MyViewHolder) holder;
        final StockQuote quote = getItem(position);
        if (quote == null) {
            return;
        }
        MarketFormatter.setMarketIcon(quote.market, vh.iv1);
        vh.tv1.setText(quote.name);
        vh.tv2.setText(quote.code);
        boolean futureParams = MarketFormatter.isFutureOrMetalOrHk(quote.market);
        // Futures, metal and HK markets show three decimals; all others show two.
        vh.tv3.setText(MarketFormatter.formatValue(quote.price, futureParams ? 3 : 2));
        // Status 3 shows the trade-status text in place of the change ratio.
        if (quote.status == 3) {
            vh.tv4.setText(MarketFormatter.getTradeStatusText(mContext, quote.status));
        } else {
            vh.tv4.setText(MarketFormatter.formatRatioIfValid(quote.changePercent, quote.change, quote.price));
        }
        // A single colour, from the sign of change, is shared by the price and the change so both
        // read the same direction.
        final int color = MarketFormatter.getChangeColorOfValue(mContext, quote.change);
        vh.tv3.setTextColor(color);
        vh.tv4.setTextColor(color);

        if (!mIsSameColor) {
            // Positions 0, 2, 4… (odd 1-based numbers) get the fixed dark colour, and the others
            // get the theme main colour.
            int flagPosition = position + 1;
            if (flagPosition % 2 == 1) {
                vh.llContent.setBackgroundColor(0xFF0E1A26);
            } else {
                vh.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.fz_common_main_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView iv1;
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final LinearLayout llContent;

        MyViewHolder(View view) {
            super(view);
            iv1 = view.findViewById(R.id.iv1);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            tv4 = view.findViewById(R.id.tv4);
            llContent = view.findViewById(R.id.ll_content);
        }

        @Override
        public void onClick(View v) {
            // Passes the adapter's own list together with the holder's current adapter position.
            final int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
