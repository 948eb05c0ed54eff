/*
 * Turns a list of price bars into a candlestick chart with optional moving-average lines and
 * buy/sell/star signal marks. setPeriod rebuilds the entries, setSecondaryData rebuilds the signal
 * map, and each ends by re-marking signals and rescanning the visible range for maxValue and
 * minValue. The drawing methods turn prices into y positions using that range, so the range must
 * be current before drawing. The inherited viewport fields decide which entries are scanned, drawn
 * and found by touch.
 */
package com.zalronor.securities.trade.stock.trend;

import static com.zalronor.securities.trade.stock.RectCache.sharedRect;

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
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.util.MathIndicators;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView.TrendItem;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.ArrayList;
import java.util.List;

public class CandleRenderer extends TrendRenderer {
    /**
     * One entry per input bar, in input order. Rebuilt in full on each non-null setPeriod call.
     */
    private final ArrayList<Entry> entries = new ArrayList<>();
    /**
     * The three icons are decoded together on the first signal drawn, then reused for every later
     * frame.
     */
    private Bitmap buyBitmap;
    private Bitmap sellBitmap;
    private Bitmap starBitmap;
    /**
     * Signal data keyed by the bar date, the same value stored in Entry.code, so drawing and
     * marking can look up a bar's signal directly.
     */
    private final SparseArray<IndexDataItem> signalMap = new SparseArray<>();

    public CandleRenderer(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    /**
     * Rebuilds every entry from the bars, then marks signals and refreshes the value range so
     * drawing can use the new data at once.
     */
    @Override
    public void setPeriod(int period, List<AnalyData> analyDatas) {
        super.setPeriod(period, analyDatas);

        // A null list keeps the previous entries and range; only the stored period changes.
        if (analyDatas == null) {
            return;
        }
        entries.clear(); // 先清空一下
        ArrayList<Double> closePrices = new ArrayList<>();
        for (int i = 0; i < analyDatas.size(); i++) {
            AnalyData data = analyDatas.get(i);
            // The close is added before the entry is built, so entry.index is the 1-based bar
            // count and each moving-average window ends on this bar's own close.
            closePrices.add(data.close);
            // The previous bar's close is the reference for change colors and percent; the first
            // bar has no predecessor, so its own open is used instead.
            Entry entry = i == 0 ? buildEntry(data, data.open, closePrices) : buildEntry(data, analyDatas.get(i - 1).close, closePrices);
            entries.add(entry);
        }
        markSignals();
        onViewportChanged();
    }

    /**
     * Replaces the signal map and re-marks the current entries. A null list leaves the old map and
     * marks untouched.
     */
    @Override
    public void setSecondaryData(List<IndexDataItem> list) {
        super.setSecondaryData(list);

        if (list == null) {
            return;
        }
        signalMap.clear();
        for (IndexDataItem item : list) {
            // If two items share a date, the later one overwrites the earlier.
            signalMap.put(item.date, item);
        }
        markSignals();
        onViewportChanged();
    }

    /**
     * Gives each entry the most recent signal seen at or before it. With no signal data the method
     * returns and the entries keep their current marks.
     */
    private void markSignals() {
        if (signalMap.size() <= 0) {
            return;
        }
        // The state carries forward across bars. Example: buy on bar 3 and sell on bar 7 give bars
        // 1–2 state 0, bars 3–6 state 1, and bar 7 onward state 2. If an item has both flags, buy
        // wins.
        int state = 0;
        for (Entry entry : entries) {
            IndexDataItem item = signalMap.get(entry.code);
            if (item != null && item.buySellStarSignal != null) {
                if (item.buySellStarSignal.buy) {
                    state = 1;
                } else if (item.buySellStarSignal.sell) {
                    state = 2;
                }
            }
            entry.signal = state;
        }
    }

    /**
     * Recomputes maxValue and minValue over the visible entries, from getFirstIndex up to
     * getLastIndex (exclusive). If that range is empty, the two values stay at their opposite
     * extremes.
     */
    @Override
    void onViewportChanged() {
        if (entries.isEmpty()) {
            return;
        }
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        for (int i = getFirstIndex(), n = getLastIndex(); i < n; i++) {
            Entry entry = entries.get(i);
            maxValue = Math.max(maxValue, entry.high);
            minValue = Math.min(minValue, entry.low);
            // A moving average is only counted once enough bars exist for it. Earlier values are
            // left at 0 and would otherwise pull minValue down to 0.
            if (showsMaLines()) {
                if (entry.index >= 5) {
                    maxValue = Math.max(maxValue, entry.ma5);
                    minValue = Math.min(minValue, entry.ma5);
                }
                if (entry.index >= 10) {
                    maxValue = Math.max(maxValue, entry.ma10);
                    minValue = Math.min(minValue, entry.ma10);
                }
                if (entry.index >= 20) {
                    maxValue = Math.max(maxValue, entry.ma20);
                    minValue = Math.min(minValue, entry.ma20);
                }
                if (entry.index >= 60) {
                    maxValue = Math.max(maxValue, entry.ma60);
                    minValue = Math.min(minValue, entry.ma60);
                }
            }
        }
    }

    @Override
    int getCount() {
        return entries.size();
    }

    /**
     * Copies one bar into an entry and computes the moving averages its position allows. Example:
     * the 12th bar (index 12) gets ma5 and ma10, while ma20 and ma60 stay 0.
     */
    private Entry buildEntry(AnalyData data, double lastClose, List<Double> closePrices) {
        Entry entry = new Entry();
        entry.index = closePrices.size();
        entry.code = data.date;
        entry.status = (short) data.time;
        entry.open = data.open;
        entry.close = data.close;
        entry.lastClose = lastClose;
        entry.high = data.high;
        entry.low = data.low;
        // The averages are computed only if the MA flag is set when the entries are built. Setting
        // the flag later leaves them at 0 until setPeriod runs again.
        if (showsMaLines()) {
            if (entry.index >= 5) {
                // Position index - 1 is this bar's own close in closePrices, so the window covers
                // this bar and the four before it.
                entry.ma5 = MathIndicators.simpleMovingAverage(closePrices, entry.index - 1, 5);
            }
            if (entry.index >= 10) {
                entry.ma10 = MathIndicators.simpleMovingAverage(closePrices, entry.index - 1, 10);
            }
            if (entry.index >= 20) {
                entry.ma20 = MathIndicators.simpleMovingAverage(closePrices, entry.index - 1, 20);
            }
            if (entry.index >= 60) {
                entry.ma60 = MathIndicators.simpleMovingAverage(closePrices, entry.index - 1, 60);
            }
        }
        return entry;
    }

    /**
     * Chooses a date-only label for periods 1, 2, 3, 9 and 10, and a date-and-time label for every
     * other period.
     */
    private String formatLabel(int date, short time) {
        // 这些周期只显示日期
        if (period == 1 || period == 2
                || period == 3 || period == 9
                || period == 10) {
            return DisplayFormatter.formatDate(date);
        } else {
            return DisplayFormatter.formatDateTime(date, time);
        }
    }



    /**
     * Builds the info rows for the touched bar: the label, close with percent change, then open,
     * high and low. Each price row is colored against the previous close. Returns null when no
     * entry can be found.
     */
    @Override
    public List<TrendItem> getExtraItems(int x) {
        Entry entry = getTouchedItem(entries, x);
        if (entry == null) {
            return null;
        }
        double delta = entry.close - entry.lastClose;
        // A zero previous close would divide by zero, so the percent falls back to 0. Example:
        // close 10.5 and previous close 10 give delta 0.5 and percent 0.05.
        double percent = entry.lastClose != 0 ? delta / entry.lastClose : 0;
        int color = DisplayFormatter.getChangeColorByValue(context, delta);
        List<TrendItem> list = new ArrayList<>();
        list.add(new TrendItem(null, formatLabel(entry.code, entry.status), 0));
        list.add(new TrendItem(null, NumberFormatUtil.formatPrecise(entry.close, callback.getPrecise()).concat("  ").concat(NumberFormatUtil.formatPercent(percent, true)), color));
        list.add(new TrendItem(context.getString(R.string.market_stock_extra_open_price),
                NumberFormatUtil.formatPrecise(entry.open, callback.getPrecise()),
                DisplayFormatter.getChangeColor(context, entry.open, entry.lastClose)));
        list.add(new TrendItem(context.getString(R.string.market_stock_extra_high_price),
                NumberFormatUtil.formatPrecise(entry.high, callback.getPrecise()),
                DisplayFormatter.getChangeColor(context, entry.high, entry.lastClose)));
        list.add(new TrendItem(context.getString(R.string.market_stock_extra_low_price),
                NumberFormatUtil.formatPrecise(entry.low, callback.getPrecise()),
                DisplayFormatter.getChangeColor(context, entry.low, entry.lastClose)));
        return list;
    }

    /**
     * Maps a y position linearly onto the value range: pos 0 is maxValue and pos = height is
     * minValue. Example: max 12, min 10, height 200 and pos 50 give 12 − 2·50/200 = 11.5.
     */
    @Override
    String formatValue(float pos, int height) {
        double value = maxValue - (maxValue - minValue) * pos / height;
        return (NumberFormatUtil.formatPrecise(value, callback.getPrecise()));
    }

    /**
     * Draws the parts outside the candles, each gated by its own flag: MA legend, first/last date
     * labels, and max/min price labels.
     */
    @Override
    public void drawOverlay(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        if (showsLegend()) {
            drawMaLegend(canvas, paint, mainWidth);
        }
        if (showsTitle()) {
            drawLatestLabels(canvas, paint, mainWidth, mainHeight);
        }
        if (showsAxisLabels()) {
            drawPriceAxis(canvas, paint, mainHeight);
        }
    }

    /**
     * Draws the grids first and the MA lines last, so the lines sit on top of the candles.
     */
    @Override
    public void drawMain(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        // Width of one bar slot in pixels, derived from the full drawable width by the base class.
        float itemWidth = pixelsToUnits(mainWidth - 1);
        if (showsVerticalGrid()) {
            drawVerticalGrid(canvas, paint, mainWidth, mainHeight);
        }
        if (showsHorizontalGrid()) {
            drawHorizontalGrid(canvas, paint, mainWidth, mainHeight);
        }
        drawCandles(canvas, paint, itemWidth, mainHeight);
        if (showsMaLines()) {
            drawMaLines(canvas, paint, itemWidth, mainHeight);
        }
    }

    /**
     * Writes the MA legend above the chart for the touched bar, or for the last visible bar when
     * there is no touch. "--" stands in where too few bars exist for an average.
     */
    private void drawMaLegend(Canvas canvas, Paint paint, int mainWidth) {
        Entry entry = getTouchedItem(entries, mainWidth);
        if (entry == null) {
            return;
        }

        int gap = TrendResources.getLegendGap(context);
        int indent = TrendResources.getLegendIndent(context);
        TrendResources.getLegendRowGap(context);
        int x = TrendResources.getAxisMargin(context);
        // 5日线、10日线、20日线、60日线
        int[] key = new int[]{
                TrendResources.getBaseTextColor(context), //基础色
                TrendResources.getMa1Color(context),  //5日线
                TrendResources.getMa2Color(context), //10日线
                TrendResources.getMa3Color(context), //20日线
                TrendResources.getMa4Color(context)}; //60日线
        // 首先写日线MA， 然后是五日线，十日线这些数据
        String[] title = new String[]{
                "日线  MA",
                "5:" + (entry.index < 5 ? "--" : NumberFormatUtil.formatPrecise(entry.ma5, callback.getPrecise())),
                "10:" + (entry.index < 10 ? "--" : NumberFormatUtil.formatPrecise(entry.ma10, callback.getPrecise())),
                "20:" + (entry.index < 20 ? "--" : NumberFormatUtil.formatPrecise(entry.ma20, callback.getPrecise())),
                "60:" + (entry.index < 60 ? "--" : NumberFormatUtil.formatPrecise(entry.ma60, callback.getPrecise()))
        };
        paint.setTextSize(TrendResources.getTitleLesserTextSize(context));
        float extraY = 0;
        for (int i = 0; i < key.length; i++) {
            // A color of 0 skips setColor, so that item keeps the previous color.
            if (key[i] != 0) {
                paint.setColor(key[i]);
            }
            String text = title[i];
            paint.getTextBounds(text, 0, text.length(), sharedRect);
            // The vertical offset is taken once, from the first text's height, and reused for
            // every item so they share one baseline.
            if (extraY == 0) {
                extraY = (callback.getMainMarginTop() - sharedRect.height() + 4) / 2;
            }
            // Extra indent goes only before the third item onward, so the title and the first
            // average sit closer together.
            if (i > 1) {
                x += indent;
            }
            // A negative y places the text above the chart origin, in the top margin.
            canvas.drawText(text, x, -extraY, paint);
            if (i == 0) {
                x += sharedRect.width() + 18;
            } else {
                x += sharedRect.width() + gap;
            }
        }
    }

    /**
     * Splits the width into thirds and draws only the two inner lines. Example: width 300 gives
     * lines at x 100 and 200; the edges at 0 and 300 are skipped.
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        // 画竖线
        float verticalGap = mainWidth / 3f;
        paint.setColor(TrendResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0, count = 4; i < count; i++) {
            float x = verticalGap * i;
            if (i > 0 && i < count - 1) {
                canvas.drawLine(x, 0, x, mainHeight, paint);
            }
        }
    }

    /**
     * Writes the first and last visible bars' labels under the chart: one at the left edge, the
     * other right-aligned 10 px from the right edge.
     */
    private void drawLatestLabels(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        if (entries.isEmpty()) {
            return;
        }
        Entry first = entries.get(getFirstIndex());
        Entry last = entries.get(getLastIndex() - 1);
        paint.setTextSize(TrendResources.getSmallTextSize(context));
        paint.setColor(TrendResources.getLatestLabelColor(context));
        String firstLabel = formatLabel(first.code, first.status);
        String lastLabel = formatLabel(last.code, last.status);
        paint.getTextBounds(lastLabel, 0, lastLabel.length(), sharedRect);
        // Centers the text in the margin below the main area. Both labels share this y, based on
        // the last label's height.
        float y = mainHeight + (callback.getMainViceMargin() + sharedRect.height()) / 2;
        canvas.drawText(firstLabel, 10, y, paint);
        canvas.drawText(lastLabel, mainWidth - sharedRect.width() - 10, y, paint);
    }

    /**
     * With count 3, only i = 1 passes the check, so a single line is drawn at half the height.
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        float horizontalGap = mainHeight / 2f;
        paint.setColor(TrendResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0, count = 3; i < count; i++) {
            float y = horizontalGap * i;
            if (i > 0 && i < count - 1) {
                canvas.drawLine(0, y, mainWidth, y, paint);
            }
        }
    }

    /**
     * Writes maxValue in red at the top-left and minValue in green at the bottom-left, both inset
     * by the axis margin.
     */
    private void drawPriceAxis(Canvas canvas, Paint paint, int mainHeight) {
        paint.setTextSize(TrendResources.getSmallTextSize(context));
        paint.getTextBounds("0", 0, 1, sharedRect);
        int margin = TrendResources.getAxisMargin(context);
        String text;
        paint.setColor(DisplayFormatter.getRedColor(context));
        text = NumberFormatUtil.formatPrecise(maxValue, callback.getPrecise());// 显示最大最小价
        canvas.drawText(text, margin, margin + sharedRect.height(), paint);
        paint.setColor(DisplayFormatter.getGreenColor(context));
        text = NumberFormatUtil.formatPrecise(minValue, callback.getPrecise());
        // 2 * (mainHeight / 2f) equals mainHeight, so the minimum sits margin pixels above the
        // bottom.
        canvas.drawText(text, margin, 2 * (mainHeight / 2f) - margin, paint);
    }

    /**
     * Draws one candle per visible entry, left to right, and records each candle's center x for
     * touch lookup. Price p maps to y = (maxValue − p)·scaleY, so maxValue is at the top (y 0).
     */
    private void drawCandles(Canvas canvas, Paint paint, float itemWidth, int mainHeight) {
        double scaleY = scaleOf(mainHeight);
        RectF rect = new RectF();
        float candleWidth = getItemWidth();
        // getItemWidth is used as a left inset inside each slot, so the body spans from
        // candleWidth to itemWidth and offset is its middle.
        float offset = (itemWidth + candleWidth) / 2;
        paint.setTextSize(TrendResources.getStarTextSize(context));
        paint.setStrokeWidth(2);

        // Cleared on every draw so valueAt only sees the candles drawn in this frame.
        xPositions.clear();

        float x = 0;
        for (int i = getFirstIndex(), n = getLastIndex(); i < n; i++) {
            Entry entry = entries.get(i);
            float top = (float) ((maxValue - Math.max(entry.open, entry.close)) * scaleY);
            float bottom = (float) ((maxValue - Math.min(entry.open, entry.close)) * scaleY);
            float high = (float) ((maxValue - entry.high) * scaleY);
            float low = (float) ((maxValue - entry.low) * scaleY);

            // A marked signal state overrides the usual up/down color for the whole candle.
            if (entry.signal == 1) {// 有买卖信号的情况下
                paint.setColor(TrendResources.getBuyColor(context));
            } else if (entry.signal == 2) {
                paint.setColor(TrendResources.getSellColor(context));
            } else {
                paint.setColor(DisplayFormatter.getChangeColor(context, entry.close, entry.open));
            }

            // A body under 2 px tall is drawn as a line from its left-top to its right-bottom
            // corner, so it stays visible.
            if (bottom - top < 2) {// 实体高度不足2像素时画成线
                canvas.drawLine(x + candleWidth, top, x + itemWidth, bottom, paint);
            } else if (entry.open > entry.close) {
                rect.set(x + candleWidth, top, x + itemWidth, bottom);
                canvas.drawRect(rect, paint);
            } else {
                // Up or flat candles with no signal state are hollow. The style goes back to FILL
                // afterward, because the paint is shared with later drawing.
                if (entry.signal == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                rect.set(x + candleWidth, top, x + itemWidth, bottom);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            }

            // The upper wick is drawn only when the high rises above the body.
            if (entry.high > Math.max(entry.open, entry.close)) {// 画出最高最低的线
                canvas.drawLine(x + offset, high, x + offset, top, paint);
            }
            // The lower wick is drawn whenever the close is above the visible minimum.
            if (minValue < entry.close) {
                canvas.drawLine(x + offset, bottom, x + offset, low, paint);
            }

            if (showsSignalIcons()) {
                drawSignalIcon(canvas, paint, entry.code, x + offset, high, low, mainHeight);
            }

            // The centers are stored in draw order, so position 0 is the first visible bar.
            xPositions.add(x + offset);// 记录可见蜡烛的中心x坐标
            x += itemWidth;
        }
    }

    /**
     * Draws buy, sell and star icons for one bar, below its low or above its high, and writes the
     * star count on the star icon.
     */
    private void drawSignalIcon(Canvas canvas, Paint paint, int code, float x, float highY, float lowY, int mainHeight) {
        IndexDataItem item = signalMap.get(code);
        if (item == null || item.buySellStarSignal == null) {
            return;
        }
        if (buyBitmap == null) {
            buyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_buy);
            sellBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_sell);
            starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.market_stock_index_star);
        }

        // Icons go below the low when more than 80 px remain under it; otherwise they go above the
        // high.
        boolean bottom = mainHeight - lowY > 80;// 判断是否要画在底部
        if (item.buySellStarSignal.buy) {// 买入
            canvas.drawBitmap(buyBitmap, x - buyBitmap.getWidth() / 2, bottom ? lowY + 3 : highY - buyBitmap.getHeight() - 3, paint);
        }
        if (item.buySellStarSignal.sell) {// 卖出
            canvas.drawBitmap(sellBitmap, x - sellBitmap.getWidth() / 2, bottom ? lowY + 3 : highY - sellBitmap.getHeight() - 3, paint);
        }
        if (item.buySellStarSignal.star > 0) {// 计数星
            // The star is offset by the buy icon's height, so it sits beyond the buy/sell icon
            // slot on the same side.
            float starY = bottom ? lowY + buyBitmap.getHeight() + 6 : highY - buyBitmap.getHeight() - starBitmap.getHeight() - 6;
            canvas.drawBitmap(starBitmap, x - starBitmap.getWidth() / 2, starY, paint);

            String label = String.valueOf(item.buySellStarSignal.star);
            paint.getTextBounds(label, 0, label.length(), sharedRect);
            // The paint is left white after this, but the next candle sets its own color before
            // drawing.
            paint.setColor(Color.WHITE);
            canvas.drawText(label, x - sharedRect.width() / 2, starY + (starBitmap.getHeight() + sharedRect.height()) / 2, paint);
        }
    }

    /**
     * Joins each moving average from the previous visible bar to the current one, at the same slot
     * centers as the candles.
     */
    private void drawMaLines(Canvas canvas, Paint paint, float itemWidth, int mainHeight) {
        double scaleY = scaleOf(mainHeight);
        PointF start1 = new PointF(); // 5
        PointF start2 = new PointF();  // 10
        PointF start3 = new PointF();  // 20
        PointF start4 = new PointF();  // 60
        // Starts at the first slot's center, matching offset in drawCandles.
        float x = (itemWidth + getItemWidth()) / 2;
        paint.setStrokeWidth(2);

        for (int i = getFirstIndex(), n = getLastIndex(); i < n; i++) {
            Entry entry = entries.get(i);
            float y1 = (float) ((maxValue - entry.ma5) * scaleY);
            float y2 = (float) ((maxValue - entry.ma10) * scaleY);
            float y3 = (float) ((maxValue - entry.ma20) * scaleY);
            float y4 = (float) ((maxValue - entry.ma60) * scaleY);
            // The first visible bar only seeds the start points. The strict > test means the
            // previous bar also had a valid average. Example: ma5 is first drawn at index 6,
            // joining it to index 5.
            if (i > getFirstIndex()) {
                if (entry.index > 5) {
                    paint.setColor(TrendResources.getMa1Color(context));
                    canvas.drawLine(start1.x, start1.y, x, y1, paint);
                }
                if (entry.index > 10) {
                    paint.setColor(TrendResources.getMa2Color(context));
                    canvas.drawLine(start2.x, start2.y, x, y2, paint);
                }
                if (entry.index > 20) {
                    paint.setColor(TrendResources.getMa3Color(context));
                    canvas.drawLine(start3.x, start3.y, x, y3, paint);
                }
                if (entry.index > 60) {
                    paint.setColor(TrendResources.getMa4Color(context));
                    canvas.drawLine(start4.x, start4.y, x, y4, paint);
                }
            }
            // The start points update every iteration, even when nothing was drawn, so the next
            // segment always starts from this bar.
            start1.set(x, y1);
            start2.set(x, y2);
            start3.set(x, y3);
            start4.set(x, y4);
            x += itemWidth;
        }
    }


    /**
     * The per-bar values used for drawing, filled by buildEntry and markSignals.
     */
    private final class Entry {
        /**
         * 1-based position in the input list; used to tell whether each moving average has enough
         * bars.
         */
        int index;
        /**
         * The bar's date, used as the key into signalMap.
         */
        int code;
        /**
         * The bar's time narrowed to short; used only for labels.
         */
        short status;
        double open;
        double close;
        double lastClose;
        double high; // 最高
        double low;   //最低
        double ma5;
        double ma10;
        double ma20;
        double ma60;
        /**
         * 0 means no signal yet, 1 means the last signal was buy, 2 means it was sell.
         */
        int signal;
    }

}
