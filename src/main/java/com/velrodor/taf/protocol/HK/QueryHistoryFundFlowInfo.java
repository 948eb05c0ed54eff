/*
 * Flat record of ten fields, one int, five strings, two bytes and two doubles, serialized through
 * JCE under tags 0 to 9 in declaration order. Every field is optional on read, and every string is
 * written only when non-null, so a sender may drop any text field without breaking the reader.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryHistoryFundFlowInfo extends JceStruct {
    public int init_date = 0;

    public String serial_no = "";

    public byte business_flag = 0;

    public String business_name = "";

    public double occur_balance = 0.0D;

    public double post_balance = 0.0D;

    public byte money_type = 0;

    public String remark = "";

    public String position_str = "";

    /**
     * business_flag_real is a string at tag 9, separate from the byte business_flag at tag 2, and
     * each is written and read on its own.
     */
    public String business_flag_real = "";

    public QueryHistoryFundFlowInfo()
    {
    }

    public QueryHistoryFundFlowInfo(int init_date, String serial_no, byte business_flag, String business_name, double occur_balance, double post_balance, byte money_type, String remark, String position_str, String business_flag_real) {
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.occur_balance = occur_balance;
        this.post_balance = post_balance;
        this.money_type = money_type;
        this.remark = remark;
        this.position_str = position_str;
        this.business_flag_real = business_flag_real;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(init_date, 0);
        // Example: with remark set to null, tag 7 is skipped and the stream carries tags 0 to 6, 8
        // and 9, and readFrom then treats tag 7 as absent.
        if (null != serial_no) {
            os.writeString(serial_no, 1);
        }
        os.writeByte(business_flag, 2);
        if (null != business_name) {
            os.writeString(business_name, 3);
        }
        os.writeDouble(occur_balance, 4);
        os.writeDouble(post_balance, 5);
        os.writeByte(money_type, 6);
        if (null != remark) {
            os.writeString(remark, 7);
        }
        if (null != position_str) {
            os.writeString(position_str, 8);
        }
        if (null != business_flag_real) {
            os.writeString(business_flag_real, 9);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Numeric reads fall back to the current field value, so on a new object a missing tag
        // leaves init_date, business_flag or money_type at 0 and the doubles at 0.0.
        this.init_date         = is.readInt(this.init_date, 0, false);
        this.serial_no         = is.readString(1, false);
        this.business_flag     = is.readByte(this.business_flag, 2, false);
        this.business_name     = is.readString(3, false);
        this.occur_balance     = is.readDouble(this.occur_balance, 4, false);
        this.post_balance      = is.readDouble(this.post_balance, 5, false);
        this.money_type        = is.readByte(this.money_type, 6, false);
        // String reads take no fallback argument, unlike the numeric reads above.
        this.remark            = is.readString(7, false);
        this.position_str      = is.readString(8, false);
        this.business_flag_real= is.readString(9, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
}
