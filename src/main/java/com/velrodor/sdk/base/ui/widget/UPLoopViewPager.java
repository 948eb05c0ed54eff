/*
 * Pages a banner on its own: start posts a runnable that moves one page every four seconds, wraps
 * to the first page, and posts itself again. Calling stop, or detaching from the window, removes
 * it.
 */
package com.velrodor.sdk.base.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.velrodor.sdk.base.ui.viewpager.UPViewPager;

/** A banner pager that, once started, turns to the next page every few seconds and wraps round. */
public class UPLoopViewPager extends UPViewPager {

    private static final long INTERVAL = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                // The modulo wraps the last page back to the first; with count 3 and current 2 the
                // next item is 0.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            // The runnable reposts itself even with fewer than two pages, so the loop keeps
            // waiting until the adapter grows.
            postDelayed(this, INTERVAL);
        }
    };

    public UPLoopViewPager(Context context) {
        super(context);
    }

    public UPLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing any pending runnable first stops repeated start calls from queueing two
        // runnables, which would turn pages twice as fast.
        stop();
        postDelayed(next, INTERVAL);
    }

    public void stop() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
