package com.zalronor.securities.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.fragment.MarketStockNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Native news lists come through NewsApi from the stand-in news broker; the list the app shows
 * natively is a stock's news on its detail screen (the stock code sent, that stock's items back).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsApiStockNewsTest {

    /**
     * Depth-first search of the fragment tree. A MarketStockNewsFragment counts only once its view
     * exists, because the caller reads the list from that view. Otherwise the child managers of
     * added fragments are searched, and null means none yet, which the caller's polling retries.
     */
    private static MarketStockNewsFragment newsFragment(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MarketStockNewsFragment && f.getView() != null) {
                return (MarketStockNewsFragment) f;
            }
            MarketStockNewsFragment inner = f.isAdded() ? newsFragment(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void stockDetailListsThatStocksNewsFromBroker() {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138012");
        // The mark is taken before the detail opens, so waitForLine at the end matches only broker
        // lines logged after this point.
        int mark = StandIn.mark();
        UrlRouter.openStockDetail(main, 2, "00700");
        final FragmentActivity stock = app.follow(MarketStockActivity.class, 10000);

        final RecyclerView list = AppRunner.waitFor("the stock's news", 20000, new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                MarketStockNewsFragment f = newsFragment(stock.getSupportFragmentManager());
                RecyclerView r = f == null ? null : (RecyclerView) f.getView().findViewById(R.id.list_view);
                // Stays null until the list shows at least one item, so an empty or unbound list
                // keeps waitFor polling for up to 20 seconds.
                return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
            }
        });
        // items of the stock only: 00700 is in n1001 and n1003, not in n1002 (00005)
        assertEquals(2, list.getAdapter().getItemCount());
        // waitText gives the list's text once both headlines appear, and the other stock's
        // headline must then be missing from it.
        String shown = AppRunner.waitText(list, 10000, "腾讯控股发布季度业绩", "港股科技板块走强");
        assertFalse(shown, shown.contains("汇丰控股宣布回购计划"));
        StandIn.waitForLine(mark, 2000, "news getBriefList", "code=00700");
    }
}
