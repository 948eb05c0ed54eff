/*
 * Wraps a RecyclerView in the pull-to-refresh base and gives it a vertical linear layout so it
 * shows items with no further setup; it counts as empty when it has no adapter or the item count
 * is zero.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** Pull-to-refresh around a vertical {@link RecyclerView} (linear layout manager by default). */
public class UPPullToRefreshRecyclerView extends UPPullToRefreshBase<RecyclerView> {

    public UPPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public UPPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView view = new RecyclerView(context);
        // A RecyclerView lays out nothing without a layout manager; callers can still replace this
        // one through getRefreshableView.
        view.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    @Override
    protected boolean isContentEmpty() {
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }
}
