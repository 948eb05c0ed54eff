package com.velrodor.sdk.quote.constant;

/**
 * The factor types asked for when a request names none (see RequestBuilder's DXJL builder).
 */
public final class DefaultFactorTypes {
    public static final int[] TYPES = {1, 2, 3, 4, 5};

    private DefaultFactorTypes() {
    }
}
