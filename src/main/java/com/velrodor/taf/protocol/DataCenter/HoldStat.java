/*
 * Holds a type string, an integer count and a float ratio, serialized under tags 0, 1 and 2.
 * writeTo omits the string only when it is null, and readFrom reads each tag as not required
 * inside a pushType/popType pair. The popped value is kept in the inherited _jce_double_precision_
 * field, so a later writeTo pushes the setting that came in with the data.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HoldStat extends JceStruct {
    public String sOrgType = "";
    public int iHoldNum = 0;
    public float fTotRatio = 0.0f;

    public HoldStat() {
    }

    public HoldStat(String sOrgType, int iHoldNum, float fTotRatio) {
        this.sOrgType = sOrgType;
        this.iHoldNum = iHoldNum;
        this.fTotRatio = fTotRatio;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (sOrgType != null) {
            output.write(sOrgType, 0);
        }
        output.write(iHoldNum, 1);
        output.write(fTotRatio, 2);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sOrgType = jceInputStream.read(0, false);
        iHoldNum = jceInputStream.read(iHoldNum, 1, false);
        fTotRatio = jceInputStream.read(fTotRatio, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
