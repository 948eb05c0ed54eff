/*
 * Draws volume bars with 5- and 10-period moving averages of volume over a visible window of
 * candle data. setData builds one bar per data point, with each bar's averages taken from the
 * volumes up to that point. onRangeChanged then takes the peak over the visible bars, counting
 * both averages as well as volume. That peak scales the bars, the average lines and formatValue,
 * so it must be recomputed when the visible range moves. Bar color depends on the candle's open,
 * close and previous close.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tfisec.hksecurities.R;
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
 * 量指标
 */
public final class VolumeIndicator extends BaseIndicator {
    private long maxVolume;
    private final ArrayList<VolumeBar> bars = new ArrayList<>();

    public VolumeIndicator(Context context, Callback callback, int timeCount) {
        super(context, callback, timeCount);
    }

    @Override
    public void setData(int type, List<AnalyData> data) {
        super.setData(type, data);
        if(data == null) {
            return;
        }
        bars.clear();
        // Grows by one volume per point, so each bar's averages see only the volumes up to and
        // including its own.
        ArrayList<Double> volumeList = new ArrayList<>();
        for(int i = 0; i < data.size(); i++) {
            AnalyData stat = data.get(i);
            volumeList.add((double) stat.volume);
            VolumeBar bar;
            // The first point has no previous close, so its own open stands in as its comparison
            // price.
            if(i == 0) {
                bar = createBar(stat, stat.open, volumeList);
            } else {
                AnalyData prevStat = data.get(i - 1);
                bar = createBar(stat, prevStat.close, volumeList);
            }
            bars.add(bar);
        }
        onRangeChanged();
    }

    @Override
    void onRangeChanged() {
        if(bars.isEmpty()) {
            return;
        }
        maxVolume = 0;
        int start = getStartIndex();
        int end = getEndIndex();

        // The indices are clamped into 0 to size so that a wider window cannot read past the list.
        if(start < 0) {
            start = 0;
        }
        if(end > bars.size()) {
            end = bars.size();
        }
        for(int i = start; i < end; i++) {
            VolumeBar bar = bars.get(i);
            // Including the averages keeps the lines inside the panel even where they exceed the
            // bar volumes. The cast to long drops any fraction.
            maxVolume = (long) MarketUtils.max(maxVolume, new double[]{bar.volume, bar.ma5, bar.ma10});
        }
    }

    @Override
    int getDataCount() {
        return bars.size();
    }

    private VolumeBar createBar(AnalyData stat, double prevClose, List<Double> volumeList) {
        VolumeBar bar = new VolumeBar();
        // The index is the count of volumes so far, a 1-based position. For example, the sixth bar
        // has index 6, and its averages use the window ending at list position 5.
        bar.index = volumeList.size();

        // The averages stay 0 until enough volumes exist: five for ma5 and ten for ma10.
        if(bar.index >= 5) {
            bar.ma5 = (long) StatisticsUtils.mean(volumeList, bar.index - 1, 5);
        }
        if(bar.index >= 10) {
            bar.ma10 = (long) StatisticsUtils.mean(volumeList, bar.index - 1, 10);
        }

        bar.volume = stat.volume;
        bar.open = stat.open;
        bar.close = stat.close;
        bar.prevClose = prevClose;
        return bar;
    }

    @Override
    String formatValue(float y, int mainViceHeight) {
        // Linear from maxVolume at the top to 0 at the bottom. For example, a peak of 1000 at y 25
        // of 100 gives 750.
        return NumberFormatUtil.formatWithUnit(maxVolume * (1.0f - y / mainViceHeight));
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        if(showsLegend()) {
            drawLegend(canvas, paint, outWidth);
        }
        if(showsValueLabels()) {
            drawTopLabel(canvas, paint);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        float unitWidth = getItemWidth(outWidth - 1);
        if(showsGrid()) {
            drawGrid(canvas, paint, outWidth, mainViceHeight);
        }
        // The average lines are drawn after the bars so that they stay visible on top.
        drawVolumeBars(canvas, paint, unitWidth, mainViceHeight);
        if(showsMaLines()) {
            drawMaLines(canvas, paint, unitWidth, mainViceHeight);
        }
    }

    private void drawLegend(Canvas canvas, Paint paint, int inWidth) {
        // A null result from getItem draws no legend.
        VolumeBar bar = getItem(bars, inWidth);
        if(bar == null) {
            return;
        }

        final int xOffset = TrendStyleCache.getTitleItemMargin(context);
        final int iconPadding = TrendStyleCache.getTitleIconMargin(context);
        final int radius = TrendStyleCache.getTitleIconRadius(context);
        final int leftMargin = TrendStyleCache.getBaseTextMargin(context);
        // The first two entries, the volume text and the "MA" label, have color 0 and so get no
        // dot. The 5 and 10 entries use the same colors as their lines.
        final int[] colors = new int[] {0, 0, TrendStyleCache.getMa1Color(context), TrendStyleCache.getMa2Color(context)};
        final String[] texts = new String[] {
                context.getString(R.string.market_stock_deal_vol_title, NumberFormatUtil.formatWithUnit(bar.volume)),
                "MA",
                "5:" + (bar.index < 5 ? "--" : NumberFormatUtil.formatWithUnit(bar.ma5)),
                "10:" + (bar.index < 10 ? "--" : NumberFormatUtil.formatWithUnit(bar.ma10))};
        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        int x = leftMargin;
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
                // The offset comes from the first entry only, so all entries share one baseline
                // above the content.
                yOffset = (callback.getMainViceMargin() - RectHolder.sharedRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                x += radius + iconPadding;
            }
            paint.setColor(TrendStyleCache.getBaseTextColor(context));
            canvas.drawText(text, x, -yOffset, paint);
            if(i == 1) {
                x += RectHolder.sharedRect.width() + 18; // "MA"之后使用固定间距
            } else {
                x += RectHolder.sharedRect.width() + xOffset; // 下一项数据的x坐标
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int outWidth, int mainViceHeight) {
        // Only the two inner lines are drawn, at one third and two thirds of the width.
        float xStep = outWidth / 3.0f;

        // 分隔竖线
        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xStep;
            if(i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, mainViceHeight, paint);
            }
        }
    }

    private void drawTopLabel(Canvas canvas, Paint paint) {
        // A zero peak shows "--". The baseline is the text height plus the margin, so the text top
        // sits one margin down.
        String text = MarketUtils.isZero(new double[]{maxVolume}) ? "--" : NumberFormatter.formatWithUnit(maxVolume);
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
        final int margin = TrendStyleCache.getBaseTextMargin(context);
        canvas.drawText(text, margin, RectHolder.sharedRect.height() + margin, paint);
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float unitWidth, int inHeight) {
        final RectF rect = new RectF();
        // Each cell starts with a gap of getUnitWidth(), and the bar fills the rest of the cell up
        // to unitWidth.
        float margin = getUnitWidth();
        float width = (unitWidth - margin) / 2;
        // The outline width is at most 2 px but shrinks to half the bar width on narrow cells, so
        // the outline of a rising bar does not fill it solid.
        paint.setStrokeWidth(width < 2.0f ? width : 2.0f); // 柱状图宽2像素（或间隙小于2像素）
        float x = 0.0f;
        final int start = getStartIndex();
        final int end = getEndIndex();
        for(int i = start; i < end; i++) {
            VolumeBar bar = bars.get(i);
            // Zero-volume points draw nothing but still advance x, so later bars keep their
            // positions.
            if(bar.volume > 0) {
                float height = (float) (inHeight * bar.volume) / maxVolume;
                // A bar is falling when it closes below its open, or when open equals close and
                // the close is below the previous close. For example, open 10, close 10 and
                // prevClose 10.5 is falling and drawn as a filled green bar.
                if(bar.open > bar.close || (bar.open == bar.close && bar.close < bar.prevClose)) { // 阴线
                    paint.setColor(MarketFormatter.getGreenColor(context));
                    rect.set(x + margin, inHeight - height, x + unitWidth, inHeight);
                    canvas.drawRect(rect, paint);
                } else { // 阳线
                    paint.setColor(MarketFormatter.getRedColor(context));
                    // Rising bars are red outlines. The style is set back to FILL afterwards,
                    // because the green branch draws with the paint's current style.
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(x + margin, inHeight - height, x + unitWidth, inHeight);
                    canvas.drawRect(rect, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            x += unitWidth;
        }
    }

    private void drawMaLines(Canvas canvas, Paint paint, float unitWidth, int inHeight) {
        final PointF prevPoint5 = new PointF();
        final PointF prevPoint10 = new PointF();
        float margin = getUnitWidth();
        // Line points sit at the middle of each bar's cell, between the gap and the cell's right
        // edge.
        float x = (unitWidth + margin) / 2.0f;
        float diff = unitWidth - margin;
        paint.setStrokeWidth(diff < 2.0f ? diff : 2.0f); // 线宽2像素（或间隙小于2像素）

        final int start = getStartIndex();
        final int end = getEndIndex();
        for(int i = start; i < end; i ++) {
            VolumeBar bar = bars.get(i);
            float height5 = (float) (bar.ma5 * inHeight) / maxVolume;
            float height10 = (float) (bar.ma10 * inHeight) / maxVolume;

            if(i > start) {
                // A segment is drawn only when this bar and the previous one both have an average.
                // index > 5 means the previous bar has index 5 or more, so short histories leave
                // no line down to zero.
                if(bar.index > 5) {
                    paint.setColor(TrendStyleCache.getMa1Color(context));
                    canvas.drawLine(prevPoint5.x, prevPoint5.y, x, inHeight - height5, paint);
                }
                if(bar.index > 10) {
                    paint.setColor(TrendStyleCache.getMa2Color(context));
                    canvas.drawLine(prevPoint10.x, prevPoint10.y, x, inHeight - height10, paint);
                }
            }
            // Previous points are updated even when no segment is drawn, so the next valid segment
            // starts from the right place.
            prevPoint5.set(x, inHeight - height5);
            prevPoint10.set(x, inHeight - height10);
            x += unitWidth;
        }
    }

    /**
     * One bar's data. index is the 1-based position in the full series, and ma5 and ma10 stay 0
     * until enough volumes exist for them.
     */
    private final class VolumeBar {
        int index;
        long volume;
        long ma5;
        long ma10;
        double open;
        double close;
        double prevClose;
    }
}
