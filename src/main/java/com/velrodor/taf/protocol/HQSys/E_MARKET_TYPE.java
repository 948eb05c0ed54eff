/*
 * Integer codes for market sub-categories, numbered 0 to 12 without a gap plus 99 for an unknown
 * category; the class holds only static final ints and no instance state.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 证券市场细分代码
 *
 */
public final class E_MARKET_TYPE implements Serializable {

	/**
	 * 深市AB
	 */
	public static final int _E_TYPE_SZ_AB = 0;
	/**
	 * 沪市AB
	 */
	public static final int _E_TYPE_SH_AB = 1;
	/**
	 * 板块指数
	 */
	public static final int _E_TYPE_BK_ZS = 2;
	/**
	 * 国债期货
	 */
	public static final int _E_TYPE_QH_GZ = 3;
	/**
	 * 商品期货
	 */
	public static final int _E_TYPE_QH_TB = 4;
	/**
	 * 沪市债券-回购
	 */
	public static final int _E_TYPE_SH_ZQ_HG = 5;

	/**
	 * 深市债券-回购
	 */
	public static final int _E_TYPE_SZ_ZQ_HG = 6;

	/**
	 * 港股通
	 */
	public static final int _E_TYPE_GGT = 7;

	/**
	 * 科创板
	 */
	public static final int _E_TYPE_SH_KCB = 8;

	/**
	 * 上海期权
	 */
	public static final int _E_TYPE_SH_OPTION = 9;

	/**
	 * 深圳期权
	 */
	public static final int _E_TYPE_SZ_OPTION = 10;

	/**
	 * _E_TYPE_SZ_GZGG takes 11, between the Shenzhen option type (10) and 12, so 0 to 12 stays
	 * contiguous.
	 */
	public static final int _E_TYPE_SZ_GZGG  = 11;

	/**
	 * 创业板
	 */
	public static final int _E_TYPE_SZ_CYREG = 12;

	/**
	 * 未知分类
	 */
	public static final int _E_TYPE_NONE = 99;
}
