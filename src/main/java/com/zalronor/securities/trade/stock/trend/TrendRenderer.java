/*
 * Base for chart renderers. It holds the viewport (start, visible count, unit width), a bitmask of
 * display flags, the current value range, and the slot centers drawn in the last frame. Subclasses
 * supply the data count and drawing, and recompute the range in onViewportChanged, which
 * setViewport calls on any change. Touch positions from the Callback are turned into item indexes
 * using the slot width from pixelsToUnits.
 */
package com.zalronor.securities.trade.stock.trend;

import static com.zalronor.securities.trade.stock.RectCache.sharedRect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView.TrendItem;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.DdzData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.IndexDataItem;
import com.velrodor.sdk.quote.model.MoneyFlow;

import java.util.ArrayList;
import java.util.List;

public abstract class TrendRenderer {
    /**
     * Shared across all renderers; its three flow fields are filled with new MoneyFlow objects
     * once, when the class loads.
     */
    private static DdzData defaultMoneyFlow = new DdzData();

    static {
        defaultMoneyFlow.amountFlow = new MoneyFlow();
        defaultMoneyFlow.volumeFlow = new MoneyFlow();
        defaultMoneyFlow.countFlow = new MoneyFlow();
    }

    final Context context;
    final Callback callback;
    int spacing;

    /**
     * Center x of each slot drawn in the last frame, filled by subclasses during drawing.
     */
    final ArrayList<Float> xPositions = new ArrayList<>();

    private float unitWidth = 1f;
    private int flags = 0;
    private int startIndex;
    /**
     * Used as the exclusive end index of the drawn range, capped at the data count by
     * getLastIndex.
     */
    private int visibleCount;
    /**
     * Loaded only on the first updateSessions call. It gives the total minutes that fix the slot
     * width.
     */
    short[][] sessionTable;
    private int pointsPerSession;
    int period;
    /**
     * Value range of the visible data, kept by subclasses in onViewportChanged; scaleOf and the y
     * mapping rely on it.
     */
    double maxValue;
    double minValue;

    /**
     * The fields are set before the check, but a null callback still makes construction fail.
     */
    TrendRenderer(Context context, Callback cb, int flags) {
        this.context = context;
        this.callback = cb;
        this.flags = flags;
        this.spacing = 1;
        if (this.callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
    }

    /**
     * Updates spacing only for positive values. The session table loads only while none exists, so
     * later calls with another period keep the first table.
     */
    public void updateSessions(int spacing, List<DetailInfo> list, int period) {
        if (spacing > 0) {
            this.spacing = spacing;
        }
        if (sessionTable == null) {
            sessionTable = QuoteFacade.loadTable(period);
            pointsPerSession = DisplayFormatter.totalDurationMinutes(sessionTable);
        }
    }

    public void setPeriod(int period, List<AnalyData> list) {
        this.period = period;
    }

    void onViewportChanged() {
        // no op
    }

    public void setSecondaryData(List<IndexDataItem> list) {
        // no op
    }

    public abstract void drawMain(Canvas canvas, Paint paint, int mainWidth, int mainHeight);

    public abstract void drawOverlay(Canvas canvas, Paint paint, int mainWidth, int mainHeight);

    abstract String formatValue(float pos, int height);

    int getCount() {
        return 0;
    }

    /**
     * Clamps startIndex to the last valid index, or 0 when empty. Example: 50 items and start 70
     * give 49.
     */
    int getFirstIndex() {
        int count = getCount();
        return count == 0 ? 0 : Math.min(startIndex, count - 1);
    }

    int getLastIndex() {
        return Math.min(visibleCount, getCount());
    }

    /**
     * Only real changes trigger onViewportChanged. The unit width is compared exactly as a float.
     */
    public void setViewport(int startIndex, int visibleCount, float unitWidth) {
        if (startIndex != this.startIndex ||
                visibleCount != this.visibleCount ||
                this.unitWidth != unitWidth) {
            this.unitWidth = unitWidth;
            this.startIndex = startIndex;
            this.visibleCount = visibleCount;
            onViewportChanged();
        }
    }

    public void addFlags(int flagToAdd) {
        this.flags |= flagToAdd;
    }

    public void removeFlags(int flagToRemove) {
        this.flags &= ~flagToRemove;
    }

    /**
     * Returns the center x of the touched slot drawn in the last frame, or −1 when nothing is
     * drawn or there is no touch. An index past the end is clamped to the last slot.
     */
    public float valueAt(int x) {
        if (xPositions.isEmpty()) {
            return -1;
        } else {
            int index = touchToIndex(x);
            if (index < 0) {
                return -1;
            } else {
                if (index > xPositions.size() - 1) {
                    index = xPositions.size() - 1;
                }
                return xPositions.get(index);
            }
        }
    }

    /**
     * Pixels per value unit. A zero range gives 0, so every value maps to y 0 instead of dividing
     * by zero. Example: height 200 and range 2 give 100.
     */
    double scaleOf(int height) {
        double valueRange = maxValue - minValue;
        return valueRange == 0 ? 0 : height / valueRange;
    }

    /**
     * Slot width in pixels. With a session table, the width is shared over
     * pointsPerSession·spacing + spacing − 1 slots; example: 299 px, 240 points and spacing 1 give
     * about 1.246. Without one, it falls back to x·unitWidth/60.
     */
    float pixelsToUnits(int x) {
        if (pointsPerSession > 0) {
            return x / (float) (pointsPerSession * spacing + spacing - 1);
        }
        int sessionSeconds = 60;
        return x * unitWidth / sessionSeconds;
    }

    /**
     * Turns the touch x into a visible slot index: −1 when touch is off or the slot width is 0, 0
     * for a negative touch, otherwise floor(realX / slot width).
     */
    private int touchToIndex(int x) {
        if (!callback.isTouchAvailable()) {
            return -1;
        }
        float realX = callback.getRealTouchX();
        if (realX < 0) {
            return 0;
        } else {
            float units = pixelsToUnits(x);
            if (units == 0) {
                return -1;
            } else {
                return (int) (realX / units);
            }
        }
    }

    <T> T getTouchedItem(List<T> list, int x) {
        // Returns the item under the touch, or the last item in range when there is no touch.
        // Returns null for a null or empty list.
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            int index = touchToIndex(x);
            // A visibleCount of 0, or one larger than the list, means the whole list. Example: 100
            // items, start 20 and touch slot 5 give item 25.
            int size = visibleCount == 0 || visibleCount > list.size() ? list.size() : visibleCount;
            return list.get(index < 0 ? size - 1 : Math.min(index + startIndex, size - 1));
        }
    }

    /**
     * Six times the unit width; subclasses use it as the inset and width inside each slot.
     */
    float getItemWidth() {
        return unitWidth * 360 / 60;
    }

    /**
     * The flag bits are 1 vertical grid, 2 horizontal grid, 4 title, 8 axis labels, 16 legend, 32
     * price line, 64 average price line, 128 qk lines, 256 MA lines and 512 signal icons.
     */
    boolean showsVerticalGrid() {
        return (flags & 1) == 1;
    }

    boolean showsHorizontalGrid() {
        return (flags & 2) == 2;
    }

    boolean showsTitle() {
        return (flags & 4) == 4;
    }

    boolean showsAxisLabels() {
        return (flags & 8) == 8;
    }

    boolean showsLegend() {
        return (flags & 16) == 16;
    }

    boolean showsPriceLine() {
        return (flags & 32) == 32;
    }

    boolean showsAveragePriceLine() {
        return (flags & 64) == 64;
    }

    boolean showsQkLines() {
        return (flags & 128) == 128;
    }

    boolean showsMaLines() {
        return (flags & 256) == 256;
    }

    boolean showsSignalIcons() {
        return (flags & 512) == 512;
    }

    public List<TrendItem> getExtraItems(int x) {
        return null;
    }

    /**
     * Draws the value at the touch y in a boxed label at the left edge. y is first clamped into
     * [0, height].
     */
    public void drawTouchLabel(Canvas canvas, Paint paint, int height) {
        float y = callback.getTouchY(this);
        if (y < 0) {
            y = 0;
        } else if (y > height) {
            y = height;
        }
        String text = formatValue(y, height);
        if (text == null) {
            return;
        }
        float padding = 6;
        paint.setTextSize(TrendResources.getSmallTextSize(context));
        paint.getTextBounds(text, 0, text.length(), sharedRect);
        paint.setColor(TrendResources.getRectFillColor(context));
        // The box spans the text height plus 6 px padding on each side, centered on y.
        float top = y - sharedRect.height() / 2 - padding;
        float bottom = y + sharedRect.height() / 2 + padding;
        // Near an edge, the box is shifted to keep its full size inside [0, height] rather than
        // being cut off.
        if (top < 0) {
            bottom = 0 + sharedRect.height() + padding + padding;
            top = 0;
        } else if (bottom > height) {
            top = height - sharedRect.height() - padding - padding;
            bottom = height;
        }
        float width = sharedRect.width() + padding + padding;
        canvas.drawRect(0, top, width, bottom, paint);
        paint.setColor(TrendResources.getRectStrokeColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, top, width, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TrendResources.getBaseTextColor(context));
        canvas.drawText(text, padding, bottom - padding, paint);
    }





    /**
     * Supplies layout margins, touch state and price precision. Every renderer needs one.
     */
    public interface Callback {
        int getMainViceMargin();

        int getMainMarginTop();

        boolean isScrolling();

        boolean isTouchAvailable();

        float getRealTouchX();

        float getTouchY(TrendRenderer renderer);

        int getPrecise();
    }



}
