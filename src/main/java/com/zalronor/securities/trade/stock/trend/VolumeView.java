/*
 * Builds one bar per AnalyData entry holding its volume, open, close, previous close and the 5-
 * and 10-entry simple moving averages of volume. It then draws volume bars with optional average
 * lines, a grid, a legend and a maximum label. setPeriod rebuilds the bars and calls
 * onViewportChanged, which clamps the visible index range to the list and finds the largest volume
 * in it. That maxVolume stands for the full chart height for the bars, the average lines and
 * formatValue. Bar color and fill depend on whether the entry closed down against its open or, on
 * a tie, against the previous close.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MathIndicators;
import com.zalronor.securities.trade.stock.RectCache;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

public final class VolumeView extends TrendRenderer
{
    /**
     * The largest volume in the visible range. Every drawn height is volume * height / maxVolume.
     */
    private long maxVolume;
    private final ArrayList<VolumeBar> bars = new ArrayList<VolumeBar>();

    public VolumeView(Context context, Callback callback, int period)
    {
        super(context, callback, period);
    }

    @Override
    public void setPeriod(int period, List<AnalyData> analyList)
    {
        super.setPeriod(period, analyList);
        if (analyList == null) {
            return;
        }
        bars.clear();
        // Grows by one value per entry before createBar runs, so each bar's averages cover only
        // the entries up to and including its own.
        ArrayList<Double> volValues = new ArrayList<Double>();
        for (int i = 0; i < analyList.size(); i++) {
            AnalyData analyData = analyList.get(i);
            volValues.add((double)analyData.volume); // 成交量
            VolumeBar volBar;
            // The first entry has no earlier close, so its own open is passed as the previous
            // close for the color rule.
            if (i == 0) {
                volBar = createBar(analyData, analyData.open, volValues);
            } else {
                volBar = createBar(analyData, analyList.get(i - 1).close, volValues);
            }
            bars.add(volBar);
        }
        onViewportChanged();
    }

    @Override
    void onViewportChanged()
    {
        if (bars.isEmpty()) {
            return;
        }
        maxVolume = 0;
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        // Clamping keeps the scan inside the list when the base class reports indexes beyond it.
        if(firstIndex<0){
            firstIndex = 0;
        }
        if (lastIndex>bars.size()){
            lastIndex = bars.size();
        }
        for (int i = firstIndex; i < lastIndex; i++) {
            VolumeBar bar = bars.get(i);
            // Volumes pass through double for maxOf and are cast back to long.
            maxVolume = (long)CommonUtils.maxOf(maxVolume, (double)bar.volume); // 成交量
        }
    }

    @Override
    int getCount()
    {
        return bars.size();
    }

    private VolumeBar createBar(AnalyData analyData, double preClose, List<Double> volValues)
    {
        VolumeBar bar = new VolumeBar();
        // count is the number of entries so far including this one, which is the index plus one.
        bar.count = volValues.size();
        // The averages stay 0 until enough entries exist. For the 6th entry count is 6, so the
        // 5-entry average is taken with newest index 5 and the 10-entry one is skipped. Both
        // results are truncated to long.
        if (bar.count >= 5) {
            bar.ma5Volume = (long)MathIndicators.simpleMovingAverage(volValues, bar.count - 1, 5);
        }
        if (bar.count >= 10) {
            bar.ma10Volume = (long)MathIndicators.simpleMovingAverage(volValues, bar.count - 1, 10);
        }
        bar.volume = analyData.volume; // 成交量
        bar.open = analyData.open; // 开
        bar.close = analyData.close; // 现价
        bar.preClose = preClose;
        return bar;
    }

    @Override
    String formatValue(float y, int height)
    {
        // Maps a pixel row to a volume: y 0 gives maxVolume and y = height gives 0. With maxVolume
        // 10000, height 200 and y 50 it returns the text for 7500.
        return NumberFormatUtil.toPlainDouble(maxVolume * (1 - y / height));
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int itemWidth, int height)
    {
        if (showsLegend()) {
            drawTitleValues(canvas, paint, itemWidth);
        }
        if (showsTitle()) {
            drawTopLabel(canvas, paint, itemWidth);
        }
        if (showsAxisLabels()) {
            drawMaxLabel(canvas, paint);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int itemWidth, int height)
    {
        // gap is the horizontal step per bar, converted by the base class from itemWidth minus one
        // pixel.
        float gap = pixelsToUnits(itemWidth - 1);
        if (showsVerticalGrid()) {
            drawGrid(canvas, paint, itemWidth, height);
        }
        drawVolumeBars(canvas, paint, gap, height);
        if (showsMaLines()) {
            drawMaLines(canvas, paint, gap, height);
        }
    }

    private void drawTitleValues(Canvas canvas, Paint paint, int itemWidth)
    {
        VolumeBar bar = getTouchedItem(bars, itemWidth); // 十字光标x坐标获取十字光标停留位置所代表的历史记录
        if (bar == null) {
            return;
        }
        int itemMargin = TrendResources.getTitleItemMargin(context);
        int smallCircleRadius = TrendResources.getTitleIconRadiusAlt(context);
        int circleRadius = TrendResources.getTitleIconRadius(context);
        int iconWidth = TrendResources.getTrendTextMargin(context);
        // Slots 0 and 1 get no circle. Slot 0 shows the volume through a string resource. Slots 2
        // and 3 show the averages in the two line colors, with -- until count reaches 5 or 10, the
        // same thresholds createBar uses.
        int[] iconColors = {
                0,
                0,
                TrendResources.getMa1Color(context), // 五日线颜色
                TrendResources.getMa2Color(context), // 十日线颜色
        };
        String[] texts = {
                context.getString(R.string.market_stock_deal_vol_title, NumberFormatUtil.toPlainDouble(bar.volume)), // 成交
                "",
                "5:" + (bar.count < 5 ? "--" : NumberFormatUtil.toPlainDouble(bar.ma5Volume)),
                "10:" + (bar.count < 10 ? "--" : NumberFormatUtil.toPlainDouble(bar.ma10Volume)),
        };
        paint.setTextSize(TrendResources.getTitleTextSize(context)); // 十字光标z弹出框文字数值字体大小
        float y = 0;
        for (int i = 0; i < iconColors.length; i++) {
            if (iconColors[i] != 0) {
                iconWidth += circleRadius;
                paint.setColor(iconColors[i]);
                canvas.drawCircle(iconWidth, -callback.getMainViceMargin() / 2, circleRadius, paint);
            }
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
            if (y == 0) {
                y = (callback.getMainViceMargin() - RectCache.sharedRect.height() + 8) / 2;
            }
            if (iconColors[i] != 0) {
                iconWidth += circleRadius + smallCircleRadius;
            }
            paint.setColor(TrendResources.getBaseTextColor(context)); // 十字光标z弹出框文字颜色
            canvas.drawText(text, iconWidth, -y, paint); // 文字x,y坐标
            // After slot 1 the cursor moves by a fixed 18 pixels instead of itemMargin.
            if(i == 1){
                iconWidth += RectCache.sharedRect.width() + 18;
            }else {
                iconWidth += RectCache.sharedRect.width() + itemMargin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int itemWidth, int height)
    {
        float gap = itemWidth / 3f;
        paint.setColor(TrendResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4;i++) {
            float x = i * gap;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawTopLabel(Canvas canvas, Paint paint, int itemWidth)
    {
        paint.setTextSize(TrendResources.getTitleSmallTextSize(context));
        paint.setColor(TrendResources.getBuyButtonNormalColor(context));
        String label = "";
        paint.getTextBounds(label, 0, label.length(), RectCache.sharedRect);
        int margin = TrendResources.getTrendTextMargin(context);
        float x = (itemWidth - RectCache.sharedRect.width()) / 2;
        canvas.drawText(label, x, RectCache.sharedRect.height() + margin, paint);
    }

    private void drawMaxLabel(Canvas canvas, Paint paint)
    {
        // Only the maximum is labeled, because the bars always start from 0 at the bottom edge.
        String transLong = NumberFormatUtil.toPlainDouble(maxVolume);
        paint.setTextSize(TrendResources.getTitleSmallTextSize(context));
        paint.setColor(TrendResources.getBaseTextColor(context));
        paint.getTextBounds(transLong, 0, transLong.length(), RectCache.sharedRect);
        int margin = TrendResources.getTrendTextMargin(context);
        canvas.drawText(transLong, margin, RectCache.sharedRect.height() + margin, paint);
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float gap, int height)
    {
        RectF rect = new RectF();
        float itemWidth = getItemWidth();
        // itemMargin is half the space left in a step beyond itemWidth. The stroke width is capped
        // at 2 and drops below that when the bars are packed tightly.
        float itemMargin = (gap - itemWidth) / 2;
        paint.setStrokeWidth(itemMargin < 2 ? itemMargin : 2);
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        float x = 0;
        // x is the left edge of each step, and each bar rectangle spans from x + itemWidth to x +
        // gap.
        for (int i = firstIndex; i < lastIndex; i++) {
            VolumeBar bar = bars.get(i);
            // Zero-volume entries draw nothing but still advance x, which keeps later bars at
            // their own step.
            if (bar.volume >0) {
                // Height scales with volume: height 100, volume 300 and maxVolume 1200 give 25, so
                // the bar's top is at 75.
                float y = (float)(height * bar.volume) / maxVolume; // 成交量
                // A bar counts as down when it closed below its open, or closed at its open but
                // below the previous close. Down bars are filled green, and all others are
                // outlined in red.
                if (bar.open > bar.close || (bar.open == bar.close && bar.close < bar.preClose)) {
                    paint.setColor(DisplayFormatter.getGreenColor(context)); // 当前价格小于开盘价
                    rect.set(x + itemWidth, height - y, x + gap, height);
                    canvas.drawRect(rect, paint);
                } else {
                    paint.setColor(DisplayFormatter.getRedColor(context)); // 当前价格大于开盘价
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(x + itemWidth, height - y, x + gap, height);
                    canvas.drawRect(rect, paint);
                    // Restores FILL so that the next green bar and later drawing are filled.
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            x += gap;
        }
    }

    private void drawMaLines(Canvas canvas, Paint paint, float gap, int height)
    {
        PointF prevM5 = new PointF();
        PointF prevM10 = new PointF();
        float itemWidth = getItemWidth();
        // Line points sit at the center of each step, not at the bar's left edge.
        float x = (gap + itemWidth) / 2;
        // Here itemMargin is the whole of gap minus itemWidth, twice the value used for the bars.
        float itemMargin = gap - itemWidth;
        paint.setStrokeWidth(itemMargin < 2 ? itemMargin : 2);
        int firstIndex = getFirstIndex();
        int lastIndex = getLastIndex();
        for (int i = firstIndex; i < lastIndex; i++) {
            VolumeBar bar = bars.get(i);
            float m5 = (float)(height * bar.ma5Volume) / maxVolume;
            float m10 = (float)(height * bar.ma10Volume) / maxVolume;
            if (i > firstIndex) {
                // A segment needs both of its ends to have a computed average. count > 5 means the
                // previous bar had count of at least 5 and so a real ma5Volume, so the first
                // segment runs from the 5th entry to the 6th. The 10-entry line starts the same
                // way, from the 10th entry.
                if (bar.count > 5) {
                    paint.setColor(TrendResources.getMa1Color(context));
                    canvas.drawLine(prevM5.x, prevM5.y, x, height - m5, paint);
                }
                if (bar.count > 10) {
                    paint.setColor(TrendResources.getMa2Color(context));
                    canvas.drawLine(prevM10.x, prevM10.y, x, height - m10, paint);
                }
            }
            prevM5.set(x, height - m5);
            prevM10.set(x, height - m10);
            x += gap;
        }
    }

    /**
     * ma5Volume and ma10Volume stay 0 until count reaches 5 or 10, and both the legend and
     * drawMaLines check count before using them.
     */
    private final class VolumeBar
    {
        int count; // 历史数据个数
        long volume; // 成交量
        double open; // 开盘价
        double close; // 最新价
        double preClose; // 昨收
        long ma5Volume;
        long ma10Volume;
    }
}
