/*
 * Response holding one HMarketCodes value, written under tag 1 when present and read back from tag
 * 1 into stInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCodesRsp extends JceStruct {
    public HMarketCodes stInfo;

    public HRegCodesRsp() {
        this.stInfo = null;
    }

    public HRegCodesRsp(HMarketCodes stInfo) {
        this.stInfo = null;
        this.stInfo = stInfo;
    }

    static {
        // Template passed on every readFrom call so the stream decodes tag 1 as HMarketCodes; the
        // stream's return value, not this template, is stored in stInfo.
        cache_stInfo = new HMarketCodes();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.stInfo != null) {
            out.write(this.stInfo, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stInfo = (HMarketCodes) in.read(cache_stInfo, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HMarketCodes cache_stInfo;
}
