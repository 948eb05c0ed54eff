/*
 * Lays out a header, the scrolling view in a wrapper and a footer in a vertical column; header and
 * footer start at height 0. Touches are intercepted once a vertical move passes the touch slop
 * while the list is at its top (pull down) or bottom (pull up) and the mode allows it. The pull,
 * halved by friction, becomes the header or footer height; releasing past the trigger distance
 * holds it there, marks refreshing and calls the listener, and onRefreshComplete closes both
 * again. An optional empty view sits over the list inside the wrapper and follows isContentEmpty.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list (or scroll view) that refreshes when pulled down from its top and, in {@link Mode#BOTH},
 * loads more when pulled up from its bottom. The owner gets the pull through {@link OnRefreshListener}
 * and ends it with {@link #onRefreshComplete()}.
 *
 * @param <T> the view that scrolls inside, from {@link #getRefreshableView()}
 */
public abstract class UPPullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls are allowed. */
    public enum Mode {
        /**
         * DISABLED turns every pull off; BOTH allows pulling from either end.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when the user pulled far enough and let go. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(UPPullToRefreshBase<V> refreshView);

        /** Pull up from the bottom; only in modes that allow it. */
        void onPullUpToRefresh(UPPullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so the header grows half as fast as the finger moves.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final FrameLayout refreshableWrapper;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * 60 dp in pixels; at density 3 that is 180 px, reached after 360 px of finger travel.
     */
    private final int triggerDistance;
    /**
     * Only pull-down refresh until setMode is called.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    /**
     * While true, both touch methods return false at once, so a second pull cannot start before
     * onRefreshComplete.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Set when dragging starts; picks the header (true) or footer (false) and the sign of the
     * distance.
     */
    private boolean pullingFromStart;
    /**
     * initialY is where the gesture began; lastY the last position used for the distance.
     */
    private float initialY;
    private float lastY;
    private View emptyView;

    public UPPullToRefreshBase(Context context) {
        this(context, null);
    }

    public UPPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * density);
        headerView = createLoadingView(context, "下拉刷新");
        footerView = createLoadingView(context, "上拉加载更多");
        refreshableView = createRefreshableView(context, attrs);
        refreshableWrapper = new FrameLayout(context);
        // The scrolling view fills the wrapper so an empty view added later covers it exactly.
        refreshableWrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Weight 1 gives the wrapper all height the header and footer leave, so a growing header
        // pushes the list down.
        addView(refreshableWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setText(text);
        return view;
    }

    /** Creates the scrolling view; it receives this view's XML attributes (id excluded). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top. */
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the view cannot scroll further up, that is, it is
        // at its top.
        return !refreshableView.canScrollVertically(-1);
    }

    /** True when the refreshable view shows its last row at the bottom. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    /** True when the list has no rows, so the empty view shows; subclasses know their adapter. */
    protected boolean isContentEmpty() {
        return false;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // A null mode becomes DISABLED rather than leaving the field null for the touch code.
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refresh header as if pulled, without telling the listener. */
    public final void setRefreshing() {
        // Shows the header at trigger height and blocks pulls, but calls no listener;
        // onRefreshComplete must still end it.
        refreshing = true;
        setLoadingHeight(headerView, triggerDistance, "正在刷新…");
    }

    /** Ends a refresh or load-more: the header and footer close. */
    public final void onRefreshComplete() {
        // Closes both header and footer whichever was open, and rechecks the empty view since the
        // content may have changed.
        refreshing = false;
        dragging = false;
        setLoadingHeight(headerView, 0, "下拉刷新");
        setLoadingHeight(footerView, 0, "上拉加载更多");
        updateEmptyView();
    }

    /** A view shown over the list while it has no rows (see {@link #isContentEmpty()}). */
    public void setEmptyView(View view) {
        // Only one empty view is kept; the previous one is taken out of the wrapper first.
        if (emptyView != null) {
            refreshableWrapper.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            // A view can have only one parent, and addView throws if it still has one, so it is
            // detached first.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            refreshableWrapper.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    protected final void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(isContentEmpty() ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (emptyView != null) {
            final boolean empty = isContentEmpty();
            // Visibility is fixed in a posted runnable instead of during this layout pass, and
            // only when it disagrees with isContentEmpty.
            if ((emptyView.getVisibility() == VISIBLE) != empty) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateEmptyView();
                    }
                });
            }
        }
    }

    private void setLoadingHeight(TextView view, int height, String text) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // setLayoutParams requests a new layout, so it is skipped when the height is unchanged;
        // the text is always set.
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
        view.setText(text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No interception, so child views get every touch while disabled or refreshing.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position, so the whole gesture counts against the slop,
                // not just the last move.
                float dy = event.getY() - initialY;
                if (Math.abs(dy) > touchSlop) {
                    // Direction decides: a downward move needs the list at its top and a
                    // start-pull mode; an upward move needs the bottom and an end-pull mode.
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        dragging = true;
                        pullingFromStart = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        dragging = true;
                        pullingFromStart = false;
                    }
                    // Updated on every move beyond the slop, even when no pull started.
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once dragging is true the touch stream is taken from the children and goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture so later moves of it reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = event.getY();
                    // Math.max stops a pull from going negative when the finger moves back past
                    // its start; e.g. 400 px pulled at density 3 gives 200, over the 180 trigger,
                    // so the release prompt shows.
                    int distance = (int) (Math.max(0f, pullingFromStart ? lastY - initialY : initialY - lastY) / FRICTION);
                    if (pullingFromStart) {
                        setLoadingHeight(headerView, distance, distance >= triggerDistance ? "松开刷新" : "下拉刷新");
                    } else {
                        setLoadingHeight(footerView, distance, distance >= triggerDistance ? "松开加载" : "上拉加载更多");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int distance = (int) (Math.max(0f, pullingFromStart ? lastY - initialY : initialY - lastY) / FRICTION);
                    // Only a real lift past the trigger refreshes; a cancel or a short pull closes
                    // the header or footer.
                    if (distance >= triggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(pullingFromStart);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startRefresh(boolean fromStart) {
        // Set before the listener call, so touches stay ignored until the owner calls
        // onRefreshComplete, and the header or footer stays at trigger height until then.
        refreshing = true;
        if (fromStart) {
            setLoadingHeight(headerView, triggerDistance, "正在刷新…");
        } else {
            setLoadingHeight(footerView, triggerDistance, "正在加载…");
        }
        // With no listener the view stays refreshing until onRefreshComplete is called.
        if (listener != null) {
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
