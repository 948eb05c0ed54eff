/*
 * Carries one stock's identity, current price and change rate, with two ShortLineTrade records,
 * one for the buy side and one for the sell side.
 */
package com.velrodor.sdk.quote.model;

import java.util.Map;

/**
 * Short-line (dxjl) trades of a stock on a date.
 */
public final class ShortLineData {
    public ShortLineData.ShortLineTrade buyTrade;
    public double changeRate;
    public String code;
    public String name;
    public double nowPrice;
    public ShortLineData.ShortLineTrade sellTrade;
    public int setCode;

    public static final class ShortLineTrade {
        public int times;
        public double total;
        public long volume;
    }
}
