/*
 * Holds the shared state and geometry for chart indicators. Subclasses load data, report its size
 * through getDataCount, and recompute their value range in onRangeChanged, which setViewport calls
 * when the visible window changes. Touch input arrives through the Callback. getIndexAtTouch turns
 * the touch x into a column index using getItemWidth, and getValueAtX and getItem read the entry
 * at that index. drawCursorLabel draws a boxed value at the touch height, using the subclass's
 * formatValue for the text. An integer bitmask, set in the constructor and changed by addFlags and
 * removeFlags, switches optional drawing parts on and off.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.DdzData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.IndexDataItem;
import com.velrodor.sdk.quote.model.MoneyFlow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicator {
    /**
     * One static DdzData object shared by every indicator instance; the static block gives it
     * empty MoneyFlow objects for amount, count and volume.
     */
    private static DdzData sharedData = new DdzData();

    static {
        sharedData.amountFlow = new MoneyFlow();
        sharedData.countFlow = new MoneyFlow();
        sharedData.volumeFlow = new MoneyFlow();
    }

    /**
     * Bitmask read by the shows... methods below. The bits select optional drawing such as the grid,
     * legend and price labels.
     */
    private int flags = 0;

    /**
     * Per-column values read by getValueAtX through the touched index; an empty list makes that
     * method return -1.
     */
    final ArrayList<Float> values = new ArrayList<>();

    /**
     * Vertical value range of the visible data; getScale turns it into pixels per unit, and equal
     * bounds give a scale of 0.
     */
    double maxValue;
    double minValue;
    int extraCount;
    /**
     * Stays 1 unless setDataSet receives a positive size; getItemWidth uses it both as a
     * multiplier and as the gap count.
     */
    int groupSize = 1;
    /**
     * Loaded only on the first setDataSet call; the tableType passed to later calls has no effect.
     */
    short[][] timeTable;

    /**
     * Total trading minutes summed from timeTable; it stays 0 until a table is loaded, and while
     * it is 0 getItemWidth uses the density-based width.
     */
    private int columnCount;
    private int offset;
    private int visibleCount;
    private float density = 1;

    final Context context;
    final Callback callback;

    /**
     * Fields are assigned first, then a null callback throws IllegalArgumentException, because
     * touch and layout queries dereference it without checks.
     */
    BaseIndicator(Context context, Callback callback, int flags) {
        this.context = context;
        this.callback = callback;
        this.flags = flags;
        if (this.callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
    }

    /**
     * 设置扩展数据集
     *
     * @param extraCount 扩展数据集总数
     * @param list       扩展数据集
     */
    public void setData(int extraCount, List<AnalyData> list) {
        this.extraCount = extraCount;
    }

    public void setDataSet(int groupSize, List<DetailInfo> dataSet, int tableType) {
        if (groupSize > 0) {
            this.groupSize = groupSize;
        }
        if (this.timeTable == null) {
            this.timeTable = QuoteFacade.loadTable(tableType);
            this.columnCount = MarketFormatter.sumTradingMinutes(timeTable);
        }
    }

    /**
     * Clamps offset to the last valid index, e.g. offset 50 with 30 items gives 29; with no data
     * it gives 0.
     */
    int getStartIndex() {
        int dataCount = getDataCount();
        if (dataCount == 0) {
            return 0;
        }
        return Math.min(offset, dataCount - 1);
    }

    /**
     * Exclusive upper bound for drawing loops, e.g. visibleCount 40 with 30 items gives 30, and
     * visibleCount 0 gives 0.
     */
    int getEndIndex() {
        return Math.min(this.visibleCount, getDataCount());
    }

    public void onDataChanged(List<IndexDataItem> dataSet) {

    }

    /**
     * onRangeChanged runs only when offset, count or density actually differ, so repeated calls
     * with the same viewport skip recomputing the range.
     */
    public void setViewport(int offset, int visibleCount, float density) {
        if (offset != this.offset || visibleCount != this.visibleCount || this.density != density) {
            this.density = density;
            this.offset = offset;
            this.visibleCount = visibleCount;

            onRangeChanged();
        }
    }

    /**
     * 额外添加展示元素
     */
    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public void removeFlags(int flags) {
        this.flags = this.flags & ~flags;
    }

    /**
     * Returns -1 when there are no values or no touch; a touch left of the chart maps to index 0,
     * and an index past the end is clamped to the last value.
     */
    public float getValueAtX(int width) {
        if (values.isEmpty()) {
            return -1;
        }
        int index = getIndexAtTouch(width);
        if (index < 0) {
            return -1;
        }
        if (index > values.size() - 1) {
            index = values.size() - 1;
        }
        return values.get(index);
    }

    public List<MarketStockTrendExtraView.ItemInfo> getExtraItems(int code) {
        return null;
    }

    /**
     * Pixels per value unit, e.g. height 200 over the range 10 to 20 gives 20.
     */
    double getScale(int height) {
        return (maxValue - minValue) == 0 ? 0 : (height / (maxValue - minValue));
    }

    /**
     * With a time table, the width is split into columnCount*groupSize slots plus groupSize-1
     * gaps, e.g. 1200 px, 240 columns, group 1 gives 5 px; without a table it is width*density/60.
     */
    float getItemWidth(int width) {
        return this.columnCount > 0
                ? (width / (float) (columnCount * groupSize + groupSize - 1))
                : (width * density / 60);
    }

    /**
     * Returns -1 when not touching or when the item width is 0; otherwise touch x is divided by
     * item width and truncated, e.g. 23 px at 5 px per item gives 4.
     */
    private int getIndexAtTouch(int width) {
        if (!this.callback.isTouching()) {
            return -1;
        }
        float touchX = this.callback.getRealTouchX();
        if (touchX < 0) {
            return 0;
        }
        float intervalWidth = getItemWidth(width);
        if (intervalWidth == 0f) {
            return -1;
        }
        return (int) (touchX / intervalWidth);
    }

    <T> T getItem(List<T> sourceList, int width) {
        // Null for a null or empty list. The end bound is the list size when visibleCount is 0 or
        // too large. With no touch it returns the last item in bound; with a touch it shifts the
        // index by offset and clamps it, e.g. index 3, offset 10, bound 60 gives item 13.
        if (sourceList == null || sourceList.isEmpty()) {
            return null;
        }
        int index = getIndexAtTouch(width);
        int endIndex = visibleCount == 0 || visibleCount > sourceList.size() ? sourceList.size() : visibleCount;
        return sourceList.get(index < 0 ? endIndex - 1 : Math.min(index + offset, endIndex - 1));
    }

    /**
     * Works out to 6*density and serves as the inset of a bar inside its slot.
     */
    float getUnitWidth() {
        return 360 * density / 60f;
    }

    int getDataCount() {
        return 0;
    }

    void onRangeChanged() {
    }

    /**
     * Flag bits used by these checks: 1 grid, 2 horizontal grid, 4 axis labels, 8 value labels, 16
     * legend, 32 current price line, 64 average line, 128 position lines, 256 MA lines, 512 signal
     * marks.
     */
    boolean showsGrid() {
        return (flags & 1) == 1;
    }

    boolean showsHorizontalGrid() {
        return (flags & 2) == 2;
    }

    boolean showsAxisLabels() {
        return (flags & 4) == 4;
    }

    boolean showsValueLabels() {
        return (flags & 8) == 8;
    }

    boolean showsLegend() {
        return (flags & 16) == 16;
    }

    boolean showsNowPriceLine() {
        return (flags & 32) == 32;
    }

    boolean showsAvgLine() {
        return (flags & 64) == 64;
    }

    boolean showsPositionLines() {
        return (flags & 128) == 128;
    }

    boolean showsMaLines() {
        return (flags & 256) == 256;
    }

    boolean showsSignalMarks() {
        return (flags & 512) == 512;
    }

    public abstract void drawOverlay(Canvas canvas, Paint paint, int width, int height);

    public abstract void drawContent(Canvas canvas, Paint paint, int width, int height);

    /**
     * The touch y is clamped to the range 0 to height, and a null text draws nothing. The box adds
     * 6 px of padding on each side and is pushed back inside the view, e.g. 20 px text at y=5
     * gives top -11, which is pinned to 0 with bottom 32. Fill, then stroke border, then FILL is
     * restored before the text so later drawing is not left stroked.
     */
    public void drawCursorLabel(Canvas canvas, Paint paint, int height) {
        float touchPosition = this.callback.getTouchPosition(this);
        if (touchPosition < 0) {
            touchPosition = 0;
        } else if (touchPosition > height) {
            touchPosition = height;
        }
        String text = formatValue(touchPosition, height);
        if (text == null) {
            return;
        }
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        paint.setColor(TrendStyleCache.getCrossRectColor(context));
        float top = touchPosition - RectHolder.sharedRect.height() / 2 - 6;
        float bottom = touchPosition + RectHolder.sharedRect.height() / 2 + 6;
        final float barWidth = RectHolder.sharedRect.width() + 2 * 6;
        if (top < 0) {
            top = 0;
            bottom = top + RectHolder.sharedRect.height() + 2 * 6;
        } else if (bottom > height) {
            bottom = height;
            top = bottom - RectHolder.sharedRect.height() - 2 * 6;
        }
        canvas.drawRect(0, top, barWidth, bottom, paint);
        paint.setColor(TrendStyleCache.getCrossColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, top, barWidth, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        canvas.drawText(text, 0 + 6, bottom - 6, paint);
    }

    abstract String formatValue(float y, int height);

    /**
     * Touch state and layout values from the hosting view; getTouchPosition returns the y used by
     * drawCursorLabel.
     */
    public interface Callback {
        float getRealTouchX();

        boolean isTouching();

        boolean isLandscape();

        int getMainViceMargin();

        int getMainMarginTop();

        int getPrecise();

        float getTouchPosition(BaseIndicator parent);
    }
}
