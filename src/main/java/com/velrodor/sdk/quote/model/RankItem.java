package com.velrodor.sdk.quote.model;

/**
 * A stock pool adjustment: a stock moved in or out, with its value.
 */
public final class RankItem {
    public int inNum;
    public java.util.List items;
    public int outNum;
    public long time;
    public long value;

    public static final class AdjustmentItem {
        public int action;
        public String code;
        public String name;
        public int setCode;
    }
}
