/*
 * Holds eleven values (string ids and text, int counts and flags, a long id and a double price)
 * and converts them to and from the Jce tagged binary form. writeTo emits each field under a fixed
 * tag from 0 to 10, and readFrom reads the same tags back in the same ascending order, so both
 * methods and any peer decoding the bytes must agree on that numbering. The inherited precision
 * setting is pushed at the start of each pass and popped at its end.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * gId
name 组合名
summary 组合描述
tgName 投顾名
avatar 头像
buyNums 已购买数
hasBuy 是否已购买
createTime 创建时间
tgId 投顾id
status 状态
price 价格
 *
 */
public final class GroupRec4App extends JceStruct {

    public String gId = "";

    public String name = "";

    public String summary = "";

    public String tgName = "";

    public String avatar = "";

    public int buyNums = 0;

    public int hasBuy = 0;

    public String createTime = "";

    public long tgId = 0L;

    public int status = 0;

    public double price = 0d;

    public GroupRec4App() {
    }

    public GroupRec4App(String gId, String name, String summary, String tgName, String avatar, int buyNums, int hasBuy, String createTime, long tgId, int status, double price) {
        this.gId = gId;
        this.name = name;
        this.summary = summary;
        this.tgName = tgName;
        this.avatar = avatar;
        this.buyNums = buyNums;
        this.hasBuy = hasBuy;
        this.createTime = createTime;
        this.tgId = tgId;
        this.status = status;
        this.price = price;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The struct's own precision setting is pushed before the first field and popped after the
        // last, so it is in effect for every write in between, including the double price at tag
        // 10.
        _os.pushType(_jce_double_precision_);
        // A null string field is skipped, so its tag is simply absent from the output; the int,
        // long and double fields have no such check and are always written, even when 0.
        if (null != this.gId) {
            _os.write(this.gId, 0);
        }
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.summary) {
            _os.write(this.summary, 2);
        }
        if (null != this.tgName) {
            _os.write(this.tgName, 3);
        }
        if (null != this.avatar) {
            _os.write(this.avatar, 4);
        }
        _os.write(this.buyNums, 5);
        _os.write(this.hasBuy, 6);
        if (null != this.createTime) {
            _os.write(this.createTime, 7);
        }
        _os.write(this.tgId, 8);
        _os.write(this.status, 9);
        _os.write(this.price, 10);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Every tag is read with the required flag false, so a payload that lacks some tags still
        // decodes.
        this.gId =  _is.read(0, false);
        this.name =  _is.read(1, false);
        this.summary =  _is.read(2, false);
        this.tgName =  _is.read(3, false);
        this.avatar =  _is.read(4, false);
        // For primitives the field's current value is passed in as the default to keep when the
        // tag is missing, e.g. 0 on a freshly constructed object.
        this.buyNums =  _is.read(this.buyNums, 5, false);
        this.hasBuy =  _is.read(this.hasBuy, 6, false);
        this.createTime =  _is.read(7, false);
        this.tgId =  _is.read(this.tgId, 8, false);
        this.status =  _is.read(this.status, 9, false);
        this.price =  _is.read(this.price, 10, false);
        // The value popped from the input stream is stored back into the inherited precision
        // field, so a later writeTo on this object pushes what the read ended with.
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
