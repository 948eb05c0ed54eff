/*
 * A request that holds only a HeaderInfo, written and read at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMultiHqServerListReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HMultiHqServerListReq() {
    }

    public HMultiHqServerListReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        // stHeader is written with no null check, so it must be set before writeTo is called.
        out.writeStruct(this.stHeader, 0);
        out.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // The true flag marks tag 0 as required on read, where most fields in these structs are
        // optional.
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, true);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
