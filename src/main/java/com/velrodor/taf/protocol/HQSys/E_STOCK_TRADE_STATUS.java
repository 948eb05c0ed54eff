/*
 * Integer codes for a security's trading state, with no instance state. Values 0 to 14 run without
 * a gap; the cross-market states then use 20 and 23 to 26.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 证券交易状态
 *
 */
public final class E_STOCK_TRADE_STATUS implements Serializable {

	/**
	 * Value 0, the unknown state, is also the default of any int field that is never assigned.
	 */
	public static final int _E_STATUS_UNKOWN = 0;// 未知状态
	public static final int _E_STATUS_CLOSED = 1;// 已收盘状态
	public static final int _E_STATUS_NOT_OPEN = 2; // 未开盘
	public static final int _E_STATUS_AUTION = 3; // 竞价
	public static final int _E_STATUS_UPCOMING = 4; // 即将开盘
	public static final int _E_STATUS_TRADE = 5; // 交易中
	public static final int _E_STATUS_AM_TRADE = 6; // 上午交易中
	public static final int _E_STATUS_NOONTIME = 7; // 中午休盘
	public static final int _E_STATUS_PM_TRADE = 8; // 下午交易中
	public static final int _E_STATUS_STOPPED = 9; // 停牌
	public static final int _E_STATUS_TEMP_STOPPED = 10; // 暂停

	// 跨市场状态定义
	public static final int _E_STATUS_AFTER_TRADE = 11; // 盘后交易
	public static final int _E_STATUS_VOLATILITY_STOPPED = 12; //波动性临时停牌
	public static final int _E_STATUS_RECOVERABLE_FUSING = 13; //可恢复熔断临时停牌
	public static final int _E_STATUS_NON_RECOVERABLE_FUSING = 14; //不可恢复熔断临时停牌
	/**
	 * After 14 the numbering jumps to 20 and then 23 to 26, so no constant in this class takes 15
	 * to 19, 21 or 22.
	 */
	public static final int _E_STATUS_PM_AUCTION = 20; // 下午收盘集合竞价
	public static final int _E_STATUS_ATP_TRADE = 23; // 盘后定价交易
	public static final int _E_STATUS_JJSS = 24; // 盘后巨额申赎
	public static final int _E_STATUS_TS = 25; // 停牌
	public static final int _E_STATUS_SUSPEND = 26; //休盘
}
