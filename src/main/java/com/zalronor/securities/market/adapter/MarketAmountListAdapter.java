/*
 * RecyclerView adapter that lists StockQuote rows: market icon, name, code, price, change ratio or
 * trade status, and turnover split into two text parts. It fills the abstract getItem and
 * getItemList of MarketBaseRecyclerAdapter. Row clicks go to the listener held by that base class.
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

public class MarketAmountListAdapter extends MarketBaseRecyclerAdapter {
    private final ArrayList<StockQuote> mDataList;
    private final Context mContext;
    /**
     * True from the one-argument constructor. When false, rows get alternating background colors.
     */
    private final boolean mIsSameColor;

    public MarketAmountListAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = true;
    }

    public MarketAmountListAdapter(Context context, boolean isSameColor){
        mContext = context;
        mDataList = new ArrayList<>();
        mIsSameColor = isSameColor;
    }

    public void setData(List<StockQuote> list){
        mDataList.clear();
        if(list != null){
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<StockQuote> getItemList(){
        return mDataList;
    }

    @Override
    public StockQuote getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.market_rise_fall_amount_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The holder itself handles row clicks, so a click can report that holder's position.
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        StockQuote data = getItem(position);
        if (data == null) {
            return;
        }
        MarketFormatter.setMarketIcon(data.market, myViewHolder.iv1);
        myViewHolder.tv1.setText(data.name);
        myViewHolder.tv2.setText(data.code);
        myViewHolder.tv3.setText(MarketFormatter.formatValue(data.price, 3));
        // A status of 3 shows MarketFormatter's status text in place of the change ratio.
        if(data.status == 3) {
            myViewHolder.tv4.setText(MarketFormatter.getTradeStatusText(mContext, data.status));
        } else {
            // The ratio is built from the change percent, the change and the price; what it shows
            // when they are invalid depends on MarketFormatter.
            myViewHolder.tv4.setText(MarketFormatter.formatRatioIfValid(data.changePercent, data.change, data.price));
        }
        // formatAmount returns at least two strings: the first goes to tv5, the second to tv6.
        String[] strings = StringUtil.formatAmount(data.turnover, 2, true);
        myViewHolder.tv5.setText(strings[0]);
        myViewHolder.tv6.setText(strings[1]);

        // The color is chosen from the sign of the change and applies to both the price and the
        // change column.
        int color = MarketFormatter.getChangeColorOfValue(mContext, data.change);
        myViewHolder.tv3.setTextColor(color);
        myViewHolder.tv4.setTextColor(color);

        if(!mIsSameColor) {
            // Positions 0, 2, 4 get the fixed color and odd positions get the main color, the
            // reverse of the AH list adapter.
            if (((position + 1) % 2) == 1) {
                myViewHolder.llContent.setBackgroundColor(0xFF0E1A26);
            } else {
                myViewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.fz_common_main_color));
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
            // Forwards the whole list and the clicked adapter position to the base listener;
            // nothing happens when no listener is set.
            int position = getAdapterPosition();
            if(mListener != null){
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
