/*
 * Serialises one related-stock record as a JCE struct with fields on tags 0 to 8. writeTo always
 * writes the four short fields and skips any string or nested struct that is null, so such a field
 * is simply absent on the wire; readFrom reads every tag as optional. Both methods bracket the
 * fields with pushType and popType so the struct's decimal precision travels with it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * A stock related to another one (HStockBaseInfo tag 37): its market, code, name and relation
 * type, with the issue (type 2, sFXInfo) or offer (type 1, sYYInfo) details.
 */
public final class RelationStock extends JceStruct {
    /**
     * Shared templates that only tell readFrom which struct class to decode for tags 6 and 7; tag
     * 8 instead builds a new HKZZInfo on every read.
     */
    static HFXInfo cache_sFXInfo = new HFXInfo();
    static HYYInfo cache_sYYInfo = new HYYInfo();

    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public short shtType = 0;
    public short shtMainType = 0;
    public short shtSubType = 0;
    public HFXInfo sFXInfo = null;
    public HYYInfo sYYInfo = null;
    /**
     * Not named in the class description; written on tag 8 when non-null.
     */
    public HKZZInfo sKZZInfo = null;

    public RelationStock() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeShort(shtMarket, 0);
        if (sCode != null) {
            os.writeString(sCode, 1);
        }
        if (sName != null) {
            os.writeString(sName, 2);
        }
        os.writeShort(shtType, 3);
        os.writeShort(shtMainType, 4);
        os.writeShort(shtSubType, 5);
        if (sFXInfo != null) {
            os.writeStruct(sFXInfo, 6);
        }
        if (sYYInfo != null) {
            os.writeStruct(sYYInfo, 7);
        }
        if (sKZZInfo != null) {
            os.writeStruct(sKZZInfo, 8);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        shtMarket = is.read(shtMarket, 0, false);
        sCode = is.readString(1, false);
        sName = is.readString(2, false);
        shtType = is.read(shtType, 3, false);
        shtMainType = is.read(shtMainType, 4, false);
        shtSubType = is.read(shtSubType, 5, false);
        sFXInfo = (HFXInfo) is.read(cache_sFXInfo, 6, false);
        sYYInfo = (HYYInfo) is.read(cache_sYYInfo, 7, false);
        sKZZInfo = (HKZZInfo) is.read(new HKZZInfo(), 8, false);
        // Restores the precision saved for this struct, closing the pushType at the start.
        _jce_double_precision_ = is.popType();
    }
}
