package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.clickText;
import static com.zalronor.securities.AppRunner.string;
import static com.zalronor.securities.AppRunner.type;
import static org.junit.Assert.assertNull;

/**
 * After a bind without the SMS double check: a sell above the quote stays queued; from
 * the order list under the trade form it is modified to a lower price on the modify screen, then
 * cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeEntrustTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void queuedOrdersAreCancelledAndModified() {
        int start = StandIn.mark();
        FragmentActivity main = app.unlocked("13900000017", "80000017", "123456");
        // an account without the SMS double check is bound without an SMS
        assertNull(StandIn.line(start, "SMS code for 13900000017 (type 12)"));
        int log = StandIn.mark();
        TradeScreens.clickRow(main, "HSBC HOLDINGS");
        Activity trade = app.next(10000);
        TradeOrderTest.stockLoaded(log);
        type(trade, R.id.edit_stock_price, "98");
        type(trade, R.id.edit_stock_num, "400");
        click(trade, R.id.btn_stock_sell);
        click(trade, R.id.btn_pos);
        String queued = StandIn.waitForLine(log, 10000, "2 00005 400.0@98.0 status 2");
        String no = queued.substring(queued.indexOf("order ") + 6, queued.indexOf(" 2 00005"));

        // the order list under the form: a tap on the order shows its buttons; modify opens the
        // modify screen, its right-hand button sends the new price
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_base);
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_modify);
        click(trade, R.id.btn_pos);
        Activity modify = app.next(10000);
        type(modify, R.id.edit_stock_price, "97");
        click(modify, R.id.btn_stock_sell);
        StandIn.waitForLine(log, 10000, "trade: order " + no + " modified to 400.0@97.0");
        click(modify, R.id.btn_pos);

        // then cancel on the open order (its buttons shown again), and the confirmation
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_base);
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_cancel);
        TradeScreens.assertReadable(AppRunner.find(trade, R.id.text_msg));
        click(trade, R.id.btn_pos);
        StandIn.waitForLine(log, 10000, "trade: order " + no + " cancelled");
    }

    @Test
    public void modifiedPriceOffTheTickIsSentOnIt() {
        FragmentActivity main = app.unlocked("13900000017", "80000017", "123456");
        int log = StandIn.mark();
        TradeScreens.clickRow(main, "TENCENT");
        Activity trade = app.next(10000);
        TradeOrderTest.stockLoaded(log);
        type(trade, R.id.edit_stock_price, "300");
        type(trade, R.id.edit_stock_num, "100");
        click(trade, R.id.btn_stock_sell);
        click(trade, R.id.btn_pos);
        String queued = StandIn.waitForLine(log, 10000, "2 00700 100.0@300.0 status 2");
        String no = queued.substring(queued.indexOf("order ") + 6, queued.indexOf(" 2 00700"));
        TradeScreens.clickRow(trade, "TENCENT", R.id.layout_entrust_base);
        TradeScreens.clickRow(trade, "TENCENT", R.id.layout_entrust_modify);
        click(trade, R.id.btn_pos);
        Activity modify = app.next(10000);
        // 299.75 is off the 0.2 tick of prices from 200 to 500: the nearest tick, 299.8, is sent
        type(modify, R.id.edit_stock_price, "299.75");
        click(modify, R.id.btn_stock_sell);
        StandIn.waitForLine(log, 10000, "trade: order " + no + " modified to 100.0@299.8");
    }
}
