/*
 * Computes and draws the MACD indicator from close prices. setData builds one point per bar from
 * 12- and 26-period averages of the close made with StatisticsUtils.ema, their difference (diff),
 * a 9-period average of diff (dea) and the histogram 2 × (diff − dea), then calls onRangeChanged.
 * onRangeChanged sets maxMacd and minMacd over the visible index range, and formatValue,
 * drawValueLabels and drawBars all map values to pixels with these bounds, so drawing depends on
 * it having run since the last data or range change. drawContent draws grid lines and the bars and
 * lines; drawOverlay draws the legend and the top and bottom bound labels.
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
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD指标绘制
 *
 */
public class MacdChart extends BaseIndicator {
    /**
     * One entry per input bar, in input order, so an index into points matches an index into the
     * list given to setData and the start and end indexes of the visible range.
     */
    private final ArrayList<MacdPoint> points;
    /**
     * Bounds of the visible window over histogram, diff and dea together; set by onRangeChanged
     * and read by formatValue, drawValueLabels and drawBars.
     */
    private double maxMacd;
    private double minMacd;
    public MacdChart(Context context, Callback callback, int groupCount) {
        super(context, callback, groupCount);
        points = new ArrayList<>();
    }

    @Override
    public void setData(int groupIndex, List<AnalyData> list) {
        super.setData(groupIndex, list);
        // A null list returns before points are cleared, so the previous series and bounds stay in
        // place.
        if (list == null) {
            return;
        }

        points.clear();
        double price12 = 0;
        double price26 = 0;
        double dea = 0;
        // Both averages are seeded with the first close, so diff is 0 at the first bar; each later
        // bar feeds the previous average back into StatisticsUtils.ema with period 12 or 26.
        for (int i = 0; i < list.size(); i++) {
            AnalyData data = list.get(i);
            if (i == 0) {
                price12 = data.close;
                price26 = data.close;
            } else {
                price12 = StatisticsUtils.ema(data.close, 12, price12);
                price26 = StatisticsUtils.ema(data.close, 26, price26);
            }
            double diff = price12 - price26;
            // dea carries across bars starting from 0 and smooths diff over 9 periods; the
            // histogram value is twice the gap, e.g. diff 0.8 and dea 0.5 give 0.6.
            dea = StatisticsUtils.ema(diff, 9, dea);
            MacdPoint point = new MacdPoint(2 * (diff - dea), diff, dea);
            points.add(point);
        }
        // Bounds are recomputed right away so the first draw after new data uses them.
        onRangeChanged();
    }

    @Override
    void onRangeChanged() {
        // With no points the previous bounds are kept as they are.
        if (points.isEmpty()) {
            return;
        }

        // Starts from opposite extremes so the first visible point sets both bounds; the loop
        // covers start inclusive to end exclusive, and an empty window leaves these starting
        // values in place.
        maxMacd = -Double.MAX_VALUE;
        minMacd = Double.MAX_VALUE;
        for (int i = getStartIndex(), size = getEndIndex(); i < size; i++) {
            MacdPoint point = points.get(i);
            maxMacd = MarketUtils.max(maxMacd, point.macd, point.diff, point.dea);
            minMacd = MarketUtils.min(minMacd, point.macd, point.diff, point.dea);
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    @Override
    String formatValue(float value, int height) {
        // Maps a pixel offset from the top back to a value: top is maxMacd, bottom is minMacd.
        // Example: max 10, min 6, height 200, offset 50 gives 10 - 4 * 50 / 200 = 9.
        double data = maxMacd - (maxMacd - minMacd) * value / height;
        return NumberFormatUtil.formatNumber(data, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        if (showsLegend()) {
            drawLegend(canvas, paint, width);
        }
        if (showsValueLabels()) {
            drawValueLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float candleWidth = getItemWidth(width);
        if (showsGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawBars(canvas, paint, candleWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // getItem picks the point the legend describes; null means there is none and nothing is
        // drawn.
        MacdPoint point = getItem(points, width);
        if (point == null) {
            return;
        }
        int margin = TrendStyleCache.getTitleItemMargin(context);
        int iconMargin = TrendStyleCache.getTitleIconMargin(context);
        int iconRadius = TrendStyleCache.getTitleIconRadius(context);
        int left = TrendStyleCache.getBaseTextMargin(context);
        // colors and labels are parallel arrays in the order MACD, DIFF, DEA.
        int[] colors = new int[]{TrendStyleCache.getMacdColor(context), TrendStyleCache.getDiffColor(context), TrendStyleCache.getDeaColor(context)};
        String[] labels = new String[] { "MACD:" + NumberFormatUtil.formatNumber(point.macd, callback.getPrecise()), "DIFF:" + NumberFormatUtil.formatNumber(point.diff, callback.getPrecise()),
                "DEA:" + NumberFormatUtil.formatNumber(point.dea, callback.getPrecise()) };

        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        // The baseline is measured once from the first label so all three share one line, centred
        // in the margin band above the content; the negative y values place icons and text above
        // the origin.
        float baseline = 0f;
        for (int i = 0; i < colors.length; i++) {
            int cx = left + iconRadius;
            paint.setColor(colors[i]);
            canvas.drawCircle(cx, -callback.getMainViceMargin() / 2, iconRadius, paint);
            String label = labels[i];
            // RectHolder.sharedRect is overwritten by every getTextBounds call, so its size is
            // read before the next label is measured.
            paint.getTextBounds(label, 0, label.length(), RectHolder.sharedRect);
            if (baseline == 0f) {
                baseline = (callback.getMainViceMargin() - RectHolder.sharedRect.height()) / 2;
            }
            // Each item is laid out as an icon centred at left + radius, the text after the icon
            // plus iconMargin, and the next item after the text width plus margin. Example: left
            // 10, radius 4, iconMargin 6 give cx 14 and text at 24; text width 50 and margin 12
            // move the next left to 86.
            left = cx + iconRadius + iconMargin;
            paint.setColor(TrendStyleCache.getBaseTextColor(context));
            canvas.drawText(label, left, -baseline, paint);
            left += RectHolder.sharedRect.width() + margin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into three columns and draws only the two inner lines; the outer edges
        // at 0 and width are skipped. Example: width 300 gives lines at 100 and 200.
        float columnWidth = width / 3f;
        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * columnWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawValueLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        // The height of a single digit stands for the text height when placing the top label below
        // the top edge.
        paint.getTextBounds("0", 0, 1, RectHolder.sharedRect);
        int left = TrendStyleCache.getBaseTextMargin(context);
        // A bound that MarketUtils.isZero reports as zero is shown as --; the max sits at the top
        // and the min at the bottom edge minus the margin.
        String label = MarketUtils.isZero(maxMacd) ? "--" : NumberFormatter.format(maxMacd, callback.getPrecise());
        canvas.drawText(label, left, RectHolder.sharedRect.height() + left, paint);

        label = MarketUtils.isZero(minMacd) ? "--" : NumberFormatter.format(minMacd, callback.getPrecise());
        canvas.drawText(label, left, height - left, paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float candleWidth, int height) {
        // Pixels per value unit over the whole height, so maxMacd maps to y 0 and minMacd to y
        // height.
        double scale = 1.0 * height / (maxMacd - minMacd);
        PointF pre = new PointF();
        PointF prev = new PointF();
        // Y of the zero line when the range crosses zero, otherwise the nearer edge (bottom when all
        // values are positive, top when all are negative). Example: max 2, min -1, height 300
        // gives scale 100 and baseY 200.
        double base = Math.min(Math.max(minMacd, 0.0), maxMacd);
        float baseY =  (float) ((maxMacd - base) * scale);
        float unitWidth = getUnitWidth();

        // The first x is half of candleWidth plus unitWidth, and x advances by candleWidth per
        // point.
        float x = (candleWidth + unitWidth) / 2;
        paint.setStrokeWidth(2);
        int start = getStartIndex();
        for (int i = start, size = getEndIndex(); i < size; i++) {
            MacdPoint point = points.get(i);
            // Offsets are measured from base and subtracted from baseY, so positive values rise
            // above the base line. Example: scale 100, base 0, baseY 200 and macd 0.5 give a bar
            // from y 200 up to 150.
            float yMacd = (float) (scale * (point.macd - base));
            float yDiff = (float) (scale * (point.diff - base));
            float yDea = (float) (scale * (point.dea - base));
            // Positive bars take the red color; zero and negative bars take green.
            if (point.macd > 0) {
                paint.setColor(MarketFormatter.getRedColor(context));
            } else {
                paint.setColor(MarketFormatter.getGreenColor(context));
            }
            canvas.drawLine(x, baseY, x, baseY - yMacd, paint);

            // Diff and dea are segments from the previous visible point; the first visible point
            // only records its position in pre and prev.
            if (i > start) {
                paint.setColor(TrendStyleCache.getDiffColor(context));
                canvas.drawLine(pre.x, pre.y, x, baseY - yDiff, paint);
                paint.setColor(TrendStyleCache.getDeaColor(context));
                canvas.drawLine(prev.x, prev.y, x, baseY - yDea, paint);
            }
            pre.set(x, baseY - yDiff);
            prev.set(x, baseY - yDea);

            x += candleWidth;
        }
    }

    /**
     * One bar's values; macd holds the histogram value, twice diff minus dea.
     */
    private final class MacdPoint {
        double macd;
        double diff;
        double dea;

        MacdPoint(double macd, double diff, double dea) {
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }
}
