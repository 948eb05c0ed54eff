/*
 * Holds every kind of indicator signal one stock can carry at a date and time. Each kind is a
 * small nested value class, and the outer object keeps one reference per kind, so any kind that is
 * not set stays null. The class has no logic: nothing here links a holder to indexType or checks
 * any value.
 */
package com.velrodor.sdk.quote.model;

import java.util.Map;

/**
 * The signals of an indicator for one stock.
 */
public final class StockSignalItem {
    public StockSignalItem.BuyPriceSignal buyPriceSignal;
    public StockSignalItem.BuyPriceTagSignal buyPriceTagSignal;
    public String code;
    /**
     * date and time are plain ints, and no format for them is enforced here.
     */
    public int date;
    public StockSignalItem.DateSignal dateSignal;
    public StockSignalItem.DayHoldSignal dayHoldSignal;
    public StockSignalItem.HighRiseSignal highRiseSignal;
    public StockSignalItem.HoldDaySignal holdDaySignal;
    public StockSignalItem.HoldSignalA holdSignalA;
    public StockSignalItem.HoldSignalB holdSignalB;
    public int indexType;
    public StockSignalItem.KnlsSignal knlsSignal;
    public int market;
    public String name;
    /**
     * PriceRiseMaxSignal and PriceRiseSignal hold the same three fields but are distinct types, so
     * a value of one cannot be assigned to the other.
     */
    public StockSignalItem.PriceRiseMaxSignal priceRiseMaxSignal;
    public StockSignalItem.PriceRiseSignal priceRiseSignal;
    public StockSignalItem.RgTypeSignal rgTypeSignal;
    public StockSignalItem.RiseNowSignal riseNowSignal;
    public StockSignalItem.StockPoolSignal stockPoolSignal;
    public int time;
    public StockSignalItem.XlQdSignal xlQdSignal;
    public StockSignalItem.ZjqdSignal zjqdSignal;
    public StockSignalItem.ZtSignal ztSignal;

    /**
     * BuyPriceTagSignal repeats this class's buyPrice and maxRiseFiveDays, and adds a date and a
     * string tag in place of riseNow.
     */
    public static final class BuyPriceSignal {
        public double buyPrice;
        public double maxRiseFiveDays;
        public double riseNow;
    }

    public static final class BuyPriceTagSignal {
        public double buyPrice;
        public int date;
        public double maxRiseFiveDays;
        public String tag;
    }

    public static final class DateSignal {
        public int date;
    }

    public static final class DayHoldSignal {
        public int holdDayNum;
        public double riseMax;
        public double riseNow;
    }

    public static final class HighRiseSignal {
        public double highRise;
        public int labelCode;
        public int level;

        public double high;
        public double priceYesterday;
        public double riseNow;
        public int time;
    }

    /**
     * Keeps the rise over 5, 10, 20 and 50 days next to the rise since the pick and over the whole
     * range.
     */
    public static final class HoldDaySignal {
        public int date;
        public int holdDayNum;
        public double rangeRise;
        public double rise10Days;
        public double rise20Days;
        public double rise50Days;
        public double rise5Days;
        public double riseAfterPick;
    }

    /**
     * All four fields of HoldSignalA recur in HoldSignalB, which adds in and out flags, an int tag
     * and two more doubles.
     */
    public static final class HoldSignalA {
        public int date;
        public int holdDayNum;
        public double rangeRise;
        public double signalPrice;
    }

    public static final class HoldSignalB {
        public int date;
        public double gjb;
        public int holdDayNum;
        public double htb;
        /**
         * inSignal and outSignal are separate booleans, so both or neither can be true; no rule
         * here ties them together.
         */
        public boolean inSignal;
        public boolean outSignal;
        public double rangeRise;
        public double signalPrice;
        public int tag;
    }

    /**
     * Most fields here are int codes; only priceNow and riseNow are doubles.
     */
    public static final class KnlsSignal {
        public int cjqd;
        public int count;
        public double priceNow;
        public double riseNow;
        public int time;
        public int tjnl;
        public int tjsd;
        public int tjzl;
        public int type;
    }

    public static final class PriceRiseMaxSignal {
        public double priceNow;
        public double riseMax;
        public double riseNow;
    }

    public static final class PriceRiseSignal {
        public double priceNow;
        public double riseMax;
        public double riseNow;
    }

    public static final class RgTypeSignal {
        public double priceNow;
        public int rgType;
        public double riseNow;
        public String tag;
    }

    public static final class RiseNowSignal {
        public double riseMax;
        public double riseNow;
        public int signalContinue;
    }

    public static final class StockPoolSignal {
        public double maxRiseFiveDays;
        public int poolType;
        public double signalPrice;
    }

    public static final class XlQdSignal {
        public double priceNow;
        public int qd;
        public double riseNow;
        public double xg;
        public int xl;
    }

    public static final class ZjqdSignal {
        public double priceNow;
        public double riseNow;
        public double shzb;
        public double zjqd;
        public double zlzb;
    }

    public static final class ZtSignal {
        public double price;
        public double riseNextDay;
        public double riseNow;
        public int status;
        public int time;
    }
}
