/*
 * Holds a response that is just an optional array of HStockBaseInfo at JCE tag 1, written only
 * when it is non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseBatchRsp extends JceStruct {
    /**
     * Type sample for readObject: the static block puts one default HStockBaseInfo in it so the
     * decoder knows the element type, and every instance shares it.
     */
    static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[1];
    public HStockBaseInfo[] vStockInfo = null;

    static {
        HStockBaseInfo tmp = new HStockBaseInfo();
        cache_vStockInfo[0] = tmp;
    }

    public HStockBaseBatchRsp() {
    }

    public HStockBaseBatchRsp(HStockBaseInfo[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vStockInfo != null) {
            out.writeArray(this.vStockInfo, 1);
        }
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // The false flag lets a stream without tag 1 decode without error.
        this.vStockInfo = (HStockBaseInfo[]) in.readObject(cache_vStockInfo, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
