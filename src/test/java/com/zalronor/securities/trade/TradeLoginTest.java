package com.zalronor.securities.trade;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.clickText;
import static com.zalronor.securities.AppRunner.string;
import static com.zalronor.securities.AppRunner.type;
import static com.zalronor.securities.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The trade tab before a trade login offers the open-account page and the binding of
 * a trade account; binding asks for the account, refuses an empty password, logs in and, for an
 * account with the SMS double check, unlocks with the code the stand-in sent. The tab then shows
 * the account overview.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeLoginTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void bindAndUnlockFromTheTradeTab() {
        FragmentActivity main = app.launchAs("13900000012");
        String[] tabs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tab_texts_debug);
        clickText(main, tabs[1]);

        // the open-account link leaves for its web page
        click(main, R.id.btn_open_account);
        Intent web = app.nextStarted(5000);
        assertTrue(String.valueOf(web), String.valueOf(web.getData()).contains("open"));

        // account, then an empty password is refused, then the right one
        click(main, R.id.tv_login_account);
        type(main, R.id.edit_trade_account, "80000012");
        // the SMS code field belongs to the last step only
        assertNull(AppRunner.find(main, R.id.edit_psd_input));
        click(main, R.id.btn_confirm);
        waitFor(main, R.id.edit_trade_pwd, 5000);
        assertNull(AppRunner.find(main, R.id.edit_psd_input));
        click(main, R.id.btn_confirm);
        assertEquals(string(R.string.input_trade_password_nosms), ShadowToast.getTextOfLatestToast());
        type(main, R.id.edit_trade_pwd, "123456");
        int mark = StandIn.mark();
        click(main, R.id.btn_confirm);

        // the login names the address the IP lookup stand-in saw the app call from (loopback),
        // not the device's own one (getLocalIpAddress skips loopback)
        assertTrue(StandIn.waitForLine(mark, 10000, "user: trade login 80000012").contains(" from 127."));

        // this account needs the SMS double check: the code goes to its phone
        waitFor(main, R.id.edit_psd_input, 10000);
        StandIn.waitForLine(mark, 10000, "user: SMS code for 13900000012 (type 12)");
        TradeScreens.smsCheck(main, mark);
        StandIn.waitForLine(mark, 10000, "user: double check passed for 80000012");

        // the tab now shows the overview with the account's funds
        waitFor(main, R.id.tab_layout, 10000);
        // the cash of every currency in HKD: 500,000 HKD + 100,000 CNY x 1.08 + 20,000 USD x 7.8
        AppRunner.waitForTexts(main, 20000, "764000.00");
    }
}
