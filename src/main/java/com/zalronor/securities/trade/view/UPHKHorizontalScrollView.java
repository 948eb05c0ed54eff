/*
 * A horizontal scroll view that tracks whether it sits at the left end, the right end or in
 * between, and reports this on every scroll change. An end listener hears about reaching either
 * end and about the first move away from an end. Any number of plain scroll listeners then receive
 * the raw offsets.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class UPHKHorizontalScrollView extends HorizontalScrollView {
    private boolean atLeft = true;
    private boolean atRight = false;
    // 是否取消了滚动到头
    private boolean scrollEndCanceled = false;
    private OnScrollMoveToEndListener scrollMoveToEndListener;
    private List<OnScrollListener> scrollListeners = new ArrayList<>();

    public UPHKHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollMoveToEndListener(OnScrollMoveToEndListener listener) {
        this.scrollMoveToEndListener = listener;
    }

    /**
     * Removing before adding keeps one entry per listener and moves a listener that is added again
     * to the end of the call order.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        if (scrollListeners.contains(listener)) {
            scrollListeners.remove(listener);
        }
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (getScrollX() == 0) {
            atLeft = true;
            atRight = false;
        } else if (getScrollX() + getWidth() - getPaddingLeft() - getPaddingRight() == getChildAt(0).getWidth()) {
            atRight = true;
            atLeft = false;
        } else {
            // 不在两端时，根据之前的状态判断是否取消了滚动到头
            if (atRight || atLeft) {
                // 之前滚动到头了，现在离开，认为取消了滚动到头
                scrollEndCanceled = true;
            } else {
                scrollEndCanceled = false;
            }
            atLeft = false;
            atRight = false;
        }

        notifyScrollListeners(l, t, oldl, oldt);
    }

    /**
     * While the view sits at an end, the matching end callback fires on every scroll change there,
     * not just once. The canceled callback fires only on the change that leaves an end, because
     * the next change in the middle clears the flag.
     */
    private void notifyScrollListeners(int l, int t, int oldl, int oldt) {
        if (scrollMoveToEndListener != null) {
            if (atLeft) {
                scrollMoveToEndListener.onScrolledToLeft();
            } else if (atRight) {
                scrollMoveToEndListener.onScrolledToRight();
            } else if (scrollEndCanceled) {
                scrollMoveToEndListener.onScrolledToEndCanceled();
            }
        }

        if (scrollListeners == null || scrollListeners.size() == 0) {
            return;
        }

        for (int i = 0; i < scrollListeners.size(); i++) {
            if (scrollListeners.get(i) != null) {
                scrollListeners.get(i).onScrolled(l, t, oldl, oldt);
            }
        }
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollMoveToEndListener {
        void onScrolledToLeft();

        void onScrolledToRight();

        void onScrolledToEndCanceled();
    }
}
