/*
 * Turns daily AnalyData bars into candles with 5, 10, 20 and 60 bar moving averages of the close,
 * and draws them as a price chart with optional grids, legend, date and price labels and buy, sell
 * and star marks. setData builds the Candle entries, and onDataChanged stores IndexDataItem marks
 * by date. Both then run applySignals, which colours candles by the latest buy or sell mark, and
 * onRangeChanged, which refits maxValue and minValue to the visible range between getStartIndex
 * and getEndIndex. drawContent and drawOverlay scale every price against those two bounds.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.RectHolder;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图
 */
public class CandleChart extends BaseIndicator {
    /**
     * One Candle per non-null AnalyData, in input order; null bars are skipped, so positions here
     * can differ from positions in the data list.
     */
    private final ArrayList<Candle> entries = new ArrayList<>();

    /**
     * Marker images, decoded together when the first signal mark is drawn and then reused.
     */
    private Bitmap buyBitmap;
    private Bitmap sellBitmap;
    private Bitmap starBitmap;
    /**
     * IndexDataItem marks keyed by date; a later item with the same date replaces an earlier one.
     */
    private final SparseArray<IndexDataItem> marks = new SparseArray<>();

    public CandleChart(Context context, Callback callback, int periodType) {
        super(context, callback, periodType);
    }

    /**
     * 设置多日数据
     *
     * @param data 等待设置的数据
     */
    @Override
    public void setData(int date, List<AnalyData> data) {
        // The base call runs before the null check, so a null list still reaches the base class
        // while entries and bounds stay as they were.
        super.setData(date, data);
        if (data == null) {
            return;
        }

        entries.clear();
        // Closes of the bars kept so far; its size after each add becomes the new Candle's index,
        // so index is the 1-based position in entries.
        ArrayList<Double> list = new ArrayList<Double>();
        for (int i = 0; i < data.size(); i++) {
            AnalyData ad = data.get(i);
            if (ad == null) {
                continue;
            }
            list.add(ad.close);
            Candle entry;
            // The first bar has no predecessor, so its own open is used as the previous close; the
            // same happens when the preceding item is null, and the change then becomes close
            // minus open.
            if (i == 0) {
                entry = buildEntry(ad, ad.open, list);
            } else {
                AnalyData pad = data.get(i - 1);
                entry = buildEntry(ad, pad != null ? pad.close : ad.open, list);
            }
            entries.add(entry);
        }
        // Signals are applied here as well as in onDataChanged, so candle colours reflect both
        // inputs whichever one arrives last.
        applySignals();
        onRangeChanged();
    }

    @Override
    public void onDataChanged(List<IndexDataItem> data) {
        super.onDataChanged(data);
        if (data == null) {
            return;
        }

        marks.clear();
        for (IndexDataItem item : data) {
            marks.put(item.date, item);
        }
        // Candles are built only by setData, so this recolours the existing entries and refits the
        // range without rebuilding them.
        applySignals();
        onRangeChanged();
    }

    private void applySignals() {
        // With no marks, every candle keeps its current signal; fresh entries from setData start
        // at 0.
        if (marks.size() <= 0) {
            return;
        }
        // sign carries across candles: a buy mark sets it to 1, a sell mark sets it to 2, and
        // dates without a mark inherit it. For example, a buy on the 3rd candle and a sell on the
        // 7th give 0,0,1,1,1,1,2,2 and so on; an item with both flags counts as a buy.
        int sign = 0;
        for (Candle ce : entries) {
            IndexDataItem item = marks.get(ce.date);
            if (item != null && item.buySellStarSignal != null) {
                if (item.buySellStarSignal.buy) {
                    sign = 1;
                } else if (item.buySellStarSignal.sell) {
                    sign = 2;
                }
            }
            ce.signal = sign;
        }
    }

    @Override
    void onRangeChanged() {
        if (entries.isEmpty()) {
            return;
        }
        // The bounds start at opposite extremes so the first visible candle sets both; the loop
        // runs from getStartIndex inclusive to getEndIndex exclusive.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        int si = getStartIndex();
        int ei = getEndIndex();
        Candle ce;
        for (int i = si; i < ei; i++) {
            ce = entries.get(i);
            maxValue = Math.max(maxValue, ce.high);
            minValue = Math.min(minValue, ce.low);
            // MA values join the range only while the lines are shown and only once index reaches
            // their window, the same thresholds under which buildEntry filled them; unfilled
            // averages are 0 and would otherwise pull minValue down to 0.
            if (showsMaLines()) {
                if (ce.index >= 5) {
                    maxValue = Math.max(maxValue, ce.ma5);
                    minValue = Math.min(minValue, ce.ma5);
                }
                if (ce.index >= 10) {
                    maxValue = Math.max(maxValue, ce.ma10);
                    minValue = Math.min(minValue, ce.ma10);
                }
                if (ce.index >= 20) {
                    maxValue = Math.max(maxValue, ce.ma20);
                    minValue = Math.min(minValue, ce.ma20);
                }
                if (ce.index >= 60) {
                    maxValue = Math.max(maxValue, ce.ma60);
                    minValue = Math.min(minValue, ce.ma60);
                }
            }
        }
    }

    @Override
    int getDataCount() {
        return entries.size();
    }

    /**
     * list must already end with this bar's close, which setData ensures by adding the close
     * before the call.
     */
    private Candle buildEntry(AnalyData data, double lClosePrice, List<Double> list) {
        Candle entry = new Candle();
        entry.index = list.size();
        entry.date = data.date;
        // time is narrowed to short and later passed to formatPrice as its minute argument.
        entry.flag = (short) data.time;
        entry.open = data.open;
        entry.close = data.close;
        entry.prevClose = lClosePrice;
        entry.high = data.high;
        entry.low = data.low;
        if (showsMaLines()) {
            // Each average is requested with index - 1, the position of this close in list, and
            // the window length, so the 5th close onward gets ma5 and the 60th onward gets ma60;
            // earlier candles keep 0.
            if (entry.index >= 5) {
                entry.ma5 = StatisticsUtils.mean(list, entry.index - 1, 5);
            }
            if (entry.index >= 10) {
                entry.ma10 = StatisticsUtils.mean(list, entry.index - 1, 10);
            }
            if (entry.index >= 20) {
                entry.ma20 = StatisticsUtils.mean(list, entry.index - 1, 20);
            }
            if (entry.index >= 60) {
                entry.ma60 = StatisticsUtils.mean(list, entry.index - 1, 60);
            }
        }
        return entry;

    }

    private String formatPrice(int date, short minute) {
        // extraCount is inherited; the values 1, 2, 3, 9 and 10 print the date alone, and any
        // other value prints the date with the minute field.
        if (extraCount == 1 || extraCount == 2 || extraCount == 3 || extraCount == 9 || extraCount == 10) {
            return MarketFormatter.formatDate(date);
        }
        return MarketFormatter.formatDateTime(date, minute);
    }

    @Override
    public List<MarketStockTrendExtraView.ItemInfo> getExtraItems(int position) {
        Candle candle = getItem(entries, position);
        if (null == candle) {
            return null;
        }
        // Change is measured against the previous close, and a zero previous close gives a rate of
        // 0 instead of dividing by zero. For example, a previous close of 10.00 and a close of
        // 10.50 give a change of 0.50 and a rate of 0.05.
        double change = candle.close - candle.prevClose;
        double changeRate = candle.prevClose != 0 ? change / candle.prevClose : 0;
        int changeColor = MarketFormatter.getChangeColorOfValue(context, change);
        // The order is fixed: time, close with rate, then open, high and low, each formatted with
        // callback.getPrecise() and coloured against the previous close.
        List<MarketStockTrendExtraView.ItemInfo> infoList = new ArrayList<>();
        infoList.add(new MarketStockTrendExtraView.ItemInfo(null, formatPrice(candle.date, candle.flag), 0));
        infoList.add(new MarketStockTrendExtraView.ItemInfo(null, NumberFormatter.format(candle.close, callback.getPrecise()) + "  " + NumberFormatter.formatPercent(changeRate, true), changeColor));
        infoList.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_open_price), NumberFormatter.format(candle.open, callback.getPrecise()), MarketFormatter.getChangeColor(context, candle.open, candle.prevClose)));
        infoList.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_high_price), NumberFormatter.format(candle.high, callback.getPrecise()), MarketFormatter.getChangeColor(context, candle.high, candle.prevClose)));
        infoList.add(new MarketStockTrendExtraView.ItemInfo(context.getString(R.string.market_stock_extra_low_price), NumberFormatter.format(candle.low, callback.getPrecise()), MarketFormatter.getChangeColor(context, candle.low, candle.prevClose)));
        return infoList;
    }

    @Override
    String formatValue(float y, int mainHeight) {
        // Inverts the price-to-y mapping, so y 0 gives maxValue and y mainHeight gives minValue.
        // For example, max 12, min 10, height 200 and y 50 give 12 - 2 * 50 / 200 = 11.5.
        return NumberFormatUtil.format(maxValue - (maxValue - minValue) * y / mainHeight, callback.getPrecise());
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint p, int width, int mainHeight) {
        if (showsLegend()) {
            drawMaLegend(canvas, p, width);
        }
        if (showsAxisLabels()) {
            drawDateLabels(canvas, p, width, mainHeight);
        }
        if (showsValueLabels()) {
            drawPriceLabels(canvas, p, mainHeight);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint p, int width, int mainHeight) {
        // The grids are drawn first and the MA lines last, so the lines lie over the candle
        // bodies.
        float iw = getItemWidth(width - 1);
        if (showsGrid()) {
            drawVerticalGrid(canvas, p, width, mainHeight);
        }
        if (showsHorizontalGrid()) {
            drawHorizontalGrid(canvas, p, width, mainHeight);
        }
        drawCandles(canvas, p, iw, mainHeight);
        if (showsMaLines()) {
            drawMaLines(canvas, p, iw, mainHeight);
        }
    }

    private void drawMaLegend(Canvas canvas, Paint paint, int position) {
        Candle ce = getItem(entries, position);
        if (ce == null) {
            return;
        }
        int itemMarin = TrendStyleCache.getTitleItemMargin(context);
        int iconMargin = TrendStyleCache.getTitleIconMargin(context);
        TrendStyleCache.getTitleIconRadius(context);
        int x = TrendStyleCache.getBaseTextMargin(context);
        int[] colors = new int[]{TrendStyleCache.getBaseTextColor(context), TrendStyleCache.getMa1Color(context), TrendStyleCache.getMa2Color(context), TrendStyleCache.getMa3Color(context), TrendStyleCache.getNewMa4Color(context)};
        // Each MA shows "--" until the candle has enough closes, using the same index thresholds
        // as buildEntry.
        String[] texts = new String[]{"日线  MA", "5:" + (ce.index < 5 ? "--" : NumberFormatter.format(ce.ma5, callback.getPrecise())), "10:" + (ce.index < 10 ? "--" : NumberFormatter.format(ce.ma10, callback.getPrecise())), "20:" + (ce.index < 20 ? "--" : NumberFormatter.format(ce.ma20, callback.getPrecise())), "60:" + (ce.index < 60 ? "--" : NumberFormatter.format(ce.ma60, callback.getPrecise()))};
        // In portrait, a 60-bar label longer than 9 characters switches all legend text to the
        // smaller size; for example, "60:12345.678" has 12 characters.
        boolean isOver = !callback.isLandscape() && texts[texts.length - 1].length() > 9;
        if (isOver) {
            paint.setTextSize(TrendStyleCache.getTitleSmallTextSize(context));
        } else {
            paint.setTextSize(TrendStyleCache.getTitleTextSize(context));
        }
        float baseline = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                paint.setColor(colors[i]);
            }
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.sharedRect);
            // The baseline is fixed from the first text's bounds and shared by the rest, so all
            // items sit on one line; drawing at -baseline places them above y 0, in the top
            // margin.
            if (baseline == 0) {
                baseline = (callback.getMainMarginTop() - RectHolder.sharedRect.height() + 4) / 2;
            }
            // From the third item on, an extra iconMargin is added before drawing, and the first
            // item is followed by a fixed 18 px gap instead of itemMarin.
            if (i > 1) {
                x = x + iconMargin;
            }
            canvas.drawText(text, x, -baseline, paint);
            float itemWidth = RectHolder.sharedRect.width();
            if (i == 0) {
                x += (itemWidth + 3 * 6);
            } else {
                x += (itemWidth + itemMarin);
            }
        }
    }

    private void drawVerticalGrid(Canvas canvas, Paint p, int width, int mainHeight) {
        final int LINES = 3;
        // The width is cut into thirds and only the two inner boundaries are drawn; for example,
        // width 300 gives lines at x 100 and 200.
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

    private void drawDateLabels(Canvas canvas, Paint p, int width, int mainHeight) {
        if (entries.isEmpty()) {
            return;
        }
        // The labels show the first and last visible candles; getEndIndex is exclusive, which is
        // why 1 is subtracted.
        Candle ce1 = entries.get(getStartIndex());
        Candle ce2 = entries.get(getEndIndex() - 1);
        p.setTextSize(TrendStyleCache.getAxisTextSize(context));
        p.setColor(TrendStyleCache.getAxisTextColor(context));
        String text1 = formatPrice(ce1.date, ce1.flag);
        String text2 = formatPrice(ce2.date, ce2.flag);
        // Only the right label's bounds are measured, and they set both its right-aligned x and
        // the shared y, which centres the text in the getMainViceMargin gap below the main area.
        p.getTextBounds(text2, 0, text2.length(), RectHolder.sharedRect);
        float y = mainHeight + (callback.getMainViceMargin() + RectHolder.sharedRect.height()) / 2;
        canvas.drawText(text1, 10, y, p);
        canvas.drawText(text2, width - RectHolder.sharedRect.width() - 10, y, p);
    }

    private void drawHorizontalGrid(Canvas canvas, Paint p, int width, int mainHeight) {
        final int LINES = 2;
        // Two bands give a single middle line at mainHeight / 2.
        float dh = mainHeight / (float) LINES;
        p.setColor(TrendStyleCache.getAxisLineColor(context));
        p.setStrokeWidth(1);
        for (int i = 0; i < LINES + 1; i++) {
            float y = dh * i;
            if (i > 0 && i < LINES) {
                canvas.drawLine(0, y, width, y, p);
            }
        }
    }

    private void drawPriceLabels(Canvas canvas, Paint p, int mainHeight) {
        float dh = mainHeight / 2f;
        p.setTextSize(TrendStyleCache.getAxisTextSize(context));
        p.getTextBounds("0", 0, 1, RectHolder.sharedRect);
        int margin = TrendStyleCache.getBaseTextMargin(context);
        p.setColor(MarketFormatter.getRedColor(context));
        String maxStr = MarketUtils.isZero(minValue) ? "--" : NumberFormatter.format(maxValue, callback.getPrecise());
        // The top label's baseline is one digit height plus margin below y 0; the bottom one sits
        // margin above mainHeight, since 2 * dh equals mainHeight.
        canvas.drawText(maxStr, margin, RectHolder.sharedRect.height() + margin, p);
        p.setColor(MarketFormatter.getGreenColor(context));
        String minStr = MarketUtils.isZero(minValue) ? "--" : NumberFormatter.format(minValue, callback.getPrecise());
        canvas.drawText(minStr, margin, 2 * dh - margin, p);
    }

    private void drawCandles(Canvas canvas, Paint p, float iw, int mainHeight) {
        // Prices map to y as (maxValue - price) * dh, so maxValue lands at 0 and higher prices sit
        // higher on screen. For example, maxValue 12, dh 100, open 11.5 and close 11 give a body
        // from y 50 to y 100.
        double dh = getScale(mainHeight);
        Candle ce;
        float stopY1;
        float stopY2;
        float animHeigth;
        float animHHeigth;
        RectF rect = new RectF();
        float animWidth = getUnitWidth();
        // Each slot of width iw holds a body from start + unitWidth to start + iw; animWidth2 is
        // the offset of that span's midpoint, where the wicks and marks are centred.
        float animWidth2 = (iw + animWidth) / 2;
        // The star text size and a stroke width of 2 are set once and used by every candle and
        // signal mark.
        p.setTextSize(TrendStyleCache.getStarTextSize(context));
        //蜡烛线条框
        p.setStrokeWidth(2);
        float start = 0;
        // values, from the base class, is refilled on each draw with the centre x of every visible
        // candle, in order from the start index.
        values.clear();
        int si = getStartIndex();
        int ei = getEndIndex();
        for (int i = si; i < ei; i++) {
            ce = entries.get(i);
            stopY1 = (float) ((maxValue - Math.max(ce.open, ce.close)) * dh);
            stopY2 = (float) ((maxValue - Math.min(ce.open, ce.close)) * dh);
            animHeigth = (float) ((maxValue - ce.high) * dh);
            animHHeigth = (float) ((maxValue - ce.low) * dh);
            //设置颜色
            if (ce.signal == 1) {
                p.setColor(TrendStyleCache.getBuyColor(context));
            } else if (ce.signal == 2) {
                p.setColor(TrendStyleCache.getSellColor(context));
            } else {
                p.setColor(MarketFormatter.getChangeColor(context, ce.close, ce.open));
            }
            //绘制颜色以及区域
            if (stopY2 - stopY1 < 2) {
                canvas.drawLine(start + animWidth, stopY1, start + iw, stopY2, p);
            } else {
                // Falling candles are filled, while rising or flat ones are outlined unless a
                // signal applies; the style is then reset to FILL so later shapes are filled.
                if (ce.open > ce.close) {
                    rect.set(start + animWidth, stopY1, start + iw, stopY2);
                    canvas.drawRect(rect, p);
                } else {
                    if (ce.signal == 0) {
                        p.setStyle(Paint.Style.STROKE);
                    }
                    rect.set(start + animWidth, stopY1, start + iw, stopY2);
                    canvas.drawRect(rect, p);
                    p.setStyle(Paint.Style.FILL);
                }
            }
            float centerX = (start + animWidth2);
            // The upper wick runs from the high to the body top and is skipped when the high
            // equals the body top.
            if (ce.high > Math.max(ce.open, ce.close)) {
                canvas.drawLine(centerX, animHeigth, centerX, stopY1, p);
            }
            if (minValue < ce.close) {
                canvas.drawLine(centerX, stopY2, centerX, animHHeigth, p);
            }
            // Marks are drawn only for dates that have their own IndexDataItem, unlike the
            // colours, which carry forward.
            if (showsSignalMarks()) {
                drawSignalMark(canvas, p, ce.date, (start + animWidth2), animHeigth, animHHeigth, mainHeight);
            }
            values.add(start + animWidth2);
            start += iw;
        }
    }

    private void drawSignalMark(Canvas canvas, Paint p, int date, float centerX, float highY, float lowY, int mainHeight) {
        IndexDataItem item = marks.get(date);
        if (item == null || item.buySellStarSignal == null) {
            return;
        }
        // All three bitmaps are decoded in one step the first time any mark is needed, so checking
        // buyBitmap alone covers all three.
        if (buyBitmap == null) {
            buyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_buy);
            sellBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_sell);
            starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_star);
        }
        // Marks go below the low when more than 80 px remain beneath it and above the high
        // otherwise, 3 px away from the wick.
        float space = mainHeight - lowY;
        boolean isDown = space > 80;
        if (item.buySellStarSignal.buy) {
            canvas.drawBitmap(buyBitmap, centerX - buyBitmap.getWidth() / 2, isDown ? (lowY + 3) : (highY - buyBitmap.getHeight() - 3), p);
        }
        if (item.buySellStarSignal.sell) {
            canvas.drawBitmap(sellBitmap, centerX - sellBitmap.getWidth() / 2, isDown ? (lowY + 3) : (highY - sellBitmap.getHeight() - 3), p);
        }
        if (item.buySellStarSignal.star > 0) {
            // The star is placed past a slot as tall as the buy bitmap plus 6 px, so it clears a
            // buy or sell icon on the same side. Its count is centred in white inside it, and the
            // next candle in drawCandles sets its own colour before drawing.
            float y = isDown ? (lowY + buyBitmap.getHeight() + 6) : (highY - buyBitmap.getHeight() - starBitmap.getHeight() - 6);
            canvas.drawBitmap(starBitmap, centerX - starBitmap.getWidth() / 2, y, p);
            String v = String.valueOf(item.buySellStarSignal.star);
            p.getTextBounds(v, 0, v.length(), RectHolder.sharedRect);
            p.setColor(Color.WHITE);
            canvas.drawText(v, centerX - RectHolder.sharedRect.width() / 2, y + (starBitmap.getHeight() + RectHolder.sharedRect.height()) / 2, p);
        }
    }

    private void drawMaLines(Canvas canvas, Paint p, float iw, int mainHeight) {
        double dh = getScale(mainHeight);
        PointF lp5 = new PointF();
        PointF lp10 = new PointF();
        PointF lp20 = new PointF();
        PointF lp60 = new PointF();
        // Points use the same centres as drawCandles: the first at (iw + unitWidth) / 2, then one
        // iw further per candle.
        float aWidth = (iw + getUnitWidth());
        float centerX = (aWidth / 2);
        p.setStrokeWidth(2);
        float y1;
        float y2;
        float y3;
        float y4;
        int si = getStartIndex();
        int ei = getEndIndex();
        for (int i = si; i < ei; i++) {
            Candle ce = entries.get(i);
            y1 = (float) ((maxValue - ce.ma5) * dh);
            y2 = (float) ((maxValue - ce.ma10) * dh);
            y3 = (float) ((maxValue - ce.ma20) * dh);
            y4 = (float) ((maxValue - ce.ma60) * dh);
            // Each segment joins the previous candle to this one, so the first visible candle
            // starts no segment, because its predecessor point is unset.
            if (i > si) {
                //5日均线
                if (ce.index > 5) {
                    p.setColor(TrendStyleCache.getMa1Color(context));
                    canvas.drawLine(lp5.x, lp5.y, centerX, y1, p);
                }
                //10日均线
                if (ce.index > 10) {
                    p.setColor(TrendStyleCache.getMa2Color(context));
                    canvas.drawLine(lp10.x, lp10.y, centerX, y2, p);
                }
                //20日均线
                if (ce.index > 20) {
                    p.setColor(TrendStyleCache.getMa3Color(context));
                    canvas.drawLine(lp20.x, lp20.y, centerX, y3, p);
                }
                //60日均线
                if (ce.index > 60) {
                    p.setColor(TrendStyleCache.getNewMa4Color(context));
                    canvas.drawLine(lp60.x, lp60.y, centerX, y4, p);
                }
            }
            // Points are updated even where an average is 0, since the index checks above keep
            // those points from being joined.
            lp5.set(centerX, y1);
            lp10.set(centerX, y2);
            lp20.set(centerX, y3);
            lp60.set(centerX, y4);
            centerX += iw;
        }
    }

    /**
     * Per-bar values; index counts closes from 1, and each ma field stays 0 until index reaches
     * its window.
     */
    private final class Candle {
        int index; //点位索引
        int date;// 日期
        short flag;//时间
        double open; //开盘价
        double close; //收盘价
        double prevClose;//昨收盘价
        double high; //最高价
        double low;//最低价
        double ma5; //5日均线值
        double ma10;//10日均线值
        double ma20;//20日均线值
        double ma60;//60日均线值
        int signal; //0 无信号, 1 买点, 2 卖点
    }
}
