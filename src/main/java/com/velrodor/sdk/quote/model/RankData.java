package com.velrodor.sdk.quote.model;

public final class RankData {
    public String code;
    public double rankValue;
    public int setCode;
}
