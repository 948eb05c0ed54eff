/*
 * Carries a request of fund account, client id, user type, exchange type and query mode, and
 * converts it to and from the tagged binary stream. writeTo and readFrom both walk the fields in
 * tag order 0 to 4 inside a pushType/popType pair. A field added later needs the same tag and type
 * on both sides.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TodayDealReqInternet extends JceStruct {
    public int fund_account = 0;
    public int client_id = 0;
    public byte user_type = 0;
    public String exchange_type = "";
    public byte query_mode = 0;

    public TodayDealReqInternet() {
    }

    public TodayDealReqInternet(int fund_account, int client_id, byte user_type, String exchange_type, byte query_mode) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
        this.query_mode = query_mode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.fund_account, 0);
        _os.writeInt(this.client_id, 1);
        _os.writeByte(this.user_type, 2);
        _os.writeString(this.exchange_type, 3);
        _os.writeByte(this.query_mode, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags 0, 2, 3 and 4 are read as required. client_id at tag 1 is optional, and its current
        // value is passed in as the fallback, so it stays 0 on a fresh instance when the tag is
        // absent.
        this.fund_account = _is.readInt(this.fund_account, 0, true);
        this.client_id = _is.readInt(this.client_id, 1, false);
        this.user_type = _is.readByte(this.user_type, 2, true);
        this.exchange_type = _is.readString(3, true);
        this.query_mode = _is.readByte(this.query_mode, 4, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
