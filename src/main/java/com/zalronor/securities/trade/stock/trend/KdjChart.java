/*
 * Computes the KDJ stochastic indicator for every bar and draws its three lines in a chart panel.
 * setPeriod rebuilds the list of K, D and J entries from the bar data, then calls
 * onViewportChanged. onViewportChanged finds the highest and lowest value across the visible index
 * range. formatValue, the axis labels and the line drawing all scale against that range. The
 * legend reads the touched entry, and the overlay and main passes draw independently on the shared
 * Paint.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.MathIndicators;
import com.zalronor.securities.trade.stock.RectCache;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

public class KdjChart extends TrendRenderer {
    /**
     * Highest K, D or J value among the visible entries; drawLines maps it to y = 0.
     */
    private double maxKdj;
    /**
     * Lowest visible K, D or J value; it maps to the bottom of the panel.
     */
    private double minKdj;
    /**
     * Holds one entry per bar, in the same order as the list given to setPeriod, so bar indices
     * from the viewport index it directly.
     */
    private final ArrayList<KdjEntry> entries = new ArrayList<>();

    /**
     * Holds the three indicator values computed for a single bar.
     */
    private final class KdjEntry {
        double dValue;
        double jValue;
        double kValue;

        KdjEntry(double k, double d, double j) {
            this.kValue = k;
            this.dValue = d;
            this.jValue = j;
        }
    }

    public KdjChart(Context context, Callback callback, int period) {
        super(context, callback, period);
    }

    @Override
    public void setPeriod(int period, List<AnalyData> list) {
        // The entries are rebuilt only for a non-null list; a null list leaves the previous
        // entries and range in place.
        super.setPeriod(period, list);
        if (list != null) {
            this.entries.clear();
            int length = list.size();
            double k = 0.0d;
            double d = 0.0d;
            // K and D carry from one bar to the next, so the bars must be processed in order.
            for (int i = 0; i < length; i++) {
                AnalyData current = list.get(i);
                // The first bar has no history to smooth, so it gets all-zero values, while k and
                // d stay at their 0 seeds.
                if (i == 0) {
                    this.entries.add(new KdjEntry(0.0d, 0.0d, 0.0d));
                } else {
                    double value;
                    double minOf = Double.MAX_VALUE;
                    double maxOf = Double.MIN_VALUE;
                    // lowest low and highest high of the last 9 bars
                    for (int i2 = Math.max((i + 1) - 9, 0); i2 <= i; i2++) {
                        AnalyData previous = list.get(i2);
                        minOf = Math.min(minOf, previous.low);
                        maxOf = Math.max(maxOf, previous.high);
                    }
                    // A flat window would divide by zero, so its raw value is taken as 0.
                    if (minOf == maxOf) {
                        value = 0.0d;
                    } else {
                        // This is the close's position within the window's low-high span as a
                        // percentage. For example, low 10, high 20 and close 15 give 50.
                        value = ((current.close - minOf) / (maxOf - minOf)) * 100.0d;
                    }
                    // The raw value, the weights 3 and 1, and the previous K go to
                    // weightedAverage, so each K is smoothed from the one before it; D is then
                    // smoothed from the new K in the same way.
                    k = MathIndicators.weightedAverage(value, 3, 1, k);
                    d = MathIndicators.weightedAverage(k, 3, 1, d);
                    // J is 3K - 2D, so K = 60 and D = 50 give J = 80, and J can leave the 0 to 100
                    // range.
                    this.entries.add(new KdjEntry(k, d, (k * 3.0d) - (2.0d * d)));
                }
            }
            // Recomputes the range so it matches the new entries.
            onViewportChanged();
        }
    }

    @Override
    void onViewportChanged() {
        if (!this.entries.isEmpty()) {
            this.maxKdj = Double.MIN_VALUE;
            this.minKdj = Double.MAX_VALUE;
            int firstIndex = getFirstIndex();
            int lastIndex = getLastIndex();
            for (int i = firstIndex; i < lastIndex; i++) {
                KdjEntry entry = this.entries.get(i);
                this.maxKdj = CommonUtils.maxOf(this.maxKdj, entry.kValue, entry.dValue, entry.jValue);
                this.minKdj = CommonUtils.minOf(this.minKdj, entry.kValue, entry.dValue, entry.jValue);
            }
        }
    }

    @Override
    int getCount() {
        return this.entries.size();
    }

    @Override
    String formatValue(float y, int height) {
        double d = this.maxKdj;
        return NumberFormatUtil.format(d - (((d - this.minKdj) * y) / height), this.callback.getPrecise());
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

    /**
     * Draws the touched bar's values in a row above the panel; negative y values fall inside the
     * margin from getMainViceMargin. Nothing is drawn unless getTouchedItem returns an entry.
     */
    private void drawLegend(Canvas canvas, Paint paint, int width) {
        KdjEntry touchedItem = getTouchedItem(this.entries, width);
        if (touchedItem != null) {
            int xStart;
            int[] colors;
            String[] texts;
            int i;
            int spacing = ChartStyle.getItemSpacing(this.context);
            int gap = ChartStyle.getLabelGap(this.context);
            int radius = ChartStyle.getCircleRadius(this.context);
            xStart = ChartStyle.getBaseMargin(this.context);
            // The first slot's color is 0, so its label gets no dot, and the K, D and J dots use
            // the three MA colors in order.
            colors = new int[]{0, ChartStyle.getMa1Color(this.context), ChartStyle.getMa2Color(this.context), ChartStyle.getMa3Color(this.context)};
            texts = new String[]{"", "" + NumberFormatUtil.format(touchedItem.kValue, this.callback.getPrecise()), "" + NumberFormatUtil.format(touchedItem.dValue, this.callback.getPrecise()), "" + NumberFormatUtil.format(touchedItem.jValue, this.callback.getPrecise())};
            float x = 0.0f;
            paint.setTextSize(ChartStyle.getTitleTextSize(this.context));
            for (i = 0; i < colors.length; i++) {
                String text;
                // a zero color means a label without a dot
                if (colors[i] != 0) {
                    xStart += radius;
                    paint.setColor(colors[i]);
                    canvas.drawCircle(xStart, -(this.callback.getMainViceMargin() / 2), radius, paint);
                }
                text = texts[i];
                paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
                // The vertical offset is computed once, from the first label's height, so every
                // label in the row shares one baseline.
                if (x == 0.0f) {
                    x = (this.callback.getMainViceMargin() - RectCache.sharedRect.height() + 8) / 2;
                }
                if (colors[i] != 0) {
                    xStart += radius + gap;
                }
                paint.setColor(ChartStyle.getBaseTextColor(this.context));
                canvas.drawText(text, xStart, -x, paint);
                // Each label advances xStart by its measured width plus the item spacing.
                xStart += RectCache.sharedRect.width() + spacing;
            }
        }
    }

    /**
     * Splits the width into thirds and draws only the two inner lines; a width of 300 gives lines
     * at x = 100 and 200.
     */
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
        paint.getTextBounds("", 0, "".length(), RectCache.sharedRect);
        int margin = ChartStyle.getBaseMargin(this.context);
        // Centers the text horizontally, with its baseline one text height plus the margin below
        // the top.
        canvas.drawText("", (width - RectCache.sharedRect.width()) / 2, RectCache.sharedRect.height() + margin, paint);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartStyle.getTitleSmallTextSize(this.context));
        paint.setColor(ChartStyle.getBaseTextColor(this.context));
        // Measures "0" only to get a text height, which places the maximum label just below the
        // top margin.
        paint.getTextBounds("0", 0, 1, RectCache.sharedRect);
        int margin = ChartStyle.getBaseMargin(this.context);
        canvas.drawText(NumberFormatUtil.format(this.maxKdj, this.callback.getPrecise()), margin, RectCache.sharedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.format(this.minKdj, this.callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float pixelsPerIndex, int height) {
        // Gives pixels per indicator unit, and y is (max - value) * ratio. For max 100, min 0 and
        // height 200, the ratio is 2 and K = 75 lands at y = 50.
        double ratio = height / (this.maxKdj - this.minKdj);
        PointF ma1 = new PointF();
        PointF ma2 = new PointF();
        PointF ma3 = new PointF();
        // The first point's x is half of pixelsPerIndex plus the item width; each later bar moves
        // it right by pixelsPerIndex.
        float x = (pixelsPerIndex + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(2.0f);
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        for (int i = firstIndex; i < lastIndex; i++) {
            KdjEntry item = this.entries.get(i);
            float y1 = (float) ((this.maxKdj - item.kValue) * ratio);
            float y2 = (float) ((this.maxKdj - item.dValue) * ratio);
            float y3 = (float) ((this.maxKdj - item.jValue) * ratio);
            // Each segment joins the previous bar's point to this one, so the first visible bar
            // only records its points.
            if (i > firstIndex) {
                paint.setColor(ChartStyle.getMa1Color(this.context));
                canvas.drawLine(ma1.x, ma1.y, x, y1, paint);
                paint.setColor(ChartStyle.getMa2Color(this.context));
                canvas.drawLine(ma2.x, ma2.y, x, y2, paint);
                paint.setColor(ChartStyle.getMa3Color(this.context));
                canvas.drawLine(ma3.x, ma3.y, x, y3, paint);
            }
            ma1.set(x, y1);
            ma2.set(x, y2);
            ma3.set(x, y3);
            x += pixelsPerIndex;
        }
    }
}
