package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.clickText;
import static com.zalronor.securities.AppRunner.string;
import static com.zalronor.securities.AppRunner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A withdrawal in US dollars from the account settings. An amount above the US
 * dollar cash is refused on the screen; the unlocked account then submits it, it waits as pending
 * in the deposit and withdrawal history and is revoked there with a reason, after which it shows
 * as revoked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeMoneyTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void withdrawalThenHistoryAndRevoke() {
        FragmentActivity main = app.unlocked("13900000014", "80000014", "123456");
        click(main, R.id.layout_operate_more);
        Activity settings = app.next(10000);
        int log = StandIn.mark();
        click(settings, R.id.account_extract_layout);
        Activity extract = app.next(10000);
        StandIn.waitForLine(log, 20000, "trade: cmd 818");
        AppRunner.idle(1000);
        // in US dollars: the account's US dollar cash (20,000) is what can be withdrawn
        click(extract, R.id.extract_currency_sp);
        clickText(extract, string(R.string.money_type_dollar));
        waitForAmount(extract, "20000.00");
        type(extract, R.id.extract_bank_name, "HSBC");
        type(extract, R.id.extract_bank_account, "123-456789-001");
        type(extract, R.id.extract_trans_code, "HSBCHKHH");
        type(extract, R.id.extract_bank_address, "1 Queen's Road Central");
        type(extract, R.id.extract_mention_et, "20000.01");
        click(extract, R.id.extract_btn);
        assertEquals(string(R.string.deposit_more_extract_tip), ShadowToast.getTextOfLatestToast());

        type(extract, R.id.extract_mention_et, "1234");
        click(extract, R.id.extract_btn);
        String line = StandIn.waitForLine(log, 20000, "trade: money request", "type 2 1234.0");
        String id = line.substring(line.indexOf("request ") + 8, line.indexOf(" type"));
        // 50: US dollars in the money coding
        StandIn.waitForLine(log, 5000, "trade: withdrawal " + id + " currency 50");

        click(extract, R.id.extract_history);
        Activity history = app.next(10000);
        AppRunner.waitForTexts(history, 20000, "1234.00");
        // the pending request's revoke, in white on its dark button
        TradeScreens.assertReadable((TextView) TradeScreens.rowView(history, "1234.00", R.id.history_item_revoke));
        TradeScreens.clickRow(history, "1234.00", R.id.history_item_revoke_layout);
        type(history, R.id.confirm_content_et, "changed my mind");
        click(history, R.id.confirm_btn);
        StandIn.waitForLine(log, 20000, "trade: money request " + id + " revoked");
        // the revoked request shows its new state
        AppRunner.waitForTexts(history, 10000, string(R.string.deposit_revoked));
    }

    /** Waits until the screen shows this amount as what can be withdrawn. */
    private static void waitForAmount(Activity extract, String amount) {
        TextView shown = AppRunner.waitFor(extract, R.id.extract_mention_tv, 5000);
        long end = System.currentTimeMillis() + 20000;
        while (!amount.equals(shown.getText().toString().replace(",", ""))) {
            if (System.currentTimeMillis() > end) {
                fail("withdrawable shown: " + shown.getText());
            }
            AppRunner.idle(100);
        }
    }
}
