package com.velrodor.sdk.quote.model;

/**
 * A market's trading status and the market time it was read at.
 */
public final class TypeStatus {
    public int status;
    public long time;
}
