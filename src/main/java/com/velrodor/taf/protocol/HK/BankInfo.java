/*
 * Holds three bank details as strings under tags 0 to 2: name, fee and arrival time. Each is
 * written only when non-null and read back with readString.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BankInfo extends JceStruct {
    public String bankName = "";
    public String bankFee = "";
    public String arriveTime = "";

    public BankInfo() {}

    public BankInfo(String bankName, String bankFee, String arriveTime) {
        this.bankName = bankName;
        this.bankFee = bankFee;
        this.arriveTime = arriveTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.bankName != null)
            _os.writeString(this.bankName, 0);
        if (this.bankFee != null)
            _os.writeString(this.bankFee, 1);
        if (this.arriveTime != null)
            _os.writeString(this.arriveTime, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // All three reads pass false and no current value, so each field takes readString's result
        // for its tag.
        this.bankName = _is.readString(0, false);
        this.bankFee = _is.readString(1, false);
        this.arriveTime = _is.readString(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
