/*
 * Small helpers over quote lists: lookup by code, building quotes from parallel arrays, merging a
 * fresh batch of bars into an existing series, and formatting a 14-digit timestamp as month, day,
 * hour and minute.
 */
package com.zalronor.securities.market.util;

import android.text.TextUtils;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票列表相关的便捷工具类
 *
 */
public final class StockListUtils {

    public static StockQuote findByCode(List<StockQuote> quotes, String code) {
        if (quotes == null || quotes.isEmpty()) {
            return null;
        }
        // A linear scan that returns the first quote whose code equals the argument. It returns
        // null when none matches or the list is null or empty.
        for (StockQuote quote : quotes) {
            if (quote.code.equals(code)) {
                return quote;
            }
        }
        return null;
    }

    /**
     * 把类型，代码和名称包装
     *
     * @param types  个股类型
     * @param codes  个股代码
     * @param names  个股名称
     * @param status 交易状态
     * @return 类型，名称，代码，交易状态合并列表
     */
    public static ArrayList<StockQuote> buildStockList(int[] types, String[] codes, String[] names, int status) {
        ArrayList<StockQuote> stockList = null;
        if (codes != null) {
            stockList = new ArrayList<>(codes.length);
            // types and names are read at the same index as codes, so both must be at least as
            // long as codes. Every quote gets the same status, and a null codes array returns
            // null.
            for (int i = 0, n = codes.length; i < n; i++) {
                // 包装好数据，给对应字段赋值
                StockQuote quote = new StockQuote();
                quote.market = types[i];
                quote.code = codes[i];
                quote.name = names[i];
                quote.status = status;
                stockList.add(quote);
            }
        }
        return stockList;
    }

    public static List<AnalyData> mergeKlines(List<AnalyData> list, List<AnalyData> newList) {
        if (newList == null || newList.isEmpty()) {
            return list;
        }
        if (list == null || list.isEmpty()) {
            return newList;
        }
        // count is the original length, used below to trim the merged result back to that size.
        int count = list.size();
        AnalyData newFirst = newList.get(0);
        // Walks back from the end, dropping old bars until one is earlier (by date, then time) than
        // the first new bar.
        for (int i = list.size() - 1; i >= 0; i--) {
            AnalyData klineData = list.get(i);
            if (klineData.date < newFirst.date
                    || (klineData.date == newFirst.date && klineData.time < newFirst.time)) {
                break;
            } else {
                list.remove(klineData);
            }
        }
        list.addAll(newList);
        // Changes list in place, so it must allow removal and additions. Example: five old bars
        // for days 1 to 5, plus new bars for days 5 and 6 with the same time, drop the old day 5
        // and leave six bars. The method then returns a new list of the last five, days 2 to 6.
        // When no trim is needed, the same list object comes back.
        return list.size() > count ? new ArrayList<>(list.subList(list.size() - count, list.size())) : list;
    }

    /**
     * 获取时间戳的格式
     *
     * @param tick 传入的时间戳
     * @return 处理后的时间
     */
    public static String formatTimestamp(long tick) {
        String timeString = String.valueOf(tick);
        // Only a 14-digit value is accepted: 20100315093000 gives "03-15", then a \b character,
        // then "09:30". Any other length gives an empty string.
        if (!TextUtils.isEmpty(timeString) && timeString.length() == 14) {
            String month = timeString.substring(4, 6);//月份
            String day = timeString.substring(6, 8);//天数
            String hour = timeString.substring(8, 10);//小时
            String minute = timeString.substring(10, 12);//分钟
            return month + "-" + day + "\b" + hour + ":" + minute;
        } else {
            return "";
        }
    }
}
