/*
 * JCE struct for one leading-block entry: an int market at tag 0, code and name strings at tags 1
 * and 2, then time, block type, date and an int type at tags 3 to 6. It is the value inside
 * CacheLeadBlockValue and the array element in SPushLeadBlkInfo. writeTo skips a null code or
 * name. readFrom reads all seven tags as optional and keeps the current int values when a tag is
 * absent.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {
    static int cache_eType;
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int iTime = 0;
    public int iBlockType = 0;
    public int iDate = 0;
    public int eType = 0;

    public SLeadBlkInfo() {
    }

    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Numbering starts at tag 0 here, while the other structs in this package start at 1;
        // writeTo and readFrom must keep the same numbers.
        jceOutputStream.writeInt(this.iMarket, 0);
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.writeString(sCode, 1);
        }
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.writeString(sName, 2);
        }
        jceOutputStream.writeInt(this.iTime, 3);
        jceOutputStream.writeInt(this.iBlockType, 4);
        jceOutputStream.writeInt(this.iDate, 5);
        jceOutputStream.writeInt(this.eType, 6);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iMarket = jceInputStream.read(this.iMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.iTime = jceInputStream.read(this.iTime, 3, false);
        this.iBlockType = jceInputStream.read(this.iBlockType, 4, false);
        this.iDate = jceInputStream.read(this.iDate, 5, false);
        this.eType = jceInputStream.read(this.eType, 6, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
