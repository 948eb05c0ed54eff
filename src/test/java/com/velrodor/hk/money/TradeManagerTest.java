package com.velrodor.hk.money;

import android.app.Application;

import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.StockInfo2;
import com.velrodor.hk.trade.money.model.MoneyHistory;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.trade.TradeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The HK trade API against the stand-in trade servers, after the app's own user and trade
 * login: funds with rates, an order that fills and one that stays queued and is cancelled, and a
 * withdrawal above the available cash that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeManagerTest {

    @Test
    public void fundsOrdersAndMoneyRequestsThroughTheTradeServers() {
        Application app = RuntimeEnvironment.getApplication();
        TradeLogin.userAndTrade(app, "13900000022", "80000022", "123456");
        TradeManager tm = TradeManager.getInstance(app);

        DataResult<List<FundInfo>> funds = TradeLogin.await(cb -> tm.queryFundWithRates("", (byte) 50, true, cb));
        assertTrue(funds.getMessage(), funds.isEmptyResult());
        FundInfo sum = funds.getData().get(0);
        assertEquals(1.08, sum.rmbRate, 1e-9);
        assertEquals(7.8, sum.usdRate, 1e-9);
        assertTrue(sum.usableFund > 0 && sum.stockValue > 0);

        double before = tencent(tm).quantity;
        // a buy limit above the quote fills at once and adds to the holding
        Result buy = TradeLogin.awaitResult(cb -> tm.submitOrder("K", "00700", 400.0, 100, (byte) '1', (byte) 'e', cb));
        assertTrue(buy.getMessage(), buy.isEmptyResult());
        assertEquals(before + 100, tencent(tm).quantity, 1e-9);

        // a sell limit above the quote stays queued until it is cancelled
        Result sell = TradeLogin.awaitResult(cb -> tm.submitOrder("K", "00005", 99.0, 400, (byte) '2', (byte) 'e', cb));
        assertTrue(sell.getMessage(), sell.isEmptyResult());
        EntrustRecord queued = null;
        for (EntrustRecord r : TradeLogin.<List<EntrustRecord>>await(cb -> tm.queryTodayOrders("", cb)).getData()) {
            if ("00005".equals(r.stockCode)) {
                queued = r;
            }
        }
        assertEquals('2', queued.status);
        final EntrustRecord order = queued;
        int mark = StandIn.mark();
        Result cancel = TradeLogin.awaitResult(cb -> tm.cancelOrder(order.market, order.stockCode, order.entrustPrice, order.entrustAmount, order.entrustNo, (byte) '2', cb));
        assertTrue(cancel.getMessage(), cancel.isEmptyResult());
        StandIn.waitForLine(mark, 5000, "trade: order " + order.entrustNo + " cancelled");

        // the withdrawal screen's code: money coding 48 is HKD; far above the cash it is refused
        MoneyServer money = MoneyServer.getInstance(app);
        Result refused = TradeLogin.awaitResult(cb -> money.applyWithDraw((byte) 48, "80000022", "CHAN", (short) 0, "HSBC", "123", "", "", 1e9, (byte) 0, "", "", cb));
        assertTrue(!refused.isEmptyResult());
        Result ok = TradeLogin.awaitResult(cb -> money.applyWithDraw((byte) 48, "80000022", "CHAN", (short) 0, "HSBC", "123", "", "", 1000, (byte) 0, "", "", cb));
        assertTrue(ok.getMessage(), ok.isEmptyResult());
        DataResult<MoneyHistory> history = TradeLogin.await(cb -> money.queryMoneyHistory(com.zalronor.securities.trade.util.DateUtils.parseDate(com.zalronor.securities.trade.util.DateUtils.daysAgo(1)).toDateKey(), com.zalronor.securities.trade.util.DateUtils.todayDate().toDateKey(), (byte) 57, (short) 0, (short) 0, 0, (short) 20, cb));
        assertTrue(history.getData().records.size() >= 1);
    }

    private static StockInfo2 tencent(TradeManager tm) {
        for (StockInfo2 s : TradeLogin.<List<StockInfo2>>await(cb -> tm.queryHoldings("K", cb)).getData()) {
            if ("00700".equals(s.code)) {
                return s;
            }
        }
        throw new AssertionError("no 00700 holding");
    }
}
