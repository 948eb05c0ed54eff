/*
 * Lists integer market codes as public constants, one of which StkBasicInfo.iMktTypePar carries
 * according to its field doc, and because the values jump from 3 to 7, 24, 95, 96 and 178, they
 * cannot serve as array indexes.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 市场部分
 *
 */
public final class SEC_MAR_PAR implements Serializable {

    /**
     * 深圳证券交易所
     */
    public static final int _SEC_SZSE = 1;

    /**
     * 上海证券交易所
     */
    public static final int _SEC_SSE = 2;

    /**
     * 中国银行间市场
     */
    public static final int _SEC_INTERBANKE = 3;

    /**
     * 港交所
     */
    public static final int _SEC_HKE = 7;

    /**
     * 上海黄金交易所
     */
    public static final int _SEC_SGE = 24;

    public static final int _SEC_HXCE = 95;

    public static final int _SEC_TPME = 96;

    public static final int _SEC_GPME = 178;

}
