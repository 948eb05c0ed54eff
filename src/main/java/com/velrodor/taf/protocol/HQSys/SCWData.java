/*
 * Encodes a stock's market and code as a two-field JCE struct. Its tags start at 1, not 0, so
 * writeTo and readFrom must keep tags 1 and 2 in step with each other and with the bytes they
 * exchange; a null code is left off on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * One entry of HCWDataRsp: a stock's market and code, on the tags its sibling SCWData_Extra uses.
 */
public final class SCWData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";

    public SCWData() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeShort(shtMarket, 1);
        if (sCode != null) {
            os.writeString(sCode, 2);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        shtMarket = is.read(shtMarket, 1, false);
        sCode = is.readString(2, false);
        _jce_double_precision_ = is.popType();
    }
}
