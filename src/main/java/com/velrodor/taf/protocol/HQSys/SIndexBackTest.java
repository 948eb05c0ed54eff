/*
 * Carries a nullable array of SIndexBackTestData records, written and read under JCE tag 1.
 * readFrom passes cache_vData as a template so the stream decodes each element as that record
 * type, then assigns the result to vData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexBackTest extends JceStruct {

    /**
     * Sized to exactly one slot, which the static block fills with a blank instance, because the
     * reader takes the element type from a non-null first element.
     */
    static SIndexBackTestData[] cache_vData = new SIndexBackTestData[1];
    public SIndexBackTestData[] vData = null;

    public SIndexBackTest() {
    }

    public SIndexBackTest(SIndexBackTestData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vData = _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        SIndexBackTestData sIndexData = new SIndexBackTestData();
        cache_vData[0] = sIndexData;
    }
}
