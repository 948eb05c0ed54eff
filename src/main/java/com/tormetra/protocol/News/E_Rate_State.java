/*
 * Six rating codes in declaration order from 0 to 5; 0 is a catch-all rather than a direction, and
 * the up, keep and down moves take 1, 2 and 3.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Rate_State implements Serializable {
    // 所有评级
    public static final int _ERS_ALL = 0;
    // 上调
    public static final int _ERS_INCREASE = 1;
    // 维持
    public static final int _ERS_KEEP = 2;
    // 下调
    public static final int _ERS_DOWN = 3;
    // 未知
    public static final int _ERS_UNKNOW = 4;
    // 首次
    public static final int _ERS_MAIDEN = 5;

}
