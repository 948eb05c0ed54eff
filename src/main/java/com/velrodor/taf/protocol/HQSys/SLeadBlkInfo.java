/*
 * A record of a market int, code and name strings, and four more ints, read and written in the JCE
 * tagged format. Its tags start at 0 rather than 1 and run 0 to 6 in declaration order on both the
 * write and read paths. Strings are dropped from the output when null, and each int read falls
 * back to the field's current value when its tag is absent.
 */
package com.velrodor.taf.protocol.HQSys;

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
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Numbering starts at 0 here, so any peer encoding this record must put iMarket under tag
        // 0, not tag 1.
        _os.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 2);
        }
        _os.writeInt(this.iTime, 3);
        _os.writeInt(this.iBlockType, 4);
        _os.writeInt(this.iDate, 5);
        // eType is written as a plain int under tag 6 with no range check, and read back the same
        // way.
        _os.writeInt(this.eType, 6);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.read(1, false);
        this.sName = _is.read(2, false);
        this.iTime = _is.read(this.iTime, 3, false);
        this.iBlockType = _is.read(this.iBlockType, 4, false);
        this.iDate = _is.read(this.iDate, 5, false);
        this.eType = _is.read(this.eType, 6, false);
        _jce_double_precision_ = _is.popType();
    }
}
