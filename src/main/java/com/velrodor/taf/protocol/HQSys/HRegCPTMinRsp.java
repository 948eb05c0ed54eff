/*
 * Response pairing a short shtSetcode with an HCPTMin record, encoded under tags 1 and 2; neither
 * method uses tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCPTMinRsp extends JceStruct {
    public short shtSetcode;
    public HCPTMin cptData;

    public HRegCPTMinRsp() {
        this.shtSetcode = 0;
        this.cptData = null;
    }

    public HRegCPTMinRsp(short shtSetcode, HCPTMin cptData) {
        this.shtSetcode = 0;
        this.cptData = null;
        this.shtSetcode = shtSetcode;
        this.cptData = cptData;
    }

    static {
        // Shared HCPTMin template that readFrom passes for tag 2 so the stream can build the
        // record; readFrom then casts the result.
        cache_cptData = new HCPTMin();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.shtSetcode, 1);
        if (this.cptData != null) {
            out.write(this.cptData, 2);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // Passing the current shtSetcode as the fallback keeps the 0 from the constructor when tag
        // 1 is missing.
        this.shtSetcode = in.read(this.shtSetcode, 1, false);
        this.cptData = (HCPTMin) in.read(cache_cptData, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HCPTMin cache_cptData;
}
