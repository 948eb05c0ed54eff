/*
 * Wraps a single HPriceVolInfo struct at tag 0. It is omitted on write when null, read as
 * optional, and cast back from the generic read result.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStatisticTransData extends JceStruct {
    public HPriceVolInfo transMax = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStatisticTransData() {
    }

    public HStatisticTransData(HPriceVolInfo transMax) {
        this.transMax = transMax;
    }

    /**
     * Static template instance passed to the reader to decode tag 0.
     */
    static HPriceVolInfo transMaxCache = new HPriceVolInfo();

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // When transMax is null, writeTo emits no tag at all between push and pop.
        if (transMax != null) {
            _os.writeStruct(transMax, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        transMax = (HPriceVolInfo) _is.read(transMaxCache, 0, false);
        _jce_double_precision_ = _is.popType();
    }

}
