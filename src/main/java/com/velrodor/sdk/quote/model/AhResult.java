package com.velrodor.sdk.quote.model;

/**
 * An A/H pair: the A and the H share and the premium of A over H (fraction).
 */
public final class AhResult {
    public AhItem aItem;
    public AhItem hItem;
    public double premiumRate;

    public static final class AhItem {
        public double changeRate;
        public double changeValue;
        public String code;
        public String name;
        public double nowPrice;
        public int setCode;
    }
}
