package com.zalronor.securities.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.trade.activity.UPHKIPOSubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.trade.TradeScreens.click;
import static com.zalronor.securities.trade.TradeScreens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * T10: the overview's IPO entry leaves for the subscription web page; the native subscription
 * screen (reached by its zalronor://trade/ipo link) applies for the first lot, asking once for the
 * HK address; the IPO history then sends the modified application and cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeIpoTest {

    @Test
    public void subscribeModifyCancelFromHistory() {
        FragmentActivity main = TradeScreens.unlocked("13900000019", "80000019", "123456");
        click(main, R.id.layout_operate_ipo);
        Intent web = TradeScreens.nextIntent(main, 10000);
        assertTrue(String.valueOf(web), String.valueOf(web.getData()).contains("iposubscription"));

        int log = StandIn.log().length();
        Activity apply = Robolectric.buildActivity(UPHKIPOSubscribeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://trade/ipo?setcode=2&code=02888"))).setup().get();
        TradeScreens.waitForText(apply, 20000, "NEW TECH");
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnSubmit);
        // no HK address yet: the address screen, then the application
        // the storage permission the screen asks for comes first
        TradeScreens.nextIntent(apply, 10000);
        Activity address = TradeScreens.next(apply, 10000);
        type(address, R.id.etDetailAddress, "1 Queen's Road Central");
        // the region still shows its prompt: no address to submit yet
        assertFalse(address.findViewById(R.id.btnSubmit).isEnabled());
        click(address, R.id.llRegionLayout);
        TradeScreens.clickText(address, address.getResources().getStringArray(R.array.hk_region)[1]);
        click(address, R.id.btnSubmit);
        TradeScreens.waitForLog(log, 20000, "trade: ipo 02888 action 0 quantity 500");

        click(main, R.id.layout_operate_more);
        Activity settings = TradeScreens.next(main, 10000);
        click(settings, R.id.account_ipo_his_layout);
        Activity history = TradeScreens.next(settings, 10000);
        // 500 shares of the first lot, 6,313.00 plus the 100.00 charge
        TradeScreens.waitForText(history, 20000, "6413.00");
        TradeScreens.clickRow(history, "6413.00", R.id.edit_layout);
        Activity modify = TradeScreens.next(history, 10000);
        TradeScreens.waitForText(modify, 20000, "(02888)");
        click(modify, R.id.cbAgreement);
        click(modify, R.id.btnSubmit);
        TradeScreens.waitForLog(log, 20000, "trade: ipo 02888 action 1 quantity 500");

        TradeScreens.clickRow(history, "6413.00", R.id.cancel_layout);
        click(history, R.id.btn_pos);
        TradeScreens.waitForLog(log, 20000, "trade: ipo 02888 cancelled");
    }
}
