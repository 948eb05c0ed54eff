/*
 * Builds protocol quote and trade-time records by hand, passes them through ProtocolDataConverter,
 * and checks the converted StockQuote fields and minute rows against values worked out by hand.
 */
package com.velrodor.sdk.index.convert;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.taf.protocol.HQSys.HBlockIndexHq;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HTradeTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The converter's rules: percentages become fractions, block values are derived from the head
 * stock, empty input gives null, and adjacent trading sessions are merged.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDataConverterTest {

    @Test
    public void quoteFieldsArePercentagesTurnedIntoFractions() {
        HStockHq hq = new HStockHq();
        hq.shtSetcode = 2;
        hq.sCode = "00700";
        hq.stSimHq = new HStockSimHq();
        hq.stSimHq.fNowPrice = 386.2;
        hq.stSimHq.fChgRatio = 5.2;
        hq.stSimHq.fZhenfu = 2.5;
        hq.stDeriveHq = new HStockDeriveHq();
        hq.stDeriveHq.lBuyVol = 300;
        hq.stDeriveHq.lSellVol = 100;
        hq.stDeriveHq.d5DayChg = -3;

        // The result keeps the input order, so element 0 is the single input record.
        StockQuote q = ProtocolDataConverter.toStockQuoteList(new HStockHq[]{hq}).get(0);

        assertEquals(2, q.market);
        assertEquals(386.2, q.price, 1e-9);
        // 5.2 percent becomes 0.052, 2.5 becomes 0.025, and the five-day change of -3 becomes
        // -0.03.
        assertEquals(0.052, q.changePercent, 1e-9);
        assertEquals(0.025, q.amplitude, 1e-9);
        assertEquals(-0.03, q.history.change5Day, 1e-9);
        // (buy - sell) / (buy + sell)
        assertEquals(0.5, q.history.orderRatio, 1e-9);
    }

    @Test
    public void blockHeadChangeNeedsAHeadClose() {
        HStockHq block = new HStockHq();
        block.stBlockHq = new HBlockIndexHq();
        block.stBlockHq.fHeadNow = 11;
        block.stBlockHq.fHeadClose = 10;
        block.stBlockHq.dTotalMarketValue = 1.5;
        HStockHq noClose = new HStockHq();
        noClose.stBlockHq = new HBlockIndexHq();
        noClose.stBlockHq.fHeadNow = 11;

        List<StockQuote> list = ProtocolDataConverter.toStockQuoteList(new HStockHq[]{block, noClose});

        // The head change is now minus close, 11 - 10 = 1, and the rate divides it by the close, 1
        // / 10 = 0.1; the total market value 1.5 comes back multiplied by 1000.
        assertEquals(1, list.get(0).headChangeValue, 1e-9);
        assertEquals(0.1, list.get(0).headChangeRate, 1e-9);
        assertEquals(1500, list.get(0).totalMarketValue, 1e-9);
        // With no head close set, the close counts as 0, so the value is the whole 11 and the rate
        // is 0 instead of a division by zero.
        assertEquals(11, list.get(1).headChangeValue, 1e-9);
        assertEquals(0, list.get(1).headChangeRate, 1e-9);
        // An empty array gives null, not an empty list.
        assertNull(ProtocolDataConverter.toStockQuoteList(new HStockHq[0]));
    }

    @Test
    public void adjacentSessionsAreMerged() {
        short[][] rows = ProtocolDataConverter.toTradeTimes(new HTradeTime[]{
                session(930, 1200, 1), session(1201, 1230, 2), session(1300, 1600, 3)});

        // 12:00 and 12:01 follow each other, so the first two sessions join; 13:00 leaves a gap
        // and stays separate.
        assertEquals(2, rows.length);
        // 9:30 to 12:30 in minutes of the day, keeping the first session's flag
        assertEquals(570, rows[0][0]);
        assertEquals(750, rows[0][1]);
        assertEquals(1, rows[0][2]);
        // 13:00 is 13 * 60 = 780 minutes and 16:00 is 960.
        assertEquals(780, rows[1][0]);
        assertEquals(960, rows[1][1]);
        assertNull(ProtocolDataConverter.toTradeTimes(null));
    }

    /**
     * Begin and end times are given as hhmm integers.
     */
    private static HTradeTime session(int begin, int end, int flag) {
        HTradeTime t = new HTradeTime();
        t.iTradeDate = 20261216;
        t.iBegTime = begin;
        t.iEndTime = end;
        t.iFlag = flag;
        return t;
    }
}
