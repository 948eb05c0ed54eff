/*
 * Base for quote list adapters. Subclasses expose their rows through getItem and getItemList, and
 * the public mListener receives item clicks with the full list and the clicked position.
 */
package com.zalronor.securities.market.adapter;

import android.support.v7.widget.RecyclerView;

import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

public abstract class MarketBaseRecyclerAdapter extends RecyclerView.Adapter {
    public OnItemClickListener mListener;

    abstract StockQuote getItem(int position);

    public abstract ArrayList<StockQuote> getItemList();

    public interface OnItemClickListener{
        void onItemClick(ArrayList<StockQuote> list, int position);
    }

    public void setOnItemClickListener(MarketBaseRecyclerAdapter.OnItemClickListener listener){
        mListener = listener;
    }
}
