/*
 * Computes MACD values (DIFF, DEA and histogram) for every bar and draws them as colored histogram
 * bars with two lines. setPeriod builds the entries from closing prices with running exponential
 * averages and then calls onViewportChanged. onViewportChanged sets the value range over the
 * visible index range. drawLines, formatValue and the axis labels all scale by that range. The
 * legend reads the touched entry, and the overlay and main passes are drawn separately with one
 * shared Paint.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MathIndicators;
import com.zalronor.securities.trade.stock.RectCache;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

public class MacdChart extends TrendRenderer {
    /**
     * Largest histogram, DIFF or DEA value in the visible range.
     */
    private double maxMacd;
    /**
     * Smallest histogram, DIFF or DEA value in the visible range.
     */
    private double minMacd;
    private final ArrayList<MacdEntry> entries = new ArrayList<>();

    private final class MacdEntry {
        double dea;
        double diff;
        double histogram;

        /**
         * The first argument is stored as the histogram value.
         */
        MacdEntry(double macd, double diff, double dea) {
            this.histogram = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }

    public MacdChart(Context context, Callback callback, int period) {
        super(context, callback, period);
    }

    @Override
    public void setPeriod(int period, List<AnalyData> list) {
        super.setPeriod(period, list);
        if (list != null) {
            // A null list skips the rebuild and leaves the old entries untouched.
            this.entries.clear();
            int length = list.size();
            double ema12 = 0.0d;
            double ema26 = 0.0d;
            double dea = 0.0d;
            for (int i = 0; i < length; i++) {
                AnalyData current = list.get(i);
                // Both averages are seeded with the first close, so DIFF is 0 on the first bar.
                if (i == 0) {
                    ema12 = current.close;
                    ema26 = ema12;
                } else {
                    // The 12-bar and 26-bar averages each carry their previous value forward, so
                    // the bars must be walked in order.
                    ema12 = MathIndicators.exponentialMovingAverage(current.close, 12, ema12);
                    ema26 = MathIndicators.exponentialMovingAverage(current.close, 26, ema26);
                }
                double diff = ema12 - ema26;
                // DEA starts from 0 and is updated on every bar, including the first.
                dea = MathIndicators.exponentialMovingAverage(diff, 9, dea);
                // The histogram is twice DIFF minus DEA; DIFF 0.5 and DEA 0.3 give 0.4.
                this.entries.add(new MacdEntry((diff - dea) * 2.0d, diff, dea));
            }
            onViewportChanged();
        }
    }

    @Override
    void onViewportChanged() {
        if (!this.entries.isEmpty()) {
            // The maximum starts at the most negative double, so an all-negative visible range
            // still sets it.
            this.maxMacd = -Double.MAX_VALUE;
            this.minMacd = Double.MAX_VALUE;
            int firstIndex = getFirstIndex();
            int lastIndex = getLastIndex();
            for (int i = firstIndex; i < lastIndex; i++) {
                MacdEntry entry = this.entries.get(i);
                this.maxMacd = CommonUtils.maxOf(this.maxMacd, entry.histogram, entry.diff, entry.dea);
                this.minMacd = CommonUtils.minOf(this.minMacd, entry.histogram, entry.diff, entry.dea);
            }
        }
    }

    @Override
    int getCount() {
        return this.entries.size();
    }

    @Override
    String formatValue(float y, int height) {
        double d = this.maxMacd;
        return NumberFormatUtil.format(d - (((d - this.minMacd) * y) / height), this.callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        if (showsLegend()) {
            drawLegend(canvas, paint, width);
        }
        if (showsTitle()) {
            drawTitle(canvas, paint, width);
        }
        if (showsAxisLabels()) {
            drawAxisLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        float pixelsPerIndex = pixelsToUnits(width);
        if (showsVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawLines(canvas, paint, pixelsPerIndex, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        MacdEntry touchedItem = getTouchedItem(this.entries, width);
        if (touchedItem != null) {
            int xStart;
            int[] colors;
            String[] texts;
            int j;
            String text;
            int spacing = ChartStyle.getItemSpacing(this.context);
            int gap = ChartStyle.getLabelGap(this.context);
            int radius = ChartStyle.getCircleRadius(this.context);
            xStart = ChartStyle.getBaseMargin(this.context);
            // All three labels get a dot, in the MACD, DIFF and DEA colors in that order.
            colors = new int[]{ChartStyle.getMacdColor(this.context), ChartStyle.getDiffColor(this.context), ChartStyle.getDeaColor(this.context)};
            texts = new String[]{"MACD:" + NumberFormatUtil.format(touchedItem.histogram, this.callback.getPrecise()), "DIFF:" + NumberFormatUtil.format(touchedItem.diff, this.callback.getPrecise()), "" + NumberFormatUtil.format(touchedItem.dea, this.callback.getPrecise())};
            float x = 0.0f;
            paint.setTextSize(ChartStyle.getTitleTextSize(this.context));
            for (j = 0; j < colors.length; j++) {
                xStart += radius;
                paint.setColor(colors[j]);
                canvas.drawCircle(xStart, -(this.callback.getMainViceMargin() / 2), radius, paint);
                text = texts[j];
                paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
                if (x == 0.0f) {
                    // The vertical offset is taken once, from the first label's height, and reused
                    // for the rest of the row.
                    x = (this.callback.getMainViceMargin() - RectCache.sharedRect.height()) / 2;
                }
                xStart += radius + gap;
                paint.setColor(ChartStyle.getBaseTextColor(this.context));
                canvas.drawText(text, xStart, -x, paint);
                xStart += RectCache.sharedRect.width() + spacing;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        float splitWidth = width / 3.0f;
        paint.setColor(ChartStyle.getAxisLineColor(this.context));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * splitWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0.0f, x, height, paint);
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(ChartStyle.getTitleSmallTextSize(this.context));
        paint.setColor(ChartStyle.getTitleColor(this.context));
        paint.getTextBounds("MACD", 0, 4, RectCache.sharedRect);
        int margin = ChartStyle.getBaseMargin(this.context);
        canvas.drawText("MACD", (width - RectCache.sharedRect.width()) / 2, RectCache.sharedRect.height() + margin, paint);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartStyle.getTitleSmallTextSize(this.context));
        paint.setColor(ChartStyle.getBaseTextColor(this.context));
        paint.getTextBounds("0", 0, 1, RectCache.sharedRect);
        int margin = ChartStyle.getBaseMargin(this.context);
        canvas.drawText(NumberFormatUtil.format(this.maxMacd, this.callback.getPrecise()), margin, RectCache.sharedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(this.minMacd, this.callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float pixelsPerIndex, int height) {
        // Gives pixels per MACD unit across the visible range.
        double ratio = height / (this.maxMacd - this.minMacd);
        PointF diff = new PointF();
        PointF dea = new PointF();
        // y of the zero line the histogram bars grow from, kept within the range's edges
        double base = Math.min(Math.max(this.minMacd, 0.0d), this.maxMacd);
        // The y of the base value. For max 4, min -2 and height 120, the ratio is 20 and bottom is
        // 80.
        float bottom = (float) ((this.maxMacd - base) * ratio);
        float x = (pixelsPerIndex + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(2.0f);
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        for (int i = firstIndex; i < lastIndex; i++) {
            MacdEntry item = this.entries.get(i);
            // Heights are measured from the base, so with the numbers above a histogram of 1 gives
            // h = 20 and a bar from y = 80 up to 60.
            float h = (float) ((item.histogram - base) * ratio);
            float dif = (float) ((item.diff - base) * ratio);
            float d = (float) ((item.dea - base) * ratio);
            // Positive histogram bars use the red color; zero or negative bars use the green
            // color.
            if (item.histogram > 0.0d) {
                paint.setColor(DisplayFormatter.getRedColor(this.context));
            } else {
                paint.setColor(DisplayFormatter.getGreenColor(this.context));
            }
            canvas.drawLine(x, bottom, x, bottom - h, paint);
            // The DIFF and DEA lines join the previous bar's point, so the first visible bar draws
            // only its histogram bar.
            if (i > firstIndex) {
                paint.setColor(ChartStyle.getDiffColor(this.context));
                canvas.drawLine(diff.x, diff.y, x, bottom - dif, paint);
                paint.setColor(ChartStyle.getDeaColor(this.context));
                canvas.drawLine(dea.x, dea.y, x, bottom - d, paint);
            }
            diff.set(x, bottom - dif);
            dea.set(x, bottom - d);
            x += pixelsPerIndex;
        }
    }
}
