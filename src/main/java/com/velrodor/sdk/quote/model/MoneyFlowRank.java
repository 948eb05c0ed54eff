/*
 * A plain data holder for one stock in a money-flow ranking: its current price and change rate
 * plus nine trend slots, from three minutes up to ten days, each holding a MoneyFlowTrend or left
 * null.
 */
package com.velrodor.sdk.quote.model;

/**
 * A stock in a money-flow ranking with its flow trends per period.
 */
public final class MoneyFlowRank extends BaseQuote {
    public MoneyFlowTrend trend10Day;
    public MoneyFlowTrend trend10Min;
    public MoneyFlowTrend trend30Min;
    public MoneyFlowTrend trend3Day;
    public MoneyFlowTrend trend3Min;
    public MoneyFlowTrend trend5Day;
    public MoneyFlowTrend trend5Min;
    public MoneyFlowTrend trend60Min;
    public MoneyFlowTrend trendDay;
    public double changeRate;
    public double nowPrice;

    /**
     * Pairs an inflow amount with a ratio for each of six order-size groups; nothing here computes
     * or checks them.
     */
    public static final class MoneyFlowTrend {
        public double largeInflow;
        public double largeRatio;
        public double mainInflow;
        public double mainRatio;
        public double middleInflow;
        public double middleRatio;
        public double retailInflow;
        public double retailRatio;
        public double smallInflow;
        public double smallRatio;
        public double superLargeInflow;
        public double superLargeRatio;
    }
}
