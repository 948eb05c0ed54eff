/*
 * Defines fixed int codes 0 through 10 for kinds of request key, from notice and research kinds to
 * stock, industry, area, fund, future and theme. Only the static constants carry meaning, because
 * an instance holds no state.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Reqkey_Type implements Serializable {
	// 公告
    public static final int _ERT_NOTICE = 0;
    // 研报
    public static final int _ERT_RESEARCH_REPORT = 1;
    // 深研报
    public static final int _ERT_DEEP_RESEARCH = 2;
    // 股票
    public static final int _ERT_STOCK_CODE = 3;
    public static final int _ERT_MARKERT_TYPE = 4;
    // 行业
    public static final int _ERT_INDUSTRY = 5;
    // 关注
    public static final int _ERT_CONCERN = 6;
    // 地域
    public static final int _ERT_AREA = 7;
    // 基金
    public static final int _ERT_FUND = 8;
    // 期货
    public static final int _ERT_FUTURE = 9 ;
    // 题材
    public static final int _ERT_THEME = 10;

    public E_Reqkey_Type() {
    
    }
}
