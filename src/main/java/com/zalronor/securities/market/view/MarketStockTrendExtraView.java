/*
 * Draws one line of title/value pairs spread evenly across the width, each value optionally in its
 * own colour. setItemList copies the list and, once a width is known, measureItems records each
 * pair's text widths and the shared gap. layoutItems retries with a smaller text size when the gap
 * falls under 15 px. onMeasure, onSizeChanged and setItemList all run that layout, and onDraw
 * walks the stored widths from the left padding.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.base.view.TypefaceCache;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.RectHolder;

import java.util.ArrayList;
import java.util.List;

public class MarketStockTrendExtraView extends View {

    private final int baseTextColor = getResources().getColor(R.color.market_stock_base_text_color);
    /**
     * titleWidths and valueWidths run parallel to items and are rebuilt by measureItems; onDraw
     * reads them by item index.
     */
    private final List<ItemInfo> items = new ArrayList<>();
    private final ArrayList<Integer> titleWidths = new ArrayList<>();
    private final ArrayList<Integer> valueWidths = new ArrayList<>();

    /**
     * Gap added after each value; negative when the text is wider than the space.
     */
    private float itemSpacing;
    private Paint paint;
    private int textHeight;

    public MarketStockTrendExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(TypefaceCache.getInstance(getContext())
                .getTypeface(getContext(), "fonts/DIN-Regular.otf"));
        // The big size is the starting point; layoutItems may swap it for the small one.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_big_text_size));
    }

    public void setItemList(List<ItemInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        layoutItems(getWidth());
        invalidate();
    }

    private void layoutItems(int width) {
        // With no width or no items the previous widths and gap stay as they were.
        if (width == 0 || items.isEmpty()) {
            return;
        }
        measureItems(width);
        final int itemSpacingMin = 15;
        // The smaller size then stays on the paint for every later measurement.
        if (itemSpacing < itemSpacingMin) {
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size));
            measureItems(width);
        }
    }

    private void measureItems(int width) {
        titleWidths.clear();
        valueWidths.clear();
        // Starting at the lowest int lets the first measured height win; a null title adds 0
        // width, while value must be non-null.
        textHeight = Integer.MIN_VALUE;
        final int itemTextSpace = 3;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo item = items.get(i);
            if (item.title != null) {
                paint.getTextBounds(item.title, 0, item.title.length(), RectHolder.sharedRect);
                // 3 px separates a title from its value.
                titleWidths.add(RectHolder.sharedRect.width() + itemTextSpace);
                textHeight = Math.max(textHeight, RectHolder.sharedRect.height());
            } else {
                titleWidths.add(0);
            }
            // 测量文本宽度与高度
            paint.getTextBounds(item.value, 0, item.value.length(), RectHolder.sharedRect);
            // 文本宽度
            valueWidths.add(RectHolder.sharedRect.width());
            // 高度
            textHeight = Math.max(textHeight, RectHolder.sharedRect.height());
        }
        //　可用宽度
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int textWidth = 0;
        //真正的文本宽度
        for (int i = 0; i < valueWidths.size(); i++) {
            textWidth += titleWidths.get(i) + valueWidths.get(i);
        }
        // Example: 400 px available and three items with 310 px of text leave 90 px, split over 2
        // gaps into 45 px each. The division is integer, so remainders are dropped, and a single
        // item gets the whole rest as its trailing gap.
        int trueAvailableWidth = availableWidth - textWidth;
        // 元素间隔
        itemSpacing = trueAvailableWidth / Math.max(1, valueWidths.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lays out only when no widths exist yet; later size changes go through onSizeChanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度不确定，需要重新计算
        if (valueWidths.isEmpty()) {
            layoutItems(getMeasuredWidth());
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutItems(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || valueWidths.isEmpty()) {
            return;
        }
        // Puts the baseline half the tallest measured text height below the view's middle, roughly
        // centring the line.
        int baseLine = (getHeight() + textHeight) / 2;
        int startX = getPaddingLeft();
        for (int i = 0; i < items.size(); i++) {
            ItemInfo item = items.get(i);
            if (item.title != null) {
                paint.setColor(baseTextColor);
                canvas.drawText(item.title, startX, baseLine, paint);
                // 下一个元素的起始位置
                startX += titleWidths.get(i);
            }

            // 绘制value
            if (item.valueColor != 0) {
                // A valueColor of 0 means no colour of its own, so the base colour is used.
                paint.setColor(item.valueColor);
            } else {
                paint.setColor(baseTextColor);
            }
            canvas.drawText(item.value, startX, baseLine, paint);
            // 下一个元素的起始位置
            startX += valueWidths.get(i) + itemSpacing;
        }
    }

    /**
     * Fields are package-private and read directly by the view; value is measured and drawn
     * unconditionally, so it must not be null.
     */
    public static class ItemInfo {
        String title;
        String value;
        int valueColor;

        public ItemInfo(String title, String value, int valueColor) {
            this.title = title;
            this.value = value;
            this.valueColor = valueColor;
        }
    }
}
