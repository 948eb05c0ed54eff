/*
 * Shows a fixed, ordered set of global index quotes, each with an icon chosen by position. The
 * constructor stores a template quote list and a matching icon array. setData rebuilds the shown
 * list in template order, swapping in each fresh quote found by code, and showOrderedData goes
 * back to the templates. Binding formats price and change ratio with one color derived from
 * change, and a click reports the list and position to the base adapter's listener.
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
import com.zalronor.securities.market.util.StockListUtils;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球指数列表适配器
 *
 */
public class MarketGlobalListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    /**
     * Indexed by row position, so it needs at least as many entries as the template list.
     */
    private final int[] mOrderedIconArray;
    private final ArrayList<StockQuote> mOrderedDataList;
    private final ArrayList<StockQuote> mDataList = new ArrayList<>();

    public MarketGlobalListAdapter(Context context, int[] orderedIconArray, List<StockQuote> orderedDataList) {
        mContext = context;
        mOrderedIconArray = orderedIconArray;
        // Copied at construction, so later changes to the caller's list don't alter row order or
        // count.
        mOrderedDataList = new ArrayList<>(orderedDataList);
    }

    public void setData(List<StockQuote> data) {
        // Null is ignored and the current rows stay; an empty list instead rebuilds every row from
        // the templates.
        if (data == null) {
            return;
        }
        mDataList.clear();
        // One row per template, in template order, so row count and icon slots don't depend on
        // what data holds: templates A, B, C with data holding only a fresh B give A, new B, C.
        for (StockQuote item : mOrderedDataList) {
            StockQuote update = StockListUtils.findByCode(data, item.code);
            if (update != null) {
                mDataList.add(update);
            } else {
                mDataList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops any fresh values and shows the construction-time quotes again.
     */
    public void showOrderedData() {
        mDataList.clear();
        mDataList.addAll(mOrderedDataList);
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
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.market_global_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        itemView.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        StockQuote item = getItem(position);
        if (item == null) {
            return;
        }
        // Relies on setData and showOrderedData both keeping mDataList in template order, so index
        // position matches the template's icon.
        viewHolder.icon.setBackgroundResource(mOrderedIconArray[position]);
        viewHolder.name.setText(item.name);
        viewHolder.price.setText(MarketFormatter.formatValue(item.price, item.precision));
        // One color from change tints both price and ratio.
        int change = MarketFormatter.getChangeColorOfValue(mContext, item.change);
        viewHolder.ratio.setText(MarketFormatter.formatRatioIfValid(item.changePercent, item.change, item.price));
        viewHolder.price.setTextColor(change);
        viewHolder.ratio.setTextColor(change);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        final View icon;
        final TextView name;
        final TextView price;
        final TextView ratio;

        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            ratio = (TextView) itemView.findViewById(R.id.ratio);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
