/*
 * Draws a traded-volume sub-chart: one vertical bar per RtMinItem, scaled against the largest
 * volume. updateSessions rebuilds the bar list and maxVolume from the DetailInfo sessions.
 * drawMain paints the dotted vertical grid and the bars, and drawOverlay adds a volume and amount
 * legend for the touched bar plus a VOL label with the maximum. Each bar is coloured by comparing
 * its price with the previous item's price, or with the session's preClose for a session's first
 * item.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.RectCache;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量
 */
public final class VolumeIndicator extends TrendRenderer {
    /**
     * Flattened across all sessions in order, so bar i is drawn at i times the unit width.
     */
    private final ArrayList<VolumeBar> bars = new ArrayList<>();
    /**
     * Largest item volume from the last updateSessions; it sets both the bar scale and the axis
     * labels.
     */
    private long maxVolume;

    public VolumeIndicator(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    @Override
    public void updateSessions(int date, List<DetailInfo> dataList, int count) {
        super.updateSessions(date, dataList, count);
        // A null list keeps the previous bars and maxVolume.
        if (dataList == null) {
            return;
        }
        VolumeBar bar;
        maxVolume = 0;
        bars.clear();
        for (DetailInfo data : dataList) {
            // Reset for each DetailInfo, so each session's opening bar is compared against that
            // session's preClose.
            boolean first = true;
            if (data.items != null && data.items.length > 0) {
                for (DetailInfo.RtMinItem item : data.items) {
                    bar = createBar(item, data.preClose, first);
                    maxVolume = Math.max(maxVolume, item.volume);
                    bars.add(bar);
                    first = false;
                }
            }
        }
    }

    private VolumeBar createBar(DetailInfo.RtMinItem item, double preClose, boolean isFirst) {
        VolumeBar bar = new VolumeBar();
        bar.first = isFirst;
        bar.price = item.nowPrice;
        bar.volume = item.volume;
        bar.amount = item.amount;
        bar.closePrice = preClose;
        return bar;
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a y offset linearly from maxVolume at the top to 0 at the bottom; e.g. maxVolume
        // 8000 with y 25 of height 100 gives 6000.
        return NumberFormatUtil.format(maxVolume * (1.0f - y / height));
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        if (showsLegend()) {
            drawTitleLabels(canvas, paint, width);
        }
        if (showsTitle()) {
            drawEmpty(canvas, paint, width);
        }
        if (showsAxisLabels()) {
            drawVolumeLabel(canvas, paint);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        float pointWidth = pixelsToUnits(width - 1);
        if (showsVerticalGrid()) {
            drawDashedGrid(canvas, paint, width, height);
        }
        drawBars(canvas, paint, pointWidth, height);
    }

    private void drawTitleLabels(Canvas canvas, Paint paint, int coord) {
        // When getTouchedItem yields null, no legend is drawn.
        VolumeBar bar = getTouchedItem(bars, coord);
        if (bar == null) {
            return;
        }

        final int spacing = TrendStyle.getSpacing(context); // 间距
        int left = TrendResources.getTrendTextMargin(context);

        String[] labels = new String[2];
        labels[0] = NumberFormatUtil.format(bar.volume);
        labels[1] = NumberFormatUtil.format(bar.amount);

        paint.setTextSize(TrendStyle.getTextSize(context));
        paint.setColor(TrendStyle.getGrayColor(context));

        float y = 0;
        String label;
        for (int i = 0; i < labels.length; i++) {
            if (i == 0) {
                label = context.getString(R.string.market_stock_deal_vol_title, labels[i]);
            } else {
                label = context.getString(R.string.market_stock_deal_amount_title, labels[i]);
            }
            paint.getTextBounds(label, 0, label.length(), RectCache.sharedRect);

            // Computed once from the first label's bounds, so both labels share one baseline
            // centred in the getMainViceMargin gap; drawing at -y puts it above the chart's
            // origin.
            if (y == 0) {
                y = (callback.getMainViceMargin() - RectCache.sharedRect.height() + 8) / 2;
            }
            canvas.drawText(label, left, -y, paint);
            // Each label starts after the previous one's measured width plus spacing.
            left += RectCache.sharedRect.width() + spacing;
        }
    }

    private void drawDashedGrid(Canvas canvas, Paint paint, int width, int height) {
        if (sessionTable == null) {
            return;
        }
        paint.setColor(TrendStyle.getGridColor(context));
        paint.setStrokeWidth(1.0f);

        Path path = new Path();
        path.addCircle(0.0f, 0.0f, 1.0f, Path.Direction.CW);
        // Traces the line with radius-1 circles every 5 units, giving a dotted grid; the effect is
        // cleared at the end so later drawing with the same paint is solid.
        paint.setPathEffect(new PathDashPathEffect(path, 5.0f, 0.0f, PathDashPathEffect.Style.ROTATE));

        float left = 0.0f;
        // With more than one division, lines are evenly spaced and the left edge is skipped; e.g.
        // spacing 4 on width 400 draws at 100, 200 and 300.
        if (this.spacing > 1) {
            float dW = ((float) width) / this.spacing;
            for (int x = 0; x < this.spacing; x++) {
                if (x > 0) {
                    canvas.drawLine(left, 0, left, height, paint);
                }
                left += dW;
            }
        } else {
            // Otherwise a line is drawn at each boundary between sessions, advancing by each
            // session's length from sessionTable times the unit width; both outer edges are
            // skipped.
            float pointWidth = pixelsToUnits(width);
            int length = sessionTable.length + 1;
            for (int j = 0; j < length; j++) {
                if (j > 0 && j < length - 1) {
                    canvas.drawLine(left, 0, left, height, paint);
                }
                if (j < sessionTable.length) {
                    left += (sessionTable[j][1] - sessionTable[j][0]) * pointWidth; // 交易时段的长度
                }
            }
        }
        paint.setPathEffect(null);
    }

    private void drawEmpty(Canvas canvas, Paint paint, int width) {
    }

    private void drawVolumeLabel(Canvas canvas, Paint paint) {
        // Draws "VOL" at the top-left margin and the formatted maxVolume after it, both on the
        // baseline margin plus text height.
        paint.setTextSize(TrendStyle.getSmallTextSize(context));
        paint.setColor(TrendStyle.getTextColor(context));

        String text = "VOL";
        paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);

        final int labelWidth = RectCache.sharedRect.width();
        final int interval = TrendResources.getTrendTextMargin(context);
        canvas.drawText(text, interval, interval + RectCache.sharedRect.height(), paint);

        text = NumberFormatter.format(maxVolume);
        paint.setColor(TrendStyle.getGrayColor(context));
        canvas.drawText(text, labelWidth + interval * 2, interval + RectCache.sharedRect.height(), paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float pointWidth, int height) {
        int index;
        paint.setStrokeWidth(2.0f);
        float left = 0.0f;
        double preClose = 0;
        VolumeBar item;
        float h;
        for (index = 0; index < bars.size(); index++) {
            item = bars.get(index);
            // A session's first bar compares against that session's preClose; every other bar
            // compares against the previous bar's price.
            if (item.first) {
                preClose = item.closePrice;
            }
            paint.setColor(DisplayFormatter.getChangeColor(context, item.price, preClose));
            preClose = item.price;

            // Height scales linearly: volume 4000 with maxVolume 8000 on height 200 gives a
            // 100-pixel bar drawn up from the bottom edge.
            h = (float) (height * item.volume) / (float) this.maxVolume; // 柱状图的高度
            canvas.drawLine(left, height - h, left, height, paint);
            left += pointWidth;
        }
    }

    /**
     * closePrice holds the session's preClose and is read only when first is true.
     */
    private final class VolumeBar {
        boolean first;
        double price;
        long volume;
        double amount;
        double closePrice;
    }
}
