/*
 * Groups three HTolMoneyFlow structs and an integer time at tags 1 to 4. writeTo omits any struct
 * that is null but always writes iTime, and readFrom restores each struct using its own static
 * template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDZData extends JceStruct {
    /**
     * Three separate templates are kept, one per field, and each is passed to readStruct only to
     * describe the expected struct type.
     */
    static HTolMoneyFlow cache_stMfAmt = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfNum = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfVol = new HTolMoneyFlow();
    public int iTime = 0;
    public HTolMoneyFlow stMfAmt = null;
    public HTolMoneyFlow stMfNum = null;
    public HTolMoneyFlow stMfVol = null;

    public HDDZData() {
    }

    /**
     * Arguments come as stMfAmt, stMfVol, stMfNum, then iTime, matching tags 1 to 4, which differs
     * from the order of the field declarations.
     */
    public HDDZData(HTolMoneyFlow stMfAmt, HTolMoneyFlow stMfVol, HTolMoneyFlow stMfNum, int iTime) {
        this.stMfAmt = stMfAmt;
        this.stMfVol = stMfVol;
        this.stMfNum = stMfNum;
        this.iTime = iTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stMfAmt != null) {
            jceOutputStream.writeStruct(this.stMfAmt, 1);
        }
        if (this.stMfVol != null) {
            jceOutputStream.writeStruct(this.stMfVol, 2);
        }
        if (this.stMfNum != null) {
            jceOutputStream.writeStruct(this.stMfNum, 3);
        }
        jceOutputStream.writeInt(this.iTime, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stMfAmt = (HTolMoneyFlow) jceInputStream.readStruct((JceStruct) cache_stMfAmt, 1, false);
        this.stMfVol = (HTolMoneyFlow) jceInputStream.readStruct((JceStruct) cache_stMfVol, 2, false);
        this.stMfNum = (HTolMoneyFlow) jceInputStream.readStruct((JceStruct) cache_stMfNum, 3, false);
        // A missing tag 4 keeps the current iTime, which starts at 0.
        this.iTime = jceInputStream.readInt(this.iTime, 4, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
