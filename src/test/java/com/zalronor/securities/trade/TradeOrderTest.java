package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.trade.fragment.UPHKStockTodayDealFragment;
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
import static com.zalronor.securities.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From a holding on the overview to the order screen. A quantity that is not a whole lot is
 * refused, the half-of-buyable preset rounds down to whole lots, a buy above the quote fills at
 * the quote stand-in's price, and a sell of another stock above the quote stays queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeOrderTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void buyAndSellFromTheHoldings() {
        FragmentActivity main = app.unlocked("13900000013", "80000013", "123456");

        int log = StandIn.mark();
        TradeScreens.clickRow(main, "TENCENT");
        Activity trade = app.next(10000);
        stockLoaded(log);
        // the best bid and ask volumes split as percentages over the levels
        TextView sellShare = waitFor(trade, R.id.tv_stock_sell_scale, 5000);
        AppRunner.waitFor(() -> "the sell share: " + sellShare.getText(), 5000, () -> sellShare.getText().toString().matches("\\d+\\.\\d\\d%"));
        type(trade, R.id.edit_stock_price, "400");
        // the typed price in white on its dark field
        TradeScreens.assertReadable(waitFor(trade, R.id.edit_stock_price, 5000));
        type(trade, R.id.edit_stock_num, "150");
        click(trade, R.id.btn_stock_buy);
        assertEquals(string(R.string.msg_stock_code_number_error), ShadowToast.getTextOfLatestToast());

        // half of what the cash buys at 400, rounded down to lots of 100
        click(trade, R.id.image_btn_stock_number_select);
        click(trade, R.id.text_number_1_2);
        int half = Integer.parseInt(((TextView) waitFor(trade, R.id.edit_stock_num, 5000)).getText().toString().replace(",", ""));
        assertTrue("half " + half, half > 0 && half % 100 == 0);

        type(trade, R.id.edit_stock_num, "100");
        click(trade, R.id.btn_stock_buy);
        // the buy confirmation's details read on the dialog
        TradeScreens.assertReadable(AppRunner.find(trade, R.id.text_trade_stock));
        click(trade, R.id.btn_pos);
        StandIn.waitForLine(log, 10000, "1 00700 100.0@400.0 status 8");
        // the fill is at the quote stand-in's last price
        StandIn.waitForLine(log, 10000, "filled 100.0@272.95");
        trade.finish();

        log = StandIn.mark();
        TradeScreens.clickRow(main, "HSBC HOLDINGS");
        Activity sell = app.next(10000);
        stockLoaded(log);
        type(sell, R.id.edit_stock_price, "99");
        type(sell, R.id.edit_stock_num, "400");
        click(sell, R.id.btn_stock_sell);
        click(sell, R.id.btn_pos);
        StandIn.waitForLine(log, 10000, "2 00005 400.0@99.0 status 2");
    }

    @Test
    public void searchKeyOnTheCodeOfAHolding() {
        FragmentActivity main = app.unlocked("13900000013", "80000013", "123456");
        int log = StandIn.mark();
        TradeScreens.clickRow(main, "TENCENT");
        Activity trade = app.next(10000);
        stockLoaded(log);
        // the keyboard's search key on the code the holding filled in, no search list shown yet
        TextView code = waitFor(trade, R.id.edit_stock_code, 5000);
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(500);
        assertEquals("00700", code.getText().toString());
        // the deals tab's empty view lets taps through to what lies beneath
        clickText(trade, R.id.up_base_ui_nested_scroll_id_tab, trade.getResources().getStringArray(R.array.trade_status_tab)[2]);
        assertFalse(AppRunner.fragment((FragmentActivity) trade, UPHKStockTodayDealFragment.class).getView().findViewById(R.id.empty_view).isClickable());
    }

    /** The order screen asked for the stock's tradable amounts and lot size (after logBefore). */
    static void stockLoaded(int logBefore) {
        StandIn.waitForLine(logBefore, 20000, "trade: cmd 105");
        AppRunner.idle(1500);
    }
}
