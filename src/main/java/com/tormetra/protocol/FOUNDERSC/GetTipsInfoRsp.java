/*
 * Serializes a tips detail reply: the result code at tag 0, the message at tag 1 and a
 * TipsDetailInfo at tag 2. readFrom reads the same tags in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsInfoRsp extends JceStruct {

    static TipsDetailInfo cache_data = new TipsDetailInfo();

    public int iRet = 0;
    public String message = "";
    public TipsDetailInfo data = null;

    public GetTipsInfoRsp() {
    }

    public GetTipsInfoRsp(int iRet, String message, TipsDetailInfo data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // iRet is always written, even when 0, while message and data are skipped when null, so
        // only the reference fields can be absent from the output.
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
        this.data = (TipsDetailInfo) is.read(cache_data, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
