/*
 * Holds two int result-code constants, one for failure and one for success.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class ENUM_ERROR_CODE implements Serializable {

    /**
     * 处理失败
     */
    public static final int _FAILED = -1;

    /**
     * 处理成功
     */
    public static final int _SUCCESS = 0;
}
