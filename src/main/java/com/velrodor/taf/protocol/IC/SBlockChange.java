/*
 * JCE struct describing one change event for a block, at tags 1 to 15 in field order. It holds a
 * market and code, time and date stamps, an int type, five float rise figures, a name, an array of
 * SStocksInfo, a block type, a long timestamp and a text field. writeTo emits the tags in
 * ascending order and skips the three strings and the array when they are null. readFrom reads
 * every tag as optional. SPushBlockChangeData and SPushBlockChangeDataNew carry arrays of this
 * struct.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {
    static int cache_eType;
    /**
     * One-element array whose single SStocksInfo, set in the static block, tells the reader which
     * element type to decode at tag 11; it is shared by every instance and serves only as a type
     * sample.
     */
    static SStocksInfo[] cache_vLeadStocks = new SStocksInfo[1];
    public short shtMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    public int eType = 0;
    public float fRiseSpeed = 0.0f;
    public float fRise = 0.0f;
    public float fPre5MinRise = 0.0f;
    public float fPre30MinRise = 0.0f;
    public float fRiseSpeed30 = 0.0f;
    public String sName = "";
    public SStocksInfo[] vLeadStocks = null;
    public int iBlockType = 0;
    public int iDate = 0;
    public long lTimestamp = 0;
    public String sCopywriting = "";

    static {
        cache_vLeadStocks[0] = new SStocksInfo();
    }

    public SBlockChange() {
    }

    /**
     * Stores every argument as given, including a null array or null strings, which writeTo then
     * leaves out.
     */
    public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed, float fRise, float fPre5MinRise, float fPre30MinRise, float fRiseSpeed30, String sName, SStocksInfo[] vLeadStocks, int iBlockType, int iDate, long lTimestamp, String sCopywriting) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.fRiseSpeed = fRiseSpeed;
        this.fRise = fRise;
        this.fPre5MinRise = fPre5MinRise;
        this.fPre30MinRise = fPre30MinRise;
        this.fRiseSpeed30 = fRiseSpeed30;
        this.sName = sName;
        this.vLeadStocks = vLeadStocks;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.lTimestamp = lTimestamp;
        this.sCopywriting = sCopywriting;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeShort(this.shtMarket, 1);
        // Read into locals so each null check and the write that follows use the same reference.
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.writeString(sCode, 2);
        }
        jceOutputStream.writeInt(this.iTime, 3);
        jceOutputStream.writeInt(this.eType, 4);
        jceOutputStream.writeFloat(this.fRiseSpeed, 5);
        jceOutputStream.writeFloat(this.fRise, 6);
        jceOutputStream.writeFloat(this.fPre5MinRise, 7);
        jceOutputStream.writeFloat(this.fPre30MinRise, 8);
        jceOutputStream.writeFloat(this.fRiseSpeed30, 9);
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.writeString(sName, 10);
        }
        // A null vLeadStocks writes nothing at tag 11, so tag 12 follows tag 10 directly in the
        // output.
        SStocksInfo[] vLeadStocks = this.vLeadStocks;
        if (vLeadStocks != null) {
            jceOutputStream.writeArray(vLeadStocks, 11);
        }
        // Tags 12 to 15 come after the optional array, so their numbers stay fixed whether or not
        // tags 2, 10 or 11 were written.
        jceOutputStream.writeInt(this.iBlockType, 12);
        jceOutputStream.writeInt(this.iDate, 13);
        jceOutputStream.writeLong(this.lTimestamp, 14);
        String sCopywriting = this.sCopywriting;
        if (sCopywriting != null) {
            jceOutputStream.writeString(sCopywriting, 15);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        // Strings are read with readString, not with the field as a default, so unlike the numeric
        // reads an absent tag does not keep the field's current text.
        this.sCode = jceInputStream.readString(2, false);
        this.iTime = jceInputStream.read(this.iTime, 3, false);
        this.eType = jceInputStream.read(this.eType, 4, false);
        this.fRiseSpeed = jceInputStream.read(this.fRiseSpeed, 5, false);
        this.fRise = jceInputStream.read(this.fRise, 6, false);
        this.fPre5MinRise = jceInputStream.read(this.fPre5MinRise, 7, false);
        this.fPre30MinRise = jceInputStream.read(this.fPre30MinRise, 8, false);
        this.fRiseSpeed30 = jceInputStream.read(this.fRiseSpeed30, 9, false);
        this.sName = jceInputStream.readString(10, false);
        // Decoded using cache_vLeadStocks as the element-type sample; the result replaces
        // vLeadStocks as a whole.
        this.vLeadStocks = jceInputStream.read(cache_vLeadStocks, 11, false);
        this.iBlockType = jceInputStream.read(this.iBlockType, 12, false);
        this.iDate = jceInputStream.read(this.iDate, 13, false);
        this.lTimestamp = jceInputStream.read(this.lTimestamp, 14, false);
        this.sCopywriting = jceInputStream.readString(15, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
