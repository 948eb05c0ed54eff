package com.zalronor.securities.trade.stock;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.market.MarketStockTest;
import com.zalronor.securities.market.MarketWatchlistTest;
import com.zalronor.securities.trade.TradeScreens;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The order screen of a US holding shows its quote, and its chart opened from the quote bar: minutes and daily bars from the quote stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeChartTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void orderScreenShowsMinuteAndDailyCharts() throws Exception {
        FragmentActivity main = app.unlocked("13800000001", "80000001", "123456");
        int log = StandIn.mark();
        TradeScreens.clickRow(main, "APPLE");
        Activity trade = app.next(10000);
        StandIn.waitForLine(log, 20000, "trade: cmd 105");
        // the US quote: the last price of the quote stand-in's AAPL
        AppRunner.waitForTexts(trade, 20000, "157.880");
        // the quote bar opens the chart once the first live quote is in (a tap before does nothing)
        View chart = trade.findViewById(R.id.trade_market_fragment);
        AppRunner.waitFor("the chart opened from the quote bar", 20000, () -> {
            if (chart.getVisibility() != View.VISIBLE) {
                AppRunner.click(trade, R.id.rl_top_bar);
            }
            return chart.getVisibility() == View.VISIBLE ? chart : null;
        });
        waitForData(trade, UPHKMarketMinuteFragment.class, "mMinuteDataList", 20000);
        // 分时: the volume pane's VOL label and its maximum lie on the screen
        UPHKMarketTrendView minute = AppRunner.find(trade, R.id.stock_minute_view);
        java.util.Map<String, RectF> drawn = drawn(minute);
        assertTrue("VOL drawn at " + drawn.get("VOL"), drawn.containsKey("VOL") && drawn.get("VOL").left >= 0 && drawn.get("VOL").left < minute.getWidth());
        // a stock's 分时 draws its average price (均价) at any hour of the market's clock
        assertTrue("均价 in " + drawn.keySet(), drawn.keySet().stream().anyMatch(t -> t.startsWith("均价")));
        // the first tap on 指标 opens the index choice (the quote carries its market's status); 乾坤 redraws the chart with its lines
        touch(minute, minute.buttonRect.centerX(), minute.buttonRect.centerY());
        AppRunner.waitFor(trade, R.id.market_index_main_content, 5000);
        AppRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乾坤");
        AppRunner.waitFor("the 乾坤 lines' legend", 5000, () -> drawn(minute).keySet().stream().anyMatch(t -> t.startsWith("乾坤")));
        // 多 or 空 follows with its line's value, and each legend text reads
        assertTrue("多/空 in " + drawn(minute).keySet(), drawn(minute).keySet().stream().anyMatch(t -> t.matches("[多空]-?\\d+\\.\\d+")));
        assertTextsFit(minute);
        // a finger held on the chart: the volume pane's title reads the minute's volume (量) and amount (额) on the screen
        long t = SystemClock.uptimeMillis();
        minute.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, minute.getWidth() / 2f, minute.getHeight() / 4f, 0));
        minute.performLongClick();
        java.util.Map<String, RectF> held = drawn(minute);
        // ... and lies in the band between the main area's border and the volume pane
        for (String title : new String[]{"量", "额"}) {
            assertTrue(title + " in " + held, held.entrySet().stream().anyMatch(e -> e.getKey().startsWith(title) && e.getValue().left >= 0 && e.getValue().left < minute.getWidth()
                    && e.getValue().top > minute.mainRect.bottom && e.getValue().bottom <= minute.viceRect.top));
        }
        // a finger held at the chart's right edge reads the minute there and its price, as market.txt has them (15:59 at 157.08, not 01:59)
        java.util.List<String> last = MarketStockTest.held(trade, R.id.stock_minute_view);
        assertTrue(last.toString(), last.get(0).equals("15:59") && last.contains("157.08"));
        // the first tap on 日K loads its bars itself (the next live quote, which also refreshes the chart, is 10 s away)
        AppRunner.clickText(trade, "日K");
        waitForData(trade, UPHKMarketKLineFragment.class, "mKLineDataList", 5000);
        // the top padding holds the MA legend and the 指标 button, taller than its word; a touch on it opens the index choice
        UPHKMarketTrendView k = AppRunner.find(trade, R.id.stock_kline_view);
        assertTrue("指标 at " + k.buttonRect.toShortString(), k.buttonRect.height() > k.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_text_size));
        touch(k, k.buttonRect.centerX(), k.buttonRect.centerY());
        AppRunner.waitFor(trade, R.id.market_index_main_content, 5000);
        // a HK or US stock's daily bars offer 均线 alone for the main area (无序 is an A-share's)
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.findText(choice, "均线") != null && AppRunner.findText(choice, "无序") == null);
        // each lower-pane index redraws the pane and the app goes on (KDJ and RSI too); under a held finger each text lies on the screen and reads
        java.lang.reflect.Field indicators = UPHKMarketTrendView.class.getDeclaredField("indicators");
        indicators.setAccessible(true);
        for (String index : new String[]{"MACD", "KDJ", "RSI", "BOLL"}) {
            AppRunner.clickText(choice, index);
            String layer = index.charAt(0) + index.substring(1).toLowerCase();
            AppRunner.waitFor(index + " in the lower pane", 5000, () -> ((List<?>) indicators.get(k)).stream().anyMatch(i -> i.getClass().getSimpleName().startsWith(layer)));
            // the pane's lines and bars keep to it: no coloured ink in the band over it
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(k.getWidth(), k.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            k.draw(new android.graphics.Canvas(frame));
            for (int x = 0; x < frame.getWidth(); x++) {
                for (int y = k.mainRect.bottom + 2; y < k.viceRect.top - 1; y++) {
                    int p = frame.getPixel(x, y);
                    int spread = Math.max(Math.max(android.graphics.Color.red(p), android.graphics.Color.green(p)), android.graphics.Color.blue(p))
                            - Math.min(Math.min(android.graphics.Color.red(p), android.graphics.Color.green(p)), android.graphics.Color.blue(p));
                    assertTrue(index + " ink over its pane at " + x + "," + y, android.graphics.Color.alpha(p) < 128 || spread < 40);
                }
            }
            t = SystemClock.uptimeMillis();
            k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, k.getWidth() / 2f, k.getHeight() / 4f, 0));
            k.performLongClick();
            assertTextsFit(k);
            assertTextsFit(trade.findViewById(R.id.stock_trend_extra_view));
            choice = AppRunner.waitFor("the index choice", 5000, () -> {
                if (!ShadowDialog.getLatestDialog().isShowing()) {
                    touch(k, k.buttonRect.centerX(), k.buttonRect.centerY());
                }
                return ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null;
            });
        }
        ShadowDialog.getLatestDialog().dismiss();
        // drawn as a frame would (the volume bars' label included)
        AppRunner.screenshot(trade, "trade-chart-kline");
        // 15分: a finger held on the chart shows its last bar's own time (16:00 on 20261216, not 02:40)
        AppRunner.clickText(trade, "分钟");
        AppRunner.clickText(trade, "15分");
        AppRunner.waitFor("the 15分 bar's time", 20000, () -> MarketStockTest.held(trade).contains("12-16 16:00"));
        // the 分钟 box, opened again from its tab (now 15分), lies on the screen; the chosen option stands out and reads
        AppRunner.clickText(trade, "15分");
        TextView chosen = AppRunner.waitFor("the minute options", 5000, () -> (TextView) MarketWatchlistTest.popupView(R.id.title_3));
        MarketWatchlistTest.assertInsideScreen(MarketWatchlistTest.popupView(R.id.content_view), trade);
        assertTrue(chosen.isSelected() && chosen.getCurrentTextColor() != ((TextView) MarketWatchlistTest.popupView(R.id.title_2)).getCurrentTextColor());
        TradeScreens.assertReadable(chosen);
        // 返回 in the title bar leaves the order screen
        AppRunner.tap(trade.findViewById(R.id.action_back));
        assertTrue(trade.isFinishing());
    }

    /** A finger's short touch at x, y of the chart. */
    public static void touch(View chart, float x, float y) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(100);
    }

    /** Fails unless each text a frame of the chart draws lies across the chart's width, and each in a line's colour (a legend's) reads (4.5:1) on the ground the window draws behind it. */
    public static void assertTextsFit(View chart) {
        java.util.Set<Integer> lines = new java.util.HashSet<>();
        for (int id : new int[]{R.color.market_stock_avg_price_line_color, R.color.market_stock_now_price_line_color, R.color.market_stock_qk_line_color,
                R.color.market_stock_ma1_color, R.color.market_stock_ma2_color, R.color.market_stock_ma3_color, R.color.market_stock_new_ma4_color,
                R.color.market_stock_duo_line_color, R.color.market_stock_kong_line_color}) {
            lines.add(chart.getContext().getColor(id));
        }
        java.util.Map<String, Integer> inks = new java.util.HashMap<>();
        java.util.Map<String, RectF> drawn = drawn(chart, inks);
        View root = chart.getRootView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        for (java.util.Map.Entry<String, RectF> e : drawn.entrySet()) {
            RectF r = e.getValue();
            if (r.width() == 0) {
                continue;
            }
            assertTrue(e.getKey() + " at " + r.toShortString() + " on a chart " + chart.getWidth() + " wide", r.left >= 0 && r.right <= chart.getWidth());
            if (!lines.contains(inks.get(e.getKey()))) {
                continue;
            }
            int ground = TradeScreens.commonest(b, at[0] + (int) r.left, at[1] + (int) r.top, at[0] + (int) r.right, at[1] + (int) r.bottom) | 0xFF000000;
            double ratio = android.support.v4.graphics.ColorUtils.calculateContrast(inks.get(e.getKey()) | 0xFF000000, ground);
            assertTrue(String.format("%s in #%06X on #%06X: %.2f:1", e.getKey(), inks.get(e.getKey()) & 0xFFFFFF, ground & 0xFFFFFF, ratio), ratio >= 4.5);
        }
    }

    /** The texts a frame of the chart draws, each with its ink's bounds on the view. */
    public static java.util.Map<String, RectF> drawn(View chart) {
        return drawn(chart, new java.util.HashMap<>());
    }

    /** As drawn(chart), each text's colour put in inks. */
    private static java.util.Map<String, RectF> drawn(View chart, java.util.Map<String, Integer> inks) {
        java.util.Map<String, RectF> out = new java.util.HashMap<>();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                android.graphics.Rect ink = new android.graphics.Rect();
                paint.getTextBounds(text, 0, text.length(), ink);
                RectF r = new RectF(x, y + ink.top, x + ink.width(), y + ink.bottom);
                getMatrix().mapRect(r);
                out.put(text, r);
                inks.put(text, paint.getColor());
            }
        });
        return out;
    }

    /** Waits until a chart page of this class on the screen holds data in its list field. */
    private static void waitForData(Activity trade, Class<? extends Fragment> page, String field, long timeoutMs) throws Exception {
        java.lang.reflect.Field d = page.getDeclaredField(field);
        d.setAccessible(true);
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (Fragment f : AppRunner.fragments((FragmentActivity) trade)) {
                List<?> data = page.isInstance(f) ? (List<?>) d.get(f) : null;
                if (data != null && !data.isEmpty()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no data in " + page.getSimpleName() + " on the trade chart");
            }
            AppRunner.idle(200);
        }
    }
}
