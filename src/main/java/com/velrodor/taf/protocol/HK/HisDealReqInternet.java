/*
 * Carries the query for historical deals: an account, a client number, a user type, a start and
 * end date and a function id, bound to tags 0 to 5. writeTo sends all six with no null check, and
 * readFrom reads them back under the same tags between pushType and popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisDealReqInternet extends JceStruct {
    public int fund_account = 0;
    public int client_id = 0;
    public byte user_type = 0;
    public int start_date = 0;
    public int end_date = 0;
    public String function_id = "";

    public HisDealReqInternet() {
    }

    public HisDealReqInternet(int fund_account, int client_id, byte user_type, int start_date, int end_date, String function_id) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.function_id = function_id;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(fund_account, 0);
        _os.writeInt(client_id, 1);
        _os.writeByte(user_type, 2);
        _os.writeInt(start_date, 3);
        _os.writeInt(end_date, 4);
        // function_id goes to writeString with no null guard, unlike the response strings, so it
        // has to be set before writing; its default is an empty string.
        _os.writeString(function_id, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags 0, 2, 3, 4 and 5 are read with true, marking them required; only client_id at tag 1
        // is optional and falls back to its current value when absent.
        fund_account = _is.readInt(this.fund_account, 0, true);
        client_id = _is.readInt(this.client_id, 1, false);
        user_type = _is.readByte(this.user_type, 2, true);
        start_date = _is.readInt(this.start_date, 3, true);
        end_date = _is.readInt(this.end_date, 4, true);
        function_id = _is.readString(5, true);
        _jce_double_precision_ = _is.popType();
    }
}
