package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 证券其它处理
 *
 */
public final class E_STOCK_CATEGORY implements Serializable {

	/*
	 	除基金以外的其他证券代码
	 */
	public static final int _STKC_SH_ZS = 1;// 沪A指数
	/**
	 * Codes are matched by exact int value and are not declared in numeric order. Never derive one
	 * from its position or assume a dense range.
	 */
	public static final int _STKC_SH_AG = 2;// 沪A股
	public static final int _STKC_SH_BG = 3;// 沪B股
	public static final int _STKC_SH_ZQ = 4;// 沪债券
	public static final int _STKC_SZ_ZS = 5;//  深圳指数
	public static final int _STKC_SZ_AG = 6;// 深圳A股
	public static final int _STKC_SZ_BG = 7;// 深圳B股
	public static final int _STKC_SZ_ZQ = 8;// 深圳债
	public static final int _STKC_SH_JJ = 9;// 沪封基
	public static final int _STKC_SZ_JJ = 10;// 深基金
	public static final int _STKC_SH_QZ = 11;// 沪权证
	public static final int _STKC_SZ_QZ = 12;// 深权证
	public static final int _STKC_SZ_SM = 13;// 深市场
	public static final int _STKC_NO_LO = 14;// 未上市
	public static final int _STKC_SH_ZS_IM9 = 15;
	public static final int _STKC_SH_ZS_IM6 = 16;
	public static final int _STKC_SZ_ALL_AG = 17; //深证A股综，老版本和新版本合并
	public static final int _STKC_SH_TS = 18;// 上A提示(全选按键内)
	/**
	 * 21 sits between 18 and 19 in the listing, and 19 and 20 follow below, so 18 to 23 has no
	 * gaps despite the order.
	 */
	public static final int _STKC_SZ_TS = 21;// 深A提示(全选按键内)
	public static final int _STKC_SH_FX = 19;// 沪分析
	public static final int _STKC_AH = 20;//AH比价使用，单独显示板块使用

	public static final int _STKC_BK_HY = 22;//行业板块
	public static final int _STKC_BK_DQ = 23;// 地区板块
	public static final int _STKC_BK_GN = 24;// 概念板块

	public static final int _STKC_SH_HLTCDR = 25;// 沪伦通CDR
	public static final int _STKC_SH_CDR = 26;// 个股CDR
	public static final int _STKC_SH_KCB = 27;
	public static final int _STKC_SH_ZQHG = 28;// 沪回购
	public static final int _STKC_SZ_ZQHG = 29;
	public static final int _STKC_SH_PURC = 30;//新股申购

	public static final int _STKC_QH = 31; //合约
	public static final int _STKC_FOREX = 32;//外汇

	// 外盘期货
	public static final int _STKC_GWQH = 33;

	public static final int _STKC_SH_ZB = 34;// 沪100

	public static final int _STKC_SZ_PURC = 35;
	public static final int _STKC_SZ_GZAG = 36;// 过渡 老深证A股综，即老的综合A股中去掉B股部分，老深证A股综指中没有H股

	public static final int _STKC_SZ_GZGG = 37;//过渡 老深证所有股票,不包括B股，即：过渡方式下只有三个板块
	// 深证指数 深证AB 深证A 深证A中老的AB 深证B

	public static final int _STKC_SZ_RIGHT = 75; //深港通标的证券数据分类

	public static final int _STKC_SZ_CY = 80; // 创业板
	public static final int _STKC_SZ_SB = 81; // 新三板

	/*
	* 港股
	* */
	public static final int _STKC_GGT_SH = 51;//沪港通
	public static final int _STKC_GGT_SZ = 52;//深港通
	public static final int _STKC_GGT_SHSZ = 53;//沪深港通


	public static final int _STKC_HK = 101; // 香港
	/**
	 * The all-Hong-Kong code is 71, while the line above uses 101. They are separate values, not
	 * the bounds of a range.
	 */
	public static final int _STKC_HK_STOCK = 71; //港股全部

	public static final int _STKC_HK_CY = 77; // 港股创业板


	/* 一级市场 */
	public static final int _STKC_M_OTHER = 200;		//其他
	/**
	 * 200 to 210 form a separate top-level market range that no other category in this class
	 * overlaps.
	 */
	public static final int _STKC_M_FOREX = 201;		//外汇
	public static final int _STKC_M_FUTURES = 202;		//期货
	public static final int _STKC_M_METAL = 203;		//贵金属
	public static final int _STKC_M_INDEX = 204;		//指数
	public static final int _STKC_M_FUND = 205;			//基金
	public static final int _STKC_M_HK = 206;			//港股
	public static final int _STKC_M_US = 207;			//美股
	public static final int _STKC_M_XSB = 208;			//新三板
	public static final int _STKC_M_COIN = 209;			//数字货币
	public static final int _STKC_M_HKDARK = 210; 		//港股暗盘

	/**
	 * 股票期权
	 */
	public static final int _STKC_SH_OPTION = 172; // 上海期权
	/**
	 * Each option group is a base code followed by its call and put codes at base+1 and base+2:
	 * 172, 173 and 174 here, and 165, 166 and 167 below.
	 */
	public static final int _STKC_SH_OPTION_C = 173; // 上海期权认购
	public static final int _STKC_SH_OPTION_P = 174; // 上海期权认沽

	/**
	 * 上期所商品期权
	 */
	public static final int _STKC_QH_ZSQQ = 165; // 上交所上期所
	public static final int _STKC_QH_ZSQQ_C = 166; // 上交所上期所认购
	public static final int _STKC_QH_ZSQQ_P = 167; // 上交所上期所认沽
	public static final int _STKC_QH_GZQH = 168; // 国债期货
	public static final int _STKC_QH_TBQH = 169; // 商品期货

	public static final int _STKC_QH_ALL = 170; // 所有期权

	/*指数成分股 IndexSupportStock*/
	public static final int _STKC_SH_ISP = 171;


	/**
	 * 一些特殊的，用来让协议中，网络间，格式正常的，但是界面显示过程中，不做实际处理的，或者显示有特殊处理的
	 */
	public static final int _STKC_UNKNOWN = 99;// 未知分类
	public static final int _STKC_ALL_QZ = 41; // 全部权证
	public static final int _STKC_ALL_ZQ = 42;//全部债券 沪债券+深圳债
	public static final int _STKC_ALL_IE = 55;//全部指数 沪A指数+深圳指数
	public static final int _STKC_ALL_IS = 56;// 全部 沪深指数
	public static final int _STKC_ALL_CV = 57;// 可转债
	public static final int _STKC_ALL_CR = 58;// 沪深回购


	public static final int _STKC_ALL_R1 = 59;
	public static final int _STKC_ALL_R2 = 60;
	public static final int _STKC_ALL_R3 = 61;
	public static final int _STKC_ALL_R4 = 62;

	public static final int _STKC_ALL_OS = 63;   // 全部股票
	public static final int _STKC_ALL_OCR = 64;  // 全部回购
	/**
	 * No constant in this class takes 65, which falls between 64 and 66.
	 */
	public static final int _STKC_ALL_OD = 66;
	public static final int _STKC_ALL_OT = 67;   // 全部ETF
	public static final int _STKC_ALL_OV = 68;   // 全部可转债
	public static final int _STKC_ALL_ECR = 69;  // 全部扩展代码


}
