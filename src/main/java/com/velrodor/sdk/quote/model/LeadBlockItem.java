package com.velrodor.sdk.quote.model;

public final class LeadBlockItem {
    public String code;
    public int date;
    public int market;
    public String name;
    public int time;
    public int type;
}
