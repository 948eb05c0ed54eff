/*
 * Describes one live session with ten fields at tags 0 to 9: two long ids, several strings, an int
 * type and status and a double cost. writeTo writes the numeric fields unconditionally and skips
 * null strings, and readFrom reads the tags back in the same order. Unlike most structs here, tag
 * 0 (id) is read with the required flag set, while every other tag is optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 直播基本信息
id 直播id
tgId 直播对应用户id
title 直播标题
summary 直播简介
type 直播收费类型
cost 直播费用
status 活动状态
createTime 创建时间
updateTime 上一次更新时间
channel 直播渠道
 *
 */
public final class LiveBasicInfo extends JceStruct {

    //活动流水表ID
    public long id = 0L;

    //活动对应的用户ID
    public long tgId = 0L;

    //活动标题
    public String title = "";

    //活动简介
    public String summary = "";

    //收费类型
    public int type = 0;

    //活动收费
    public double cost = 0d;

    //状态
    public int status = 0;

    //创建时间
    public String createTime = "";

    //上一次更新时间
    public String updateTime = "";

    //该活动绑定的渠道
    public String channel = "";

    public LiveBasicInfo() {
    }

    public LiveBasicInfo(long id, long tgId, String title, String summary, int type, double cost, int status, String createTime, String updateTime, String channel) {
        this.id = id;
        this.tgId = tgId;
        this.title = title;
        this.summary = summary;
        this.type = type;
        this.cost = cost;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.channel = channel;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this struct's precision setting for the duration of the write; the matching
        // popType comes after the last string field.
        _os.pushType(_jce_double_precision_);
        // id is a primitive and is never skipped, so any output of this writeTo carries the tag 0
        // that readFrom requires.
        _os.write(this.id, 0);
        _os.write(this.tgId, 1);
        if (null != this.title) {
            _os.write(this.title, 2);
        }
        if (null != this.summary) {
            _os.write(this.summary, 3);
        }
        _os.write(this.type, 4);
        _os.write(this.cost, 5);
        _os.write(this.status, 6);
        if (null != this.createTime) {
            _os.write(this.createTime, 7);
        }
        if (null != this.updateTime) {
            _os.write(this.updateTime, 8);
        }
        if (null != this.channel) {
            _os.write(this.channel, 9);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The true flag marks tag 0 as required; the other reads pass false and keep the current
        // field value as their default when a tag is absent.
        this.id =  _is.read(this.id, 0, true);
        this.tgId =  _is.read(this.tgId, 1, false);
        this.title =  _is.read(2, false);
        this.summary =  _is.read(3, false);
        this.type =  _is.read(this.type, 4, false);
        this.cost =  _is.read(this.cost, 5, false);
        this.status =  _is.read(this.status, 6, false);
        this.createTime =  _is.read(7, false);
        this.updateTime =  _is.read(8, false);
        this.channel =  _is.read(9, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
