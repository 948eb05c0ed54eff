/*
 * Builds a request for the devices tied to a fund account, with the account as its only field
 * under JCE tag 0.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryDeviceListReq extends JceStruct {
    /**
     * 客户端资金帐号
     */
    public String account = "";

    public QueryDeviceListReq() {
    }

    public QueryDeviceListReq(String account) {
        this.account = account;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Unlike QueryBankListReq, this request skips a null account rather than writing it.
        if (null != account) {
            _os.writeString(account, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The read passes false, so tag 0 is optional here, unlike the required account tag in
        // QueryBankListReq.
        this.account = _is.readString(0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
