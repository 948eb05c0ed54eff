/*
 * Stand-in link from the trade books to the quote stand-in's prices (orders fill against them).
 */
package stubs.server.trade;

import java.lang.reflect.Method;

/**
 * Asks the quote stand-in (stubs.server.quote) for a stock's last price when it offers one;
 * 0 when it is absent or knows no price.
 */
final class QuoteLink {
    private static final String[] CLASSES = {"stubs.server.quote.QuoteData", "stubs.server.quote.QuoteServants", "stubs.server.quote.QuoteState"};
    private static final String[] METHODS = {"price", "lastPrice", "priceOf"};
    private static Method method;
    private static boolean searched;

    private QuoteLink() {
    }

    static synchronized double price(String code) {
        if (!searched) {
            searched = true;
            for (String c : CLASSES) {
                for (String m : METHODS) {
                    try {
                        method = Class.forName(c).getMethod(m, String.class);
                        return price(code);
                    } catch (Exception e) {
                        // try the next name
                    }
                }
            }
        }
        if (method == null) {
            return 0;
        }
        try {
            Object v = method.invoke(null, code);
            return v instanceof Number ? ((Number) v).doubleValue() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
