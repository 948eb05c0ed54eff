/*
 * Builds an exchange rate query with an int action_in and two byte currency codes, one to convert
 * from and one to convert to, under JCE tags 0 to 2. Every field is a primitive, so writeTo always
 * writes all three tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryExchangeRateReq extends JceStruct {
    /**
     * action_in is an int here, while QueryClientRateReq carries an action_in field as a String.
     */
    public int action_in = 0;
    /**
     * 转换前货币类型
     */
    public byte from_money_type = 0;
    /**
     * 转换后货币类型
     */
    public byte to_money_type = 0;

    public QueryExchangeRateReq() {
    }

    /**
     * from_money_type comes before to_money_type, so swapping the two arguments asks for the
     * reverse conversion.
     */
    public QueryExchangeRateReq(int action_in, byte from_money_type, byte to_money_type) {
        this.action_in = action_in;
        this.from_money_type = from_money_type;
        this.to_money_type = to_money_type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(action_in, 0);
        // The currency codes are written as single bytes, so each code must fit in the byte range
        // -128 to 127.
        _os.writeByte(from_money_type, 1);
        _os.writeByte(to_money_type, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.action_in = _is.readInt(this.action_in, 0, false);
        this.from_money_type = _is.readByte(this.from_money_type, 1, false);
        this.to_money_type = _is.readByte(this.to_money_type, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
