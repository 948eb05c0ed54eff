/*
 * Computes K, D and J values for each AnalyData bar and draws them as three lines over a vertical
 * grid, with a legend and max and min labels. setData fills entries one-to-one with the data list
 * and calls onRangeChanged, which stores the extremes of the visible range in maxKdj and minKdj.
 * formatValue, the labels and drawKdjLines all scale against those two fields. K and D are running
 * values, so each entry depends on every earlier bar.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

public class KdjChart extends BaseIndicator {
    /**
     * One KdjValue per AnalyData at the same position, including a zero entry for the first bar.
     */
    private final ArrayList<KdjValue> entries = new ArrayList<>();

    /**
     * Largest and smallest of K, D and J over the visible range, set by onRangeChanged.
     */
    private double maxKdj;
    private double minKdj;


    public KdjChart(Context context, Callback callback, int periodType) {
        super(context, callback, periodType);
    }

    @Override
    public void setData(int date, List<AnalyData> data) {
        super.setData(date, data);
        if (data == null) {
            return;
        }
        entries.clear();
        // K and D carry from bar to bar, both starting at 0, and each feeds the next bar's
        // smoothing.
        double K = 0;
        double D = 0;
        for (int i = 0; i < data.size(); i++) {
            AnalyData ad = data.get(i);
            if (i == 0) {
                // The first bar is not computed and gets 0 for K, D and J, so the second bar is
                // smoothed against K and D of 0.
                entries.add(new KdjValue(0, 0, 0));
            } else {
                double L9 = Double.MAX_VALUE;
                double H9 = Double.MIN_VALUE;
                // The window covers up to 9 bars ending at i, fewer near the start; for example, i
                // 3 spans bars 0 to 3 and i 12 spans bars 4 to 12.
                int si9 = Math.max((i + 1 - 9), 0);
                for (int j = si9; j <= i; j++) {
                    AnalyData item = data.get(j);
                    L9 = Math.min(L9, item.low);
                    H9 = Math.max(H9, item.high);
                }
                double c = ad.close;
                // RSV places the close within the window's low-to-high range on a 0 to 100 scale,
                // and a flat window gives 0. For example, low 10, high 14 and close 13 give 75.
                double RSV = L9 != H9 ? (c - L9) / (H9 - L9) * 100 : 0;
                // K smooths the new RSV with the previous K through weightedMean with arguments 3
                // and 1, and D smooths the new K the same way.
                K = StatisticsUtils.weightedMean(RSV, 3, 1, K);
                D = StatisticsUtils.weightedMean(K, 3, 1, D);
                // For example, K 60 and D 50 give J 80; J is not bound to 0 to 100, because K 100
                // and D 0 would give 300.
                double J = 3 * K - 2 * D;
                KdjValue entry = new KdjValue(K, D, J);
                entries.add(entry);
            }
        }
        onRangeChanged();
    }

    @Override
    void onRangeChanged() {
        if (entries.isEmpty()) {
            return;
        }
        maxKdj = Double.MIN_VALUE;
        minKdj = Double.MAX_VALUE;
        int si = getStartIndex();
        int ei = getEndIndex();
        // The visible range runs from getStartIndex inclusive to getEndIndex exclusive, and all
        // three series share one scale.
        for (int i = si; i < ei; i++) {
            KdjValue item = entries.get(i);
            maxKdj = MarketUtils.max(maxKdj, item.kValue, item.dValue, item.jValue);
            minKdj = MarketUtils.min(minKdj, item.kValue, item.dValue, item.jValue);
        }
    }

    @Override
    int getDataCount() {
        return entries.size();
    }

    @Override
    String formatValue(float y, int mainHeight) {
        // Maps y from maxKdj at 0 to minKdj at mainHeight.
        return NumberFormatter.format(maxKdj - (maxKdj - minKdj) * y / mainHeight, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint p, int width, int mainHeight) {
        if (showsLegend()) {
            drawKdjLegend(canvas, p, width);
        }
        if (showsValueLabels()) {
            drawPriceLabels(canvas, p, mainHeight);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint p, int width, int mainHeight) {
        float iw = getItemWidth(width);
        if (showsGrid()) {
            drawVerticalGrid(canvas, p, width, mainHeight);
        }
        drawKdjLines(canvas, p, iw, mainHeight);
    }

    private void drawKdjLegend(Canvas canvas, Paint paint, int position) {
        KdjValue me = getItem(entries, position);
        if (me == null) {
            return;
        }
        int itemMarin = TrendStyleCache.getTitleItemMargin(context);
        int iconMargin = TrendStyleCache.getTitleIconMargin(context);
        int iconRadius = TrendStyleCache.getTitleIconRadius(context);
        int x = TrendStyleCache.getBaseTextMargin(context);
        // A colour of 0 marks the title, which gets no dot; each other item gets a dot in the
        // colour of its line.
        int[] colors = new int[]{0, TrendStyleCache.getMa1Color(context), TrendStyleCache.getMa2Color(context), TrendStyleCache.getMa3Color(context)};
        String[] texts = new String[]{"KDJ(9,3,3)", "K:" + NumberFormatter.format(me.kValue, callback.getPrecise()), "D:" + NumberFormatter.format(me.dValue, callback.getPrecise()), "J:" + NumberFormatter.format(me.jValue, callback.getPrecise())};
        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        float baseline = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                // x moves by the radius to the dot centre, then by the radius plus iconMargin past
                // the dot before the text is drawn.
                x = x + iconRadius;
                paint.setColor(colors[i]);
                // Dots sit half the margin above y 0 and the text at -baseline, both inside the
                // strip above the chart.
                canvas.drawCircle(x, -callback.getMainViceMargin() / 2, iconRadius, paint);
            }
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            // The baseline comes from the title's bounds alone and is reused for the other items.
            if (baseline == 0) {
                baseline = (callback.getMainViceMargin() - RectHolder.sharedRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                x = x + iconRadius + iconMargin;
            }
            paint.setColor(TrendStyleCache.getBaseTextColor(context));
            canvas.drawText(text, x, -baseline, paint);

            float itemWidth = RectHolder.sharedRect.width();
            x += (itemWidth + itemMarin);
        }
    }

    private void drawVerticalGrid(Canvas canvas, Paint p, int width, int mainHeight) {
        final int LINES = 3;
        float dw = width / (float) LINES;
        p.setColor(TrendStyleCache.getAxisLineColor(context));
        p.setStrokeWidth(1);
        for (int i = 0; i < LINES + 1; i++) {
            float x = dw * i;
            if (i > 0 && i < LINES) {
                canvas.drawLine(x, 0, x, mainHeight, p);
            }
        }
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int mainHeight) {
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, RectHolder.sharedRect);
        int margin = TrendStyleCache.getBaseTextMargin(context);
        // A bound of exactly zero is shown as "--".
        String maxStr = MarketUtils.isZero(maxKdj) ? "--" : NumberFormatter.format(maxKdj, callback.getPrecise());
        canvas.drawText(maxStr, margin, RectHolder.sharedRect.height() + margin, paint);
        String minStr = MarketUtils.isZero(minKdj) ? "--" : NumberFormatter.format(minKdj, callback.getPrecise());
        canvas.drawText(minStr, margin, mainHeight - margin, paint);
    }

    private void drawKdjLines(Canvas canvas, Paint p, float iw, int mainHeight) {
        // Maps maxKdj to y 0 and minKdj to mainHeight, e.g. max 100, min -20, height 120
        // gives dh 1, so a value of 40 sits at y 60.
        double dh = mainHeight / (maxKdj - minKdj);
        PointF lpD = new PointF();
        PointF lpK = new PointF();
        PointF lpJ = new PointF();
        // The centres follow the same scheme as the candles: start at (iw + unitWidth) / 2 and
        // step by iw.
        float aWidth = (iw + getUnitWidth());
        float centerX = aWidth / 2;
        p.setStrokeWidth(2);
        float y1;
        float y2;
        float y3;
        int si = getStartIndex();
        int ei = getEndIndex();
        for (int i = si; i < ei; i++) {
            KdjValue ce = entries.get(i);
            y1 = (float) ((maxKdj - ce.kValue) * dh);
            y2 = (float) ((maxKdj - ce.dValue) * dh);
            y3 = (float) ((maxKdj - ce.jValue) * dh);
            // lpD carries the previous K point, lpK the previous D point and lpJ the previous J
            // point; the colours follow the legend's order of K, D, J.
            if (i > si) {
                p.setColor(TrendStyleCache.getMa1Color(context));
                canvas.drawLine(lpD.x, lpD.y, centerX, y1, p);
                p.setColor(TrendStyleCache.getMa2Color(context));
                canvas.drawLine(lpK.x, lpK.y, centerX, y2, p);
                p.setColor(TrendStyleCache.getMa3Color(context));
                canvas.drawLine(lpJ.x, lpJ.y, centerX, y3, p);
            }
            lpD.set(centerX, y1);
            lpK.set(centerX, y2);
            lpJ.set(centerX, y3);
            centerX += iw;
        }
    }

    /**
     * Holds K, D and J for one bar.
     */
    private final class KdjValue {
        double kValue;
        double dValue;
        double jValue;

        KdjValue(double kValue, double dValue, double jValue) {
            this.kValue = kValue;
            this.dValue = dValue;
            this.jValue = jValue;
        }
    }
}
