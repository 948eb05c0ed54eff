/*
 * Shows a menu of query titles, one per row, reusing rows through a holder stored as the view's
 * tag. Only the title text is bound here; the icon view is looked up but never set.
 */
package com.zalronor.securities.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 查询菜单
 *
 */
public class QueryListAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;

    public QueryListAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = context.getResources().getStringArray(R.array.query_list_array);
        // The titles argument is what the list shows. A null argument produces an empty list,
        // because getCount returns 0.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, so it may only be called for positions below getCount.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueryViewHolder holder = null;
        if (convertView != null) {
            holder = (QueryViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent and attachToRoot set to false keeps the item's XML layout
            // params without adding the view to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_list_item_query, parent, false);
            holder = new QueryViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.titleTv.setText(titles[position]);
        return convertView;
    }

    private static class QueryViewHolder{
        final TextView titleTv;
        final ImageView iconIv;
        QueryViewHolder(View itemView){
            titleTv = (TextView) itemView.findViewById(R.id.text_query_title);
            iconIv = (ImageView) itemView.findViewById(R.id.image_query_icon);
        }
    }
}
