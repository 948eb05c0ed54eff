package com.velrodor.sdk.quote.model;

/**
 * One row of a money-flow top or bottom list.
 */
public final class RankData {
    public String code;
    public double rankValue;
    public int setCode;
}
