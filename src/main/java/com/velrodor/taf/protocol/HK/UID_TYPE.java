/*
 * Holds one int constant, _UID_APP_USER, set to zero.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class UID_TYPE implements Serializable {
    public static final int _UID_APP_USER = 0;
}
