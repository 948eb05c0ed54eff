/*
 * Bundles a nullable array of SIndexDataNew records with three int counters and serializes them
 * under JCE tags 1 to 4. The array goes out only when non-null, while the counters are always
 * written. readFrom decodes the array against the one-element static template cache_vData, then
 * reads the counters, each keeping its current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexNew extends JceStruct {
    static SIndexDataNew[] cache_vData;
    public SIndexDataNew[] vData = null;
    public int iInStkNum = 0;
    public int iOutStkNum = 0;
    public int iTotalStkNum = 0;

    public SIndexNew() {
    }

    public SIndexNew(SIndexDataNew[] vData, int iInStkNum, int iOutStkNum, int iTotalStkNum) {
        this.vData = vData;
        this.iInStkNum = iInStkNum;
        this.iOutStkNum = iOutStkNum;
        this.iTotalStkNum = iTotalStkNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SIndexDataNew[] vData = this.vData;
        if (null != vData) {
            _os.writeArray(vData, 1);
        }
        _os.writeInt(this.iInStkNum, 2);
        _os.writeInt(this.iOutStkNum, 3);
        _os.writeInt(this.iTotalStkNum, 4);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The previous vData is not passed to the read, so it is never kept as a fallback; the
        // field always takes the stream's result for tag 1.
        this.vData = _is.read(cache_vData, 1, false);
        this.iInStkNum = _is.read(this.iInStkNum, 2, false);
        this.iOutStkNum = _is.read(this.iOutStkNum, 3, false);
        this.iTotalStkNum = _is.read(this.iTotalStkNum, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        SIndexDataNew sIndexDataNew = new SIndexDataNew();
        cache_vData = new SIndexDataNew[]{sIndexDataNew};
    }
}
