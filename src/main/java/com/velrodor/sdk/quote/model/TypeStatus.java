package com.velrodor.sdk.quote.model;

public final class TypeStatus {
    public int status;
    public long time;
}
