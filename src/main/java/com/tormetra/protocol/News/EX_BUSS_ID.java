/*
 * Names business codes as public static final ints; the class holds no instance state, so
 * implementing Serializable carries nothing. Values run from 0 to 22 with 11 left unassigned, and
 * no value is used twice.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class EX_BUSS_ID implements Serializable {
    // F10
    public static final int _EET_F10 = 0;
    public static final int _EET_LEADER = 1;
    // 信息流
    public static final int _EET_INFO = 2;
    public static final int _EET_PCONLINE = 3;
    // PCOEM
    public static final int _EET_PCOEM = 4;
    // OEM
    public static final int _EET_OEM = 5;
    public static final int _EET_ZGB = 6;
    // GDS
    public static final int _EET_GDS = 7;
    // 机构
    public static final int _EET_JJJ = 8;
    public static final int _EET_ZGBAPP = 9;
    // GDS APP
    public static final int _EET_GDSAPP = 10;
    // PC信息
    public static final int _EET_PCINFO = 12;
    // 专题编辑
    public static final int _EET_THEME_EDIT = 13;
    public static final int _EET_TZYAPP = 14;
    public static final int _EET_TZYPC = 15;
    // 热门新闻
    public static final int _EET_HOT_NEWS = 16;
    public static final int _EET_BEINIU_APP = 17;
    public static final int _EET_DONGGUAN_APP = 18;
    public static final int _EET_BEINIU_IOS = 19;
    // 微信
    public static final int _EET_WEIXIN = 20;
    /**
     * These are plain ints, so nothing limits callers to this set; a new constant needs an unused
     * value such as 11 or 23.
     */
    public static final int _EET_NMAX_AND = 21;
    public static final int _EET_NMAX_IOS = 22;
}
