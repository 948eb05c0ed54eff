/*
 * Carries five request fields and converts them to and from a tagged stream, using tags 0 to 4 in
 * declaration order in both writeTo and readFrom. No field is guarded by a null check on writing.
 * On reading, every tag except client_id at tag 1 is read with the flag set to true.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HoldReqInternet extends JceStruct
{
    public int fund_account = 0;
    public int client_id = 0;
    public byte user_type = (byte)0;
    public String exchange_type = "";
    public byte query_mode = (byte)0;

    public HoldReqInternet()
    {
    }

    public HoldReqInternet(int fund_account, int client_id, byte user_type, String exchange_type, byte query_mode)
    {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
        this.query_mode = query_mode;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        _os.write(this.client_id, 1);
        _os.write(this.user_type, 2);
        // exchange_type, the only reference field, goes to write with no null check, and it starts
        // as empty text.
        _os.write(this.exchange_type, 3);
        _os.write(this.query_mode, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.client_id = _is.read(this.client_id, 1, false);
        this.user_type = _is.read(this.user_type, 2, true);
        this.exchange_type = _is.read(3, true);
        this.query_mode = _is.read(this.query_mode, 4, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
