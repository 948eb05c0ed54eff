/*
 * Response holding a return code, an array of CalendarInfo and a message string as tags 0, 1 and
 * 2. The code and the array are required on read and the message is optional; writeTo omits the
 * message when it is null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 日历快讯信息响应包
public final class CalendarListRsp extends JceStruct {
    public int ret = 0;
    public CalendarInfo[] vList = null;
    public String msgInfo = "";

    public CalendarListRsp() {
    }

    public CalendarListRsp(int ret, CalendarInfo[] vList, String msgInfo) {
        this.ret = ret;
        this.vList = vList;
        this.msgInfo = msgInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(ret, 0);
        // The list has no null guard here, while readFrom requires tag 1, so vList must be set
        // before writing.
        _os.write(vList, 1);
        if (null != msgInfo) {
            _os.write(msgInfo, 2);
        }
        _os.popType();
    }

    /**
     * Read template for tag 1, its single element made once in the static block.
     */
    static CalendarInfo[] cache_vList = new CalendarInfo[1];

    static {
        cache_vList[0] = new CalendarInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.ret = _is.read(this.ret, 0, true);
        this.vList = _is.read(cache_vList, 1, true);
        // The optional message is read by tag alone, with no current value passed in.
        this.msgInfo = _is.read(2, false);
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
