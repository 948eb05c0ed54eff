package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 市场类型
 *
 */
public final class E_MktTypePar implements Serializable {
    /**
     * 深交所
     */
    public final static int _SZ = 1;

    /**
     * 上交所
     */
    public final static int _SH = 2;

    /**
     * 银行间市场
     */
    public final static int _BANK = 3;

    /**
     * 场外市场
     */
    public final static int _OTC = 4;

    /**
     * 香港市场
     */
    public final static int _HK = 7;

    /**
     * 纳斯达克市场
     */
    public final static int _NASDAQ = 9;

    /**
     * 美国纽交所市场
     */
    public final static int _NEWYORK = 10;

    /**
     * 伦敦市场
     */
    public final static int _LONDON = 11;

    /**
     * 其它美国市场
     */
    public final static int _USA = 15;

    /**
     * 巴黎市场
     */
    public final static int _PARIS = 28;

    /**
     * 德国市场
     */
    public final static int _GERMAN = 30;

    /**
     * 美国纽约商品交易所(NYMEX)
     */
    public final static int _NEWYORK_NYMEX = 49;

    /**
     * 美国期货IntercontinentalExchange(ICE)
     */
    public final static int _INTER_USA_ICE = 50;

    /**
     * 日本东京
     */
    public final static int _TOKYO = 58;

    /**
     * 中小板(Small and medium enterpriseboard)
     */
    public final static int _SME = 176;
}
