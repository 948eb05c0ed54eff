/*
 * Moves a pager to the next page every 4 seconds, wrapping from last to first, through a runnable
 * that reposts itself while running is true.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/** A banner pager that moves to the next page every few seconds between start() and stop(). */
public class UPHKLoopViewPager extends UPHKViewPager {

    private static final long INTERVAL = 4000;

    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // E.g. 3 pages: item 2 goes to (2+1)%3 = 0. With fewer than two pages nothing moves,
            // but the timer keeps ticking.
            if (running && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            if (running) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public UPHKLoopViewPager(Context context) {
        super(context);
    }

    public UPHKLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Clearing first keeps repeated starts from stacking timers.
        stop();
        running = true;
        postDelayed(next, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the timer.
        stop();
        super.onDetachedFromWindow();
    }
}
