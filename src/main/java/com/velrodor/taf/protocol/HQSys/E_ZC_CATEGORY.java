package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

// 商品期货分类
public final class E_ZC_CATEGORY implements Serializable {

	/**
	 * Codes start at 2, and no constant takes 0, 1 or 7. Values cannot serve as dense array
	 * indexes or be assumed consecutive.
	 */
	public static final int _E_ZC_CF = 2;//棉花
	public static final int _E_ZC_FG = 3;//玻璃
	public static final int _E_ZC_JR = 4;//粳稻
	public static final int _E_ZC_LR = 5;//晚籼稻
	public static final int _E_ZC_MA = 6;//甲醇
	public static final int _E_ZC_OI = 8;//菜油
	public static final int _E_ZC_PM = 9;//普麦
	public static final int _E_ZC_RI = 10;//早稻
	public static final int _E_ZC_RM = 11;//菜粕
	public static final int _E_ZC_RS = 12;//油菜籽
	public static final int _E_ZC_SF = 13;//硅铁
	public static final int _E_ZC_SM = 14;//锰硅
	public static final int _E_ZC_SR = 15;//白糖
	public static final int _E_ZC_TA = 16;//PTA
	public static final int _E_ZC_TC = 17;//动力煤
	public static final int _E_ZC_WH = 18;//强麦
	public static final int _E_ZC_ZC = 19;//郑煤（原动力煤）
	public static final int _E_ZC_CY = 20;
	
	public static final int _E_ZC_AP = 21 ;//苹果
	public static final int _E_ZC_UR = 22 ;//尿素
}
