/*
 * Defines int rating codes 0 through 6: none, then buy, add, neutral, reduce and sell, and finally
 * wait. Only the static constants matter, because instances hold no state.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

/**
 * 研究评级标签
 */
public final class E_Research_Tag implements Serializable {
	// 无
    public static final int _ERT_NONE = 0;
    // 买入
    public static final int _ERT_BUY = 1;
    // 增持
    public static final int _ERT_INCREASE = 2;
    // 中性
    public static final int _ERT_NEUTRAL = 3;
     // 减持
    public static final int _ERT_REDUCE = 4;
    // 卖出
    public static final int _ERT_SELL = 5;
    // 观望
    public static final int _ERT_WAIT = 6;

    public E_Research_Tag() {
    
    }
}
