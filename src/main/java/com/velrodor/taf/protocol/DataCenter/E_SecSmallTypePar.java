package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 证券小类型
 *
 */
public final class E_SecSmallTypePar implements Serializable {
    /**
     * A股
     */
    public final static int _A = 101;

    /**
     * B股
     */
    public final static int _B = 102;

    /**
     * 港股
     */
    public final static int _HK = 103;

    /**
     * 美股
     */
    public final static int _US = 104;

    /**
     * 国债
     */
    public final static int _NTB = 106;

    /**
     * A类基金(定向增发)
     */
    public final static int _OTB_A = 111;

    /**
     * B类基金(熊市期权基金)
     */
    public final static int _OTB_B = 112;

    /**
     * 国债
     */
    public final static int _N_DEBT = 201;

    /**
     * 政府支持机构债券
     */
    public final static int _GOV_DEBT = 202;

    /**
     * 央行票据
     */
    public final static int _C_BANK_BILLS = 203;

    /**
     * 企业债
     */
    public final static int _CO_DEBT = 204;

    /**
     * 公司债
     */
    public final static int _COM_DEBT = 205;

    /**
     * 可转换债券
     */
    public final static int _CVT_DEBT = 206;

    /**
     * 可分离转债存债
     */
    public final static int _SEP_CVT_DEBT = 207;

    /**
     * 中期票据
     */
    public final static int _MTN = 208;

    /**
     * 短期融资券
     */
    public final static int _CP = 209;

    /**
     * 超短期融资券
     */
    public final static int _SCP = 210;

    /**
     * 普通金融债
     */
    public final static int _P_BANK_COMM_DEBT = 211;

    /**
     * 普通金融债(公开)
     */
    public final static int _P_BANK_SUB_DEBT = 212;

    /**
     * 商业银行债
     */
    public final static int _BUS_BANK_COMM_DEBT = 213;

    /**
     * 商业银行次级债
     */
    public final static int _BUS_BANK_SUB_DEBT = 214;

    /**
     * 混合资本债
     */
    public final static int _BUS_BANK_MIX_DEBT = 215;

    /**
     * 保险公司次级债
     */
    public final static int _INS_COM_SUB_DEBT = 216;

    /**
     * 非金融企业债务融资工具
     */
    public final static int _NON_FIN_INS_DEBT = 217;

    /**
     * 抵押支持证券
     */
    public final static int _MBS = 218;

    /**
     * 证券公司专项资产管理计划
     */
    public final static int _CLO = 219;

    /**
     * 证券化产品
     */
    public final static int _ABS = 220;

    /**
     * 个人消费贷资产证券化
     */
    public final static int _ABN = 221;

    /**
     * 同业存单
     */
    public final static int _SAMP = 222;

    /**
     * 银行间同业拆借
     */
    public final static int _INTER_AGE_BOND = 223;
}
