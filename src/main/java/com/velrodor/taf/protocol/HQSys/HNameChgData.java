/*
 * Holds one security's name change: a market short, a code, lChgDate as a long, the old and new
 * names, and an int kind, under tags 1 through 6. writeTo and readFrom walk the same tags in the
 * same order. Tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNameChgData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public long lChgDate = 0L;
    public String sOldName = "";
    public String sNewName = "";
    public int eType = 0;

    public HNameChgData() {
    }

    public HNameChgData(short shtMarket, String sCode, long lChgDate, String sOldName, String sNewName, int eType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lChgDate = lChgDate;
        this.sOldName = sOldName;
        this.sNewName = sNewName;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        out.writeShort(this.shtMarket, 1);
        // Each of the three strings is written only when it is non-null, so a null leaves its tag
        // out. The short, long and int fields are always written.
        if (null != this.sCode) {
            out.writeString(this.sCode, 2);
        }

        out.writeLong(this.lChgDate, 3);
        if (null != this.sOldName) {
            out.writeString(this.sOldName, 4);
        }

        if (null != this.sNewName) {
            out.writeString(this.sNewName, 5);
        }

        out.writeInt(this.eType, 6);
        out.popType();
    }

    static int cache_eType;

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.shtMarket = in.read(this.shtMarket, 1, false);
        this.sCode = in.readString(2, false);
        // The current value is passed so that the long overload of read is chosen for lChgDate.
        this.lChgDate = in.read(this.lChgDate, 3, false);
        this.sOldName = in.readString(4, false);
        this.sNewName = in.readString(5, false);
        this.eType = in.read(this.eType, 6, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
