/*
 * Computes three smoothed relative-strength series with periods 6, 12 and 24 from a series of
 * closes and draws them as lines in a sub-chart. setData builds the full series once and then
 * calls onRangeChanged, which finds the minimum and maximum over the visible index range. Those
 * bounds scale the lines in drawLines, feed the axis labels and drive formatValue's y-to-value
 * mapping, so the range must be refreshed whenever the visible range changes. The legend reads the
 * values at the position getItem resolves and uses the same three colors as the lines.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI指标
 */
public class RsiIndicator extends BaseIndicator {
    private double maxRsi;
    private double minRsi;
    private final ArrayList<RsiValues> rsiValues = new ArrayList<>();

    public RsiIndicator(Context context, Callback callback, int timeCount) {
        super(context, callback, timeCount);
    }

    @Override
    public void setData(int type, List<AnalyData> data) {
        super.setData(type, data);
        if(data == null) {
            return;
        }
        rsiValues.clear();
        double preClose = 0.0, avg6 = 0.0, avgA6 = 0.0, avg12 = 0.0, avgA12 = 0.0, avg24 = 0.0, avgA24 = 0.0;
        for(int i = 0; i < data.size(); i++) {
            AnalyData stat = data.get(i);
            if(i == 0) {
                // The first point has no earlier close, so it is fixed at 100 for all three series
                // and only seeds preClose.
                rsiValues.add(new RsiValues(100.0, 100.0, 100.0));
                preClose = stat.close;
            } else {
                double diff = stat.close - preClose;
                // Each period smooths two inputs with weight 1: the gain (a negative change counts
                // as 0) and the absolute change. The series value is gain over absolute change
                // times 100, which for non-negative averages stays within 0 to 100.
                avg6 = StatisticsUtils.weightedMean(Math.max(diff, 0.0), 6, 1, avg6);
                avgA6 = StatisticsUtils.weightedMean(Math.abs(diff), 6, 1, avgA6);
                avg12 = StatisticsUtils.weightedMean(Math.max(diff, 0.0), 12, 1, avg12);
                avgA12 = StatisticsUtils.weightedMean(Math.abs(diff), 12, 1, avgA12);
                avg24 = StatisticsUtils.weightedMean(Math.max(diff, 0.0), 24, 1, avg24);
                avgA24 = StatisticsUtils.weightedMean(Math.abs(diff), 24, 1, avgA24);
                // When the smoothed absolute change is zero, as when prices have not moved yet,
                // the ratio is taken as 1, so the value is 100 rather than a division by zero.
                double rsi6 = (avgA6 == 0.0 ? 1.0 : avg6 / avgA6) * 100;
                double rsi12 = (avgA12 == 0.0 ? 1.0 : avg12 / avgA12) * 100;
                double rsi24 = (avgA24 == 0.0 ? 1.0 : avg24 / avgA24) * 100;
                rsiValues.add(new RsiValues(rsi6, rsi12, rsi24));
                preClose = stat.close;
            }
        }
        // Recomputed here because the bounds depend on the data just rebuilt.
        onRangeChanged();
    }

    @Override
    void onRangeChanged() {
        // With no data, the previous bounds are kept.
        if(rsiValues.isEmpty()) {
            return;
        }
        // The bounds start from extreme values so that the first visible point sets both. They
        // cover all three series, so every line fits the same scale.
        maxRsi = Double.MIN_VALUE;
        minRsi = Double.MAX_VALUE;
        final int start = getStartIndex();
        final int end = getEndIndex();
        for(int i = start; i < end; i++) {
            RsiValues value = rsiValues.get(i);
            maxRsi = MarketUtils.max(maxRsi, new double[]{value.rsi6, value.rsi12, value.rsi24});
            minRsi = MarketUtils.min(minRsi, value.rsi6, value.rsi12, value.rsi24);
        }
    }

    @Override
    int getDataCount() {
        return rsiValues.size();
    }

    @Override
    String formatValue(float y, int mainViceHeight) {
        // Linear from maxRsi at y 0 to minRsi at the bottom. For example, max 80, min 20, height
        // 120 and y 30 give 80 - 60 * 30 / 120 = 65.
        return NumberFormatUtil.format(maxRsi - (maxRsi - minRsi) * y / mainViceHeight, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        if(showsLegend()) {
            drawLegend(canvas, paint, outWidth);
        }
        if(showsValueLabels()) {
            drawRangeLabels(canvas, paint, mainViceHeight);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        float unitWidth = getItemWidth(outWidth);
        if(showsGrid()) {
            drawGrid(canvas, paint, outWidth, mainViceHeight);
        }
        drawLines(canvas, paint, unitWidth, mainViceHeight);
    }

    private void drawLegend(Canvas canvas, Paint paint, int inWidth) {
        // A null result from getItem draws no legend.
        RsiValues value = getItem(rsiValues, inWidth);
        if(value == null) {
            return;
        }

        final int xOffset = TrendStyleCache.getTitleItemMargin(context);
        final int iconPadding = TrendStyleCache.getTitleIconMargin(context);
        final int radius = TrendStyleCache.getTitleIconRadius(context);
        final int baseMargin = TrendStyleCache.getBaseTextMargin(context);
        // A color of 0 marks an entry with no dot, here the title. The other three colors match
        // the line colors used in drawLines.
        final int[] colors = new int[] {0, TrendStyleCache.getMa1Color(context), TrendStyleCache.getMa2Color(context), TrendStyleCache.getMa3Color(context)};
        final String[] texts = new String[] {
                "RSI(6,12,24)",
                "RSI1:" + NumberFormatUtil.format(value.rsi6, callback.getPrecise()),
                "RSI2:" + NumberFormatUtil.format(value.rsi12, callback.getPrecise()),
                "RSI3:" + NumberFormatUtil.format(value.rsi24, callback.getPrecise())};

        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        int x = baseMargin;
        float yOffset = 0.0f;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                // 绘制颜色圆点
                x += radius;
                paint.setColor(colors[i]);
                canvas.drawCircle(x, -(callback.getMainViceMargin() / 2), radius, paint);
            }

            // 绘制文本
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            if(yOffset == 0.0f) {
                // The offset is taken from the first entry's text bounds, so all entries share one
                // baseline above the content.
                yOffset = (callback.getMainViceMargin() - RectHolder.sharedRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                x += radius + iconPadding;
            }
            paint.setColor(TrendStyleCache.getBaseTextColor(context));
            canvas.drawText(text, x, -yOffset, paint);
            x += RectHolder.sharedRect.width() + xOffset; // 下一项数据的x坐标
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        // Draws only the two inner lines, at one third and two thirds of the width. For example,
        // width 300 gives lines at 100 and 200.
        float xStep = outWidth / 3.0f;

        // 分隔竖线
        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xStep;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, mainViceHeight, paint);
            }
        }
    }

    private void drawRangeLabels(Canvas canvas, Paint paint, int mainVicHeight) {
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        // Bounds of "0" give a typical digit height, so the top label's baseline is one margin
        // plus that height from the top.
        paint.getTextBounds("0", 0, 1, RectHolder.sharedRect);
        final int margin = TrendStyleCache.getBaseTextMargin(context);
        // Both labels test minRsi for zero, so a zero minimum shows "--" in both places, even for
        // the top value.
        String titleText = MarketUtils.isZero(new double[]{minRsi}) ? "--" : NumberFormatter.format(maxRsi, callback.getPrecise());
        canvas.drawText(titleText, margin, RectHolder.sharedRect.height() + margin, paint);
        String detailText = MarketUtils.isZero(new double[]{minRsi}) ? "--" : NumberFormatter.format(minRsi, callback.getPrecise());
        // The bottom label's baseline sits one margin above the bottom edge.
        canvas.drawText(detailText, margin, mainVicHeight - margin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float unitWidth, int inHeight) {
        // Pixels per RSI point. y grows downward from maxRsi, so max maps to 0 and min maps to
        // inHeight.
        double yScale = maxRsi == minRsi ? 0.0 : inHeight / (maxRsi - minRsi);

        final PointF prevPoint6 = new PointF();
        final PointF prevPoint12 = new PointF();
        final PointF prevPoint24 = new PointF();
        // Starts at the middle of the first cell, between the gap of width getUnitWidth() and the
        // cell's right edge, and then steps one cell per point.
        float x = (unitWidth + getUnitWidth()) / 2.0f;
        paint.setStrokeWidth(2.0f);

        final int start = getStartIndex();
        final int end = getEndIndex();
        for(int i = start; i < end; i++) {
            RsiValues value = rsiValues.get(i);
            float y6 = (float) ((maxRsi - value.rsi6) * yScale);
            float y12 = (float) ((maxRsi - value.rsi12) * yScale);
            float y24 = (float) ((maxRsi - value.rsi24) * yScale);
            // The first visible point only seeds the previous positions; each later point draws a
            // segment back to the one before it.
            if(i > start) {
                paint.setColor(TrendStyleCache.getMa1Color(context));
                canvas.drawLine(prevPoint6.x, prevPoint6.y, x, y6, paint);
                paint.setColor(TrendStyleCache.getMa2Color(context));
                canvas.drawLine(prevPoint12.x, prevPoint12.y, x, y12, paint);
                paint.setColor(TrendStyleCache.getMa3Color(context));
                canvas.drawLine(prevPoint24.x, prevPoint24.y, x, y24, paint);
            }
            prevPoint6.set(x, y6);
            prevPoint12.set(x, y12);
            prevPoint24.set(x, y24);
            x += unitWidth;
        }
    }

    /**
     * The three series values for one data point, in the order of the 6, 12 and 24 periods.
     */
    private final class RsiValues {
        double rsi6;
        double rsi12;
        double rsi24;

        RsiValues(double rsi6, double rsi12, double rsi24) {
            this.rsi6 = rsi6;
            this.rsi12 = rsi12;
            this.rsi24 = rsi24;
        }
    }
}
