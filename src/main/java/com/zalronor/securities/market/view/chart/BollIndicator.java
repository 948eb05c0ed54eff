/*
 * Computes a 20-period Bollinger band from price bars and draws it over open-high-low-close bars.
 * setData builds one point per bar, adding the mean and plus or minus two standard deviations once
 * 20 closes exist, then recomputes the range. onRangeChanged, also called from setViewport, widens
 * maxValue and minValue over the visible highs, lows and band values. drawContent draws an
 * optional grid, then the bars and band lines scaled by getScale. drawOverlay adds a legend for
 * the touched or last point and the top and bottom range labels.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL 指标
 */
public class BollIndicator extends BaseIndicator {
    /**
     * One point per AnalyData entry in list order, cleared and rebuilt on each non-null setData.
     */
    private final ArrayList<BollPoint> points = new ArrayList<>();

    public BollIndicator(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    @Override
    public void setData(int extraCount, List<AnalyData> list) {
        super.setData(extraCount, list);
        // A null list only updates extraCount and keeps the previous points.
        if (list == null) {
            return;
        }
        points.clear();
        // Closes accumulate in list order, so index i here matches point i and is passed with the
        // window length 20 to the statistics helpers.
        ArrayList<Double> indexDataSet = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AnalyData data = list.get(i);
            indexDataSet.add(data.close);

            BollPoint p = new BollPoint();
            p.count = indexDataSet.size();
            p.high = data.high;
            p.low = data.low;
            p.open = data.open;
            p.close = data.close;

            // count is the number of closes so far, so the first band appears at i=19; earlier
            // points keep ma, upper and lower at 0.
            if (p.count >= 20) {
                p.ma = StatisticsUtils.mean(indexDataSet, i, 20);
                double sd = StatisticsUtils.stdDev(indexDataSet, p.ma, i, 20);
                // Upper and lower sit two standard deviations from the mean, e.g. mean 10 and
                // deviation 0.5 give 11 and 9.
                p.upper = p.ma + sd * 2;
                p.lower = p.ma - sd * 2;
            }

            points.add(p);
        }
        // Recomputed here because setViewport only triggers onRangeChanged when the viewport
        // itself changes.
        onRangeChanged();
    }

    @Override
    void onRangeChanged() {
        // No points gives a zero range, so getScale returns 0.
        if (points.isEmpty()) {
            maxValue = 0;
            minValue = 0;
            return;
        }
        // Extreme starting values let the first visible point set both bounds.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            BollPoint point = points.get(i);

            maxValue = Math.max(maxValue, point.high);
            minValue = Math.min(minValue, point.low);
            // Band values count only for points with a full 20-close window, so the zero bands of
            // early points never pull the minimum down.
            if (point.count >= 20) {
                maxValue = MarketUtils.max(maxValue, point.ma, point.upper, point.lower);
                minValue = MarketUtils.min(minValue, point.ma, point.upper, point.lower);
            }
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    @Override
    String formatValue(float value, int height) {
        // Inverts the pixel mapping: y 0 is maxValue and y height is minValue, e.g. range 10 to
        // 20, height 200, y 50 gives 17.5.
        return NumberFormatter.format(maxValue - ((maxValue - minValue) * value / height), callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        if (showsLegend()) {
            drawLegend(canvas, paint, width);
        }
        if (showsValueLabels()) {
            drawPriceLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        final float intervalWidth = getItemWidth(width);
        if (showsGrid()) {
            drawGrid(canvas, paint, width, height);
        }

        drawBands(canvas, paint, intervalWidth, height);
    }

    /**
     * Labels show "--" while the point has fewer than 20 closes.
     */
    private void drawLegend(Canvas canvas, Paint paint, int width) {
        BollPoint point = getItem(points, width);
        if (point == null) {
            return;
        }
        int itemMargin = TrendStyleCache.getTitleItemMargin(context);
        int iconMargin = TrendStyleCache.getTitleIconMargin(context);
        int iconRadius = TrendStyleCache.getTitleIconRadius(context);
        int textMargin = TrendStyleCache.getBaseTextMargin(context);
        int[] colors = new int[]{
                0,
                TrendStyleCache.getMa1Color(context),
                TrendStyleCache.getMa2Color(context),
                TrendStyleCache.getMa3Color(context)
        };
        String[] labels = new String[]{
                "BOLL(20)",
                "BOLL:" + (point.count < 20 ? "--" : NumberFormatter.format(point.ma, callback.getPrecise())),
                "UB:" + (point.count < 20 ? "--" : NumberFormatter.format(point.upper, callback.getPrecise())),
                "LB:" + (point.count < 20 ? "--" : NumberFormatter.format(point.lower, callback.getPrecise()))};
        // Portrait uses the small text size once the last label exceeds 11 characters, e.g.
        // "LB:12345.678" has 12.
        boolean needSmallSize = !callback.isLandscape() && labels[labels.length - 1].length() > 11;
        if (needSmallSize) {
            paint.setTextSize(TrendStyleCache.getTitleSmallTextSize(context));
        } else {
            paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        }
        // Set from the first label's bounds only, so every label shares one baseline above the
        // chart.
        float singleLineTextY = 0;
        for (int i = 0; i < colors.length; i++) {
            // The 0 color marks the title, which gets no dot; other items get a circle one radius
            // past the margin, and their text starts after radius plus icon margin.
            if (colors[i] != 0) {
                textMargin += iconRadius;
                paint.setColor(colors[i]);
                canvas.drawCircle(textMargin, -callback.getMainViceMargin() / 2, iconRadius, paint);
            }
            final String text = labels[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            if (singleLineTextY == 0) {
                singleLineTextY = (callback.getMainViceMargin() - RectHolder.sharedRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                textMargin += iconRadius + iconMargin;
            }
            paint.setColor(TrendStyleCache.getBaseTextColor(context));
            canvas.drawText(text, textMargin, -singleLineTextY, paint);
            textMargin += RectHolder.sharedRect.width() + itemMargin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into three columns and draws only the two interior lines, skipping both
        // edges.
        final int gridCount = 3;
        float gridWidth = width / (float) gridCount;

        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < gridCount + 1; i++) {
            float left = i * gridWidth;
            if (i > 0 && i < gridCount) {
                canvas.drawLine(left, 0, left, height, paint);
            }
        }
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        // The bounds of "0" give the digit height that places the top label's baseline below the
        // margin.
        paint.getTextBounds("0", 0, 1, RectHolder.sharedRect);
        int parentMargin = TrendStyleCache.getBaseTextMargin(context);
        final String upperText = MarketUtils.isZero(maxValue) ? "--" : NumberFormatter.format(maxValue, callback.getPrecise());
        canvas.drawText(upperText, parentMargin, RectHolder.sharedRect.height() + parentMargin, paint);
        final String lowerText = MarketUtils.isZero(minValue) ? "--" : NumberFormatter.format(minValue, callback.getPrecise());
        canvas.drawText(lowerText, parentMargin, height - parentMargin, paint);
    }

    /**
     * y is (maxValue - v) * kx, so higher values sit nearer the top. With density 1 and 10 px
     * items, unitWidth is 6 and barWidth is 8. The wick is at x+8, the open tick runs from x+6 to
     * x+8, and the close tick runs from x+8 to x+10.
     */
    private void drawBands(Canvas canvas, Paint paint, float itemWidth, int height) {
        final double kx = getScale(height);
        PointF p1 = new PointF();
        PointF p2 = new PointF();
        PointF p3 = new PointF();

        float x = 0;
        float unitWidth = getUnitWidth();
        final float barWidth = (itemWidth + unitWidth) / 2;
        paint.setStrokeWidth(2);
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            final BollPoint p = points.get(i);
            float y1 = (float) ((maxValue - p.open) * kx);
            float y2 = (float) ((maxValue - p.close) * kx);
            float y3 = (float) ((maxValue - p.high) * kx);
            float y4 = (float) ((maxValue - p.low) * kx);

            // Bar color comes from comparing close with open.
            paint.setColor(MarketFormatter.getChangeColor(context, p.close, p.open));
            final float centerX = x + barWidth;
            canvas.drawLine(centerX, y3, centerX, y4, paint);

            canvas.drawLine(x + unitWidth, y1, centerX, y1, paint);
            x += itemWidth;
            canvas.drawLine(centerX, y2, x, y2, paint);

            final float currentY = (float) ((maxValue - p.ma) * kx);
            final float upperY = (float) ((maxValue - p.upper) * kx);
            final float lowerY = (float) ((maxValue - p.lower) * kx);
            // Each band segment joins the previous iteration's stored point to this one, so it is
            // skipped for the first visible point and until count exceeds 20.
            if (i > startIndex && p.count > 20) {
                paint.setColor(TrendStyleCache.getMa1Color(context));
                canvas.drawLine(p1.x, p1.y, centerX, currentY, paint);
                paint.setColor(TrendStyleCache.getMa2Color(context));
                canvas.drawLine(p2.x, p2.y, centerX, upperY, paint);
                paint.setColor(TrendStyleCache.getMa3Color(context));
                canvas.drawLine(p3.x, p3.y, centerX, lowerY, paint);
            }
            // Saved for the next iteration's segments.
            p1.set(centerX, currentY);
            p2.set(centerX, upperY);
            p3.set(centerX, lowerY);
        }
    }

    /**
     * count is the number of closes up to this bar; ma, upper and lower hold values only when
     * count is at least 20.
     */
    private final class BollPoint {
        int count;
        double ma;
        double upper;
        double lower;
        double high;
        double low;
        double open;
        double close;
    }
}
