/*
 * Shows a list under a header row whose first few columns stay fixed while the rest share one
 * horizontal scroll view. That scroll view is handed to the adapter as its scroll source.
 * dispatchTouchEvent sorts each gesture by direction once it passes the touch slop. A horizontal
 * drag is fed to the header scroll view and cancelled for the list, while a vertical one goes
 * through normal dispatch. setCallbacks must come before setData, because setData hands the
 * current binder to the adapter. Item clicks report the adapter's whole list and the clicked
 * position.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.FixedColumnAdapter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带固定列的列表
 */
public class MarketFixedColumnView<T> extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Gesture direction, reset to NONE on UP or CANCEL. Once set to VERTICAL or HORIZONTAL, it
     * stays until the gesture ends.
     */
    private static final int SCROLL_STATE_NONE = 0;
    private static final int SCROLL_STATE_VERTICAL = 1;
    private static final int SCROLL_STATE_HORIZONTAL = 2;

    private LinearLayout titleContainer;
    private UPPullToRefreshListView listView;
    private FixedColumnAdapter<T> adapter;
    private FixedColumnAdapter.ColumnCallback<T> binder;
    private ItemClickListener<T> itemClickListener;

    private int scrollState = SCROLL_STATE_NONE;
    private float touchDownX;
    private float touchDownY;
    /**
     * Distance in pixels a finger must travel from the down point before a drag is classed as
     * vertical or horizontal.
     */
    private int touchSlop;

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.market_fixed_column_view, this, true);
        titleContainer = (LinearLayout) findViewById(R.id.column_title);
        listView = (UPPullToRefreshListView) findViewById(R.id.column_list);
        listView.setOnItemClickListener(this);
        // The selector goes on the inner list returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        listView.getRefreshableView().setSelector(R.drawable.up_base_ui_item_selector);
        adapter = new FixedColumnAdapter<T>(getContext());
        listView.setAdapter(adapter);
    }

    /**
     * lps needs an entry for every column view. For example, with five views and fixedColumnNum 2,
     * views 0 and 1 go straight into the header and views 2 to 4 go into one horizontally
     * scrolling row.
     */
    public void setColumns(View[] columnViews, ViewGroup.LayoutParams[] lps, int fixedColumnNum) {
        // Clearing first lets columns be set again without stacking old header views.
        titleContainer.removeAllViews();
        LinearLayout scrollLayout = null;
        for (int i = 0; i < columnViews.length; i++) {
            if (i < fixedColumnNum) {
                titleContainer.addView(columnViews[i], lps[i]);
            } else {
                // The scroll row is created on the first non-fixed column only. If every column is
                // fixed, no scroll view is made, and touches take the default path below.
                if (scrollLayout == null) {
                    scrollLayout = new LinearLayout(getContext());
                    scrollLayout.setOrientation(HORIZONTAL);
                    ObservableHorizontalScrollView scrollView = new ObservableHorizontalScrollView(getContext());
                    scrollView.addView(scrollLayout);
                    titleContainer.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // dispatchTouchEvent later reads the scroll view back from the adapter, so the
                    // two share this one instance.
                    adapter.setScrollSource(scrollView);
                }
                scrollLayout.addView(columnViews[i], lps[i]);
            }
        }
    }

    public UPPullToRefreshListView getRefreshView() {
        return listView;
    }

    public void setCallbacks(FixedColumnAdapter.ColumnCallback<T> binder, ItemClickListener<T> itemClickListener) {
        this.binder = binder;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<T> items) {
        // Uses whatever binder setCallbacks stored at this moment.
        adapter.setItems(items, binder);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter.getItems(), position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no scrolling columns there is nothing to steer, so dispatch is left untouched.
        if (adapter.getScrollSource() == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        boolean retVal = false;
        switch (action) {
            // The down point is recorded and also given to the header scroll view. retVal stays
            // false, so the list receives DOWN too.
            case MotionEvent.ACTION_DOWN: {
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                adapter.getScrollSource().onTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Both the scroll view and the list see the end of the gesture, and the state
                // resets for the next one.
                adapter.getScrollSource().onTouchEvent(ev);
                scrollState = SCROLL_STATE_NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Distances are measured from the down point, not from the previous move.
                float xDistance = Math.abs(ev.getX() - touchDownX);
                float yDistance = Math.abs(ev.getY() - touchDownY);
                // Once a drag is horizontal, later moves reach only the scroll view and never the
                // list.
                if (scrollState == SCROLL_STATE_HORIZONTAL) {
                    adapter.getScrollSource().onTouchEvent(ev);
                    retVal = true;
                } else if (scrollState != SCROLL_STATE_VERTICAL) {
                    // Example with a touch slop of 16: a move of dx 5, dy 20 becomes vertical, and
                    // dx 30, dy 10 becomes horizontal. Ties and moves still inside the slop keep
                    // NONE and go to the list.
                    if (yDistance > xDistance && yDistance > touchSlop) {
                        scrollState = SCROLL_STATE_VERTICAL;
                    } else if (xDistance > yDistance && xDistance > touchSlop) {
                        // Horizontal drag: hand the gesture to the header scroll view and cancel it for the list
                        scrollState = SCROLL_STATE_HORIZONTAL;
                        adapter.getScrollSource().onTouchEvent(ev);
                        // The event itself is rewritten to CANCEL before normal dispatch, so the
                        // list stops tracking the press. retVal is then true, so it is not
                        // dispatched again below.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        retVal = true;
                    }
                }
                break;
            }
        }
        // DOWN, UP, CANCEL, vertical moves and unclassed moves all reach the list here.
        if (!retVal) {
            retVal = super.dispatchTouchEvent(ev);
        }
        return retVal;
    }

    /**
     * A horizontal scroll view with no overscroll and no scrollbar that reports every scroll
     * change to its listeners and can be told to ignore touch input.
     */
    public static class ObservableHorizontalScrollView extends HorizontalScrollView {

        private final ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
        /**
         * When false, onTouchEvent refuses touches. Scrolls set from code still happen and still
         * notify listeners.
         */
        private boolean scrollable = true;

        public ObservableHorizontalScrollView(Context context) {
            this(context, null);
        }

        public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Disable overscrolling
            setOverScrollMode(OVER_SCROLL_NEVER);

            setHorizontalScrollBarEnabled(false);
        }

        public void addScrollListener(ScrollListener listener) {
            // Nothing checks for duplicates, so a listener added twice is called twice per change.
            scrollListeners.add(listener);
        }

        /**
         * 是否可以滑动
         */
        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!scrollable) {
                return false;
            }
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            super.onScrollChanged(x, y, oldX, oldY);

            // Notify any listeners that the scroll has changed
            for (ScrollListener listener : scrollListeners) {
                listener.onScrollChanged(x, y, oldX, oldY);
            }
        }
    }

    public interface ScrollListener {

        public void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public interface ItemClickListener<T> {

        /**
         * items is the adapter's current list, and index is the clicked row position.
         */
        public void onItemClick(List<T> items, int index);
    }
}
