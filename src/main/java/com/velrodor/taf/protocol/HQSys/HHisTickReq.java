/*
 * Sends a header, a code string, a date and two shorts at tags 0 to 4. readFrom requires sCode and
 * iDate and treats the header and both shorts as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史逐笔数据请求
 */
@SuppressWarnings("WeakerAccess")
public final class HHisTickReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iDate = 0;
    public short shtStartxh = 0;
    /**
     * shtWantNum starts at 100, so an object built with the no-argument constructor writes 100 at
     * tag 4 unless the field is changed.
     */
    public short shtWantNum = 100;

    public HHisTickReq() {
    }

    public HHisTickReq(HeaderInfo stHeader, String sCode, int iDate, short shtStartxh, short shtWantNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iDate = iDate;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeString(this.sCode, 1);
        _os.writeInt(this.iDate, 2);
        // Both fields are shorts and can hold only -32768 to 32767, so a caller converting from
        // int must stay within that range before setting them.
        _os.writeShort(this.shtStartxh, 3);
        _os.writeShort(this.shtWantNum, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, true);
        this.iDate = _is.readInt(this.iDate, 2, true);
        this.shtStartxh = _is.readShort(this.shtStartxh, 3, false);
        // If tag 4 is absent, shtWantNum keeps its current value, which is 100 on a fresh object.
        this.shtWantNum = _is.readShort(this.shtWantNum, 4, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

}
