package com.zalronor.securities.market;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.model.AnalyData;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.StatisticsUtils;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.market.view.MarketNestedScrollView;
import com.zalronor.securities.market.view.chart.TrendViewport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The rules the market pages rest on: rise/fall colours and signs, the K-line merge, indicator maths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketRulesTest {

    private static AnalyData bar(int date, double close) {
        AnalyData d = new AnalyData();
        d.date = date;
        d.close = close;
        return d;
    }

    private static List<Integer> dates(List<AnalyData> list) {
        List<Integer> r = new ArrayList<>();
        for (AnalyData d : list) {
            r.add(d.date);
        }
        return r;
    }

    @Test
    public void risesAreRedFallsGreenAndNoChangeGray() {
        Context c = RuntimeEnvironment.getApplication();
        int red = c.getResources().getColor(R.color.fz_common_red);
        int green = c.getResources().getColor(R.color.fz_common_green);
        int gray = c.getResources().getColor(R.color.fz_common_gray_02);
        assertEquals(red, MarketFormatter.getChangeColorOfValue(c, 0.5));
        assertEquals(green, MarketFormatter.getChangeColorOfValue(c, -0.01));
        // within the 1e-6 tolerance a change counts as none
        assertEquals(gray, MarketFormatter.getChangeColorOfValue(c, 0.0000001));
        // a price against the previous close
        assertEquals(red, MarketFormatter.getChangeColor(c, 10.5, 10.0));
        assertEquals(green, MarketFormatter.getChangeColor(c, 9.5, 10.0));
    }

    @Test
    public void signedPercentTakesTheSignOfTheChange() {
        assertEquals("+1.23%", MarketFormatter.formatSignedPercent(0.0123, 0.5));
        assertEquals("-0.83%", MarketFormatter.formatSignedPercent(-0.0083, -2.29));
        // a rounded zero ratio still shows the direction of the price change
        assertEquals("+0.00%", MarketFormatter.formatSignedPercent(0.00001, 0.01));
        assertEquals("-0.00%", MarketFormatter.formatSignedPercent(-0.00001, -0.01));
        // without a price there is no ratio to show
        assertEquals("--", MarketFormatter.formatRatioIfValid(0.01, 0.1, 0));
    }

    @Test
    public void twoDecimalsKeepTheirDotOnADeviceWithADecimalComma() {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("3.50", MarketFormatUtils.formatTwoDecimals(3.5));
            assertEquals("1.5K", MarketFormatUtils.formatVolume(1500));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void newKLineBarsReplaceTheSameDayAndKeepTheLength() {
        List<AnalyData> old = new ArrayList<>(Arrays.asList(bar(1, 10), bar(2, 11), bar(3, 12)));
        List<AnalyData> fresh = Arrays.asList(bar(3, 12.5), bar(4, 13));
        List<AnalyData> merged = StockListUtils.mergeKlines(old, fresh);
        // day 3 is replaced by its newer bar, day 4 added, day 1 falls off to keep three bars
        assertEquals(Arrays.asList(2, 3, 4), dates(merged));
        assertEquals(12.5, merged.get(1).close, 1e-9);
        // nothing new keeps the list; nothing old takes the new one
        assertEquals(Arrays.asList(2, 3, 4), dates(StockListUtils.mergeKlines(merged, new ArrayList<AnalyData>())));
        assertEquals(Arrays.asList(3, 4), dates(StockListUtils.mergeKlines(null, fresh)));
    }

    @Test
    public void indicatorAverages() {
        // EMA with factor 2/(n+1): MACD's 12-day line from 10 moving to 23
        assertEquals(12.0, StatisticsUtils.ema(23, 12, 10), 1e-9);
        // RSI's smoothed mean: (10*1 + 2*3) / 4
        assertEquals(4.0, StatisticsUtils.weightedMean(10, 4, 1, 2), 1e-9);
        // the moving average over the last three values up to index 4
        List<Double> closes = Arrays.asList(1.0, 2.0, 3.0, 4.0, 8.0);
        assertEquals(5.0, StatisticsUtils.mean(closes, 4, 3), 1e-9);
    }

    @Test
    public void hourBarsAcrossADayBoundaryMergeInOrder() {
        // 60-minute bars: the refresh brings 12-15 15:00 and 12-16 10:30 again, with a new 11:30 bar
        int[][] oldBars = {{20261215, 1300}, {20261215, 1400}, {20261215, 1500}, {20261216, 1030}};
        int[][] newBars = {{20261215, 1500}, {20261216, 1030}, {20261216, 1130}};
        List<List<AnalyData>> lists = new ArrayList<>();
        for (int[][] bars : new int[][][]{oldBars, newBars}) {
            List<AnalyData> list = new ArrayList<>();
            for (int[] b : bars) {
                AnalyData d = bar(b[0], 10);
                d.time = b[1];
                list.add(d);
            }
            lists.add(list);
        }
        List<String> merged = new ArrayList<>();
        for (AnalyData d : StockListUtils.mergeKlines(lists.get(0), lists.get(1))) {
            merged.add(d.date + " " + d.time);
        }
        // each bar once, in time order, and the length kept
        assertEquals(Arrays.asList("20261215 1400", "20261215 1500", "20261216 1030", "20261216 1130"), merged);
    }

    @Test
    public void dragBackFromTheLastBarMovesAtOnce() {
        // 100 bars, the last 60 shown at 10 px a bar (600 px wide)
        TrendViewport viewport = new TrendViewport();
        viewport.setTotalCount(100);
        viewport.scrollByPixels(-20, 600);
        assertEquals(98, viewport.getEnd());
        // a 50 px drag towards the end stops at the last bar
        viewport.scrollByPixels(50, 600);
        assertEquals(100, viewport.getEnd());
        // dragging back 10 px in the same gesture moves back a bar
        viewport.scrollByPixels(-10, 600);
        assertEquals(99, viewport.getEnd());
    }

    @Test
    public void pinchZoomKeepsTheBarUnderTheFingers() {
        // 200 bars, [140, 200) shown; the fingers meet over bar 170 and spread to twice the scale
        TrendViewport viewport = new TrendViewport();
        viewport.setTotalCount(200);
        viewport.saveAnchor(170);
        viewport.zoom(2);
        // 30 bars, bar 170 still half-way across
        assertEquals(155, viewport.getStart());
        assertEquals(185, viewport.getEnd());
    }

    @Test
    public void aFlingUpIsOfferedToTheNestedParentOnceAndACancelIsNot() {
        Context c = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        FrameLayout parent = new FrameLayout(c) {
            @Override public boolean onStartNestedScroll(View child, View target, int axes) { return true; }
            @Override public boolean onNestedPreFling(View target, float vx, float vy) { seen.add("pre " + (vy > 0)); return false; }
            @Override public boolean onNestedFling(View target, float vx, float vy, boolean consumed) { seen.add("fling " + (vy > 0)); return false; }
        };
        MarketNestedScrollView view = new MarketNestedScrollView(c);
        parent.addView(view);
        // a fast upward swipe ending in an up, then the same swipe ending in a cancel
        for (int end : new int[]{MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            for (int i = 0; i < 4; i++) {
                MotionEvent e = MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? end : MotionEvent.ACTION_MOVE, 10, 500 - i * 100, 0);
                view.onTouchEvent(e);
                e.recycle();
            }
        }
        assertEquals(Arrays.asList("pre true", "fling true"), seen);
    }
}
