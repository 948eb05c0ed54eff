/*
 * Holds a reply with an error code, error text and an enable amount under tags 0 to 2. writeTo
 * omits the text when it is null and always writes both numbers, and readFrom reads every tag as
 * not required.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderPriceRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public double enable_amount = 0;

    public OrderPriceRsp() {

    }

    public OrderPriceRsp(int error_no, String error_info, double enable_amount) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.enable_amount = enable_amount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        // With error_info null, the stream carries only tags 0 and 2.
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        _os.writeDouble(enable_amount, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        error_no = _is.readInt(error_no, 0, false);
        error_info = _is.readString(1, false);
        enable_amount = _is.readDouble(enable_amount, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
