package com.velrodor.sdk.quote;

import android.app.Application;
import android.content.Context;

import com.zalronor.securities.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The local code table that the engine loads from the code servant (hq_feature) at start, and the
 * search over it: by code fragment, by name with name prefixes first, by pinyin initials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockSearchTest {

    private static String found(List<StockQuote> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (StockQuote q : list) {
                sb.append(q.market).append(':').append(q.code).append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void codeTableIsSearchedByCodeNameAndPinyin() {
        Context context = RuntimeEnvironment.getApplication();
        QuoteFacade.initSdkDefault(context);
        for (int i = 0; i < 100 && QuoteFacade.getStock(context, 2, "00700") == null; i++) {
            AppRunner.idle(100);
        }
        StockQuote tencent = QuoteFacade.getStock(context, 2, "00700");
        assertNotNull(tencent);
        assertEquals("腾讯控股", tencent.name);

        assertEquals("2:00700", found(QuoteFacade.getStocks(context, "700", false, null)));
        assertEquals("2:00700", found(QuoteFacade.getStocks(context, "txkg", false, null)));
        assertEquals("13:AAPL", found(QuoteFacade.getStocks(context, "aapl", false, null)));
        // 平安银行 starts with the query and comes first
        assertEquals("0:000001", found(QuoteFacade.getStocks(context, "平安", false, null)).split(" ")[0]);
        assertNull(QuoteFacade.getStocks(context, "  ", false, null));
    }
}
