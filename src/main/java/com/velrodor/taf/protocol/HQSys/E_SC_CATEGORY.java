package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Category codes start at 1 and run to 18 without gaps. No constant takes 0, so a zero value
 * matches no category here.
 */
public final class E_SC_CATEGORY implements Serializable {

	/*
	 * 上期所商品分类
	 */
	public static final int _E_SC_AU = 1;// 沪金
	public static final int _E_SC_AG = 2;// 沪银
	public static final int _E_SC_AL = 3;// 沪铝
	public static final int _E_SC_BU = 4;// 沥青
	public static final int _E_SC_CU = 5;// 沪铜
	public static final int _E_SC_FU = 6;// 燃油
	public static final int _E_SC_HC = 7;// 热轧卷
	public static final int _E_SC_PB = 8;// 沪铅
	public static final int _E_SC_RB = 9;// 螺纹钢
	public static final int _E_SC_RU = 10;// 橡胶
	public static final int _E_SC_WR = 11;// 线材
	public static final int _E_SC_ZN = 12;// 沪锌
	public static final int _E_SC_NI = 13;// 沪镍
	public static final int _E_SC_SN = 14;// 沪锡
	public static final int _E_SC_SC = 15;// 原油
	public static final int _E_SC_SS = 16;// 不锈钢
	public static final int _E_SC_NR = 17;// 20号胶
	public static final int _E_SC_SP = 18;// 纸浆
}
