/*
 * Holds one news tag, an integer type and value plus a title, built empty or copied from a
 * protocol TagInfo's tittle field.
 */
package com.velrodor.sdk.news.model;

import com.tormetra.protocol.News.TagInfo;

// 消息标签
public class TagItem {
    public int type;
    public int value;
    public String title;

    public TagItem() {
        type = 0;
        value = 0;
        title = "";
    }

    public TagItem(TagInfo info) {
        type = 0;
        value = 0;
        title = "";
        if (info != null) {
            type = info.type;
            value = info.value;
            title = info.tittle;
        }
    }
}
