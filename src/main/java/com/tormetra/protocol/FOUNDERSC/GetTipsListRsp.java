/*
 * Wraps a result code, a message and a TipsList for the wire, writing and reading them by tags 0,
 * 1 and 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsListRsp extends JceStruct {

    static TipsList cache_data = new TipsList();

    public int iRet = 0;
    public String message = "";
    public TipsList data = null;

    public GetTipsListRsp() {
    }

    public GetTipsListRsp(int iRet, String message, TipsList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        if (null != this.data) {
            os.write(this.data, 2);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        // The static cache_data instance is passed as the template for tag 2, and the returned
        // object is cast to TipsList. If read returned a different struct type, the cast would
        // throw ClassCastException.
        this.data = (TipsList) is.read(cache_data, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
