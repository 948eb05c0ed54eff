/*
 * Carries a request of fund account, client id, user type and exchange type, and converts it to
 * and from the tagged binary stream. writeTo and readFrom use tags 0 to 3 in the same order inside
 * a pushType/popType pair. It matches the deal request minus the query_mode byte at tag 4.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TodayOrderReqInternet extends JceStruct {
    public int fund_account = 0;
    public int client_id = 0;
    public byte user_type = 0;
    public String exchange_type = "";

    public TodayOrderReqInternet() {
    }

    public TodayOrderReqInternet(int fund_account, int client_id, byte user_type, String exchange_type) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.fund_account, 0);
        _os.writeInt(this.client_id, 1);
        _os.writeByte(this.user_type, 2);
        _os.writeString(this.exchange_type, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // fund_account, user_type and exchange_type are required on read. client_id at tag 1 is
        // optional, with its current value as the fallback.
        this.fund_account = _is.readInt(this.fund_account, 0, true);
        this.client_id = _is.readInt(this.client_id, 1, false);
        this.user_type = _is.readByte(this.user_type, 2, true);
        this.exchange_type = _is.readString(3, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
