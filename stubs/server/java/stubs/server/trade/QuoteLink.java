/*
 * Stand-in link from the trade books to the quote stand-in's prices (orders fill against them).
 */
package stubs.server.trade;

import stubs.server.quote.QuoteServants;

/**
 * Asks the quote stand-in (stubs.server.quote) for a stock's last price, under the quote market
 * of the trade market ("K" HK 2, "P" US 13, "t" Shanghai 1, "v" Shenzhen 0); 0 when it knows none.
 */
final class QuoteLink {

    private QuoteLink() {
    }

    static double price(String market, String code) {
        return QuoteServants.lastPrice("t".equals(market) ? 1 : "v".equals(market) ? 0 : "P".equals(market) ? 13 : 2, code);
    }
}
