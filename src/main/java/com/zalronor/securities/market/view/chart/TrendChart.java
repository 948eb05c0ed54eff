/*
 * Draws an intraday price chart over one or more days. setDataSet flattens each day's minute items
 * into points, marking each day's first item, and tracks the price range including average prices
 * and, when position lines are shown, 60- and 30-period averages; it then makes the range
 * symmetric around basePrice and derives the percent edges. drawContent paints dotted dividers, a
 * mid grid line and the price, average and position lines from points and the range, while
 * drawOverlay adds the legend, time labels and edge labels. drawLabels centres its middle label on
 * dividerX, which only drawDividers sets.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.DetailInfo.RtMinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时走势绘制
 *
 */
public final class TrendChart extends BaseIndicator {
    /**
     * Every minute item of every day in one flat list; the first item of each day has first set,
     * which the line drawers use to break lines between days.
     */
    private final ArrayList<TrendPoint> points;
    /**
     * Axis labels: one per day in multi-day mode, or session boundaries in single-day mode.
     */
    private final ArrayList<String> labels;
    /**
     * Value formatted as the middle percent label, which sits on the basePrice line.
     */
    private final double zeroValue = 0;

    // 上下边界相对基准价的涨跌幅
    private double upRatio;
    private double downRatio;
    /**
     * x of the last inner session divider drawn by drawDividers in single-group mode; drawLabels
     * centres the second label on it, so it stays 0 until dividers have been drawn.
     */
    private float dividerX = 0;
    /**
     * preClose of the last DetailInfo in the list; the chart range is kept symmetric around it.
     */
    private double basePrice = 0;

    public TrendChart(Context context, Callback callback, int groupCount) {
        super(context, callback, groupCount);
        points = new ArrayList<>();
        labels = new ArrayList<>();
    }

    @Override
    public void setDataSet(int groupIndex, List<DetailInfo> list, int resetGroupIndex) {
        // Labels are built from the raw list before points are rebuilt; maxValue and minValue,
        // held by the base class, restart at opposite extremes so the first price sets them.
        super.setDataSet(groupIndex, list, resetGroupIndex);
        buildLabels(list);
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        points.clear();
        if (list != null) {
            for (DetailInfo data : list) {
                // Overwritten for each day, so after the loop it holds the last day's preClose.
                basePrice = data.preClose;
                if (data.items != null) {
                    // first and the two averages restart for each day, so no line or average
                    // carries over from the previous day.
                    boolean first = true;
                    double price60 = 0;
                    double price30 = 0;
                    for (int i = 0; i < data.items.length; i++) {
                        RtMinItem item = data.items[i];
                        TrendPoint point = createPoint(item, basePrice, first);
                        point.time = data.date;
                        maxValue = Math.max(maxValue, item.nowPrice);
                        minValue = Math.min(minValue, item.nowPrice);
                        // An averagePrice of 0 is left out of the range, matching drawAvgLine,
                        // which skips such points.
                        if (item.averagePrice != 0) {
                            maxValue = Math.max(maxValue, item.averagePrice);
                            minValue = Math.min(minValue, item.averagePrice);
                        }
                        if (showsPositionLines()) {
                            if (i == 0) {
                                price60 = item.nowPrice;
                                price30 = item.nowPrice;
                            } else {
                                price60 = StatisticsUtils.ema(item.nowPrice, 60, price60);
                                price30 = StatisticsUtils.ema(item.nowPrice, 30, price30);
                            }
                            point.qkLine = price60;
                            point.duoKongLine = price30;
                            maxValue = MarketUtils.max(maxValue, price60, price30);
                            minValue = MarketUtils.min(minValue, price60, price30);
                        }
                        points.add(point);
                        first = false;
                    }
                }
            }
        }

        // With no items at all the range collapses to basePrice before being widened below.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = minValue = basePrice;
        }
        // Widens the range to the larger distance from basePrice on either side, so basePrice sits
        // at mid-height. Example: base 10, max 10.3 and min 9.8 give 0.3, so the range becomes 9.7
        // to 10.3.
        double value = Math.max(Math.abs(maxValue - basePrice), Math.abs(basePrice - minValue));
        maxValue = basePrice + value;
        minValue = basePrice - value;
        // A range too narrow to tell apart at the current precision is replaced by 0.05 on each
        // side of basePrice.
        if (MarketUtils.isEqualWithPrecision(maxValue, minValue, callback.getPrecise())) {
            maxValue = basePrice + 0.05f;
            minValue = basePrice - 0.05f;
        }

        // With basePrice 0 the ratios keep their previous values instead of dividing by zero.
        // Example: base 10 and max 10.3 give upRatio 0.03 and downRatio -0.03.
        if (basePrice != 0) {
            upRatio = (maxValue - basePrice) / basePrice;
            downRatio = (minValue - basePrice) / basePrice;
        }
    }

    private TrendPoint createPoint(RtMinItem item, double prevClose, boolean first) {
        TrendPoint point = new TrendPoint();
        point.first = first;
        // The item's minute is stored in code, narrowed to short; point.time is filled in by the
        // caller.
        point.code = (short) item.minute;
        point.volume = item.volume;
        point.price = item.nowPrice;
        point.avgPrice = item.averagePrice;
        point.prevClose = prevClose;
        return point;
    }

    private void buildLabels(List<DetailInfo> list) {
        // Without timeTable no labels are built and any existing labels stay.
        if (timeTable == null) {
            return;
        }
        // Multi-day labels are rebuilt on every call, one month-day label per day in list order.
        if (groupSize > 1) {
            labels.clear();
            if (list != null) {
                for (DetailInfo data : list) {
                    labels.add(MarketFormatter.formatMonthDay(data.date));
                }
            }
        } else {
            // Single-day labels depend only on timeTable, so once built they are reused.
            if (!labels.isEmpty()) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Each row of timeTable is a session as [start, end]. The first label is the first
            // start, each inner label joins one session's end with the next session's start, and
            // the last is the final end. Example: sessions [a, b] and [c, d] give the labels a,
            // then b | c, then d.
            for (int i = 0; i < timeTable.length; i++) {
                if (i == 0) {
                    labels.add(MarketFormatter.formatMinuteOfDay(timeTable[i][0]));
                } else {
                    sb.append(" | ");
                    sb.append(MarketFormatter.formatMinuteOfDay(timeTable[i][0]));
                    labels.add(sb.toString());
                    sb.setLength(0);
                }

                if (i == timeTable.length - 1) {
                    labels.add(MarketFormatter.formatMinuteOfDay(timeTable[i][1]));
                } else {
                    sb.append(MarketFormatter.formatMinuteOfDay(timeTable[i][1]));
                }
            }
        }
    }

    @Override
    public List<MarketStockTrendExtraView.ItemInfo> getExtraItems(int position) {
        // Without a point at this position a blank TrendPoint is used, so all values show as zero
        // and the change ratio is 0.
        TrendPoint point = getItem(points, position);
        if (point == null) {
            point = new TrendPoint();
        }
        double changeValue = point.price - point.prevClose;
        // A prevClose of 0 gives a ratio of 0. Example: price 10.5 and prevClose 10 give change
        // 0.5 and ratio 0.05.
        double changeRatio = point.prevClose == 0 ? 0 : changeValue / point.prevClose;
        int textColor = MarketFormatter.getChangeColorOfValue(context, changeValue);

        List<MarketStockTrendExtraView.ItemInfo> items = new ArrayList<>();
        // The first item is the time; in multi-day mode it also carries the day's month and day.
        if (groupSize > 1) {
            String timeText = MarketFormatter.formatMonthDay(point.time) + " " + MarketFormatter.formatMinuteOfDay(point.code);
            items.add(new MarketStockTrendExtraView.ItemInfo(null, timeText, 0));
        } else {
            items.add(new MarketStockTrendExtraView.ItemInfo(null, MarketFormatter.formatMinuteOfDay(point.code), 0));
        }
        // Now price is colored by comparing price with prevClose; ratio and change share the color
        // of the change value, and volume uses color 0.
        items.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_now_price),
                NumberFormatUtil.formatNumber(point.price, callback.getPrecise()), MarketFormatter.getChangeColor(context, point.price, point.prevClose)));
        items.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_change_ratio),
                NumberFormatUtil.formatPercent(changeRatio, true), textColor));
        items.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_change_value),
                NumberFormatUtil.formatChange(changeValue, callback.getPrecise(), true), textColor));
        items.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_now_vol),
                NumberFormatUtil.formatVolume(point.volume), 0));
        return items;
    }

    @Override
    String formatValue(float value, int height) {
        // Maps a pixel offset from the top back to a price, with maxValue at the top and minValue
        // at the bottom.
        double data = maxValue - (maxValue - minValue) * value / height;
        return NumberFormatUtil.formatNumber(data, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        if (showsLegend()) {
            drawLegend(canvas, paint, width);
        }
        if (showsAxisLabels()) {
            drawLabels(canvas, paint, width - 5, height);
        }
        if (showsValueLabels()) {
            drawEdgeLabels(canvas, paint, width, height);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float stepWidth = getItemWidth(width);
        // Drawing order sets the stacking: dividers and grid first, then the average, now-price
        // and position lines on top.
        if (showsGrid()) {
            drawDividers(canvas, paint, width, height);
        }
        if (showsHorizontalGrid()) {
            drawHorizontalGrid(canvas, paint, width, height);
        }
        if (showsAvgLine()) {
            drawAvgLine(canvas, paint, stepWidth, height);
        }
        if (showsNowPriceLine()) {
            drawNowPriceLine(canvas, paint, stepWidth, height);
        }
        if (showsPositionLines()) {
            drawPositionLines(canvas, paint, stepWidth, height);
        }
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // A missing point falls back to a blank TrendPoint, so the legend still shows, with zero
        // values.
        TrendPoint point = getItem(points, width);
        if (point == null) {
            point = new TrendPoint();
        }
        int margin = TrendStyleCache.getTitleItemMargin(context);
        TrendStyleCache.getTitleIconMargin(context);
        TrendStyleCache.getTitleIconRadius(context);
        int left = TrendStyleCache.getBaseTextMargin(context);
        int[] colors;
        String[] labels;

        // Position lines take precedence over the average line; the third entry's color and title
        // switch on whether duoKongLine is above qkLine.
        if (showsPositionLines()) {
            int line2Color = point.duoKongLine > point.qkLine ? TrendStyleCache.getDuoLineColor(context) : TrendStyleCache.getKongLineColor(context);
            colors = new int[] { TrendStyleCache.getNowPriceLineColor(context), TrendStyleCache.getQkLineColor(context), line2Color };
            labels = new String[] {
                    context.getString(R.string.market_stock_now_price_title, NumberFormatUtil.formatNumber(point.price, callback.getPrecise())),
                    context.getString(R.string.market_stock_qk_title, NumberFormatUtil.formatNumber(point.qkLine, callback.getPrecise())),
                    context.getString(point.duoKongLine > point.qkLine ? R.string.market_stock_duo_title : R.string.market_stock_kong_title, NumberFormatUtil.formatNumber(point.duoKongLine, callback.getPrecise())) };
        } else if (showsAvgLine()) {
            colors = new int[] { TrendStyleCache.getAvgPriceLineColor(context) };
            labels = new String[] { context.getString(R.string.market_stock_avg_price_title, NumberFormatUtil.formatNumber(point.avgPrice, callback.getPrecise())) };
        } else {
            colors = new int[] { TrendStyleCache.getNowPriceLineColor(context) };
            labels = new String[] { context.getString(R.string.market_stock_now_price_title, NumberFormatUtil.formatNumber(point.price, callback.getPrecise())) };
        }
        paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        // The baseline is measured once from the first label and centred in the top margin band;
        // negative y draws above the content origin, and each text takes its line's color.
        float baseline = 0f;
        for (int i = 0; i < colors.length; i++) {
            String label = labels[i];
            paint.getTextBounds(label, 0, label.length(), RectHolder.sharedRect);
            if (baseline == 0f) {
                baseline = (callback.getMainMarginTop() - RectHolder.sharedRect.height() + 8) / 2;
            }

            paint.setColor(colors[i]);
            canvas.drawText(label, left, -baseline, paint);
            left += RectHolder.sharedRect.width() + margin;
        }
    }

    private void drawDividers(Canvas canvas, Paint paint, int width, int height) {
        if (timeTable == null) {
            return;
        }
        paint.setColor(TrendStyleCache.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        // Lines are dotted by stamping a circle of radius 1 every 5 pixels; the effect is cleared
        // at the end because the same paint is used by the other draw steps.
        Path path = new Path();
        path.addCircle(0, 0, 1, Path.Direction.CW);
        paint.setPathEffect(new PathDashPathEffect(path, 5, 0, PathDashPathEffect.Style.ROTATE));
        // Multi-day: equal columns, with one line at each inner column boundary.
        if (groupSize > 1) {
            float columnWidth = (float) width / groupSize;
            float x = 0;
            for (int i = 0; i < groupSize; i++) {
                if (i > 0) {
                    canvas.drawLine(x, 0, x, height, paint);
                }
                x += columnWidth;
            }
        } else {
            // Single-day: x advances by each session's span times the per-item width, and a line
            // goes at each boundary between sessions. Example: sessions spanning 120 and 150 with
            // stepWidth 1 give one line at x 120, which becomes dividerX.
            float stepWidth = getItemWidth(width);
            int dividerCount = timeTable.length + 1;
            float x = 0;
            for (int i = 0; i < dividerCount; i++) {
                if (i > 0 && i < dividerCount - 1) {
                    canvas.drawLine(x, 0, x, height, paint);
                    dividerX = x;
                }
                if (i < timeTable.length) {
                    x += (timeTable[i][1] - timeTable[i][0]) * stepWidth;
                }
            }
        }
        paint.setPathEffect(null);
    }

    private void drawLabels(Canvas canvas, Paint paint, int width, int height) {
        if (labels.isEmpty()) {
            return;
        }
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        paint.setColor(TrendStyleCache.getAxisTextColor(context));
        String label = labels.get(0);
        paint.getTextBounds(label, 0, label.length(), RectHolder.sharedRect);
        // baseX centres text of the first label's height in the margin band below the content, so
        // labels sit at height + baseX.
        float baseX = (callback.getMainViceMargin() + RectHolder.sharedRect.height()) / 2;

        // Every column label is centred using the first label's width.
        if (groupSize > 1) {
            float columnWidth = (float) width / groupSize;
            float x = columnWidth;
            x = (x - RectHolder.sharedRect.width()) / 2;
            float left = 0;
            for (String text : labels) {
                canvas.drawText(text, left + x, height + baseX, paint);
                left += columnWidth;
            }
        } else {
            // The first label goes at x 10 and the last ends 10 pixels from the right by the width
            // measured at the start; the second label is drawn only when there are more than two
            // labels, centred on dividerX.
            label = labels.get(labels.size() - 1);
            canvas.drawText(labels.get(0), 10, height + baseX, paint);
            canvas.drawText(label, width - RectHolder.sharedRect.width() - 10, height + baseX, paint);

            if (labels.size() > 2) {
                label = labels.get(1);
                paint.getTextBounds(label, 0, label.length(), RectHolder.sharedRect);
                canvas.drawText(label, dividerX - RectHolder.sharedRect.width() / 2, height + baseX, paint);
            }
        }
    }

    private void drawHorizontalGrid(Canvas canvas, Paint paint, int contentWidth, int contentHeight) {
        // Draws a single dotted line at half height, the y of basePrice since the range is
        // symmetric around it.
        float rowHeight = (float) contentHeight / 2;
        paint.setColor(TrendStyleCache.getYAxisLineColor(context));
        paint.setStrokeWidth(1);
        Path path = new Path();
        path.addCircle(0, 0, 1, Path.Direction.CW);
        paint.setPathEffect(new PathDashPathEffect(path, 8, 0, PathDashPathEffect.Style.ROTATE));
        for (int i = 0; i < 3; i++) {
            float y = i * rowHeight;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, contentWidth, y, paint);
            }
        }
        paint.setPathEffect(null);
    }

    private void drawEdgeLabels(Canvas canvas, Paint paint, int width, int height) {
        float rowHeight = (float) height / 2;
        paint.setTextSize(TrendStyleCache.getAxisTextSize(context));
        String upLabel = NumberFormatUtil.formatPercent(upRatio, true);
        String downLabel = NumberFormatUtil.formatPercent(downRatio, true);
        String zeroLabel = NumberFormatUtil.formatPercent(zeroValue, true);
        paint.getTextBounds(upLabel, 0, upLabel.length(), RectHolder.sharedRect);
        int margin = TrendStyleCache.getBaseTextMargin(context);
        // The right column's x comes from the up label's width, and all percent labels are placed
        // from it.
        int left = width - RectHolder.sharedRect.width() - margin;

        // Top row holds the max price and upRatio in red; the bottom row, at height minus margin,
        // the min price and downRatio in green; the middle row, just above half height, basePrice
        // and zeroValue in gray.
        String label = NumberFormatUtil.formatNumber(maxValue, callback.getPrecise());
        paint.setColor(MarketFormatter.getRedColor(context));
        canvas.drawText(label, margin, RectHolder.sharedRect.height() + margin, paint);
        canvas.drawText(upLabel, left, RectHolder.sharedRect.height() + margin, paint);

        label = NumberFormatUtil.formatNumber(minValue, callback.getPrecise());
        paint.setColor(MarketFormatter.getGreenColor(context));
        canvas.drawText(label, margin, 2 * rowHeight - margin, paint);
        canvas.drawText(downLabel, left, 2 * rowHeight - margin, paint);

        paint.setColor(MarketFormatter.getGrayColor(context));
        label = NumberFormatUtil.formatNumber(basePrice, callback.getPrecise());
        canvas.drawText(label, margin, rowHeight - margin, paint);
        canvas.drawText(zeroLabel, width - RectHolder.sharedRect.width() - margin / 2, rowHeight - margin, paint);
    }

    private void drawAvgLine(Canvas canvas, Paint paint, float columnWidth, int height) {
        PointF prev = new PointF();
        boolean drawLast = false;

        paint.setColor(TrendStyleCache.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2);
        float x = 0;
        // x advances for every point, including ones without an average, so gaps keep their width;
        // a point with avgPrice 0 is skipped and a new day resets drawLast, so no segment crosses
        // a gap or a day change.
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            if (point.first) {
                drawLast = false;
            }

            if (point.avgPrice != 0) {
                // Example: max 10.3, min 9.7, height 300 and avgPrice 10 give y 150.
                float y = (float) (height * (maxValue - point.avgPrice) / (maxValue - minValue));
                if (drawLast) {
                    canvas.drawLine(prev.x, prev.y, x, y, paint);
                }
                drawLast = true;
                prev.set(x, y);
            }
            x += columnWidth;
        }
    }

    private void drawNowPriceLine(Canvas canvas, Paint paint, float columnWidth, int height) {
        PointF prev = new PointF();
        float minY = Float.MAX_VALUE;

        paint.setColor(TrendStyleCache.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        float x = 0;
        // values is refilled with each point's x in draw order.
        values.clear();
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            float y = (float) (height * (maxValue - point.price) / (maxValue - minValue));
            minY = Math.min(minY, y);
            // The first point of each day only records its position, so days are not joined.
            if (!point.first) {
                canvas.drawLine(prev.x, prev.y, x, y, paint);
            }
            prev.set(x, y);
            values.add(x);
            x += columnWidth;
        }
    }

    private void drawPositionLines(Canvas canvas, Paint paint, float columnWidth, int height) {
        // y is scale times the distance below maxValue, with scale taken from getScale(height).
        double scale = getScale(height);
        PointF prevQk = new PointF();
        PointF prevDuokong = new PointF();

        paint.setStrokeWidth(2);
        float x = 0;
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            float yQk = (float) (scale * (maxValue - point.qkLine));
            float yDuokong = (float) (scale * (maxValue - point.duoKongLine));
            if (!point.first) {
                paint.setColor(TrendStyleCache.getQkLineColor(context));
                canvas.drawLine(prevQk.x, prevQk.y, x, yQk, paint);
                // Each segment of duoKongLine is colored by comparing it with qkLine at the
                // current point.
                if (point.duoKongLine > point.qkLine) {
                    paint.setColor(TrendStyleCache.getDuoLineColor(context));
                } else {
                    paint.setColor(TrendStyleCache.getKongLineColor(context));
                }
                canvas.drawLine(prevDuokong.x, prevDuokong.y, x, yDuokong, paint);
            }
            prevQk.set(x, yQk);
            prevDuokong.set(x, yDuokong);

            x += columnWidth;
        }
    }

    /**
     * Values for one minute of one day.
     */
    private final class TrendPoint {
        boolean first;
        /**
         * time holds the day's date and code the minute of day; prevClose is that day's preClose.
         */
        int time;
        short code;
        long volume;
        double price;
        double avgPrice;

        // 额外数据
        double prevClose;
        double qkLine;
        double duoKongLine;
    }
}
