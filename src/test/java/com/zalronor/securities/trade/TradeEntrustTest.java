package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.trade.TradeScreens.click;
import static com.zalronor.securities.trade.TradeScreens.clickText;
import static com.zalronor.securities.trade.TradeScreens.string;
import static com.zalronor.securities.trade.TradeScreens.type;
import static org.junit.Assert.assertFalse;

/**
 * T5 (after a T2 bind without the SMS double check): a sell above the quote stays queued; from
 * the order list under the trade form it is modified to a lower price on the modify screen, then
 * cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeEntrustTest {

    @Test
    public void queuedOrdersAreCancelledAndModified() {
        int start = StandIn.mark();
        FragmentActivity main = TradeScreens.unlocked("13900000017", "80000017", "123456");
        // T2: an account without the SMS double check is bound without an SMS
        assertFalse(StandIn.log().substring(start).contains("SMS code for 13900000017 (type 12)"));
        int log = StandIn.log().length();
        TradeScreens.clickRow(main, "HSBC HOLDINGS");
        Activity trade = TradeScreens.next(main, 10000);
        TradeOrderTest.stockLoaded(log);
        type(trade, R.id.edit_stock_price, "98");
        type(trade, R.id.edit_stock_num, "400");
        click(trade, R.id.btn_stock_sell);
        click(trade, R.id.btn_pos);
        String queued = TradeScreens.waitForLog(log, 10000, "2 00005 400.0@98.0 status 2");
        String no = queued.substring(queued.indexOf("order ") + 6, queued.indexOf(" 2 00005"));

        // the order list under the form: modify opens the modify screen, its right-hand button sends the new price
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_modify);
        click(trade, R.id.btn_pos);
        Activity modify = TradeScreens.next(trade, 10000);
        type(modify, R.id.edit_stock_price, "97");
        click(modify, R.id.btn_stock_sell);
        TradeScreens.waitForLog(log, 10000, "trade: order " + no + " modified to 400.0@97.0");
        click(modify, R.id.btn_pos);

        // then cancel on the open order, and the confirmation
        TradeScreens.clickRow(trade, "HSBC HOLDINGS", R.id.layout_entrust_cancel);
        click(trade, R.id.btn_pos);
        TradeScreens.waitForLog(log, 10000, "trade: order " + no + " cancelled");
    }
}
