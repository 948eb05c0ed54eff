/*
 * Adapter for a flat list of results of a single type. Each row shows a name with the current
 * search text highlighted. setSearch supplies the type and highlight text used on later binds.
 * Every row uses the adapter itself as its click listener, and the ProductInfo in the row's tag is
 * forwarded to the registered OnSearchItemClickListener. setDataList swaps in the caller's list
 * and redraws every row.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.product.model.ProductInfo;

import java.util.List;

public class UPSearchSecondAdapter extends RecyclerView.Adapter<UPSearchSecondAdapter.Holder> implements View.OnClickListener {
    private List<ProductInfo> dataList;
    private Context context;
    /**
     * 0 until setSearch runs; onBindViewHolder writes it into every bound item.
     */
    private int type;
    private String search;
    private OnSearchItemClickListener onSearchItemClick;

    public UPSearchSecondAdapter(Context context, List<ProductInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnSearchItemClick(OnSearchItemClickListener onSearchItemClick) {
        this.onSearchItemClick = onSearchItemClick;
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear only after another
     * notify.
     */
    public void setDataList(List<ProductInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.up_search_second_item, parent, false);
        return new Holder(view);
    }

    /**
     * Does not notify; the new type and text take effect on the next bind, which a following
     * setDataList triggers.
     */
    public void setSearch(int type, String search) {
        this.type = type;
        this.search = search;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductInfo productInfo = dataList.get(position);
        // A null entry leaves the recycled row with the text and tag from its previous bind.
        if (productInfo != null) {
            ViewHelper.setHighlightText(holder.titleView, productInfo.name, search);
            // Mutates the model, so the click listener receives it carrying the adapter's type.
            productInfo.setType(type);
            holder.mainView.setTag(productInfo);
            holder.mainView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Views without a ProductInfo tag are ignored, and with no listener registered the click
        // is dropped.
        if (v.getTag()!=null && v.getTag() instanceof ProductInfo) {
            ProductInfo productInfo = (ProductInfo) v.getTag();
            if (onSearchItemClick!=null){
                onSearchItemClick.onItemClick(productInfo);
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout mainView;
        TextView titleView;

        public Holder(View itemView) {
            super(itemView);
            mainView = (RelativeLayout) itemView.findViewById(R.id.up_search_second_main);
            titleView = (TextView) itemView.findViewById(R.id.up_search_his_title);
        }
    }

    public interface OnSearchItemClickListener{
         void onItemClick(ProductInfo productInfo);
    }
}
