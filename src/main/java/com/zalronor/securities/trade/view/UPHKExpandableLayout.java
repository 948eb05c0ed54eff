/*
 * A LinearLayout that animates its own height between zero and its first measured height. init
 * posts a task that records the measured height once layout has run. collapse, expand and toggle
 * set the expanded flag, then animate the height in the layout params.
 */
package com.zalronor.securities.trade.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class UPHKExpandableLayout extends LinearLayout {

    private boolean expanded;
    /**
     * Stays zero until the posted measurement runs. It is captured only while it is zero or less,
     * so later size changes of the content are not picked up.
     */
    private int contentHeight;
    private View content;
    private long animationDuration;

    public UPHKExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHKExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * An explicit pixel height in the layout params, followed by a layout request, is what makes
     * each animation frame visible.
     */
    public static void setViewHeight(View view, int newHeight) {
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    private void init() {
        content = this;

        expanded = true;
        animationDuration = 200;

        // 获得未设置高度状态下的高度
        measureContentHeight();
    }

    /**
     * Only false has a visible effect, an immediate collapse to zero. Because it is posted after
     * the measurement task from init, it runs once contentHeight has been read. Passing true only
     * sets the flag.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            content.post(new Runnable() {
                @Override
                public void run() {
                    animateExpand(0);
                }
            });
        }
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    private void measureContentHeight() {
        content.post(new Runnable() {
            @Override
            public void run() {
                if (contentHeight <= 0) {
                    contentHeight = content.getMeasuredHeight();
                }
            }
        });
    }

    /**
     * Half the duration is a start delay and the other half is the run. Example: the default of
     * 200 ms waits 100 ms, then animates for 100 ms from contentHeight to 0 on collapse. The
     * direction comes from the flag, so callers set expanded first.
     */
    private void animateExpand(long animationDuration) {
        float from = expanded ? 0 : contentHeight;
        float to = expanded ? contentHeight : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animationDuration / 2);
        animator.setStartDelay(animationDuration / 2);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setViewHeight(content, (int) value);
            }
        });

        animator.start();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        expanded = false;
        animateExpand(animationDuration);
    }

    public void expand() {
        expanded = true;
        animateExpand(animationDuration);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
}
