/*
 * Wraps a ScrollView that stretches its child to the full viewport height, and sends children
 * added after construction into that scroll view instead of the base layout.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Pull-to-refresh around a {@link ScrollView}; children given in XML go into the scroll view. */
public class UPPullToRefreshScrollView extends UPPullToRefreshBase<ScrollView> {

    /**
     * Stays false while the base constructor runs, because field values are set only after it
     * returns, so views the base adds then go to the base; it is true afterwards, so XML children
     * reach the scroll view.
     */
    private boolean built;

    public UPPullToRefreshScrollView(Context context) {
        super(context);
        built = true;
    }

    public UPPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        built = true;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView view = new ScrollView(context);
        view.setFillViewport(true);
        return view;
    }

    @Override
    public void addView(android.view.View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (built) {
            // A ScrollView holds one direct child, so only one such child can be added here.
            getRefreshableView().addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
