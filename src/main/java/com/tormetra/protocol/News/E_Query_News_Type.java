/*
 * Selects whether a news query matches on title, code 0, or on id, code 1.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Query_News_Type implements Serializable {
    // 根据新闻标题查询
    public static final int _EQT_News_Title = 0;
    // 根据新闻ID查询
    public static final int _EQT_News_Id = 1;
}
