/*
 * Holds an order reply under tags 0 to 2: an error code, error text and an entrust number as a
 * String. writeTo writes each string only when it is non-null, and readFrom reads every tag as not
 * required.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public String entrust_no = "";

    public OrderRsp() {

    }

    public OrderRsp(int error_no, String error_info, String entrust_no) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.entrust_no = entrust_no;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        if (null != error_info) {
            // Each string is guarded separately, so with both strings null the encoded reply holds
            // only the int at tag 0.
            _os.writeString(error_info, 1);
        }
        if (null != entrust_no) {
            _os.writeString(entrust_no, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        error_no = _is.readInt(error_no, 0, false);
        error_info = _is.readString(1, false);
        entrust_no = _is.readString(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
