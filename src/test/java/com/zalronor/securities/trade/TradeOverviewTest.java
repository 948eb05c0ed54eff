package com.zalronor.securities.trade;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.waitFor;
import static com.zalronor.securities.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;

/**
 * The account overview after the trade login: holdings of the HK, US markets, the funds in
 * HKD, and the currency toggle that shows the same funds in CNY at the stand-in's rate.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeOverviewTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void overviewShowsHoldingsAndTogglesTheCurrency() {
        FragmentActivity main = app.unlocked("13900000016", "80000016", "123456");
        waitForTexts(main, 20000, "HSBC HOLDINGS");
        waitForTexts(main, 5000, "APPLE");
        // 浮动盈亏: the holdings' P/L in HKD (TENCENT -27,050, HSBC -26,520, APPLE +394 USD at 7.8)
        TextView pl = waitFor(main, R.id.float_p_l, 10000).findViewById(R.id.text_overview_item_value);
        waitFor(() -> "浮动盈亏 -50496.80, shown " + pl.getText(), 20000, () -> "-50496.80".contentEquals(pl.getText()));

        double hkd = availableFunds(main);
        TextView currency = waitFor(main, R.id.text_current_money_type, 5000);
        assertEquals("HKD", currency.getText().toString());
        click(main, R.id.text_current_money_type);
        long end = System.currentTimeMillis() + 20000;
        double cny = hkd;
        while (System.currentTimeMillis() < end && Math.abs(cny - hkd) < 0.01) {
            AppRunner.idle(200);
            cny = availableFunds(main);
        }
        assertEquals("CNY", currency.getText().toString());
        assertEquals(hkd / 1.08, cny, 0.02);
    }

    /**
     * A margin account (its stand-in row: an HKD loan of 300,000 on HK holdings of 366,430, half
     * of which is lent on) shows the margin rows: the loan beyond that half called, the half plus
     * the 100,000 credit line as max exposure, a day's interest at 6.8% as its debt, the cash
     * balance under its own title, and the loan against the margin value as the maintenance ratio
     * (110% where the call falls due), tagged 危险 past 120%.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marginAccountShowsItsMarginRows() {
        FragmentActivity main = app.unlocked("13900000023", "80000023", "123456");
        waitForTexts(main, 20000, "保证金账户", "HSBC HOLDINGS");
        click(main, R.id.layout_expand_icon);
        marginRow(main, R.id.margin_call, "116785.00");
        marginRow(main, R.id.max_exposure, "283215.00");
        marginRow(main, R.id.margin_debt, "55.89");
        marginRow(main, R.id.gmlxe, "-300000.00");
        assertEquals("现金余额", ((TextView) main.findViewById(R.id.gmlxe).findViewById(R.id.text_overview_item_title)).getText().toString());
        marginRow(main, R.id.margin_proportion, "180.12%");
        TextView tag = main.findViewById(R.id.margin_proportion).findViewById(R.id.tv_tag);
        assertEquals("危险", tag.getText().toString());
        TradeScreens.assertReadable(tag);
    }

    private static void marginRow(FragmentActivity main, int id, String value) {
        TextView v = waitFor(main, id, 10000).findViewById(R.id.text_overview_item_value);
        waitFor(() -> value + " shown, not " + v.getText(), 20000, () -> value.contentEquals(v.getText()));
        AppRunner.reachable(v);
    }

    private static double availableFunds(FragmentActivity main) {
        View row = waitFor(main, R.id.available_funds, 10000);
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            String t = ((TextView) row.findViewById(R.id.text_overview_item_value)).getText().toString().replace(",", "");
            if (t.matches("[0-9.]+")) {
                return Double.parseDouble(t);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no funds shown: " + t);
            }
            AppRunner.idle(200);
        }
    }
}
