/*
 * Int keys naming the parts of a report, from title through image url; values run 0 to 8 in
 * declaration order and none repeats, so the next free key is 9.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Key_Type implements Serializable {
    // 报告标题
    public static final int _EKT_TITLE = 0;
    // 报告来源
    public static final int _EKT_SOURCE = 1;
    // 报告时间段
    public static final int _EKT_TIMESPAN = 2;
    // 报告摘要
    public static final int _EKT_SUMMARY = 3;
    // 报告详情
    public static final int _EKT_CONTENT = 4;
    // 作者信息
    public static final int _EKT_AUTHOR = 5;
    // 相关股票信息
    public static final int _EKT_RELATE_STOCK = 6;
    // 标签
    public static final int _EKT_TAGS = 7;
    // 图片url
    public static final int _EKT_CONTENT_IMG = 8;
}
