/*
 * Carries a list of HHotPlateStock entries as a JCE struct: writeTo encodes the array under tag 1
 * and readFrom decodes it back, each bracketed by pushType and popType on the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHotPlateRsp extends JceStruct {
    /**
     * One-element prototype array handed to read so the stream knows which element type to decode;
     * it is filled once in the static block and shared by every instance.
     */
    static HHotPlateStock[] cache_vHotPlateData;
    public HHotPlateStock[] vHotPlateData = null;

    public HHotPlateRsp() {
    }

    public HHotPlateRsp(HHotPlateStock[] vHotPlateData) {
        this.vHotPlateData = vHotPlateData;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.vHotPlateData != null) {
            outputStream.write(this.vHotPlateData, 1);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // Tag 1 is read as optional and decoded against the prototype array.
        this.vHotPlateData = inputStream.read(cache_vHotPlateData, 1, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_vHotPlateData = new HHotPlateStock[1];
        cache_vHotPlateData[0] = new HHotPlateStock();
    }
}
