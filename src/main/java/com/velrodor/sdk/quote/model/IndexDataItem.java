/*
 * Carries every indicator signal of one bar of a stock, located by its date and time fields, with
 * each indicator family in its own nested holder class. None of the classes has methods or checks;
 * whoever builds the item sets values directly. Each family reference stays null until assigned,
 * so a reader has to null-check a family before reading its fields. Inside a built family, unset
 * numbers read as 0 and unset flags as false.
 */
package com.velrodor.sdk.quote.model;

import java.util.Map;

/**
 * The indicator values of one bar (date and time) of a stock.
 */
public final class IndexDataItem {
    /**
     * The six BuySell references point at separate nested types even where the shapes match, so a
     * holder of one family cannot be assigned to another family's field.
     */
    public IndexDataItem.BuySellBoolSignal buySellBoolSignal;
    public IndexDataItem.BuySellDaySignal buySellDaySignal;
    public IndexDataItem.BuySellFlagSignal buySellFlagSignal;
    public IndexDataItem.BuySellPairSignal buySellPairSignal;
    public IndexDataItem.BuySellStarLevel buySellStarLevel;
    public IndexDataItem.BuySellStarSignal buySellStarSignal;
    public IndexDataItem.ChipSignal chipSignal;
    public IndexDataItem.ColorTypeSignal colorTypeSignal;
    /**
     * date and time locate the bar itself. Nested holders such as ExcraSignal and ShotMoneySignal
     * carry dates of their own, and nothing here forces those to match.
     */
    public int date;
    public IndexDataItem.DlSignal dlSignal;
    public IndexDataItem.DxSignal dxSignal;
    public IndexDataItem.EmMSignal emMSignal;
    public IndexDataItem.ExcraSignal excraSignal;
    public IndexDataItem.GpSignal gpSignal;
    public IndexDataItem.NormalSelectSignal normalSelectSignal;
    public IndexDataItem.PbqySignal pbqySignal;
    public IndexDataItem.SegmentSignal segmentSignal;
    public IndexDataItem.ShotMoneySignal shotMoneySignal;
    public int time;
    public IndexDataItem.TjSignal tjSignal;
    public IndexDataItem.UpsideSignal upsideSignal;
    public IndexDataItem.WaveTrendSignal waveTrendSignal;
    public IndexDataItem.XbSignal xbSignal;
    public IndexDataItem.XlSignal xlSignal;
    public IndexDataItem.YlwSignal ylwSignal;
    public IndexDataItem.ZlzdSignal zlzdSignal;

    public static final class BuySellBoolSignal {
        public boolean buy;
        public boolean sell;
    }

    public static final class BuySellDaySignal {
        public boolean buy;
        public int dayNum;
        public boolean sell;
    }

    public static final class BuySellFlagSignal {
        public boolean buy;
        public boolean sell;
        public int star;
    }

    public static final class BuySellPairSignal {
        public boolean buy;
        public boolean sell;
    }

    /**
     * Same fields as BuySellFlagSignal and BuySellStarSignal (buy, sell, star) but a separate
     * type. star is a plain int with no range enforced here.
     */
    public static final class BuySellStarLevel {
        public boolean buy;
        public boolean sell;
        public int star;
    }

    public static final class BuySellStarSignal {
        public boolean buy;
        public boolean sell;
        public int star;
    }

    /**
     * Mixes numeric values with the empty and many flags. Both flags may be true at once, since no
     * code here makes them exclusive.
     */
    public static final class ChipSignal {
        public double balanceCtrl;
        public double buyChip;
        public boolean empty;
        public boolean many;
        public double psqc;
        public double sellChip;
        public double zlqc;
    }

    public static final class ColorTypeSignal {
        public boolean buy;
        public int colorType;
        public boolean sell;
    }

    public static final class DlSignal {
        public double dlMiddle;
        public double dlStrong;
        public double dlValue;
        public double dlWeak;
    }

    public static final class DxSignal {
        public double dwx;
        public double dxBuy;
        public double dxSell;
        public double greenLight;
        public double gwx;
        public double qs;
        public double qsdx;
        public double redLight;
        public double variable1;
        public double yellowLight;
    }

    public static final class EmMSignal {
        public double value;
    }

    /**
     * tradeNum is a long while tradeAmount is a double. The date here belongs to this record,
     * apart from the bar's date.
     */
    public static final class ExcraSignal {
        public int date;
        public double tradeAmount;
        public long tradeNum;
        public int typeCode;
        public String url;
    }

    public static final class GpSignal {
        public boolean buy;
        public double dx;
        public double gp;
        public boolean sell;
    }

    public static final class NormalSelectSignal {
        public boolean normalBuy;
        public boolean selectBuy;
    }

    public static final class PbqySignal {
        public boolean pbqy;
        public boolean qtch;
    }

    public static final class SegmentSignal {
        public boolean cd;
        public double segment;
        public boolean td;
        public double wave;
    }

    /**
     * The time and count fields are ints, and stopReason is a String that stays null when unset.
     * tradeDate is separate from the enclosing item's date.
     */
    public static final class ShotMoneySignal {
        public int firstUpStopTime;
        public int lastUpStopTime;
        public int shutUpStopNum;
        public String stopReason;
        public int tradeDate;
    }

    public static final class TjSignal {
        public double hclp2;
        public double hclp3;
        public double hd;
        public double mmjc;
        public double tj;
    }

    public static final class UpsideSignal {
        public double below;
        public boolean buy;
        public boolean sell;
        public double upside;
    }

    /**
     * up and down are independent booleans, so both or neither can be set.
     */
    public static final class WaveTrendSignal {
        public double blueWaveTrend;
        public boolean down;
        public double redWaveTrend;
        public boolean up;
    }

    public static final class XbSignal {
        public int stickLineType;
        public double xb;
        public double xbcd;
    }

    public static final class XlSignal {
        public boolean buy;
        public double cp;
        public double hjk;
        public double qs;
        public double yj;
    }

    public static final class YlwSignal {
        public double ylw;
        public double zcw;
    }

    /**
     * As elsewhere in this class, nothing checks the values; zlzd is stored as an int beside three
     * doubles.
     */
    public static final class ZlzdSignal {
        public double jm;
        public double jsdydx;
        public int zlzd;
        public double zzzjxc;
    }
}
