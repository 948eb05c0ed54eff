/*
 * Defines int codes for Shenzhen, Shanghai, Hong Kong, three US exchanges and the third board. The
 * values are sparse (0 to 2, 13 to 15 and 47), so code must not treat them as contiguous.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

/**
 * 市场代码
 */
public final class MARKET_CODE implements Serializable {
	
	// 深圳
	public static final int _EMC_SZ = 0;
	// 上海
	public static final int _EMC_SH = 1;
	// 港股
    public static final int _EMC_HK = 2;
    // 纳斯达克
    public static final int _EMC_NASDAQ = 13;
    // 纽交所
    public static final int _EMC_NYSE = 14;
    // 美交所
    public static final int _EMC_AMEX = 15;
    // 三板
    public static final int _EMC_TB = 47;
    
    public MARKET_CODE() {
    
    }
}
