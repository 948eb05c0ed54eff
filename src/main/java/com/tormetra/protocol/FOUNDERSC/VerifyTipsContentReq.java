/*
 * Request holding an int contentId and int status plus a BasicInfo, encoded under JCE tags 0, 1
 * and 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class VerifyTipsContentReq extends JceStruct {
    /**
     * Declared as int here, whereas TipsStockInfo and TipsStockRecord hold contentId as a long.
     */
    public int contentId = 0;
    public int status = 0;
    public BasicInfo basicInfo = null;

    public VerifyTipsContentReq() {
    }

    public VerifyTipsContentReq(int contentId, int status, BasicInfo basicInfo) {
        this.contentId = contentId;
        this.status = status;
        this.basicInfo = basicInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // contentId and status are always written, even as 0; basicInfo is left out when null.
        _os.write(this.contentId, 0);

        _os.write(this.status, 1);

        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 2);
        }

        _os.popType();
    }

    /**
     * Static prototype shared across instances that tells the reader to decode tag 2 as a
     * BasicInfo.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.contentId = _is.read(this.contentId, 0, false);

        this.status = _is.read(this.status, 1, false);

        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
