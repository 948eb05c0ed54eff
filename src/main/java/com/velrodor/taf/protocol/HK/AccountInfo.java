package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Holds an account string at tag 0 and two byte fields at tags 1 and 2. writeTo skips the string
 * only when it is null and always writes both bytes, and readFrom restores each field from the
 * same tag.
 */
public final class AccountInfo extends JceStruct {
    public String account = "";
    public byte asset_prop = 0;
    public byte fundacct_status = 0;

    public AccountInfo() {
    }

    public AccountInfo(String account, byte asset_prop, byte fundacct_status) {
        this.account = account;
        this.asset_prop = asset_prop;
        this.fundacct_status = fundacct_status;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // A null account omits tag 0, while an empty string is still written.
        if (null != this.account) {
            os.writeString(account, 0);
        }
        // Bytes have no null case, so both are written unconditionally in tag order.
        os.writeByte(asset_prop, 1);
        os.writeByte(fundacct_status, 2);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.account = is.readString(0, false);
        // Each byte's current value is passed to read as its first argument; a new instance passes
        // 0 for both.
        this.asset_prop = is.read(this.asset_prop, 1, false);
        this.fundacct_status = is.read(this.fundacct_status, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
