package com.zalronor.securities.market;

import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.fragment.MarketHKFragment;
import com.zalronor.securities.market.stock.MarketStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketProbeTest {
    @Test
    public void probe() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketHomeJobsTest.openMarketPage(main);
        View hk = MarketFlow.fragment(main, MarketHKFragment.class).getView();
        MarketFlow.waitText(hk, 20000, "腾讯控股");
        MarketFlow.clickText(hk, "腾讯控股");
        MarketStockActivity stock = flow.follow(MarketStockActivity.class, 10000);
        for (int i = 0; i < 12; i++) MarketFlow.idle(500);
        System.out.println("STOCK1:\n" + MarketFlow.screenText(stock.getWindow().getDecorView()));
        View page = MarketListJobsTest.currentPage(stock);
        MarketFlow.clickText(page, "日K");
        for (int i = 0; i < 8; i++) MarketFlow.idle(500);
        for (android.support.v4.app.Fragment f : MarketFlow.fragment(stock, com.zalronor.securities.market.stock.MarketStockFragment.class).getChildFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " added=" + f.isAdded() + " hidden=" + f.isHidden());
            for (String n : new String[]{"mData", "mMonitor", "mKLineType", "mIsActiveState", "mIsStarted"}) {
                for (Class<?> c = f.getClass(); c != null; c = c.getSuperclass()) {
                    try { java.lang.reflect.Field fl = c.getDeclaredField(n); fl.setAccessible(true); System.out.println("   " + n + "=" + fl.get(f)); break; } catch (NoSuchFieldException e) { }
                }
            }
        }
        System.out.println("KLINE:\n" + MarketFlow.screenText(page));
        MarketFlow.clickText(page, "周K");
        for (int i = 0; i < 8; i++) MarketFlow.idle(500);
        System.out.println("WEEK:\n" + MarketFlow.screenText(page));
        System.out.println("LOG:\n" + com.velrodor.taf.StandIn.log().substring(Math.max(0, com.velrodor.taf.StandIn.log().length() - 6000)));
    }
}
