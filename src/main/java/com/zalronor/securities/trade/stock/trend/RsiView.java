/*
 * Turns a list of AnalyData closing prices into three RSI series, over 6, 12 and 24 periods, and
 * draws them as colored polylines with an optional grid, legend and axis labels. setPeriod
 * rebuilds the points list, one point per input entry, and then calls onViewportChanged.
 * onViewportChanged scans only the visible index range for the largest and smallest value across
 * all three series. drawMain, drawOverlay and formatValue all read points, maxRsi and minRsi, so
 * they show the data as of the latest setPeriod or viewport change.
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

public class RsiView extends TrendRenderer {
    /**
     * Holds one RsiPoint per analyList entry, at the same index. getCount reports its size, and
     * the drawing loops index it directly with the viewport bounds.
     */
    private final ArrayList<RsiPoint> points = new ArrayList<RsiPoint>();

    private double maxRsi;
    private double minRsi;

    public RsiView(Context context, Callback callback, int period) {
        super(context, callback, period);
    }

    @Override
    public void setPeriod(int period, List<AnalyData> analyList) {
        super.setPeriod(period, analyList);
        // A null list returns after the base call without clearing anything, so the previous
        // points and extremes stay in place.
        if (analyList == null) {
            return;
        }
        points.clear();
        // These are running smoothed averages for each period. sumInc* averages only the upward
        // moves, while sumAbs* averages the size of every move. Their ratio is the share of all
        // movement that went up.
        double sumInc6 = 0.0f;
        double sumAbs6 = 0.0f;
        double sumInc12 = 0.0f;
        double sumAbs12 = 0.0f;
        double sumInc24 = 0.0f;
        double sumAbs24 = 0.0f;
        double preClose = 0.0f;
        for (int i = 0; i < analyList.size(); i++) {
            AnalyData analyData = analyList.get(i);
            // The first entry has no earlier close to compare with, so all three series start at
            // 100 and preClose is seeded from it.
            if (i == 0) {
                points.add(new RsiPoint(100, 100, 100));
                preClose = analyData.close;
            } else {
                double inc = analyData.close - preClose;
                sumInc6 = MathIndicators.weightedAverage(Math.max(inc, 0), 6, 1, sumInc6);
                sumAbs6 = MathIndicators.weightedAverage(Math.abs(inc), 6, 1, sumAbs6);
                sumInc12 = MathIndicators.weightedAverage(Math.max(inc, 0), 12, 1, sumInc12);
                sumAbs12 = MathIndicators.weightedAverage(Math.abs(inc), 12, 1, sumAbs12);
                sumInc24 = MathIndicators.weightedAverage(Math.max(inc, 0), 24, 1, sumInc24);
                sumAbs24 = MathIndicators.weightedAverage(Math.abs(inc), 24, 1, sumAbs24);
                // With no movement at all the ratio would be 0/0, so it is taken as 1, which
                // becomes 100. Otherwise, for example, sumInc6 = 0.3 and sumAbs6 = 0.5 give 0.6,
                // which is stored as 60.
                double rsi6 = sumAbs6 == 0 ? 1 : sumInc6 / sumAbs6;
                double rsi12 = sumAbs12 == 0 ? 1 : sumInc12 / sumAbs12;
                double rsi24 = sumAbs24 == 0 ? 1 : sumInc24 / sumAbs24;
                points.add(new RsiPoint(rsi6 * 100, rsi12 * 100, rsi24 * 100));
                preClose = analyData.close;
            }
        }
        onViewportChanged();
    }

    @Override
    void onViewportChanged() {
        if (points.isEmpty()) {
            return;
        }
        // These are seeds for the scan. Double.MIN_VALUE is the smallest positive double, not the
        // most negative one, so maxRsi never ends lower than that tiny positive number.
        maxRsi = Double.MIN_VALUE;
        minRsi = Double.MAX_VALUE;
        // maxViewport holds the first visible index and maxViewportCount holds the exclusive end
        // index. They are used without clamping, so they must lie between 0 and points.size().
        int maxViewport = getFirstIndex();
        int maxViewportCount = getLastIndex();
        for (int i = maxViewport; i < maxViewportCount; i++) {
            RsiPoint point = points.get(i);
            maxRsi = CommonUtils.maxOf(maxRsi, point.rsi6, point.rsi12, point.rsi24);
            minRsi = CommonUtils.minOf(minRsi, point.rsi6, point.rsi12, point.rsi24);
        }
    }

    @Override
    int getCount() {
        return points.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Converts a pixel row back to an RSI value with the same linear scale that drawLines
        // uses: y 0 gives maxRsi and y = height gives minRsi. For example, maxRsi 80, minRsi 20,
        // height 200 and y 50 give 80 - 60 * 50 / 200 = 65.
        double value = maxRsi - ((maxRsi - minRsi) * y) / height;
        return NumberFormatUtil.formatNumber(value, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int itemWidth, int height) {
        if (showsLegend()) {
            drawTitleValues(canvas, paint, itemWidth);
        }
        if (showsTitle()) {
            drawTopLabel(canvas, paint, itemWidth);
        }
        if (showsAxisLabels()) {
            drawBottomLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int itemWidth, int height) {
        float gap = pixelsToUnits(itemWidth);
        if (showsVerticalGrid()) {
            drawGrid(canvas, paint, itemWidth, height);
        }
        drawLines(canvas, paint, gap, height);
    }

    private void drawTitleValues(Canvas canvas, Paint paint, int itemWidth) {
        RsiPoint point = getTouchedItem(points, itemWidth);
        if (point == null) {
            return;
        }
        int itemMargin = TrendResources.getTitleItemMargin(context);
        int smallCircleRadius = TrendResources.getTitleIconRadiusAlt(context);
        int circleRadius = TrendResources.getTitleIconRadius(context);
        int iconWidth = TrendResources.getTrendTextMargin(context);
        // iconColors and texts are read by the same index. Slot 0 has color 0, so it gets no
        // circle. Slots 1 to 3 pair the three line colors with rsi6, rsi12 and rsi24, formatted to
        // the callback's precision.
        int[] iconColors = {
                0,
                TrendResources.getMa1Color(context),
                TrendResources.getMa2Color(context),
                TrendResources.getMa3Color(context)
        };
        String[] texts = {
                "",
                "" + NumberFormatUtil.formatNumber(point.rsi6, callback.getPrecise()),
                "" + NumberFormatUtil.formatNumber(point.rsi12, callback.getPrecise()),
                "" + NumberFormatUtil.formatNumber(point.rsi24, callback.getPrecise()),
        };
        paint.setTextSize(TrendResources.getTitleTextSize(context));
        float y = 0;
        // iconWidth is a running x cursor. For a colored slot it moves by the radius to the circle
        // center, then by the radius plus the small radius to where the text starts. After the
        // text it moves by the text width plus itemMargin.
        for (int i = 0; i < iconColors.length; i++) {
            if (iconColors[i] != 0) {
                iconWidth += circleRadius;
                paint.setColor(iconColors[i]);
                canvas.drawCircle(iconWidth, -callback.getMainViceMargin() / 2, circleRadius, paint);
            }
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
            // The baseline offset is worked out once from the first measured text and reused for
            // every slot. If it comes out as 0, it is worked out again on the next slot.
            if (y == 0) {
                y = (callback.getMainViceMargin() - RectCache.sharedRect.height() + 8) / 2;
            }
            if (iconColors[i] != 0) {
                iconWidth += circleRadius + smallCircleRadius;
            }
            paint.setColor(TrendResources.getBaseTextColor(context));
            canvas.drawText(text, iconWidth, -y, paint);
            iconWidth += RectCache.sharedRect.width() + itemMargin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int itemWidth, int height) {
        // Splits the width into thirds and draws only the two inner lines. With itemWidth 300 they
        // fall at x 100 and 200, and i 0 and 3 are skipped.
        float gap = itemWidth / 3f;
        paint.setColor(TrendResources.getAxisLineColor(context));
        paint.setStrokeWidth(1f);
        for (int i = 0; i < 4; i++) {
            float x = i * gap;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawTopLabel(Canvas canvas, Paint paint, int itemWidth) {
        paint.setTextSize(TrendResources.getTitleSmallTextSize(context));
        paint.setColor(TrendResources.getBuyButtonNormalColor(context));
        String label = "";
        paint.getTextBounds(label, 0, label.length(), RectCache.sharedRect);
        int margin = TrendResources.getTrendTextMargin(context);
        float x = (itemWidth - RectCache.sharedRect.width()) / 2;
        canvas.drawText(label, x, RectCache.sharedRect.height() + margin, paint);
    }

    private void drawBottomLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendResources.getTitleSmallTextSize(context));
        paint.setColor(TrendResources.getBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, RectCache.sharedRect);
        int margin = TrendResources.getTrendTextMargin(context);
        canvas.drawText(NumberFormatUtil.formatNumber(maxRsi, callback.getPrecise()), margin, RectCache.sharedRect.height() + margin, paint);
        canvas.drawText(NumberFormatUtil.formatNumber(minRsi, callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float gap, int height) {
        // ratio is pixels per RSI unit. When the extremes are equal it is 0, so every line lies
        // flat at y 0 instead of dividing by zero.
        double ratio = maxRsi == minRsi ? 0.0 : height / (maxRsi - minRsi);
        PointF prev6 = new PointF();
        PointF prev12 = new PointF();
        PointF prev24 = new PointF();
        float itemWidth = getItemWidth();
        float x = (gap + itemWidth) / 2;
        paint.setStrokeWidth(2);
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        for (int i = firstIndex; i < lastIndex; i++) {
            RsiPoint point = points.get(i);
            // Subtracting from maxRsi flips the axis so that higher values sit higher. With maxRsi
            // 80, minRsi 20 and height 300 the ratio is 5, and a value of 50 lands at y 150.
            float rsi6 = (float) ((maxRsi - point.rsi6) * ratio);
            float rsi12 = (float) ((maxRsi - point.rsi12) * ratio);
            float rsi24 = (float) ((maxRsi - point.rsi24) * ratio);
            // A segment needs a previous point, so the first visible point only records its
            // position. prev6, prev12 and prev24 are updated on every pass.
            if (i > firstIndex) {
                paint.setColor(TrendResources.getMa1Color(context));
                canvas.drawLine(prev6.x, prev6.y, x, rsi6, paint);
                paint.setColor(TrendResources.getMa2Color(context));
                canvas.drawLine(prev12.x, prev12.y, x, rsi12, paint);
                paint.setColor(TrendResources.getMa3Color(context));
                canvas.drawLine(prev24.x, prev24.y, x, rsi24, paint);
            }
            prev6.set(x, rsi6);
            prev12.set(x, rsi12);
            prev24.set(x, rsi24);
            x += gap;
        }
    }

    /**
     * Holds one entry's three RSI values as percentages, that is, the ratio times 100.
     */
    private final class RsiPoint {
        double rsi6;
        double rsi12;
        double rsi24;

        RsiPoint(double rsi6, double rsi12, double rsi24) {
            this.rsi6 = rsi6;
            this.rsi12 = rsi12;
            this.rsi24 = rsi24;
        }
    }
}
