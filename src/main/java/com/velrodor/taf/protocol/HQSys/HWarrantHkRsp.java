/*
 * Serializes and parses a reply that nests a single HWarrantHkData struct at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkRsp extends JceStruct {
    /**
     * Template instance that tells read to decode tag 1 as HWarrantHkData; read's result is cast
     * to that type.
     */
    static HWarrantHkData cache_stStock = new HWarrantHkData();
    public HWarrantHkData stStock = null;

    public HWarrantHkRsp() {
    }

    public HWarrantHkRsp(HWarrantHkData stStock) {
        this.stStock = stStock;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // When stStock is null, nothing is written between pushType and popType.
        if (this.stStock != null) {
            jceOutputStream.writeStruct(this.stStock, 1);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stStock = (HWarrantHkData) jceInputStream.read(cache_stStock, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
