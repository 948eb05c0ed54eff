/*
 * Returns a batch of stock snapshots at tag 0 and a remain flag at tag 1, serialized in tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapRsp extends JceStruct {
    static HStockHqSnap[] cache_vecSnap = new HStockHqSnap[1];
    public boolean bRemain = false;
    public HStockHqSnap[] vecSnap = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMapSnapRsp() {
    }

    public HMapSnapRsp(HStockHqSnap[] snaps, boolean remain) {
        this.vecSnap = snaps;
        this.bRemain = remain;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (this.vecSnap != null) {
            jos.writeArray(this.vecSnap, 0);
        }
        // The flag is written even when false, while a null snapshot array is omitted. On read, a
        // missing tag 1 leaves bRemain at its current value, which is false on a fresh object.
        jos.writeBoolean(this.bRemain, 1);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.vecSnap = jis.readArray(cache_vecSnap, 0, false);
        this.bRemain = jis.readBoolean(this.bRemain, 1, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vecSnap[0] = new HStockHqSnap();
    }
}
