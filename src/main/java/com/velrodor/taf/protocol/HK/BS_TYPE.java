/*
 * Defines two int constants, _BST_BUY as 1 and _BST_SELL as 2.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class BS_TYPE implements Serializable {
    public static final int _BST_BUY = 1;

    public static final int _BST_SELL = 2;
}
