/*
 * Shows stored search history entries, one row each with the entry's name. Tapping the name opens
 * the entry through RouteHelper.openByType with its type, id, name and tgId. Tapping delete hands
 * the entry to the OnDeleteHisListener. The adapter never removes anything itself, so a row stays
 * until the list changes and setDataList or a notify call follows.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.search.mvp.modeule.UPSearchHisList;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history rows: a tap opens the entry again, the delete button removes it.
 */
public class UPSearchHisAdapter extends RecyclerView.Adapter<UPSearchHisAdapter.Holder> {
    private final Context context;
    private List<UPSearchHisList.UPSearchHis> dataList;
    private OnDeleteHisListener deleteListener;

    public UPSearchHisAdapter(Context context, List<UPSearchHisList.UPSearchHis> dataList) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding need no null checks.
        this.dataList = dataList == null ? new ArrayList<UPSearchHisList.UPSearchHis>() : dataList;
    }

    /**
     * The list is kept as given, not copied; outside changes to it appear only after a notify
     * call.
     */
    public void setDataList(List<UPSearchHisList.UPSearchHis> dataList) {
        this.dataList = dataList == null ? new ArrayList<UPSearchHisList.UPSearchHis>() : dataList;
        notifyDataSetChanged();
    }

    public void setOnDeleteHisListener(OnDeleteHisListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.up_search_his_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The entry is final so both listeners act on the entry bound now. Both listeners are set
        // again on each bind, so a recycled row never opens or deletes its previous entry.
        final UPSearchHisList.UPSearchHis his = dataList.get(position);
        holder.nameView.setText(his.name);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openByType(context, his.type, his.id, his.name, his.tgId);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps are ignored until setOnDeleteHisListener has been called.
                if (deleteListener != null) {
                    deleteListener.deleteHistory(his);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView deleteView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.up_search_his_name);
            deleteView = itemView.findViewById(R.id.up_search_his_delete);
        }
    }

    public interface OnDeleteHisListener {
        void deleteHistory(UPSearchHisList.UPSearchHis his);
    }
}
