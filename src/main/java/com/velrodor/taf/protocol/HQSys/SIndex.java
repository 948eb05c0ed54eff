/*
 * Wraps a single nullable array of SIndexData records and moves it through the JCE format under
 * tag 1. The static cache_vData holds one blank SIndexData that readFrom hands to the stream as a
 * prototype, so the reader knows which element type to build; the decoded array then replaces
 * vData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndex extends JceStruct {
    static SIndexData[] cache_vData;
    public SIndexData[] vData = null;

    public SIndex() {
    }

    public SIndex(SIndexData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SIndexData[] vData = this.vData;
        if (null != vData) {
            // A null array writes nothing, so a reader finds tag 1 absent; a non-null empty array
            // is still written, with a length of zero.
            _os.writeArray(vData, 1);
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
        SIndexData sIndexData = new SIndexData();
        cache_vData = new SIndexData[]{sIndexData};
    }
}
