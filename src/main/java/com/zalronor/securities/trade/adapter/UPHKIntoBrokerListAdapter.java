/*
 * Shows broker names as a selectable list and hands the tapped broker to an OnBrokerClickListener.
 * setData replaces the list and redraws every row. Only the name view carries the click handler,
 * so taps elsewhere on the row are not reported.
 */
package com.zalronor.securities.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.model.UPHKIntoBrokerEntity;

import java.util.ArrayList;

public class UPHKIntoBrokerListAdapter extends RecyclerView.Adapter<UPHKIntoBrokerListAdapter.ViewHolder> {

    private ArrayList<UPHKIntoBrokerEntity> mList;
    private OnBrokerClickListener mClick;

    public void setData(ArrayList<UPHKIntoBrokerEntity> list){
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnBrokerClick(OnBrokerClickListener listener) {
        this.mClick = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.up_hk_layout_into_broker_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty list binds nothing, and getItemCount is then 0 in any case.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        UPHKIntoBrokerEntity item = mList.get(position);
        if (item == null) {
            return;
        }
        holder.nameTv.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public UPHKIntoBrokerEntity getItem(int position){
        // Returns null for a null or empty list. Otherwise the position must lie within the list.
        return (mList == null || mList.isEmpty()) ? null : mList.get(position);
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.broker_list_item_tv);
            nameTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignored until setOnBrokerClick is called. The broker is looked up by the holder's
            // current adapter position at the moment of the tap.
            if (mClick != null && v.getId() == R.id.broker_list_item_tv) {
                mClick.onBrokerSelected(getItem(getAdapterPosition()));
            }
        }
    }

    public interface OnBrokerClickListener {
        void onBrokerSelected(UPHKIntoBrokerEntity entity);
    }
}
