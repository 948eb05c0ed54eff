/*
 * Holds the reply to an exchange rate query, with an error message, an error code, the rate, its
 * reverse figure and a byte sign. Unlike the other replies here, the error message takes tag 0 and
 * the error code takes tag 1. Both doubles and the sign are always written, and the message is
 * written only when non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryExchangeRateRsp extends JceStruct {
    /**
     * 查询错误信息
     */
    public String error_info = "";
    /**
     * 错误号
     */
    public int error_no = 0;
    /**
     * 当前汇率
     */
    public double exch_rate = 0.0;
    /**
     * 当前汇率反算
     */
    public double exch_rate_reverse = 0.0;
    /**
     * sign is written as a single byte under tag 4, and readFrom keeps its current value when that
     * tag is missing.
     */
    public byte sign = 0;

    public QueryExchangeRateRsp() {
    }

    /**
     * The message comes first in the argument order, ahead of the error code, matching tags 0 and
     * 1.
     */
    public QueryExchangeRateRsp(String error_info, int error_no, double exch_rate, double exch_rate_reverse, byte sign) {
        this.error_info = error_info;
        this.error_no = error_no;
        this.exch_rate = exch_rate;
        this.exch_rate_reverse = exch_rate_reverse;
        this.sign = sign;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Tag 0 holds the string here, so peers that expect the error code at tag 0, as in the
        // other replies, would misread this struct.
        if (null != error_info) {
            _os.writeString(error_info, 0);
        }
        _os.writeInt(error_no, 1);
        _os.writeDouble(exch_rate, 2);
        _os.writeDouble(exch_rate_reverse, 3);
        _os.writeByte(sign, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_info = _is.readString(0, false);
        // Both rate doubles fall back to their current values, so a reply without tags 2 and 3
        // leaves them at 0.0.
        this.error_no = _is.readInt(this.error_no, 1, false);
        this.exch_rate = _is.readDouble(this.exch_rate, 2, false);
        this.exch_rate_reverse = _is.readDouble(this.exch_rate_reverse, 3, false);
        this.sign = _is.readByte(this.sign, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
