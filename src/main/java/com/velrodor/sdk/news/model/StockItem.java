/*
 * Holds one stock linked to a news entry, built empty or from a protocol StockInfo whose accer and
 * cur_price fill changeRate and price.
 */
package com.velrodor.sdk.news.model;

import android.text.TextUtils;

import com.tormetra.protocol.News.StockInfo;

// 股票
public class StockItem {
    public String code;
    public String name;
    public double changeRate;
    public double price;
    public int market;

    public StockItem() {
        code = "";
        name = "";
        market = 0;
        changeRate = 0;
        price = 0;
    }

    public StockItem(StockInfo info) {
        code = "";
        name = "";
        market = 0;
        changeRate = 0;
        price = 0;
        if (info != null) {
            code = info.stock_code;
            name = info.stock_name;
            changeRate = info.accer;
            price = info.cur_price;
            market = info.market;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only code, so two items with the same code but different markets count as
        // equal.
        return obj != null && obj instanceof StockItem && TextUtils.equals(code, ((StockItem) obj).code);
    }
}
