/*
 * Sorts a three-quote list in place with SortUtils.sortQuoteList, keyed on price, and reads the
 * resulting order back as a string of codes.
 */
package com.velrodor.sdk.index.convert;

import com.velrodor.sdk.quote.StockQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Client-side sorting of a quote list: the key picks the field, order 1 ascending and any other
 * order descending; an unknown key keeps the order.
 */
@RunWith(RobolectricTestRunner.class)
public class SortUtilsTest {

    private static StockQuote quote(String code, double price) {
        StockQuote q = new StockQuote();
        q.code = code;
        q.price = price;
        return q;
    }

    private static String codes(List<StockQuote> list) {
        StringBuilder sb = new StringBuilder();
        for (StockQuote q : list) {
            sb.append(q.code).append(' ');
        }
        // trim drops the space after the last code.
        return sb.toString().trim();
    }

    @Test
    public void sortsByTheKeyInTheOrderAsked() {
        List<StockQuote> list = new ArrayList<>(Arrays.asList(quote("B", 20), quote("A", 10), quote("C", 30)));

        // Key 4 orders by price here: A 10, B 20, C 30.
        SortUtils.sortQuoteList(list, 4, 1);
        assertEquals("A B C", codes(list));

        SortUtils.sortQuoteList(list, 4, 2);
        assertEquals("C B A", codes(list));

        // The list is already C B A from the descending sort, so an unchanged result shows that an
        // unknown key leaves the order as it was.
        SortUtils.sortQuoteList(list, 99, 1);
        assertEquals("C B A", codes(list));
    }
}
