package com.zalronor.securities.upgrade.check;

import java.io.Serializable;

/**
 * 升级错误码
 */
public final class E_UPGRADE_ERR_CODE implements Serializable {

	/** 0：表示成功 */
	public static final int _EUEC_SUCC = 0;
	/** -1：表示系统错误 */
	public static final int _EUEC_SYSTEM_ERR = -1;
	/** -2：表示参数错误 */
	public static final int _EUEC_PARAM_ERR = -2;
	/** 1：表示没有新版本 */
	public static final int _EUEC_NO_NEW_VER = 1;

}
