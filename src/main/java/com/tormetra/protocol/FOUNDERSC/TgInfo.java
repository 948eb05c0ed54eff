/*
 * Encodes one adviser's core profile as ten tagged fields. tgId and type are numbers at tags 0 and
 * 1, status is a number at tag 7, and name, nickName, company, updateTime, avatar, autoGraph and
 * createTime are strings at tags 2 to 6, 8 and 9. TgDetail nests this struct at tag 0 and
 * TgInfoList holds an array of it, so its writeTo and readFrom run inside those classes' calls.
 * Null strings are skipped on write, and the numbers are always written.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 投顾信息
 */
public final class TgInfo extends JceStruct {

    /**
     * tgId is a long here, while TipsContentInfo.tgId is an int, so an id moved from this class
     * into that one must fit in 32 bits.
     */
    public long tgId = 0L;
    public int type = 0;
    public String name = "";
    public String nickName = "";
    public String company = "";
    /**
     * updateTime and createTime travel as plain strings; this class does no date parsing or
     * checking.
     */
    public String updateTime = "";
    public String avatar = "";
    public int status = 0;
    public String autoGraph = "";
    public String createTime = "";

    public TgInfo() {
    }

    public TgInfo(long tgId, int type, String name, String nickName, String company, String updateTime, String avatar, int status, String autoGraph, String createTime) {
        this.tgId = tgId;
        this.type = type;
        this.name = name;
        this.nickName = nickName;
        this.company = company;
        this.updateTime = updateTime;
        this.avatar = avatar;
        this.status = status;
        this.autoGraph = autoGraph;
        this.createTime = createTime;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(this.tgId, 0);
        output.write(this.type, 1);
        if (this.name != null) {
            output.write(this.name, 2);
        }

        if (this.nickName != null) {
            output.write(this.nickName, 3);
        }

        if (this.company != null) {
            output.write(this.company, 4);
        }

        if (this.updateTime != null) {
            output.write(this.updateTime, 5);
        }

        if (this.avatar != null) {
            output.write(this.avatar, 6);
        }

        // status sits between avatar and autoGraph in tag order; the tag numbers, not the order of
        // fields in the class, define the layout on the wire.
        output.write(this.status, 7);
        if (this.autoGraph != null) {
            output.write(this.autoGraph, 8);
        }

        if (this.createTime != null) {
            output.write(this.createTime, 9);
        }

        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.tgId = input.read(this.tgId, 0, false);
        this.type = input.read(this.type, 1, false);
        // The strings are read with an overload that takes no current value, unlike the numeric
        // reads, so the previous string is not offered as a fallback.
        this.name = input.read(2, false);
        this.nickName = input.read(3, false);
        this.company = input.read(4, false);
        this.updateTime = input.read(5, false);
        this.avatar = input.read(6, false);
        this.status = input.read(this.status, 7, false);
        this.autoGraph = input.read(8, false);
        this.createTime = input.read(9, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
