package com.velrodor.sdk.quote.model;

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
