/*
 * Sends snapshot, ranking and daily K-line requests through QuoteFacade and QuoteClient, and
 * compares the answers with the daily bars read from stubs/data/quote/market.txt. A second test
 * checks that the server lists fetched when the engine starts are saved separately for quote and
 * index servers. Every request goes through await, which turns the callback into a returned
 * response by idling the app until the response arrives.
 */
package com.velrodor.sdk.quote;

import android.app.Application;
import android.content.Context;

import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.sdk.request.StaticDataCache;
import com.zalronor.securities.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Quotes through the engine's entry points (QuoteFacade, QuoteClient) from the stand-in
 * quote servants, checked against the stand-in's market file (stubs/data/quote/market.txt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteFacadeTest {

    /**
     * Lets each request be written as a lambda that hands the callback to the call under test.
     */
    interface Request {
        void send(QuoteCallback callback);
    }

    static QuoteResponse await(Request request) {
        // A one-element array lets the callback lambda store the response in a local.
        final QuoteResponse[] result = new QuoteResponse[1];
        request.send(response -> result[0] = response);
        // Up to 200 idle steps of 50 ms, about ten seconds, before failing.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            AppRunner.idle(50);
        }
        assertNotNull("no quote response", result[0]);
        return result[0];
    }

    /** The daily bars (date, open, high, low, close) of a stock in the stand-in's market file. */
    static List<double[]> days(int market, String code) throws Exception {
        List<double[]> days = new ArrayList<>();
        // Lines are pipe-separated, and rows of type D for the given market and code are kept in
        // file order. The tests treat the last row as the latest day, so each stock's days must be
        // listed oldest first.
        for (String line : Files.readAllLines(new File("stubs/data/quote/market.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("D") && f[1].equals(String.valueOf(market)) && f[2].equals(code)) {
                days.add(new double[]{Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5]),
                        Double.parseDouble(f[6]), Double.parseDouble(f[7])});
            }
        }
        return days;
    }

    @Test
    public void snapshotRankedListAndKLinesComeFromTheQuoteServers() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();

        // A snapshot of two stocks of two markets.
        final QueryParams snap = new QueryParams(2, "00700");
        // Quotes come back in the order the codes were added, so 00700 is first and AAPL second.
        snap.add(13, "AAPL");
        QuoteResponse r = await(cb -> QuoteFacade.requestStockHq(context, snap, cb));
        assertTrue(r.isSuccess());
        List<StockQuote> quotes = r.getStockQuotes();
        assertEquals(2, quotes.size());
        StockQuote tencent = quotes.get(0);
        List<double[]> days = days(2, "00700");
        double close = days.get(days.size() - 1)[4];
        double preClose = days.get(days.size() - 2)[4];
        assertEquals("00700", tencent.code);
        assertEquals("腾讯控股", tencent.name);
        assertEquals(2, tencent.market);
        assertEquals(close, tencent.price, 1e-6);
        assertEquals(preClose, tencent.preClose, 1e-6);
        // The change is a fraction of the previous close, not a percentage.
        assertEquals((close - preClose) / preClose, tencent.changePercent, 1e-5);
        assertEquals("AAPL", quotes.get(1).code);

        // The HK stocks ranked by change ratio (column 1), descending (2), top three of six.
        final QueryParams rank = new QueryParams(2, null);
        rank.setCode(5);
        rank.setLimit(1);
        rank.setFlag(2);
        rank.setCount(3);
        r = await(cb -> QuoteFacade.requestType2Stock(context, rank, cb));
        assertTrue(r.isSuccess());
        // The total counts every ranked stock, while the list holds only the requested count.
        assertEquals(6, r.getTotalNum());
        List<StockQuote> top = r.getStockQuotes();
        assertEquals(3, top.size());
        for (int i = 1; i < top.size(); i++) {
            assertTrue(top.get(i - 1).changePercent >= top.get(i).changePercent);
        }

        // Thirty daily K-lines of Tencent, the newest last.
        QueryParams kline = new QueryParams(2, "00700");
        kline.setCode(1);
        kline.setCount(30);
        QuoteClient client = new QuoteClient(context);
        // The first argument, 1, is the request id that cancel(1) uses to release the request
        // after it has answered.
        r = await(cb -> client.requestStockKLineData(1, kline, cb));
        client.cancel(1);
        assertTrue(r.isSuccess());
        List<AnalyData> bars = r.getKLineList();
        assertEquals(30, bars.size());
        AnalyData last = bars.get(29);
        assertEquals((int) days.get(days.size() - 1)[0], last.date);
        assertEquals(close, last.close, 1e-6);
        // Thirty bars, oldest first: bar 0 is the thirtieth day from the end of the file and bar
        // 29 is the last.
        assertEquals((int) days.get(days.size() - 30)[0], bars.get(0).date);
    }

    @Test
    public void quoteAndIndexServerListsAreSavedEachInItsOwnList() {
        final Context context = RuntimeEnvironment.getApplication();
        // The first request starts the engine, whose address service fetches both lists.
        await(cb -> QuoteFacade.requestStockHq(context, new QueryParams(2, "00700"), cb));
        // loadTradeDays(context, 1) reads the saved index server list and loadTradeDays(context,
        // 0) the quote list; waitFor polls until the index list is there.
        List<ServerAddress> index = AppRunner.waitFor("the saved index servers", 10000, () -> StaticDataCache.loadTradeDays(context, 1));
        assertEquals("index_data_app", index.get(0).servantName);
        // Read without waiting, so this relies on the quote list being saved by the time the index
        // list is.
        List<ServerAddress> quote = StaticDataCache.loadTradeDays(context, 0);
        assertEquals(1, quote.size());
        assertEquals("hq_basichq", quote.get(0).servantName);
    }
}
