/*
 * Wraps the answer to a trade query: an error code under tag 0, an error message under tag 1 and
 * an array of QueryTradeInfo records under tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回信息内容
 */
public final class QueryTradeRsp extends JceStruct {

    /**
     * 错误码
     */
    public int error_no = 0;
    /**
     * 错误信息
     */
    public String error_info = "";
    /**
     * 返回体
     */
    public QueryTradeInfo[] vList = null;

    public QueryTradeRsp() {
    }

    public QueryTradeRsp(int error_no, String error_info, QueryTradeInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        if (null != this.error_info) {
            _os.writeString(this.error_info, 1);
        }
        // A null vList means tag 2 is not written at all, while an empty array still passes this
        // check and is written.
        if (null != this.vList) {
            _os.writeArray(this.vList, 2);
        }
        _os.popType();
    }

    /**
     * A one-element array holding a default QueryTradeInfo, built once at class load and shared by
     * every instance. readFrom passes it to readArray as the element template, and the result goes
     * to vList rather than to this array.
     */
    static QueryTradeInfo[] cache_vList;
    static {
        cache_vList = new QueryTradeInfo[1];
        cache_vList[0] = new QueryTradeInfo();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.readInt(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.vList = _is.readArray(cache_vList, 2, false);
        _jce_double_precision_=_is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
