package com.velrodor.sdk.quote.model;

/**
 * Chip distribution of a stock on a date: the chips by price and their statistics.
 */
public final class CyqData {
    public double closePrice;
    public int date;
    public CyqChipStat mainStat;
    public CyqChipStat stat;

    public static final class CyqChip {
        public double price;
        public double volume;
    }

    public static final class CyqChipStat {
        public double avgCost;
        public java.util.List chips;
        public double concentrationRatio;
        public double earningRatio;
    }
}
