/*
 * Wraps an array of SShortLineData as the only field, tag 1, of a JCE struct. It is written when
 * non-null and read through readArray with a one-element prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 短线数据列表
 */
public final class SShortLine extends JceStruct {

    /**
     * The blank element only fixes the element type that readArray decodes.
     */
    static SShortLineData[] cache_vData = new SShortLineData[1];

    static {
        cache_vData[0] = new SShortLineData();
    }

    public SShortLineData[] vData = null;

    public SShortLine() {
    }

    public SShortLine(SShortLineData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.vData) {
            os.writeArray(this.vData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The result replaces vData outright; no default is passed.
        this.vData = is.readArray(cache_vData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
