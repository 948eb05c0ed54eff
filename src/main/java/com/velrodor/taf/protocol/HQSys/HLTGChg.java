/*
 * Groups a short, a code string, a long and an array of HLTGChgData entries under JCE tags 1 to 4,
 * with no tag 0. writeTo skips sCode and vData when they are null and always writes the short and
 * the long; readFrom decodes the same tags in order and passes the static single-element
 * cache_vData as the array argument for tag 4.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChg extends JceStruct {
    /**
     * Built once when the class loads, holding one default HLTGChgData, and shared by every decode
     * of tag 4.
     */
    static HLTGChgData[] cache_vData = new HLTGChgData[1];

    static {
        cache_vData[0] = new HLTGChgData();
    }

    public short shtMarket;

    public String sCode;

    public long lVer;

    public HLTGChgData[] vData;

    /**
     * sCode starts empty rather than null, so a default object still writes tag 2, while vData
     * starts null and tag 4 is left out.
     */
    public HLTGChg() {
        this.shtMarket = 0;
        this.sCode = "";
        this.lVer = 0L;
        this.vData = null;
    }

    public HLTGChg(short shtMarket, String sCode, long lVer, HLTGChgData[] vData) {
        this.shtMarket = 0;
        this.sCode = "";
        this.lVer = 0L;
        this.vData = null;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lVer = lVer;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeShort(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 2);
        }
        jceOutputStream.writeLong(this.lVer, 3);
        if (this.vData != null) {
            jceOutputStream.writeArray(this.vData, 4);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtMarket = jceInputStream.readShort(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.lVer = jceInputStream.readLong(this.lVer, 3, false);
        this.vData = jceInputStream.readArray(cache_vData, 4, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
