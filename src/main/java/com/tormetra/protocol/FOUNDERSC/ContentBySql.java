/*
 * Record of one content item with a long id, content text, an int status, a createTime string, a
 * long stageId, and nickName, liveName and summary strings under tags 0 to 7; ContentBySqlList
 * carries arrays of it. writeTo always writes the three numeric fields and writes each string only
 * if it is non-null. readFrom reads all eight tags in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ContentBySql extends JceStruct {
    public long id;
    public String content;
    public int status;
    public String createTime;
    public long stageId;
    public String nickName;
    public String liveName;
    public String summary;

    public ContentBySql() {
        this.id = 0L;
        this.content = "";
        this.status = 0;
        this.createTime = "";
        this.stageId = 0L;
        this.nickName = "";
        this.liveName = "";
        this.summary = "";
    }

    /**
     * Every field is reset to its default and then replaced by the argument, so null strings are
     * kept as null.
     */
    public ContentBySql(long id, String content, int status, String createTime, long stageId, String nickName, String liveName, String summary) {
        this.id = 0L;
        this.content = "";
        this.status = 0;
        this.createTime = "";
        this.stageId = 0L;
        this.nickName = "";
        this.liveName = "";
        this.summary = "";
        this.id = id;
        this.content = content;
        this.status = status;
        this.createTime = createTime;
        this.stageId = stageId;
        this.nickName = nickName;
        this.liveName = liveName;
        this.summary = summary;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.writeLong(this.id, 0);
        if (null != this.content) {
            out.writeString(this.content, 1);
        }

        // Tags follow declaration order across types: 0 is a long, 1 a string, 2 an int, 3 a
        // string and 4 a long, then strings take 5 to 7.
        out.writeInt(this.status, 2);
        if (null != this.createTime) {
            out.writeString(this.createTime, 3);
        }

        out.writeLong(this.stageId, 4);
        if (null != this.nickName) {
            out.writeString(this.nickName, 5);
        }

        if (null != this.liveName) {
            out.writeString(this.liveName, 6);
        }

        if (null != this.summary) {
            out.writeString(this.summary, 7);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // Each read must use the same tag as its write; createTime, for instance, is tag 3 on both
        // sides.
        this.id = in.readLong(this.id, 0, false);
        this.content = in.readString(1, false);
        this.status = in.readInt(this.status, 2, false);
        this.createTime = in.readString(3, false);
        this.stageId = in.readLong(this.stageId, 4, false);
        this.nickName = in.readString(5, false);
        this.liveName = in.readString(6, false);
        this.summary = in.readString(7, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
