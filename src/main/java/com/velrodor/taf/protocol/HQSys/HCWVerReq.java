/*
 * Request carrying only a HeaderInfo under tag 0. When the header is null, writeTo writes nothing
 * between the push and the pop. readFrom reads the header as optional, using the static template
 * to give readObject the HeaderInfo type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWVerReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HCWVerReq() {
    }

    public HCWVerReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeObject(this.stHeader, 0);
        }
        jceOutputStream.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readObject(cache_stHeader, 0, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
