/*
 * Turns a broker queue, given as a SparseArray of levels each holding broker items, into rows of
 * at most four text cells for a RecyclerView grid. setData writes a signed level label, followed
 * by that level's broker ids, into one running sequence, cut into rows of four and capped at 10
 * rows. Binding then fills four TextViews per row. Level labels and short texts get a buy or sell
 * background, chosen by the isBuy flag from the last setData.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.ArrayList;
import java.util.List;

public class UPHKBrokerTileAdapter extends RecyclerView.Adapter<UPHKBrokerTileAdapter.ViewHolder>{
    private List<List<String>> mData;
    private Context mContext;
    private boolean isBuy = false;

    public UPHKBrokerTileAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setData(SparseArray<BrokerQueue.BrokerItem[]> brokerQueue, boolean isBuy) {
        // A null or empty queue returns before mData is cleared, so the previous rows stay on
        // screen.
        if(null == brokerQueue || brokerQueue.size() == 0) return;
        this.isBuy = isBuy;
        if(mData != null) mData.clear();
        List<String> item = new ArrayList<>();
        // Cells fill rows of four, capped at 10 rows (40 cells); a last partial row is kept too. Example:
        // level 1 with five brokers gives ["-1",a,b,c], then starts the next row with d, e, and
        // "-2" follows in that same row.
        for (int i = 0; i < brokerQueue.size() && mData.size() != 10; i++) {
            // SparseArray.get looks up by key, not index, so levels must sit under keys 0 to
            // size()-1. A missing key yields null, and that level adds only its label.
            BrokerQueue.BrokerItem[] brokers = brokerQueue.get(i);
            // Buy levels are labelled "-1", "-2" and so on; sell levels "+1", "+2".
            item.add(isBuy ? String.valueOf(-(i+1)) : "+" +String.valueOf(i+1));
            if(item.size() == 4) {
                mData.add(item);
                item = new ArrayList<>();
            }
            if(null == brokers || brokers.length == 0) continue;
            for (int j = 0; j < brokers.length; j++) {
                // Once 10 rows are full, the remaining brokers are dropped; the outer loop also
                // stops on its next check.
                if(mData.size() >= 10 || item.size() >= 4) break;
                BrokerQueue.BrokerItem brokerItem = brokers[j];
                item.add(brokerItem.id);
                if(item.size() == 4) {
                    mData.add(item);
                    item = new ArrayList<>();
                }
            }
        }
        // The trailing partial row is kept, so the last row may hold fewer than four cells; it
        // never adds an eleventh row, because a full tenth row leaves item empty.
        if (!item.isEmpty()) mData.add(item);
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.up_hk_broker_tile_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Holders are recycled, so each cell a row lacks has its text cleared, and cells 2 to 4
        // also lose their background.
        List<String> list = mData.get(i);
        if(null == list) return;
        if(list.size() > 0){
            String str1 = list.get(0);
            setText(viewHolder.tv1,str1);
        }else{
            viewHolder.tv1.setText("");
        }

        if(list.size() > 1){
            String str2 = list.get(1);
            setText(viewHolder.tv2,str2);
        }else{
            viewHolder.tv2.setText("");
            viewHolder.tv2.setBackgroundColor(Color.TRANSPARENT);
        }

        if(list.size() > 2){
            String str3 = list.get(2);
            setText(viewHolder.tv3,str3);
        }else{
            viewHolder.tv3.setText("");
            viewHolder.tv3.setBackgroundColor(Color.TRANSPARENT);
        }

        if(list.size() > 3){
            String str4 = list.get(3);
            setText(viewHolder.tv4,str4);
        }else{
            viewHolder.tv4.setText("");
            viewHolder.tv4.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        if(mData == null || mData.isEmpty()) return 0;
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3, tv4;
        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
        }
    }

    private void setText(TextView tv,String text) {
        tv.setText(text);
        // Level labels such as "-1" or "+10", and texts of at most two characters, get the buy or
        // sell background; other texts get a transparent one.
        if (text.length() <= 2 || text.startsWith("-") || text.startsWith("+")){
            tv.setText(text);
            if(isBuy){
                tv.setBackgroundResource(R.drawable.market_handicap_bug_speed_bg);
            }else{
                tv.setBackgroundResource(R.drawable.market_handicap_sell_speed_bg);
            }
        }else{
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
