package com.velrodor.sdk.quote.model;

/**
 * A leading block (concept) of a date with its values.
 */
public final class LeadBlockItem {
    public String code;
    public int date;
    public int market;
    public String name;
    public int time;
    public int type;
}
