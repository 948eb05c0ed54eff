/*
 * A request that carries a header at tag 0 and two longs, iStartxh and iWantNum, at tags 1 and 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerformReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public long iStartxh = 0L;
    /**
     * iWantNum defaults to 10, so a request built with the no-argument constructor sends 10 at tag
     * 2 unless the caller sets it.
     */
    public long iWantNum = 10L;

    public HNewStockPerformReq() {
    }

    public HNewStockPerformReq(HeaderInfo stHeader, long iStartxh, long iWantNum) {
        this.stHeader = stHeader;
        this.iStartxh = iStartxh;
        this.iWantNum = iWantNum;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        // Here the header is optional. A null header leaves tag 0 out, and readFrom reads it with
        // the required flag off, unlike HMultiHqServerListReq.
        if (null != this.stHeader) {
            out.writeStruct(this.stHeader, 0);
        }

        out.writeLong(this.iStartxh, 1);
        out.writeLong(this.iWantNum, 2);
        out.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
        this.iStartxh = in.read(this.iStartxh, 1, false);
        this.iWantNum = in.read(this.iWantNum, 2, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
