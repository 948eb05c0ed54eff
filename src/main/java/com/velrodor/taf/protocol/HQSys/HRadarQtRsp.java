/*
 * Response wrapping an array of HRadarQt entries, written and read as a single list under tag 0; a
 * null array writes nothing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarQtRsp extends JceStruct {
    static HRadarQt[] cache_vecQt;
    public HRadarQt[] vecQt;

    public HRadarQtRsp() {
        this.vecQt = null;
    }

    public HRadarQtRsp(HRadarQt[] vecQt) {
        this.vecQt = null;
        this.vecQt = vecQt;
    }

    static {
        // One-element template array. readFrom gives it to the stream so the list elements at tag
        // 0 decode as HRadarQt, and the result replaces vecQt.
        cache_vecQt = new HRadarQt[1];
        cache_vecQt[0] = new HRadarQt();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vecQt != null) {
            out.write(this.vecQt, 0);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vecQt = in.read(cache_vecQt, 0, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
