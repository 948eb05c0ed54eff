/*
 * Three int constants, 0 to 2, label money flow as two-way, active or passive.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 资金流类型
 *
 */
public final class E_MONEYFLOW_TYPE implements Serializable {

	public static final int _E_MONEYFLOW_DOUBLE = 0;// 双向型

	public static final int _E_MONEYFLOW_INITIATIVE = 1;// 主动型

	public static final int _E_MONEYFLOW_PASSIVE = 2; // 被动型

}
