/*
 * Response struct wrapping an array of SBlockChange records from the IC package; writeTo writes
 * the array as tag 0 when it is non-null, and readFrom reads it back from the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesRsp extends JceStruct {
    /**
     * One-element prototype array: readArray uses its element to learn the type of each entry it
     * decodes, so the single instance in it is a template, not data.
     */
    static com.velrodor.taf.protocol.IC.SBlockChange[] cache_vecData = new com.velrodor.taf.protocol.IC.SBlockChange[]{new com.velrodor.taf.protocol.IC.SBlockChange()};
    public com.velrodor.taf.protocol.IC.SBlockChange[] vecData = null;

    public BlockChangesRsp() {
    }

    public BlockChangesRsp(com.velrodor.taf.protocol.IC.SBlockChange[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.vecData != null) {
            _os.writeArray(this.vecData, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vecData = _is.readArray(cache_vecData, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
