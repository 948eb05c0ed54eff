/*
 * Carries a set code, a code string and three long version numbers through JCE under tags 0 to 4.
 * Tag 0 here holds a short, not a struct as in the request types that put their header there.
 * writeTo omits only a null sCode, and readFrom reads all five fields as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWVerData extends JceStruct {
    public short shtSetCode = 0;
    public String sCode = "";
    public long lCWVersion = 0;
    public long lQXVersion = 0;
    public long lLTGChgVersion = 0;

    public HCWVerData() {
    }

    public HCWVerData(short shtSetCode, String sCode, long lCWVersion, long lQXVersion, long lLTGChgVersion) {
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.lCWVersion = lCWVersion;
        this.lQXVersion = lQXVersion;
        this.lLTGChgVersion = lLTGChgVersion;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // Fields are written in tag order, 0 through 4, matching the reads in readFrom.
        jceOutputStream.writeShort(this.shtSetCode, 0);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        jceOutputStream.writeLong(this.lCWVersion, 2);
        jceOutputStream.writeLong(this.lQXVersion, 3);
        jceOutputStream.writeLong(this.lLTGChgVersion, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtSetCode = jceInputStream.readShort(this.shtSetCode, 0, false);
        // No fallback is passed for sCode, so its prior value is always replaced by whatever
        // readString returns for tag 1.
        this.sCode = jceInputStream.readString(1, false);
        // Example: a message with only tags 0 and 1 leaves all three versions at 0 on a fresh
        // instance.
        this.lCWVersion = jceInputStream.readLong(this.lCWVersion, 2, false);
        this.lQXVersion = jceInputStream.readLong(this.lQXVersion, 3, false);
        this.lLTGChgVersion = jceInputStream.readLong(this.lLTGChgVersion, 4, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
