/*
 * Draws a Bollinger band chart over price bars. setPeriod rebuilds one point per bar, with a
 * middle band from a 20-close average and bands two standard deviations above and below it.
 * onViewportChanged then sets maxValue and minValue from the visible bars' highs, lows and band
 * values. drawMain uses that range to scale the bars and the three band lines, and drawOverlay
 * adds the touched bar's legend, a title and the range labels. The visible range comes from
 * getFirstIndex (inclusive) and getLastIndex (exclusive).
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.trade.stock.RectCache;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MathIndicators;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

public class BollIndicatorChart extends TrendRenderer {
    /**
     * Holds one point per input bar, in list order, so an index here matches the base class's item
     * indices.
     */
    private final ArrayList<BollPoint> bollPoints = new ArrayList<>();

    public BollIndicatorChart(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    // 设置数据
    @Override
    public void setPeriod(int period, List<AnalyData> list) {
        // The base class is updated before the null check, so it also receives a null list.
        super.setPeriod(period, list);

        // 没有数据，直接返回
        if (list == null) return;

        // 清空当前的数据
        bollPoints.clear();

        // closes grows as the loop runs, so closes[i] is always bar i's close.
        ArrayList<Double> closes = new ArrayList<>();
        // 重新计算boll的中轨、上轨、下轨
        for (int i = 0; i < list.size(); i++) {
            AnalyData p = list.get(i);
            closes.add(p.close);
            final BollPoint point = new BollPoint();
            // count is the 1-based position, i + 1.
            point.count = closes.size();
            point.high = p.high;
            point.low = p.low;
            point.open = p.open;
            point.close = p.close;
            // Bands start at the 20th bar, which is the first with 20 closes. Earlier points keep
            // mid, upper and lower at 0.0.
            if (point.count >= 20) {
                point.mid = MathIndicators.simpleMovingAverage(closes, i, 20);
                double std = MathIndicators.standardDeviation(closes, point.mid, i, 20);
                // For example, mid 10.00 with deviation 0.25 gives upper 10.50 and lower 9.50.
                point.upper = point.mid + 2 * std;
                point.lower = point.mid - 2 * std;
            }
            bollPoints.add(point);
        }
        // 计算当前最大值和最小值
        onViewportChanged();
    }

    @Override
    void onViewportChanged() {
        // 边界检测
        if (bollPoints.isEmpty()) return;
        // 初始化最大值和最小值
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;

        final int begin = this.getFirstIndex();
        final int end = this.getLastIndex();
        for (int i = begin; i < end; i++) {
            final BollPoint point = bollPoints.get(i);
            // 先纳入K线的最高价与最低价
            maxValue = Math.max(maxValue, point.high);
            minValue = Math.min(minValue, point.low);
            // Points without bands are skipped here, so their zero band values never pull minValue
            // down to 0.
            if (point.count >= 20) { // 中上下轨已经计算好时，也纳入最大最小值
                maxValue = CommonUtils.maxOf(maxValue, point.mid, point.upper, point.lower);
                minValue = CommonUtils.minOf(minValue, point.mid, point.upper, point.lower);
            }
        }
    }

    @Override
    int getCount() {
        return bollPoints.size();
    }

    @Override
    String formatValue(float y, int height) {
        // This maps a pixel row to a price: row 0 is maxValue and row height is minValue. For
        // example, max 12, min 8, height 400 and y 100 give 11.
        final double max = maxValue - (maxValue - minValue) * y / height;
        return NumberFormatUtil.format(max, callback.getPrecise());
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
            drawExtremes(canvas, paint, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        // qx is the horizontal step per bar; each bar's start moves right by qx.
        final float qx = pixelsToUnits(width);
        if (showsVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawBollLines(canvas, paint, qx, height);
    }

    // ---------------------------------------------------------------------------------------------
    // 内部方法
    // ---------------------------------------------------------------------------------------------

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // 查找被触摸的数据点
        final BollPoint point = getTouchedItem(bollPoints, width);
        // Nothing is drawn unless a bar is touched.
        if (point == null) return;
        // 准备相关的参数
        final int spaceWidth = ChartStyle.getLegendSpacing(context);
        final int margin = ChartStyle.getLegendCircleMargin(context);
        final int circleRadius = ChartStyle.getLegendCircleRadius(context);
        int defaultX = ChartStyle.getTextMargin(context);
        // 准备内容
        final int[] colors = new int[]{
                0,
                ChartStyle.getFirstLineColor(context),
                ChartStyle.getSecondLineColor(context),
                ChartStyle.getThirdLineColor(context)
        };
        final String[] contents = new String[]{
                "BOLL(20)",
                "BOLL:" + ( // 中轨

                        point.count < 20 ? "--" : NumberFormatUtil.format(point.mid, callback.getPrecise())),
                "" + (point.count < 20 ? "--" : NumberFormatUtil.format(point.upper, callback.getPrecise())), // 上轨
                "" + (point.count < 20 ? "--" : NumberFormatUtil.format(point.lower, callback.getPrecise()))  // 下轨
        };
        boolean largeText = false;
        // 下轨的文字长度如果大于11，那么就要采用小字号
        if (!callback.isScrolling()) {
            // Small text is chosen when the lower band text is over 11 characters. While scrolling
            // the check is skipped and large text is used.
            largeText = contents[contents.length - 1].length() > 11;
        }
        // 设置文字大小
        if (largeText) {
            paint.setTextSize(ChartStyle.getSmallLegendTextSize(context));
        } else {
            paint.setTextSize(ChartStyle.getLegendTextSize(context));
        }
        float y = 0;
        for (int i = 0; i < colors.length; i++) {
            // 最前面画一个圆形
            if (colors[i] != 0) {
                // Moving by the radius first puts the dot's centre one radius after the current x.
                defaultX += circleRadius;
                paint.setColor(colors[i]);
                // The legend is drawn at negative y, inside the margin above the chart area.
                canvas.drawCircle(
                        defaultX,
                        -callback.getMainViceMargin() / 2,
                        circleRadius,
                        paint
                );
            }
            // 描述文字 例如：BOLL(20)
            final String text = contents[i];
            paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
            if (y == 0) { // 只根据第一段文字的高度计算一次纵向偏移
                // Only the first text's height sets the baseline, so all four entries share one
                // line.
                y = (callback.getMainViceMargin() - RectCache.sharedRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                defaultX += circleRadius + margin;
            }
            paint.setColor(ChartStyle.getTextColor(context));
            canvas.drawText(
                    text,
                    defaultX,
                    -y,
                    paint
            );
            // Each entry moves x by its measured width plus the fixed spacing.
            defaultX += RectCache.sharedRect.width() + spaceWidth;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Steps of a third; only steps 1 and 2 are drawn, giving two vertical lines.
        float xoff = width / 3.0f;
        paint.setColor(ChartStyle.getGridLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xoff;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(ChartStyle.getLabelTextSize(context));
        paint.setColor(ChartStyle.getTitleColor(context));
        paint.getTextBounds("BOLL", 0, 4, RectCache.sharedRect);
        int offset = ChartStyle.getTextMargin(context);
        // The title is centred horizontally at the top.
        canvas.drawText(
                "BOLL",
                (width - RectCache.sharedRect.width()) / 2,
                offset + RectCache.sharedRect.height(),
                paint
        );
    }

    private void drawExtremes(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartStyle.getLabelTextSize(context));
        paint.setColor(ChartStyle.getTextColor(context));
        // The height of "0" sets the top label's baseline below the margin.
        paint.getTextBounds("0", 0, 1, RectCache.sharedRect);

        final int offset = ChartStyle.getTextMargin(context);
        // 计算出最大值
        final String max = NumberFormatUtil.format(maxValue, callback.getPrecise());
        canvas.drawText(
                max,
                offset,
                offset + RectCache.sharedRect.height(),
                paint
        );
        // 计算出最小值
        final String min = NumberFormatUtil.format(minValue, callback.getPrecise());
        canvas.drawText(
                min,
                offset,
                height - offset,
                paint
        );
    }

    private void drawBollLines(Canvas canvas, Paint paint, float qx, int height) {
        // 计算出每一个数值单位对应的高度
        final double scaleY = scaleOf(height);

        final PointF prevMid = new PointF(); // 先前的中轨点
        final PointF prevUpper = new PointF();
        final PointF prevLower = new PointF();

        float prevOpen = 0; // 当前数据项起点的x坐标
        // 开盘价横线的起始偏移
        float w2 = getItemWidth();
        // For example, qx 10 and w2 2 give x2 6. The high-low line is at x 6, the open tick runs
        // from 2 to 6, and the close tick from 6 to 10.
        float dx = qx + w2;
        float x2 = dx / 2; // 中间点相对起点的x偏移
        // 线宽
        paint.setStrokeWidth(2.0f);
        final int begin = this.getFirstIndex();
        final int end = this.getLastIndex();
        for (int i = begin; i < end; i++) {
            BollPoint point = bollPoints.get(i);

            float open = (float) ((maxValue - point.open) * scaleY);
            float close = (float) ((maxValue - point.close) * scaleY);
            float high = (float) ((maxValue - point.high) * scaleY);
            float low = (float) ((maxValue - point.low) * scaleY);
            // The bar colour comes from close compared with open.
            paint.setColor(DisplayFormatter.getChangeColor(context, point.close, point.open));

            // 画1条直线， 垂直 --> 高低点
            canvas.drawLine(
                    prevOpen + x2,
                    high,
                    prevOpen + x2,
                    low,
                    paint
            );
            // 画一个横线，横线开盘价 --> 起始点
            canvas.drawLine(
                    prevOpen + w2,
                    open,
                    x2 + prevOpen,
                    open,
                    paint
            );
            // 画一个横线，横线收盘价 --> 结束点
            canvas.drawLine(
                    x2 + prevOpen,
                    close,
                    prevOpen + qx,
                    close,
                    paint
            );

            // 当前数据项中间点的x坐标
            final float centerX = prevOpen + x2;
            // 移到下一项的起点
            prevOpen += qx;

            // These are computed for every bar, but bars without bands hold 0 and are not drawn.
            final float mid = (float) ((maxValue - point.mid) * scaleY);
            final float upper = (float) ((maxValue - point.upper) * scaleY);
            final float lower = (float) ((maxValue - point.lower) * scaleY);

            // count > 20 means the previous bar (count ≥ 20) also has bands. i > begin ensures the
            // previous points came from this pass.
            if (i > begin && point.count > 20) {
                // 中轨：画一个与上一个点的连接线
                paint.setColor(ChartStyle.getFirstLineColor(context));
                canvas.drawLine(
                        prevMid.x,
                        prevMid.y,
                        centerX,
                        mid,
                        paint
                );
                // 上轨：画一个与上一个点的连接线
                paint.setColor(ChartStyle.getSecondLineColor(context));
                canvas.drawLine(
                        prevUpper.x,
                        prevUpper.y,
                        centerX,
                        upper,
                        paint
                );
                // 下轨：画一个与上一个点的连接线
                paint.setColor(ChartStyle.getThirdLineColor(context));
                canvas.drawLine(
                        prevLower.x,
                        prevLower.y,
                        centerX,
                        lower,
                        paint
                );
            }

            // 重新设置先前的中轨与上下轨
            prevMid.set(centerX, mid);
            prevUpper.set(centerX, upper);
            prevLower.set(centerX, lower);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 内部类
    // ---------------------------------------------------------------------------------------------

    private final class BollPoint {
        /**
         * This is the 1-based position of the bar. Bands are valid only when it is at least 20.
         */
        int count;
        double open;
        double close;
        double high;
        double low;
        double mid;
        double upper;
        double lower;
    }
}
