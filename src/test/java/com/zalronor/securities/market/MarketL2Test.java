package com.zalronor.securities.market;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.l2.activity.MarketL2MainActivity;
import com.zalronor.securities.market.stock.MarketStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L2 is paid and the stand-ins answer unpaid, so the L2 hub offers its help and buy
 * pages instead of the features, and the L2 session state keeps the paid views closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketL2Test {

    /** The next link the app opens (a web page or a deep link), without building it. */
    static Intent nextLink() {
        return AppRunner.waitFor("a link", 10000, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getData() != null ? i : null;
        });
    }

    @Test
    public void unpaidUserGetsHelpAndBuyPages() throws Exception {
        MarketFlow flow = new MarketFlow();
        // a stock's bottom L2 button leads to the L2 hub
        MarketStockActivity stock = MarketStockTest.openStock(flow, "腾讯控股");
        AppRunner.tap(MarketHomeTest.shown(stock.findViewById(R.id.bottom_l2)));
        MarketL2MainActivity hub = flow.follow(MarketL2MainActivity.class, 10000);
        ExpandableListView list = hub.findViewById(R.id.market_l2_main_list_view);
        AppRunner.waitFor("L2 items", 10000, () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // a feature row opens its help page, not the feature
        AppRunner.clickItem(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));
        Intent help = nextLink();
        assertTrue(help.getDataString(), help.getDataString().contains("L2_server"));
        // the buy button goes to the pay page, where the stand-in answers unpaid
        AppRunner.tap(hub.findViewById(R.id.market_l2_main_buy_btn));
        Intent buy = nextLink();
        assertTrue(buy.getDataString(), buy.getDataString().contains("unifiedpay"));
    }

    /** What the quote engine (sdk/request/LoginSession) broadcasts when the L2 session is taken over. */
    static void kick() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("velrodor.sdk.market.ACTION_L2_KICK_OFF")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        AppRunner.idle(200);
    }

    @Test
    public void kickOffShowsTheSwitchBarUntilRestart() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketFragment market = MarketHomeTest.openMarketPage(main);
        View bar = market.getView().findViewById(R.id.market_l2_switch_bar);
        AppRunner.waitText(market.getView(), 20000, "腾讯控股");
        assertFalse("not paid", L2StateManager.isL2Authorized());
        assertFalse(L2StateManager.isPermitted(13));
        assertEquals(View.GONE, bar.getVisibility());
        // the quote engine reports the L2 session kicked off: the switch bar offers a restart
        kick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(L2StateManager.isPermitted(2));
        // closing hides it; the next kick-off shows it again
        AppRunner.tap(bar.findViewById(R.id.ic_market_l2_switch_bar_close));
        assertEquals(View.GONE, bar.getVisibility());
        kick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // restart hands the session back to the quote engine and hides the bar
        AppRunner.tap(bar.findViewById(R.id.text_restart_l2));
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(bar);
    }
}
