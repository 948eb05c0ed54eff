/*
 * Lists Hong Kong warrant quotes from a private list that setData replaces in full. Each row shows
 * a market icon, name, code, price at three decimals, either the change ratio or trading status
 * text, and turnover split across two text views by StringUtil.formatAmount. Clicks report the
 * whole list and the row's position to the base adapter's listener.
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

import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股窝轮界面-窝轮列表适配器
 */
public class MarketHKWarrantListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    private final ArrayList<StockQuote> mDataList;

    public MarketHKWarrantListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Clears before copying, so null empties the list; the caller's list object itself isn't kept.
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
        return mDataList;
    }

    @Override
    public StockQuote getItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.market_hkwarrant_list_item, parent, false);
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
        // The icon is chosen from the quote's market field and set on the image view by
        // MarketFormatter.
        MarketFormatter.setMarketIcon(stockQuote.market, viewHolder.iv1);
        viewHolder.tv1.setText(stockQuote.name);

        viewHolder.tv2.setText(stockQuote.code);
        // Fixed at three decimals, not the quote's own precision.
        viewHolder.tv3.setText(MarketFormatter.formatValue(stockQuote.price, 3));
        // Status 3 replaces the change ratio with MarketFormatter's status text; every other
        // status shows the ratio.
        if (stockQuote.status == 3) {
            viewHolder.tv4.setText(MarketFormatter.getTradeStatusText(mContext, stockQuote.status));
        } else {
            viewHolder.tv4.setText(MarketFormatter.formatRatioIfValid(stockQuote.changePercent, stockQuote.change, stockQuote.price));
        }

        // formatAmount's result is read at indexes 0 and 1 into tv5 and tv6, so it must return at
        // least two strings.
        String[] amounts = StringUtil.formatAmount(stockQuote.turnover, 2, true);
        viewHolder.tv5.setText(amounts[0]);
        viewHolder.tv6.setText(amounts[1]);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        final ImageView iv1;
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final TextView tv5;
        final TextView tv6;
        final LinearLayout llContent;

        MyViewHolder(View itemView) {
            super(itemView);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);

            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void onClick(View v) {
            // Position is read at click time, so it matches the current list handed to the
            // listener.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
