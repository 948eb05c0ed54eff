package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.zalronor.securities.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server ends the trade session while a trade screen is open; the next trade request is
 * answered -1012, the app reports the kick and the open trade screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeKickTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void kickClosesTheOpenTradeScreen() throws Exception {
        FragmentActivity main = app.unlocked("13900000015", "80000015", "123456");
        click(main, R.id.layout_operate_more);
        Activity settings = app.next(10000);
        assertFalse(settings.isFinishing());
        int log = StandIn.mark();

        URL url = new URL("http://" + System.getProperty("stub.host", "127.0.0.1") + ":"
                + System.getProperty("stub.port", "18080") + "/trade/session/end?account=80000015");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();

        // the overview's next refresh (every 12 s) is refused as kicked
        StandIn.waitForLine(log, 30000, "trade: cmd", "kicked");
        long end = System.currentTimeMillis() + 10000;
        while (!settings.isFinishing() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        assertTrue("the trade screen stays open after the kick", settings.isFinishing());
    }
}
