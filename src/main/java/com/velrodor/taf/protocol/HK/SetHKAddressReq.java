/*
 * Serialises a client id and an address string to JCE tags 0 and 1 and reads them back, with both
 * tags marked required on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetHKAddressReq extends JceStruct {
    public String client_id = "";
    public String hkAddress = "";

    public SetHKAddressReq() {
    }

    public SetHKAddressReq(String client_id, String hkAddress) {
        this.client_id = client_id;
        this.hkAddress = hkAddress;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Both strings are written with no null check, matching the required reads in readFrom; a
        // default-constructed instance writes two empty strings.
        _os.writeString(this.client_id, 0);
        _os.writeString(this.hkAddress, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.client_id = _is.read(0, true);
        this.hkAddress = _is.read(1, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
