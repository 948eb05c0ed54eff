/*
 * Pairs an HStock, nested at tag 1, with a double, an int, a boolean and a string at tags 2 to 5.
 * HNewStockPerformRsp carries an array of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerform extends JceStruct {
    public HStock stStock = null;
    public double dSignProfit = 0.0D;
    public int iZtNDay = 0;
    /**
     * bBreakPlate starts as true, so a record built with the no-argument constructor writes true
     * at tag 4 unless the field is changed.
     */
    public boolean bBreakPlate = true;
    public String sListDate = "";

    public HNewStockPerform() {
    }

    public HNewStockPerform(HStock stStock, double dSignProfit, int iZtNDay, boolean bBreakPlate, String sListDate) {
        this.stStock = stStock;
        this.dSignProfit = dSignProfit;
        this.iZtNDay = iZtNDay;
        this.bBreakPlate = bBreakPlate;
        this.sListDate = sListDate;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        // A null stStock leaves tag 1 out of the stream entirely.
        if (null != this.stStock) {
            out.writeStruct(this.stStock, 1);
        }

        out.writeDouble(this.dSignProfit, 2);
        out.writeInt(this.iZtNDay, 3);
        out.writeBoolean(this.bBreakPlate, 4);
        if (null != this.sListDate) {
            out.writeString(this.sListDate, 5);
        }

        out.popType();
    }

    /**
     * This shared HStock is passed to read as a template for the struct expected at tag 1.
     */
    static HStock cache_stStock = new HStock();

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stStock = (HStock)in.read(cache_stStock, 1, false);
        this.dSignProfit = in.read(this.dSignProfit, 2, false);
        this.iZtNDay = in.read(this.iZtNDay, 3, false);
        // The current boolean is passed so that the boolean overload of read is chosen.
        this.bBreakPlate = in.read(this.bBreakPlate, 4, false);
        this.sListDate = in.readString(5, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
