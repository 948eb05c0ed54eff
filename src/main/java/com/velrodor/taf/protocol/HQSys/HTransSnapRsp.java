/*
 * Has the same layout as HTransDataRsp under other field names: an HTransaction array at tag 0 and
 * an int index at tag 1, with the array skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransSnapRsp extends JceStruct {
    public HTransaction[] vecTrans = null;
    public int iIndex = 0;

    public HTransSnapRsp() {
    }

    public HTransSnapRsp(HTransaction[] vecTrans, int iIndex) {
        this.vecTrans = vecTrans;
        this.iIndex = iIndex;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.vecTrans != null) {
            output.writeArray(this.vecTrans, 0);
        }

        output.writeInt(this.iIndex, 1);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // The single-element cache_vecTrans gives readArray its element type, and an absent tag 0
        // is accepted because the read is optional.
        this.vecTrans = input.readArray(cache_vecTrans, 0, false);
        this.iIndex = input.readInt(this.iIndex, 1, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HTransaction[] cache_vecTrans;

    static {
        cache_vecTrans = new HTransaction[]{new HTransaction()};
    }
}
