/*
 * Draws one line of label and value pairs spread across the view's width. measureItems records
 * each label and value width and the tallest text height, then shares the leftover width equally
 * as gaps between the items; when that gap drops below 15, layoutText switches to the small text
 * size and measures again. onDraw lays the items out left to right from these cached widths and
 * the gap. The paint is created in onFinishInflate, so the view must be inflated from a layout
 * before items are set or measured.
 */
package com.zalronor.securities.trade.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.base.view.TypefaceCache;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.RectCache;

import java.util.ArrayList;
import java.util.List;

public class UPHKMarketTrendExtraView extends View {

    /**
     * A null label draws only the value; a color of 0 draws the value in the base text color.
     */
    public static class TrendItem {
        String label;
        String value;
        int color;

        public TrendItem(String label, String value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }

    private final int baseTextColor;

    private final List<TrendItem> items;

    private final ArrayList<Integer> labelWidths;
    private final ArrayList<Integer> valueWidths;
    private float itemGap;

    private int textHeight;

    private Paint paint;

    public UPHKMarketTrendExtraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        baseTextColor = getResources().getColor(R.color.market_stock_base_text_color);
        items = new ArrayList<>();
        labelWidths = new ArrayList<>();
        valueWidths = new ArrayList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_big_text_size));
    }

    /**
     * Copies the list; while the width is still 0, measuring waits for onMeasure or onSizeChanged.
     */
    public void setItemList(List<TrendItem> itemList) {
        items.clear();
        if (itemList != null) {
            items.addAll(itemList);
        }
        layoutText(getWidth());
        invalidate();
    }

    private void layoutText(int width) {
        if (width == 0 || items.isEmpty()) {
            return;
        }

        measureItems(width);

        // The smaller text size stays on the paint for later layouts.
        if (itemGap < 15) {
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size));
            measureItems(width);
        }

    }

    private void measureItems(int width) {
        labelWidths.clear();
        valueWidths.clear();
        // Starts at the minimum so that the first real height wins the max.
        textHeight = Integer.MIN_VALUE;
        for (int i = 0; i < items.size(); i++) {
            TrendItem item = items.get(i);
            if (item.label != null) {
                paint.getTextBounds(item.label, 0, item.label.length(), RectCache.SHARED_RECT);
                // 3 px after each label, so a label is drawn 3 px before its value.
                labelWidths.add(RectCache.SHARED_RECT.width() + 3);
                textHeight = Math.max(textHeight, RectCache.SHARED_RECT.height());
            } else {
                labelWidths.add(0);
            }
            // Unlike the label, the value is measured without a null check.
            paint.getTextBounds(item.value, 0, item.value.length(), RectCache.SHARED_RECT);
            valueWidths.add(RectCache.SHARED_RECT.width());
            textHeight = Math.max(textHeight, RectCache.SHARED_RECT.height());
        }

        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int squeezedWidth = 0;
        for (int i = 0; i < valueWidths.size(); i++) {
            squeezedWidth += labelWidths.get(i);
            squeezedWidth += valueWidths.get(i);
        }
        // Integer division: a width of 300 with no padding and three items totalling 239 gives 61
        // / 2 = 30; a single item divides by 1.
        itemGap = (totalWidth - squeezedWidth) / Math.max(1, valueWidths.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures only when nothing is cached yet, so later measure passes reuse the cached
        // widths.
        if (valueWidths.isEmpty()) {
            layoutText(getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutText(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items.isEmpty() || valueWidths.isEmpty()) {
            return;
        }

        // 基线
        int baseLine = (getHeight() + textHeight) / 2;

        int x = getPaddingLeft();
        for (int i = 0; i < items.size(); i++) {
            TrendItem item = items.get(i);
            if (item.label != null) {
                paint.setColor(baseTextColor);
                canvas.drawText(item.label, x, baseLine, paint);
                // This advance includes the 3 px added after each label.
                x += labelWidths.get(i);
            }
            if (item.color != 0) {
                paint.setColor(item.color);
            } else {
                paint.setColor(baseTextColor);
            }

            canvas.drawText(item.value, x, baseLine, paint);
            // The last item also adds the gap, which nothing draws past.
            x += valueWidths.get(i) + itemGap;
        }
    }

}
