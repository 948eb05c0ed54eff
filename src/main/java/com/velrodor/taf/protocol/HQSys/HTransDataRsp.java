/*
 * Holds a response made of transaction records plus an index value, encoded as tag 0 for the
 * HTransaction array and tag 1 for the int. writeTo leaves out tag 0 when the array is null, while
 * iIndex is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransDataRsp extends JceStruct {
    public HTransaction[] vTrans = null;
    public int iIndex = 0;

    public HTransDataRsp() {
    }

    public HTransDataRsp(HTransaction[] vTrans, int iIndex) {
        this.vTrans = vTrans;
        this.iIndex = iIndex;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.vTrans != null) {
            output.writeArray(this.vTrans, 0);
        }

        output.writeInt(this.iIndex, 1);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // cache_vTrans holds one default HTransaction so readArray has an element type to decode
        // into.
        this.vTrans = input.readArray(cache_vTrans, 0, false);
        this.iIndex = input.readInt(this.iIndex, 1, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HTransaction[] cache_vTrans;

    static {
        cache_vTrans = new HTransaction[]{new HTransaction()};
    }
}
