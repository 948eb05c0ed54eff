/*
 * Wraps a plain ListView in the pull-to-refresh base: the base gets its child from
 * createRefreshableView and asks isContentEmpty whether to show the empty state, and setAdapter
 * makes it recheck as soon as the adapter changes.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull-to-refresh around a {@link ListView}. */
public class UPPullToRefreshListView extends UPPullToRefreshBase<ListView> {

    public UPPullToRefreshListView(Context context) {
        super(context);
    }

    public UPPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not passed on, so XML attributes set on this widget stay with the outer
        // layout and do not reach the inner list.
        return new ListView(context);
    }

    @Override
    protected boolean isContentEmpty() {
        ListAdapter adapter = getRefreshableView().getAdapter();
        return adapter == null || adapter.isEmpty();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
        // isContentEmpty may now answer differently, so the base is asked to refresh the empty
        // state right away.
        updateEmptyView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
