/*
 * Renders an intraday or multi-day stock trend chart from quote detail data. updateSessions turns
 * each DetailInfo's minute items into Sample records and fixes a price range that is symmetric
 * around the previous close. It also builds the x-axis labels. drawMain then draws the grids and
 * the price, average and moving-average lines; drawOverlay draws the legend, time labels and price
 * axis from the same samples and range. The two draw passes share state: drawVerticalGrid stores
 * lastSegmentX for drawLabelRow, and drawLastPriceLine refills the inherited xPositions list with
 * one x per sample.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.RectCache;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MathIndicators;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票分时图渲染者
 *
 */
public final class StockTrendChart extends TrendRenderer {
    // 数据量
    private final ArrayList<StockTrendChart.Sample> samples = new ArrayList<>();
    // x轴上的标签
    private final ArrayList<String> labels = new ArrayList<>();
    /**
     * Overwritten by every DetailInfo in updateSessions, so the axis and the symmetric range use
     * the last day's previous close; each Sample keeps its own day's value in basePrice.
     */
    private double preClose = 0.0;
    private final double baseline = 0.0;

    /**
     * Percent distance of maxValue and minValue from preClose, shown on the right of the price
     * axis; left unchanged when preClose is 0.
     */
    private double upRatio;
    private double downRatio;
    /**
     * x of the last interior session boundary, written by drawVerticalGrid and read by
     * drawLabelRow to centre the middle label, so it holds the value from the latest grid pass.
     */
    private float lastSegmentX = 0;

    public StockTrendChart(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    @Override
    public void updateSessions(int type, List<DetailInfo> list, int columnCount) {
        super.updateSessions(type, list, columnCount);

        // 创建标签
        buildLabels(list);

        // Sentinels let the first real price replace them; they survive only when no item was
        // seen.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        samples.clear();
        if (list != null) {
            for (DetailInfo info : list) {
                preClose = info.preClose;

                if (info.items == null) {
                    continue;
                }
                double shortMovingAverage = 0, longMovingAverage = 0;
                for (int i = 0, c = info.items.length; i < c; i++) {
                    DetailInfo.RtMinItem mitem = info.items[i];
                    // i == 0 marks the first minute of each day, so the drawn lines do not join
                    // one day's close to the next day's open.
                    Sample item = createSample(mitem, preClose, i == 0 /* newStartPoint */);
                    item.time = info.date;
                    maxValue = Math.max(maxValue, mitem.nowPrice);
                    minValue = Math.min(minValue, mitem.nowPrice);

                    // A zero average price is treated as absent and kept out of the range,
                    // matching drawPriceLine, which skips such points.
                    if (mitem.averagePrice != 0) {
                        maxValue = Math.max(maxValue, mitem.averagePrice);
                        minValue = Math.min(minValue, mitem.averagePrice);

                    }

                    if (showsQkLines()) {
                        // 计算均线数据（Q/K 和 多/空均线）
                        // Calculate moving average data (Q/K and bull/bear moving average)
                        if (i == 0) {
                            // The first minute seeds both averages with the price, so each day's
                            // averages restart from that day's open instead of carrying over from
                            // the previous day.
                            shortMovingAverage = longMovingAverage = mitem.nowPrice;
                        } else {
                            longMovingAverage =
                                    MathIndicators.exponentialMovingAverage(mitem.nowPrice, 60, longMovingAverage);
                            shortMovingAverage =
                                    MathIndicators.exponentialMovingAverage(mitem.nowPrice, 30, shortMovingAverage);
                        }
                        item.longMovingAverage = longMovingAverage;
                        item.shortMovingAverage = shortMovingAverage;
                        maxValue = CommonUtils.maxOf(maxValue /* 当前最大值 */, new double[]{});
                        minValue = CommonUtils.minOf(minValue /* 当前最小值 */, longMovingAverage /* 要比较的值 */, shortMovingAverage);
                    }
                    samples.add(item);
                }
            }
        }

        // 处理最大值 最小值相同的情况
        // Handling of identical maximum and minimum values
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            // With no samples the range collapses onto preClose; the equality check below then
            // widens it.
            maxValue = minValue = preClose;
        }
        // Takes the larger distance on either side so preClose sits exactly at mid-height.
        // Example: preClose 10, max 10.4, min 9.9 give dif 0.4, so the range becomes 9.6..10.4.
        double dif = Math.max(Math.abs(maxValue - preClose), Math.abs(preClose - minValue));

        maxValue = preClose + dif;
        minValue = preClose - dif;

        // A flat range would divide by zero in the y mapping, so it is widened to preClose ± 0.05
        // (a float constant, so not exactly 0.05).
        if (CommonUtils.isEqualWithin(maxValue, minValue, callback.getPrecise())) {
            maxValue = preClose + 0.05f * 1;
            minValue = preClose - 0.05f * 1;
        }

        if (preClose != 0) {
            // Example: max 10.4 and preClose 10 give upRatio 0.04 and downRatio -0.04; the two are
            // always opposite because the range is symmetric.
            this.upRatio = (maxValue - preClose) / preClose;
            this.downRatio = (minValue - preClose) / preClose;
        }
    }

    /**
     * Copies the minute fields into a new Sample. The caller sets time afterwards, and preClose
     * becomes basePrice for the change values in getExtraItems.
     */
    private Sample createSample(DetailInfo.RtMinItem mitem, double preClose, boolean newStartPoint) {
        Sample item = new Sample();
        {
            item.restart = newStartPoint;
            item.minuteOfDay = (short) mitem.minute;
            item.volume = mitem.volume;
            item.price = mitem.nowPrice;
            item.averagePrice = mitem.averagePrice;
        }
        item.basePrice = preClose;
        return item;
    }

    private void buildLabels(List<DetailInfo> list) {
        // Without a session table, the labels from the previous call are kept as they are.
        if (sessionTable == null) {
            return;
        }
        if (spacing > 1) {
            // Multi-day labels are rebuilt on every update, one short date per DetailInfo,
            // matching the columns in drawVerticalGrid.
            labels.clear();
            if (list != null) {
                for (DetailInfo info : list) {
                    labels.add(DisplayFormatter.formatShortDate(info.date));
                }
            }
        } else if (labels.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Example: two sessions produce three labels: the first start, then "first end |
            // second start", then the last end. Three sessions produce four.
            for (int i = 0, c = sessionTable.length; i < c; i++) {
                // 第一段直接添加开始时间, 其余段的开始时间与上一段的结束时间以 " | " 连接
                // The first session adds its start time alone, later ones join the previous end time with " | "
                if (i == 0) {
                    labels.add(DisplayFormatter.formatMinuteOfDay(sessionTable[i][0]));
                } else {
                    sb.append(" | ");
                    sb.append(DisplayFormatter.formatMinuteOfDay(sessionTable[i][0]));
                    labels.add(sb.toString());
                    sb.setLength(0);
                }
                if (i == sessionTable.length - 1) {
                    labels.add(DisplayFormatter.formatMinuteOfDay(sessionTable[i][1]));
                } else {
                    sb.append(DisplayFormatter.formatMinuteOfDay(sessionTable[i][1]));
                }
            }
        }
    }

    @Override
    public List<UPHKMarketTrendExtraView.TrendItem> getExtraItems(int xIndex) {
        // If no sample is found, an empty Sample is used instead, so every value below reads as
        // zero rather than failing.
        Sample item = getTouchedItem(samples, xIndex);
        if (item == null) {
            item = new Sample();
        }
        final double diff = item.price - item.basePrice;
        // Guards against a zero previous close, which would otherwise make the ratio infinite or
        // NaN.
        final double ratio = item.basePrice != 0 ? diff / item.basePrice : 0;
        final int color = DisplayFormatter.getChangeColorByValue(context, diff);

        List<UPHKMarketTrendExtraView.TrendItem> items = new ArrayList<>();
        //当前时间数据
        if (spacing > 1) {
            // In multi-day mode the time row carries the date as well, because minutes alone
            // repeat from day to day.
            items.add(
                    new UPHKMarketTrendExtraView.TrendItem(null, DisplayFormatter.formatShortDate(item.time) + " "
                            + DisplayFormatter.formatMinuteOfDay(item.minuteOfDay), 0));
        } else {
            items.add(new UPHKMarketTrendExtraView.TrendItem(null, DisplayFormatter.formatMinuteOfDay(item.minuteOfDay), 0));
        }
        //当前数据
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_price),
                NumberFormatUtil.formatWithPrecision(item.price, callback.getPrecise()), DisplayFormatter
                .getChangeColor(context, item.price, item.basePrice)));
        //当前涨幅数据
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_ratio),
                NumberFormatUtil.formatPercent(ratio, true), color));
        //当前涨跌幅数据
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_value),
                NumberFormatUtil.formatSigned(diff, callback.getPrecise(), true), color));
        //当前成交数据
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_vol),
                NumberFormatUtil.formatVolume(item.volume), 0));
        return items;
    }


    @Override
    String formatValue(float y, int height) {
        // Maps a pixel y linearly onto the price range, with top = maxValue and bottom = minValue.
        // Example: max 10.4, min 9.6, height 200, y 50 give 10.2.
        return NumberFormatUtil
                .formatWithPrecision(maxValue - (maxValue - minValue) * y / height, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int width, int height) {
        // 画当前值 最新均线信息
        if (showsLegend()) {
            drawPriceLabels(canvas, paint, width);
        }
        // 画时间
        if (showsTitle()) {
            // The labels get five pixels less than the full width, which pulls the right-aligned
            // last time label inward.
            drawLabelRow(canvas, paint, width - 5, height);
        }
        //画价格信息
        if (showsAxisLabels()) {
            drawPriceAxisLabels(canvas, paint, width, height);
        }
    }

    @Override
    public void drawMain(Canvas c, Paint p, int width, int height) {
        // Used as the x step between consecutive samples in every line drawer below, so one sample
        // occupies one step.
        final float gap = pixelsToUnits(width);
        // 画竖表格
        if (showsVerticalGrid()) {
            // The grid is drawn first so that the price lines paint over it; it also updates
            // lastSegmentX.
            drawVerticalGrid(c, p, width, height);
        }
        // 画横表格
        if (showsHorizontalGrid()) {
            drawHorizontalGrid(c, p, width, height);
        }
        // 画均价线
        if (showsAveragePriceLine()) {
            drawPriceLine(c, p, gap, height);
        }
        // 画分时线
        if (showsPriceLine()) {
            // Besides drawing, this step records each sample's x in xPositions.
            drawLastPriceLine(c, p, gap, height);
        }
        // 画均线数据
        if (showsQkLines()) {
            drawMovingAverageLines(c, p, gap, height);
        }
    }

    /**
     * 显示当前分时图标签信息（最新价格，多空均线标签）
     * Display current time lapse chart tag information (latest price, bull/bear moving average tag)
     * @param canvas 画布
     * @param paint 画笔
     * @param width drawOverlay 给出的宽度
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int width) {
        // Looks up a sample by the width argument; the empty-Sample fallback shows zero values
        // when nothing matches.
        Sample item = getTouchedItem(samples, width);
        if (item == null) {
            item = new Sample();
        }
        final int labelSpacing = TrendTheme.getItemGap(context);
        TrendTheme.getGreenColor(context);
        TrendTheme.getRedColor(context);
        final int indSpacing = TrendTheme.getLabelGap(context);

        final int[] colors;
        final String[] labels;
        int x = indSpacing;
        // Chooses one of three legends: price plus both moving averages, the average price alone,
        // or the current price alone. Colors and labels always have the same length.
        if (showsQkLines()) {
            colors = new int[]{
                    TrendTheme.getNowPriceColor(context),
                    TrendTheme.getQkColor(context),
                    item.shortMovingAverage > item.longMovingAverage ? TrendTheme.getDuoColor(context) : TrendTheme
                            .getKongColor(context),};
            labels = new String[]{
                    context.getString(R.string.market_stock_now_price_title, NumberFormatUtil
                            .formatWithPrecision(item.price, callback.getPrecise())),
                    context.getString(R.string.market_stock_qk_title, NumberFormatUtil
                            .formatWithPrecision(item.longMovingAverage, callback.getPrecise())),
                    context.getString(
                            item.shortMovingAverage > item.longMovingAverage ? R.string.market_stock_duo_title : R.string
                                    .market_stock_kong_title,
                            NumberFormatUtil.formatWithPrecision(item.shortMovingAverage, callback.getPrecise()))};
        } else if (showsAveragePriceLine()) {
            colors = new int[]{TrendTheme.getAvgPriceColor(context)};
            labels = new String[]{context.getString(R.string.market_stock_avg_price_title, NumberFormatUtil
                    .formatWithPrecision(item.averagePrice, callback.getPrecise()))};
        } else {
            colors = new int[]{TrendTheme.getNowPriceColor(context)};
            labels = new String[]{context.getString(R.string.market_stock_now_price_title, NumberFormatUtil
                    .formatWithPrecision(item.price, callback.getPrecise()))};
        }
        paint.setTextSize(TrendTheme.getTitleTextSize(context));
        float y = 0;
        for (int i = 0, c = colors.length; i < c; i++) {
            String text = labels[i];
            paint.getTextBounds(text, 0, text.length(), RectCache.sharedRect);
            // The vertical offset comes from the first label's text height and the top margin, and
            // is then reused so every label shares one baseline.
            if (y == 0) {
                y = (callback.getMainMarginTop() - RectCache.sharedRect.height() + 8) / 2;
            }
            paint.setColor(colors[i]);
            // The negative y puts the text above the chart origin, inside the top margin.
            canvas.drawText(text, x, -y, paint);
            // Labels flow left to right, each placed after the previous one's measured width plus
            // the item gap.
            x += RectCache.sharedRect.width() + labelSpacing;
        }
    }
    /**
     * 绘制分时图竖表格
     * Draw a time-sharing vertical chart
     * @param c 画布
     * @param p 画笔
     * @param width drawMain给出的宽度
     * @param height drawMain给出的高度
     */
    private void drawVerticalGrid(Canvas c, Paint p, int width, int height) {
        if (sessionTable == null) {
            return;
        }

        p.setColor(TrendTheme.getGridColor(context));
        p.setStrokeWidth(1);

        // A one-pixel circle stamped every 5 pixels turns the grid stroke into a dotted line.
        Path path = new Path();
        path.addCircle(0, 0, 1, Path.Direction.CW);
        p.setPathEffect(new PathDashPathEffect(path, 5, 0, PathDashPathEffect.Style.ROTATE));

        // 画间隔线
        if (spacing > 1) {
            float y = 0;
            // Example: spacing 5 and width 500 draw lines at x = 100, 200, 300 and 400. The
            // variable named y holds an x coordinate.
            float xGap = width / (float) spacing;
            for (int i = 0, c1 = spacing; i < c1; i++) {
                if (i > 0) {
                    c.drawLine(y, 0, y, height, p);
                }
                y += xGap;
            }
        } else {
            float val = pixelsToUnits(width);
            float gap = 0;
            // Runs one more time than there are sessions, but draws only at interior boundaries:
            // two sessions give one line, at the end of the first session's minutes.
            int c1 = sessionTable.length + 1;
            for (int i = 0; i < c1; i++) {
                if (i > 0 && i < c1 - 1) {
                    c.drawLine(gap, 0, gap, height, p);
                    lastSegmentX = gap;
                }
                if (i < sessionTable.length) {
                    int sessionStartMinute = sessionTable[i][0];
                    int sessionEndMinute = sessionTable[i][1];
                    // The session length in minutes times the per-sample step gives its pixel
                    // width, so the boundaries line up with the plotted samples.
                    gap += (sessionEndMinute - sessionStartMinute) * val;
                }
            }
        }
        // Clears the dotted effect so that later drawing with the same Paint is solid.
        p.setPathEffect(null);

    }

    /**
     * 绘制底部时间标签
     * Draw the time labels below the chart
     * @param canvas 画布
     * @param paint 画笔
     * @param width 标签可用的宽度
     * @param height drawOverlay 给出的高度
     */
    private void drawLabelRow(Canvas canvas, Paint paint, int width, int height) {
        if (labels.isEmpty()) {
            return;
        }
        paint.setTextSize(TrendTheme.getTitleSmallTextSize(context));
        paint.setColor(TrendTheme.getLabelTextColor(context));
        String first = labels.get(0);
        paint.getTextBounds(first, 0, first.length(), RectCache.sharedRect);
        // Centres the text vertically in the margin under the chart, using the first label's
        // height.
        float yOffset = (callback.getMainViceMargin() + RectCache.sharedRect.height()) / 2;
        if (spacing > 1) {
            // 每一列居中显示对应的日期
            float columnWidth = (float) width / spacing;
            // Every column uses the first label's width for centring, assuming all date labels are
            // about the same width.
            float xOffset = (columnWidth - RectCache.sharedRect.width()) / 2.0f;
            float x = 0;
            for (String label : labels) {
                canvas.drawText(label, x + xOffset, height + yOffset, paint);
                x += columnWidth;
            }
        } else {
            String last = labels.get(labels.size() - 1);
            float y = height + yOffset;
            // Only the first and last labels are drawn at the ends. In single-day mode,
            // lastSegmentX must come from a drawVerticalGrid run already done, or the middle label
            // lands at 0 or at a stale x.
            canvas.drawText(first, 10, y, paint);
            canvas.drawText(last, width - RectCache.sharedRect.width() - 10, y, paint);
            if (labels.size() > 2) {
                // 中间标签以最后一条分割线为中心
                String middle = labels.get(1);
                paint.getTextBounds(middle, 0, middle.length(), RectCache.sharedRect);
                // Only labels.get(1) is drawn in the middle, so with three or more sessions the
                // inner boundary labels after the first are not drawn.
                canvas.drawText(middle, lastSegmentX - RectCache.sharedRect.width() / 2, y, paint);
            }
        }
    }

    /**
     * 绘制分时图的分时图横表格
     * The time-sharing horizontal grouping table for drawing time-sharing graphs
     * @param c 画布
     * @param p 画笔
     * @param width drawMain给出的宽度
     * @param height drawMain给出的高度
     */
    private void drawHorizontalGrid(Canvas c, Paint p, int width, int height) {
        float yGap = height / 2.0f;

        p.setColor(TrendTheme.getHorizontalGridColor(context));
        p.setStrokeWidth(1);

        Path path = new Path();
        path.addCircle(0, 0, 1, Path.Direction.CW);
        p.setPathEffect(new PathDashPathEffect(path, 8, 0, PathDashPathEffect.Style.ROTATE));

        float y = 0;
        // Of the three steps, only i == 1 draws, giving a single dotted line at mid-height, which
        // is the preClose level because the range is symmetric.
        for (int i = 0; i < 3; i++) {
            if (i > 0 && i < 2) {
                c.drawLine(0, y, width, y, p);
            }
            y += yGap;
        }
        p.setPathEffect(null);
    }

    /**
     * 绘制价格坐标信息
     * Draw the price axis labels
     * @param canvas 画布
     * @param paint 画笔
     * @param width drawOverlay 给出的宽度
     * @param height drawOverlay 给出的高度
     */
    private void drawPriceAxisLabels(Canvas canvas, Paint paint, int width, int height) {
        float yGap = height / 2.0f;
        paint.setTextSize(TrendTheme.getTitleSmallTextSize(context));

        String upLabel = NumberFormatUtil.formatPercent(upRatio, true);
        String downLabel = NumberFormatUtil.formatPercent(downRatio, true);
        String midLabel = NumberFormatUtil.formatPercent(0.0, true);
        // The up label's text bounds are measured once and then reused to right-align all three
        // percentage labels and to place the top row.
        paint.getTextBounds(upLabel, 0, upLabel.length(), RectCache.sharedRect);
        final int indentation = TrendTheme.getLabelGap(context);

        // 画上方 最大值
        paint.setColor(DisplayFormatter.getRedColor(context));
        // The top row sits one text height plus the indent below the top edge.
        canvas.drawText(NumberFormatUtil.formatWithPrecision(maxValue, callback.getPrecise()), indentation,
                RectCache.sharedRect.height() + indentation, paint);
        canvas.drawText(upLabel, width - RectCache.sharedRect.width() - indentation,
                RectCache.sharedRect.height() + indentation, paint);

        // 画下方 最小值
        paint.setColor(DisplayFormatter.getGreenColor(context));
        canvas.drawText(NumberFormatUtil.formatWithPrecision(minValue, callback.getPrecise()), indentation,
                2 * yGap - indentation, paint);
        canvas.drawText(downLabel, width - RectCache.sharedRect.width() - indentation, 2 * yGap - indentation, paint);

        // 画中间 0值
        paint.setColor(DisplayFormatter.getGrayColor(context));
        canvas.drawText(NumberFormatUtil.formatWithPrecision(preClose, callback.getPrecise()), indentation,
                yGap - indentation, paint);
        // The middle percentage uses half the indent on the right, so it ends slightly further
        // right than the other two.
        canvas.drawText(midLabel, width - RectCache.sharedRect.width() - indentation / 2, yGap - indentation, paint);

    }

    /**
     * 绘制均价线
     * Draw average line
     * @param c 画布
     * @param p 画笔
     * @param gap 两个数据点直接的物理像素距离
     * @param height drawMain给出的高度
     */
    private void drawPriceLine(Canvas c, Paint p, float gap, int height) {
        float x = 0;
        float y = 0;
        PointF lastPoint = new PointF();
        p.setColor(TrendTheme.getAvgPriceColor(context));
        p.setStrokeWidth(2);
        boolean didFirstPoint = false;
        for (int i = 0, len = samples.size(); i < len; i++) {
            Sample item = samples.get(i);
            // A new day's first sample cuts the average line, so days are not joined.
            if (item.restart) {
                didFirstPoint = false;
            }
            // Samples with no average price leave a gap. x still advances, so the line resumes at
            // the correct column, and the segment bridges the gap unless a restart falls between.
            if (item.averagePrice != 0) {
                // Same linear mapping as formatValue, inverted. Example: max 10.4, min 9.6, height
                // 200 and average 10.0 give y = 100.
                y = (float) (height * (maxValue - item.averagePrice) / (maxValue - minValue));
                if (didFirstPoint) {
                    c.drawLine(lastPoint.x, lastPoint.y, x, y, p);
                }
                lastPoint.set(x, y);
                didFirstPoint = true;
            }
            x += gap;
        }
    }
    /**
     * 绘制最新价格线
     * Draw the latest price line
     * @param c 画布
     * @param p 画笔
     * @param gap 两个数据点直接的物理像素距离
     * @param height drawMain给出的高度
     */
    private void drawLastPriceLine(Canvas c, Paint p, float gap, int height) {
        float x = 0;
        float y = 0;
        PointF lastPoint = new PointF();
        p.setColor(TrendTheme.getNowPriceColor(context));
        p.setStrokeWidth(2);

        // Cleared and refilled in sample order, so xPositions.get(i) is the x of samples.get(i)
        // after each draw.
        xPositions.clear();
        float minX = Float.MAX_VALUE;
        for (int i = 0, len = samples.size(); i < len; i++) {
            Sample item = samples.get(i);
            y = (float) (height * (maxValue - item.price) / (maxValue - minValue));
            minX = Math.min(minX, y);
            // Restart samples, which include the very first one, only set the start point, so no
            // segment is drawn from the (0,0) origin of lastPoint.
            if (!item.restart) {
                c.drawLine(lastPoint.x, lastPoint.y, x, y, p);
            }
            lastPoint.set(x, y);
            xPositions.add(x);
            x += gap;
        }
    }
    /**
     * 绘制均线
     * Draw Moving Average Line
     * @param c 画布
     * @param p 画笔
     * @param gap 两个数据点直接的物理像素距离
     * @param height drawMain给出的高度
     */
    private void drawMovingAverageLines(Canvas c, Paint p, float gap, int height) {
        // The value from scaleOf(height) multiplies the distance below maxValue to give pixels, in
        // place of the explicit division used by the other line drawers.
        final double scale = scaleOf(height);
        float x = 0;
        float shortY = 0, longY = 0;
        PointF lastLongMovingAverage = new PointF();
        PointF lastShortMovingAverage = new PointF();
        p.setStrokeWidth(2);
        for (int i = 0, len = samples.size(); i < len; i++) {
            Sample item = samples.get(i);
            longY = (float) ((maxValue - item.longMovingAverage) * scale);
            shortY = (float) ((maxValue - item.shortMovingAverage) * scale);
            // 画两条曲线
            if (!item.restart) {
                p.setColor(TrendTheme.getQkColor(context));
                c.drawLine(lastLongMovingAverage.x, lastLongMovingAverage.y, x, longY, p);
                // Each short-average segment is colored by comparing the two averages at its end
                // point, so the color changes where they cross.
                if (item.shortMovingAverage > item.longMovingAverage) {
                    p.setColor(TrendTheme.getDuoColor(context));
                } else {
                    p.setColor(TrendTheme.getKongColor(context));
                }
                c.drawLine(lastShortMovingAverage.x, lastShortMovingAverage.y, x, shortY, p);

            }
            lastLongMovingAverage.set(x, longY);
            lastShortMovingAverage.set(x, shortY);
            x += gap;
        }

    }


    /**
     * 分时图数据
     */
    private final class Sample {

        /**
         * Trading date copied from DetailInfo.date, formatted with the minute in the multi-day
         * touch readout.
         */
        int time;

        /**
         * Minutes since midnight from the feed, cast to short; formatted by
         * DisplayFormatter.formatMinuteOfDay.
         */
        short minuteOfDay;
        // 成交量
        long volume;
        // 成交价格
        double price;
        // 均价
        double averagePrice;

        /**
         * Exponential averages over 60 and 30 periods, filled only when the Q/K lines are shown
         * and otherwise left at zero.
         */
        double longMovingAverage;
        double shortMovingAverage;
        /**
         * 昨收价
         * Previous close price
         */
        double basePrice;
        /**
         * 是否开始位置
         * Whether to start position
         */
        boolean restart;
    }
}
