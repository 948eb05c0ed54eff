/*
 * Wraps a result code, a message and a TipsContentList as a tagged JceStruct, with writeTo and
 * readFrom sharing tags 0 to 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsContentListRsp extends JceStruct {

    /**
     * Static prototype handed to read for tag 2; the result is cast back to TipsContentList and
     * stored in data.
     */
    static TipsContentList cache_data = new TipsContentList();

    public int iRet = 0;
    public String message = "";
    public TipsContentList data = null;

    public GetTipsContentListRsp() {
    }

    public GetTipsContentListRsp(int iRet, String message, TipsContentList data) {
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
        this.data = (TipsContentList) is.read(cache_data, 2, false);

        // readFrom replaces the inherited _jce_double_precision_ with what popType returns.
        // writeTo pushes that same field before writing, so a value read in is carried into the
        // next write.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
