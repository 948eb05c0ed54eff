/*
 * Checks the pure trade helpers under Robolectric so that Android string resources resolve: price
 * ticks per market and band, entrust status texts and which orders stay open, market, byte and
 * currency mapping, and price formatting under a comma locale. It also checks how SeriesMerger
 * merges refreshed bars and how DateUtils counts back for query ranges. Every expected text comes
 * from the same resources the helpers read, so the tests follow those resources.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.model.AnalyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the trade screens rest on: price ticks, entrust status texts and which orders stay
 * open, market and currency codes, and the date ranges of the query chips.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {

    /**
     * The test application's context, used to look up the expected status and currency strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hkPriceTicksFollowTheSpreadTableAndItsBandEdges() {
        // The boolean is whether the lower band edge is open; 0.2 lies inside a band, so the flag
        // has no effect on it.
        assertEquals(0.001, TradeUtils.priceTick("K", 0.2, true), 1e-9);
        // 0.25 sits in the lower band when the lower bound is open, in the upper one otherwise
        assertEquals(0.001, TradeUtils.priceTick("K", 0.25, true), 1e-9);
        // The same price with a closed lower edge falls into the next band, so the tick rises from
        // 0.001 to 0.005.
        assertEquals(0.005, TradeUtils.priceTick("K", 0.25, false), 1e-9);
        assertEquals(0.01, TradeUtils.priceTick("K", 9.99, true), 1e-9);
        assertEquals(0.05, TradeUtils.priceTick("K", 62.5, true), 1e-9);
        assertEquals(0.2, TradeUtils.priceTick("K", 320, true), 1e-9);
        // At 12000 the tick is a whole 5, so the delta of 1e-9 also guards against a tick returned
        // in the wrong band.
        assertEquals(5, TradeUtils.priceTick("K", 12000, false), 1e-9);
    }

    @Test
    public void aShareAndUsTicksHaveTheirOwnRules() {
        // Unlike the "K" table, a "t" price of 1680 still has the 0.01 tick, so these markets do
        // not widen the tick with price.
        assertEquals(0.01, TradeUtils.priceTick("t", 1680, true), 1e-9);
        assertEquals(0.01, TradeUtils.priceTick("v", 0.2, true), 1e-9);
        // For "P" a price below one gets 0.001, while 190.5 gets 0.01.
        assertEquals(0.001, TradeUtils.priceTick("P", 0.5, true), 1e-9);
        assertEquals(0.01, TradeUtils.priceTick("P", 190.5, true), 1e-9);
    }

    @Test
    public void entrustStatusTextsAndOpenOrders() {
        assertEquals(context.getString(R.string.entrust_status_filled), TradeUtils.entrustStatusText(context, (byte) '8'));
        assertEquals(context.getString(R.string.entrust_status_canceled), TradeUtils.entrustStatusText(context, (byte) '6'));
        assertEquals(context.getString(R.string.entrust_status_registered), TradeUtils.entrustStatusText(context, (byte) '2'));
        // a code without its own text reads as not filled
        assertEquals(context.getString(R.string.entrust_status_not_filled), TradeUtils.entrustStatusText(context, (byte) 'Z'));
        // Codes '2' and '7' count as open orders; filled '8' and canceled '6' do not.
        assertTrue(TradeUtils.isEntrustOpen((byte) '2'));
        assertTrue(TradeUtils.isEntrustOpen((byte) '7'));
        assertFalse(TradeUtils.isEntrustOpen((byte) '8'));
        assertFalse(TradeUtils.isEntrustOpen((byte) '6'));
    }

    @Test
    public void marketsAndCurrencyCodes() {
        // In these cases the market follows the code's shape: a five-digit code gives "K", a
        // six-digit code starting 6 gives "t", one starting 0 gives "v", and letters give "P".
        assertEquals("K", TradeUtils.marketOf("00700"));
        assertEquals("t", TradeUtils.marketOf("600519"));
        assertEquals("v", TradeUtils.marketOf("000001"));
        assertEquals("P", TradeUtils.marketOf("AAPL"));
        assertEquals('2', TradeUtils.marketToByte("K"));
        // The combined "t_v" maps to the single byte '0'.
        assertEquals('0', TradeUtils.marketToByte("t_v"));
        assertEquals('1', TradeUtils.marketToByte("P"));
        assertEquals("HKD", TradeUtils.currencyCodeOf("K"));
        assertEquals("CNY", TradeUtils.currencyCodeOf("v"));
        assertEquals("USD", TradeUtils.currencyCodeOf("P"));
        // Short codes are left-padded with zeros to five digits.
        assertEquals("00005", TradeUtils.normalizeCode("5"));
        assertEquals(context.getString(R.string.money_type_dollar), TradeUtils.currencyNameByCode(context, '1'));
    }

    @Test
    public void pricesKeepTheirDotOnADeviceWithADecimalComma() {
        // Locale.setDefault is process-wide, so the device locale is saved and restored in finally
        // to keep it from leaking into other tests.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // In the German locale the decimal separator is a comma, yet formatPrice must still
            // write a dot; 12345.678 rounds half up to 12345.68.
            assertEquals("3.50", CommonUtils.formatPrice(3.5));
            assertEquals("12345.68", CommonUtils.formatPrice(12345.678));
            assertEquals("0.500", CommonUtils.formatThreeDecimals(0.5));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void hourBarsAcrossADayBoundaryMergeInOrder() {
        // the refresh brings 12-15 15:00 and 12-16 10:30 again, with a new 11:30 bar
        List<AnalyData> old = new ArrayList<>(Arrays.asList(bar(20261215, 1300), bar(20261215, 1400), bar(20261215, 1500), bar(20261216, 1030)));
        List<String> merged = new ArrayList<>();
        // Old and new share two bars, so the union has five distinct bars; the merge keeps the old
        // length of four, so the earliest bar drops out.
        for (AnalyData d : SeriesMerger.mergeSeries(old, Arrays.asList(bar(20261215, 1500), bar(20261216, 1030), bar(20261216, 1130)))) {
            merged.add(d.date + " " + d.time);
        }
        // each bar once, in time order, and the length kept
        assertEquals(Arrays.asList("20261215 1400", "20261215 1500", "20261216 1030", "20261216 1130"), merged);
    }

    /**
     * Only date and time are set, which is all the merge and the assertion read.
     */
    private static AnalyData bar(int date, int time) {
        AnalyData d = new AnalyData();
        d.date = date;
        d.time = time;
        return d;
    }

    @Test
    public void queryDateRangesCountBackFromToday() throws Exception {
        // Uses the same dash-separated pattern as the strings DateUtils returns.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long today = f.parse(DateUtils.today()).getTime();
        long week = f.parse(DateUtils.daysAgo(7)).getTime();
        long twoWeeks = f.parse(DateUtils.daysAgo(14)).getTime();
        // Rounding to whole days absorbs a daylight-saving shift, where a seven-day span can be
        // one hour short or long.
        assertEquals(7, Math.round((today - week) / (double) TimeUnit.DAYS.toMillis(1)));
        assertEquals(14, Math.round((today - twoWeeks) / (double) TimeUnit.DAYS.toMillis(1)));
        long month = f.parse(DateUtils.monthsAgo(1)).getTime();
        long days = Math.round((today - month) / (double) TimeUnit.DAYS.toMillis(1));
        // A calendar month back spans 28 to 31 days, depending on the month.
        assertTrue("a month back is 28 to 31 days: " + days, days >= 28 && days <= 31);
        assertEquals(DateUtils.today().replace("-", ""), String.valueOf(DateUtils.parseDate(DateUtils.today()).toDateKey()));
    }
}
