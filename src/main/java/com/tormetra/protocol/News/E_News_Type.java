/*
 * Six int codes, 0 to 5 in declaration order, sorting items into kinds such as flash news, notices
 * and reports; no value repeats.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_News_Type implements Serializable {
    // 新闻快讯
    public static final int _ENT_NEWS = 0;
    // 公告信息
    public static final int _ENT_NOTICE = 1;
    // 研究报告
    public static final int _ENT_REPORT = 2;
    // 多媒体信息
    public static final int _ENT_MEDIA = 3;
    // 调研纪要
    public static final int _ENT_RESEARCH = 4;
    // 互动平台
    public static final int _ENT_INTERACTIVE = 5;
}
