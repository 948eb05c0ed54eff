/*
 * Carries one HStockUnique, an array of HAnalyData and a count as JCE tags 1 to 3, encoded in
 * writeTo and decoded in readFrom with matching tags. Nothing ties iSumCount to the array length;
 * each is written and read on its own.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAnalyData extends JceStruct {
    static HStockUnique cache_stStock = new HStockUnique();
    /**
     * The static block puts one default element in this array so that readObject learns the
     * element type of the tag 2 array; it is not decoded data.
     */
    static HAnalyData[] cache_vAnalayData = new HAnalyData[1];
    public int iSumCount = 0;
    public HStockUnique stStock = null;
    public HAnalyData[] vAnalayData = null;

    static {
        HAnalyData tmp = new HAnalyData();
        cache_vAnalayData[0] = tmp;
    }

    public HStockAnalyData() {
    }

    public HStockAnalyData(HStockUnique stStock, HAnalyData[] vAnalayData, int iSumCount) {
        this.stStock = stStock;
        this.vAnalayData = vAnalayData;
        this.iSumCount = iSumCount;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.stStock != null) {
            out.writeStruct(this.stStock, 1);
        }
        if (this.vAnalayData != null) {
            out.writeArray(this.vAnalayData, 2);
        }
        out.writeInt(this.iSumCount, 3);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stStock = (HStockUnique) in.readObject(cache_stStock, 1, false);
        this.vAnalayData = (HAnalyData[]) in.readObject(cache_vAnalayData, 2, false);
        // Passing iSumCount as the fallback keeps its current value when tag 3 is absent.
        this.iSumCount = in.read(this.iSumCount, 3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
