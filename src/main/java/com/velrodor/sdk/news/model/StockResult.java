/*
 * Carries the result delivered for requestStock: a status where 0 means success, a list of code
 * strings, converted StockItem objects and a text string.
 */
package com.velrodor.sdk.news.model;

import com.tormetra.protocol.News.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息ID结果
 *
 */

public class StockResult {
    private int status = 0;
    private List<String> codes = null;
    private List<StockItem> stocks = null;

    private String text = "";

    public boolean isSuccess() {
        return status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getCodes() {
        return codes;
    }

    /**
     * Copies the array into a new list; null or empty input leaves codes as it was, which is null
     * on a fresh result.
     */
    public void setCodes(String[] codeArray) {
        if (codeArray != null && codeArray.length > 0) {
            codes = new ArrayList<>(codeArray.length);
            for (int i = 0; i < codeArray.length; i++) {
                codes.add(codeArray[i]);
            }
        }
    }

    public List<StockItem> getStocks() {
        return stocks;
    }

    /**
     * Converts each StockInfo through StockItem's constructor; null or empty input leaves stocks
     * unchanged.
     */
    public void setStocks(StockInfo[] stockArray) {
        if (stockArray != null && stockArray.length > 0) {
            stocks = new ArrayList<>(stockArray.length);
            for (int i = 0; i < stockArray.length; i++) {
                StockItem info = new StockItem(stockArray[i]);
                stocks.add(info);
            }
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
