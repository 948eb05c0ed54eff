package com.velrodor.sdk.quote.model;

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
