/*
 * Integer codes for securities markets, one public static final int per market and no instance
 * state, so the class is only a holder of constants even though it is Serializable. Values run
 * without a gap from 0 to 32, then 34 to 53, then 60, 64 and a block 90 to 97, and no two
 * constants share a value. Being compile-time constants, they are copied into every class that
 * uses them, so a changed value takes effect there only after that class is recompiled.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 证券市场代码
 *
 */
public final class E_MARKET_CODE implements Serializable {

	/**
	 * 深市A
	 */
	public static final int _E_MARKET_SZ = 0;
	/**
	 * 沪市A
	 */
	public static final int _E_MARKET_SH = 1;
	/**
	 * 港股
	 */
	public static final int _E_MARKET_HK = 2;
	/**
	 * 商期所
	 */
	public static final int _E_MARKET_SF = 3;
	/**
	 * 上海期货
	 */
	public static final int _E_MARKET_SC = 4;
	/**
	 * 大连期货
	 */
	public static final int _E_MARKET_DC = 5;
	/**
	 * 郑州期货
	 */
	public static final int _E_MARKET_ZC = 6;
	/**
	 * _E_MARKET_BH, _E_MARKET_SJ and _E_MARKET_LDJ take 7, 8 and 9, continuing the run straight
	 * after _E_MARKET_ZC (6).
	 */
	public static final int _E_MARKET_BH = 7;
	public static final int _E_MARKET_SJ = 8;
	public static final int _E_MARKET_LDJ = 9;
	/**
	 * 天津
	 */
	public static final int _E_MARKET_TJ = 10;
	/**
	 * Value 11 lies between _E_MARKET_TJ (10) and _E_MARKET_GJ (12), keeping the run from 0
	 * unbroken.
	 */
	public static final int _E_MARKET_DY = 11;
	/**
	 * 国际市场
	 */
	public static final int _E_MARKET_GJ = 12;
	/**
	 * 纳斯达克
	 */
	public static final int _E_MARKET_NASDAQ = 13;
	/**
	 * 纽交所，美国股票
	 */
	public static final int _E_MARKET_NYSE = 14;
	/**
	 * 美交所
	 */
	public static final int _E_MARKET_AMEX = 15;
	/**
	 * 香港指数
	 */
	public static final int _E_MARKET_HSI = 16;
	/**
	 * 美国指数
	 */
	public static final int _E_MARKET_USI = 17;
	/**
	 * 日经225指数
	 */
	public static final int _E_MARKET_NK225 = 18;
	/**
	 * 韩国综合指数
	 */
	public static final int _E_MARKET_KOSPI = 19;
	/**
	 * 台湾加权指数
	 */
	public static final int _E_MARKET_TWII = 20;
	/**
	 * 新加坡海峡时报指数
	 */
	public static final int _E_MARKET_STI = 21;
	/**
	 * 马来西亚综合指数
	 */
	public static final int _E_MARKET_KLSE = 22;
	/**
	 * 泰国SET综合指数
	 */
	public static final int _E_MARKET_SETI = 23;
	/**
	 * 印尼雅加达综合指数
	 */
	public static final int _E_MARKET_JKSE = 24;
	/**
	 * Value 25 lies between _E_MARKET_JKSE (24) and _E_MARKET_NZSE (26).
	 */
	public static final int _E_MARKET_AORD = 25;
	/**
	 * 新西兰S&P/NZX 50指数
	 */
	public static final int _E_MARKET_NZSE = 26;
	/**
	 * 印度孟买SENSEX指数
	 */
	public static final int _E_MARKET_SENSEX = 27;
	/**
	 * 标普多伦多综指
	 */
	public static final int _E_MARKET_GSPTSE = 28;
	/**
	 * 美元指数
	 */
	public static final int _E_MARKET_USD = 29;
	/**
	 * 巴黎CAC指数
	 */
	public static final int _E_MARKET_CAC = 30;
	/**
	 * 法兰克福指数
	 */
	public static final int _E_MARKET_DAX = 31;
	/**
	 * Value 32 ends the unbroken run that starts at 0; the next constant takes 34, and no constant
	 * in this class takes 33.
	 */
	public static final int _E_MARKET_AEX = 32;
	/**
	 * 比利时BFX指数
	 */
	public static final int _E_MARKET_BFX = 34;
	/**
	 * 瑞士SSMI指数
	 */
	public static final int _E_MARKET_SSMI = 35;
	/**
	 * 巴西圣保罗指数交易所指数
	 */
	public static final int _E_MARKET_IBOVESPA = 36;
	/**
	 * 俄罗斯交易系统（RTS）指数
	 */
	public static final int _E_MARKET_RTS = 37;

	/**
	 * Value 38 follows _E_MARKET_RTS (37).
	 */
	public static final int _E_MARKET_MIB = 38;

	/**
	 * Value 39 sits just before _E_MARKET_FTSE (40).
	 */
	public static final int _E_MARKET_FX = 39;
	/**
	 * 伦敦金融时报指数
	 */
	public static final int _E_MARKET_FTSE = 40;
	/**
	 * 纽约商品交易所
	 */
	public static final int _E_MARKET_COMEX = 41;
	/**
	 * 伦敦金属交易所
	 */
	public static final int _E_MARKET_LME = 42;
	/**
	 * 纽约商业交易所
	 */
	public static final int _E_MARKET_NYMEX = 43;
	/**
	 * 芝加哥期货交易所
	 */
	public static final int _E_MARKET_CBOT = 44;
	/**
	 * 伦敦国际石油交易所
	 */
	public static final int _E_MARKET_IPE = 45;
	/**
	 * 基金
	 */
	public static final int _E_MARKET_FUND = 46;
	/**
	 * Value 47 lies between _E_MARKET_FUND (46) and _E_MARKET_CNY (48).
	 */
	public static final int _E_MARKET_TB = 47;
	/**
	 * 中金所
	 */
	public static final int _E_MARKET_CNY = 48;
	/**
	 * 新三板
	 */
	public static final int _E_MARKET_XS = 49;

	/**
	 * 港股延时
	 */
	public static final int _E_MARKET_DELAY_HK = 50;
	/**
	 * 北交所
	 */
	public static final int _E_MARKET_BS = 51;
	/**
	 * _E_MARKET_HT and _E_MARKET_WT take 52 and 53, closing the run that began at 34; the next
	 * value used is 60.
	 */
	public static final int _E_MARKET_HT = 52;
	public static final int _E_MARKET_WT = 53;

	/**
	 * 迪拜交易所
	 */
	public static final int _E_MARKET_DSE = 60;

	/**
	 * 港股通
	 */
	public static final int _E_MARKET_GGT = 64;

	/**
	 * DC1, DC2, ZC1 and ZC2 take 94 to 97 yet are declared before SC1 to SC4 (90 to 93), so source
	 * order differs from numeric order here; together the eight fill 90 to 97 with no shared
	 * value.
	 */
	public static final int _E_MARKET_DC1 = 94;
	public static final int _E_MARKET_DC2 = 95;

	/**
	 * ZC1 and ZC2 take 96 and 97, the top of the 90 to 97 block.
	 */
	public static final int _E_MARKET_ZC1 = 96;
	public static final int _E_MARKET_ZC2 = 97;

	/**
	 * 上海商品指数
	 */
	public static final int _E_MARKET_SC1 = 90;
	/**
	 * 上海商品次主力
	 */
	public static final int _E_MARKET_SC2 = 91;
	/**
	 * 上海商品主力
	 */
	public static final int _E_MARKET_SC3 = 92;
	/**
	 * 上海商品连续
	 */
	public static final int _E_MARKET_SC4 = 93;

}
