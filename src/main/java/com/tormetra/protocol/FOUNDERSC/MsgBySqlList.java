/*
 * Carries an int total at tag 0 and an array of MsgBySql at tag 1. writeTo always writes total and
 * omits the array when it is null; readFrom reads both as optional, with the static one-element
 * cache telling the stream the element type.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * MsgBySql list
total 总行数
list list
 *
 */
public final class MsgBySqlList extends JceStruct {

    static MsgBySql[] cacheList;

    static {
        // One default MsgBySql element serves as the type template for decoding the array at tag
        // 1.
        cacheList = new MsgBySql[1];
        cacheList[0] = new MsgBySql();
    }

    public int total = 0;

    public MsgBySql[] list = null;

    public MsgBySqlList() {
    }

    public MsgBySqlList(int total, MsgBySql[] list) {
        this.total = total;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.total, 0);
        if (null != this.list) {
            _os.write(this.list, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // total is decoded separately from the list; nothing here ties it to the array's length.
        this.total =  _is.read(this.total, 0, false);
        this.list =  _is.read(cacheList, 1, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
