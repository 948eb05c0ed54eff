/*
 * Shared stock fields: code and market come from a row's gpcode symbol at parse time, and the rest
 * from a live quote through update.
 */
package com.zalronor.securities.market.l2.model;

import com.zalronor.securities.market.l2.DateUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.sdk.quote.StockQuote;

import org.json.JSONObject;

public class StockBase {

    public String code;
    public int market;
    public double price;
    public double amount;
    public double volume;
    public String name;
    public int status;
    public double change;
    public int precise;

    public void update(StockQuote stock) {
        if (stock == null) {
            return;
        }
        name = stock.name;
        price = stock.price;
        status = stock.status;
        volume = stock.volumeTotal;
        amount = stock.turnover;
        change = stock.change;
        precise = stock.precision;
    }

    StockBase() {
    }

    StockBase(JSONObject data) {
        // When the symbol can't be split, code stays null and market stays 0, so the parsers' maps
        // hold such a stock under a null key.
        String[] sc = DateUtils.splitSymbol(data.optString("gpcode"));
        if (sc != null) {
            code = sc[0];
            market = MarketFormatter.getMarketIndex(sc[1]);
        }
    }
}
