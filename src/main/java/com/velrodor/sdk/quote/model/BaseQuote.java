package com.velrodor.sdk.quote.model;

import com.velrodor.sdk.quote.StockQuote;

import android.util.SparseArray;

import java.util.List;

/**
 * What every quoted item shares: identity and trading state as parceled by StockQuote, the
 * limit-up (zt) marks the converters add, and the cached base data that StaticDataCache copies
 * from a market Quote (fillStockFields). StockQuote declares its own price fields; the copies
 * here are the cache's.
 */
public class BaseQuote {
    // Parceled identity and trading state.
    public int marketCode;
    public String symbol;
    public String displayName;
    public int category;
    public int subCategory;
    public int precisionDigits;
    public int tradeStatus;
    public int volumeUnit;
    public double lastClose;
    public boolean suspended;
    public boolean delisted;
    public int updateTime;
    public double upperLimitPrice;
    public double lowerLimitPrice;
    public double settlePrice;
    public int quoteFlags;
    public int[] relatedCodes;
    public boolean marginTradable;
    public boolean connectTradable;

    // Identity as the engine's caches key it: the set code (market) and the code, StockQuote's too.
    public int market;
    public String code;
    public String name;

    // Limit-up marks: the board streak text under key 100, the streak days, the lead block.
    public boolean isZt;
    public int boardDays;
    public SparseArray<String> ztTexts;
    public List<ZtBoardItem> boardItems;

    // Base data copied from the cached market Quote.
    public int type;
    public int digits;
    public int precision;
    public double price;
    public double lastPrice;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double preClosePrice;
    public int volume;
    public double amount;
    public double amountValue;
    public double turnover;
    public double changeRatio;
    public double changeValue;
    public double closeRatio;
    public double openRatio;
    public double preCloseRatio;
    public double bidPrice;
    public double askPrice;
    public double high52Week;
    public double low52Week;
    public double dividend;
    public int sequence;
    public int count;
    public int level;
    public int[] levels;
    public boolean hasOrderBook;
    public boolean index;
    public boolean hasExtra;
    public boolean split;
    public boolean splitAlt;
    public boolean marginable;
    public boolean adjusted;
    public boolean halted;
    public boolean limitReached;
    public boolean enabled;
    public List<RelationItem> depthList;

    /** A stock related to a quote (its A/H pair, warrant underlying, bond ...). */
    public static final class RelationItem {
        public int setCode;
        public String code;
        public String name;
        /** 1 yy, 2 fx, 3 kzz: which of the detail objects is set. */
        public int relationType;
        public int mainType;
        public int category;
        public int subCategory;
        public FxInfo fxInfo;
        public YyInfo yyInfo;
        public KzzInfo kzzInfo;
    }

    /** The block a limit-up stock leads. */
    public static final class ZtBoardItem {
        public int setCode;
        public String code;
        public String name;
    }
}
