/*
 * Displays transfer entries read-only for confirmation, one row per entry with its code, name and
 * quantity. The list is fixed at construction, and nothing in this adapter signals later changes
 * to it.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.IntoStockItem;

import java.util.ArrayList;

public class UPHKIntoConfirmInfoAdapter extends RecyclerView.Adapter<UPHKIntoConfirmInfoAdapter.ViewHolder> {

    private ArrayList<IntoStockItem> mList;

    public UPHKIntoConfirmInfoAdapter(ArrayList<IntoStockItem> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_into_confirm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        final IntoStockItem item = mList.get(position);
        if (item == null) {
            return;
        }
        // The field named saveTv is bound to the confirm_code view and shows the stock code.
        holder.saveTv.setText(item.stockCode);
        holder.nameTv.setText(item.stockName);
        // Concatenating with an empty string turns the int quantity into text. Passing the int
        // straight to setText would make it be read as a string resource id.
        holder.numberTv.setText("" + item.quantity);
        // The divider is hidden on the last row and explicitly shown on every other row, because a
        // recycled holder may still carry the previous row's visibility.
        if (mList.size() -1 == position){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    final class ViewHolder extends RecyclerView.ViewHolder {

        private TextView saveTv;
        private TextView nameTv;
        private TextView numberTv;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            saveTv = (TextView) itemView.findViewById(R.id.confirm_code);
            nameTv = (TextView) itemView.findViewById(R.id.confirm_name);
            numberTv = (TextView) itemView.findViewById(R.id.confirm_number);
            line = itemView.findViewById(R.id.line);
        }
    }
}
