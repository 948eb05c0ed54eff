package com.zalronor.securities.trade.stock;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.market.MarketStockJobsTest;
import com.zalronor.securities.trade.TradeScreens;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import static org.junit.Assert.fail;

/** T12: the order screen of a US holding shows its quote, and its chart opened from the quote bar: minutes and daily bars from the quote stand-in. */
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
        // the first tap on 日K loads its bars itself (the next live quote, which also refreshes the chart, is 10 s away)
        AppRunner.clickText(trade, "日K");
        waitForData(trade, UPHKMarketKLineFragment.class, "mKLineDataList", 5000);
        // drawn as a frame would (the volume bars' label included)
        AppRunner.screenshot(trade, "trade-chart-kline");
        // 15分: a finger held on the chart shows its last bar's own time (16:00 on 20261216, not 02:40)
        AppRunner.clickText(trade, "分钟");
        AppRunner.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "15分");
        AppRunner.waitFor("the 15分 bar's time", 20000, () -> MarketStockJobsTest.held(trade).contains("12-16 16:00"));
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
