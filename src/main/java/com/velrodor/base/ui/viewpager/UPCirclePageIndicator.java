/*
 * Draws one dot per page of the attached ViewPager and fills the dot of the current page; it
 * listens for page selection to keep currentPage in step and redraws on every change. The dot
 * count comes from getPageCount, which both onMeasure and onDraw call, so a subclass that
 * overrides it changes the size and the drawing together.
 */
package com.velrodor.base.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a {@link ViewPager}, the current page's dot filled. */
public class UPCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three dp in pixels; the gap between two dots equals one diameter.
     */
    private final float radius;
    private ViewPager viewPager;
    /**
     * May be larger than the dot count when the pager's positions loop; onDraw folds it back with
     * a modulo.
     */
    private int currentPage;

    public UPCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(0x80FFFFFF);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaching from the old pager keeps its page changes from moving these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    /** Number of dots: the adapter's count (a looping adapter may report its real count through getRealCount()). */
    protected int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Count diameters plus count minus one gaps of one diameter: 3 dots of radius 6 px give 36
        // + 24 = 60 px plus padding; Math.max keeps zero pages from producing a negative gap.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * radius * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // A single page shows no dot, although onMeasure still leaves room for one.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * radius * 2;
        // Centers the row in the view and moves to the first dot's center; each step of four radii
        // covers one diameter plus one gap.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // With 3 dots and currentPage 7, the modulo picks dot 1 to be filled.
            canvas.drawCircle(x, y, radius, i == currentPage % count ? fillPaint : pagePaint);
            x += radius * 4;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
