/*
 * Holds an IPO stock query result as error_no, error_info and an array of IPOStockInfo under tags
 * 0 to 2, all optional on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIPOStockRsp extends JceStruct {
    /**
     * Template array for the tag 2 read; its lone IPOStockInfo, created in the static block, tells
     * the reader what element type to construct.
     */
    static IPOStockInfo[] cache_vList = new IPOStockInfo[1];
    public int error_no = 0;
    public String error_info = "";
    public IPOStockInfo[] vList = null;

    static {
        cache_vList[0] = new IPOStockInfo();
    }

    public QueryIPOStockRsp() {
    }

    public QueryIPOStockRsp(int error_no, String error_info, IPOStockInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.error_no, 0);
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }

        // A null vList is not written, so tag 2 is simply absent from the stream.
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }

        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.read(1, false);
        this.vList = (_is.read(cache_vList, 2, false));
        _jce_double_precision_ = _is.popType();
    }
}
