package com.zalronor.securities.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.AppRunner.click;
import static org.junit.Assert.assertTrue;

/**
 * The account settings screen links to the trade password change, and unbinding
 * logs the trade account out: the settings screen closes and the trade tab asks for the binding
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeSettingsTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void settingsLinkAndUnbindCloseTheTradeScreens() {
        FragmentActivity main = app.unlocked("13900000021", "80000021", "123456");
        click(main, R.id.layout_operate_more);
        Activity settings = app.next(10000);
        click(settings, R.id.account_psd_layout);
        Intent password = app.nextStarted(5000);
        assertTrue(String.valueOf(password.getData()), String.valueOf(password.getData()).contains("modify_trade_password"));

        int log = StandIn.mark();
        click(settings, R.id.btn_trade_unbind);
        click(settings, R.id.btn_pos);
        StandIn.waitForLine(log, 15000, "user: trade logout of 80000021");
        long end = System.currentTimeMillis() + 15000;
        while (!settings.isFinishing() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        assertTrue("settings closed", settings.isFinishing());

        // back on the main screen the trade tab offers the binding again
        main.finish();
        FragmentActivity again = app.launchAs("13900000021");
        String[] tabs = again.getResources().getStringArray(R.array.main_tab_texts_debug);
        AppRunner.clickText(again, tabs[1]);
        AppRunner.waitFor(again, R.id.tv_login_account, 15000);
    }
}
