/*
 * Shows a list of ProductInfo items in a RecyclerView, one inflated item view per row, each drawn
 * by the row's UPHomeGroupItemView. The adapter holds the caller's list by reference: setList
 * swaps it, addList appends to it, both refresh every row, and getList hands back the same list. A
 * null list shows zero rows.
 */
package com.velrodor.upadv.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.http.product.model.ProductInfo;
import com.velrodor.upadv.home.view.UPHomeGroupItemView;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorGroupAdapter extends RecyclerView.Adapter<UPAdvisorGroupAdapter.Holder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<ProductInfo> list ;

    public UPAdvisorGroupAdapter(Context context,List<ProductInfo> list){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.list = list;
    }

    private AdvisorLiveItemClickListener  clickListener;
    public void setClickListener(AdvisorLiveItemClickListener  listener){
        clickListener = listener;
    }

    public void setList(List<ProductInfo> l){
        list = l;
        notifyDataSetChanged();
    }

    public List<ProductInfo> getList(){
        return list;
    }

    /**
     * Starts a new list when none is held, so appending works after a null list was set. l itself
     * must not be null, since addAll rejects null.
     */
    public void addList(List<ProductInfo> l){
        if(list==null){
            list = new ArrayList<>();
        }
        list.addAll(l);
        notifyDataSetChanged();
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_advisor_group_item_view,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A null entry is skipped, and the holder is not rebound for it.
        ProductInfo item = list.get(position);
        if(item!=null){
            holder.groupItemView.bindCircle(item, true);
        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    class Holder extends RecyclerView.ViewHolder {

        UPHomeGroupItemView groupItemView;

        public Holder(View itemView) {
            super(itemView);
            groupItemView = (UPHomeGroupItemView) itemView.findViewById(R.id.up_advisor_circle_item);
            // Style is set once per holder, when it is created, not on each bind.
            groupItemView.setStyle(true);
        }
    }
}
