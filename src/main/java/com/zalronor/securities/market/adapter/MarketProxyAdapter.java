/*
 * Shows the wrapped adapter's rows followed by footer views, so positions below its item count go
 * to it and later ones to footers in the order added. Each footer gets its own view type above the
 * wrapped range and a bare holder around the view; rows are created and bound by the wrapped
 * adapter. Its change notices are re-announced at the same positions, which stay valid because
 * footers come last.
 */
package com.zalronor.securities.market.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalronor.securities.market.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter, adds footer views after its rows and reports row clicks to an
 * ItemClickListener. Changes of the wrapped adapter are passed on.
 */
public class MarketProxyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of footers start here, above the wrapped adapter's own types.
    private static final int TYPE_FOOTER_BASE = 100000;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mFooterViews = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * Set on attach and passed to the item listener; null before attach.
     */
    private RecyclerView mRecyclerView;

    public MarketProxyAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    /**
     * A view already added is ignored; a change redraws everything since footer positions and
     * types shift.
     */
    public void addFooterView(View view) {
        if (!mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (mFooterViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        int count = mAdapter.getItemCount();
        if (position >= count) {
            // Footer k gets type 100000 + k; e.g. 5 rows and position 6 gives 100001, the second
            // footer. Wrapped types must stay below 100000.
            return TYPE_FOOTER_BASE + position - count;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE) {
            View footer = mFooterViews.get(viewType - TYPE_FOOTER_BASE);
            // A footer without layout params spans the width and wraps its height.
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Empty subclass because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footers are shown as given and get no binding or click listener.
        if (position >= mAdapter.getItemCount()) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
        // Replaces any click listener the wrapped adapter set on itemView. The position is read at
        // tap time, so it stays right after inserts or removes; footers and removed rows are
        // ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION && pos < mAdapter.getItemCount()) {
                    mListener.onItemClick(mRecyclerView, v, pos, holder.getItemId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooterViews.size();
    }
}
