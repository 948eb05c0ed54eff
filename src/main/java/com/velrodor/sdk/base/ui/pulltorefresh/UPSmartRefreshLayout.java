/*
 * Stacks a header text, the first child from XML and a footer text vertically, and turns vertical
 * drags into pulls. onInterceptTouchEvent watches a gesture until it passes the touch slop in a
 * direction the content can no longer scroll, then claims it. onTouchEvent then grows the header
 * or footer to the drag distance divided by FRICTION, and on a release at or past triggerDistance
 * it sets refreshing or loading and calls the listener. The two touch methods share initialY,
 * lastY, dragging and pullingDown.
 */
package com.velrodor.sdk.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshListener;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;

/**
 * {@link RefreshLayout} around the one content view given in XML: pull down at the top to
 * refresh, pull up at the bottom to load more; the owner ends each with finishRefresh /
 * finishLoadMore.
 */
public class UPSmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /**
     * Finger travel is halved, so a 60dp trigger needs 120dp of drag.
     */
    private static final float FRICTION = 2.0f;

    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * 60dp in pixels, for example 180 at density 3.0; this is also the header or footer height
     * held while work runs.
     */
    private final int triggerDistance;
    /**
     * The first child at inflate time, or null; with null, pull-down is always allowed and pull-up
     * never.
     */
    private View contentView;
    /**
     * Both setters write this one field, so the last call wins; pull-up only works while it holds
     * an OnRefreshLoadMoreListener.
     */
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * While this or loading is true, both touch methods return false, so gestures reach the
     * children.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * Set once a pull begins; after the intercept, later events go to onTouchEvent, so pullingDown
     * stays fixed for the gesture.
     */
    private boolean dragging;
    private boolean pullingDown;
    private float initialY;
    private float lastY;
    /**
     * Touches that start above this Y never begin a pull.
     */
    private int topViewHeight;

    public UPSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public UPSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // Header and footer have no layout params until onFinishInflate adds them, so
        // setLoadingHeight before then only changes their text.
        headerView = createLoadingView(context, "下拉刷新");
        footerView = createLoadingView(context, "上拉加载更多");
    }

    private static TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before header and footer are added, so index 0 is still the XML child.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        if (contentView != null) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            // Height 0 with weight 1 lets the content fill the space left by header and footer, so
            // it shrinks as they grow.
            lp.height = 0;
            lp.weight = 1f;
            contentView.setLayoutParams(lp);
        }
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Height of a view laid over the top of the content: a pull starts below it. */
    public void setTopViewHeight(int height) {
        topViewHeight = height;
        // The padding pushes header text below the overlaid view; setLoadingHeight adds it to any
        // non-zero height.
        headerView.setPadding(0, height, 0, 0);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        setLoadingHeight(headerView, 0, "下拉刷新");
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        setLoadingHeight(footerView, 0, "上拉加载更多");
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void setLoadingHeight(TextView view, int height, String text) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (lp != null && lp.height != height) {
            // Zero also collapses the padding; otherwise, for example with topViewHeight 100 and a
            // 50 pixel pull, the header becomes 150 high.
            lp.height = height == 0 ? 0 : height + view.getPaddingTop();
            view.setLayoutParams(lp);
        }
        view.setText(text);
    }

    private boolean canPullDown() {
        // -1 asks whether the content can scroll further up; a pull only starts when it cannot.
        return enableRefresh && (contentView == null || !contentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && refreshListener instanceof OnRefreshLoadMoreListener
                && contentView != null && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || loading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // For example, with slop 24 and DOWN at 300, a move to 330 gives dy 30, which
                // passes the slop; if the content is at its top, a pull-down begins.
                if (Math.abs(dy) > touchSlop && initialY >= topViewHeight) {
                    if (dy > 0 && canPullDown()) {
                        dragging = true;
                        pullingDown = true;
                    } else if (dy < 0 && canPullUp()) {
                        dragging = true;
                        pullingDown = false;
                    }
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || loading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = event.getY();
                    // Measured from the DOWN and clamped at 0 if the finger crosses back; for
                    // example, down at 200 and now at 440 gives 240/2 = 120, which is below a 180
                    // trigger.
                    int distance = (int) (Math.max(0f, pullingDown ? lastY - initialY : initialY - lastY) / FRICTION);
                    if (pullingDown) {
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
                    int distance = (int) (Math.max(0f, pullingDown ? lastY - initialY : initialY - lastY) / FRICTION);
                    // Only ACTION_UP can trigger; a cancel always collapses.
                    boolean trigger = distance >= triggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP;
                    if (pullingDown) {
                        if (trigger) {
                            refreshing = true;
                            // State is set before the callback, so a listener that calls
                            // finishRefresh at once collapses the header.
                            setLoadingHeight(headerView, triggerDistance, "正在刷新…");
                            if (refreshListener != null) {
                                refreshListener.onRefresh(this);
                            }
                        } else {
                            finishRefresh();
                        }
                    } else {
                        if (trigger) {
                            loading = true;
                            // The cast below relies on canPullUp having checked the listener type
                            // when the drag began.
                            setLoadingHeight(footerView, triggerDistance, "正在加载…");
                            ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
                        } else {
                            finishLoadMore();
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
