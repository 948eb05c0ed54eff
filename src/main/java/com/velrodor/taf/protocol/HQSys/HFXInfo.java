/*
 * Flat record carried on tags 0 to 11: three strings, a type number, two integer dates, and six
 * doubles for low and high price, minimum and maximum volume, price and volume. HFXDataRsp returns
 * an array of these. writeTo omits any null string, and readFrom reads every tag as optional, with
 * the primitive fields falling back to their current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXInfo extends JceStruct {

    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public short shtType = 0;
    /**
     * Both dates travel as plain ints, and no ordering between them is checked on write or read.
     */
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dLowPrice = 0d;
    public double dHighPrice = 0d;
    public double dMinVol = 0d;
    public double dMaxVol = 0d;
    public double dPrice = 0d;
    public double dVol = 0d;

    public HFXInfo() {}

    public HFXInfo(String _sCode, String _sName, String _sBdCode, short _shtType, int _iStartDate, int _iEndDate, double _dLowPrice, double _dHighPrice, double _dMinVol, double _dMaxVol, double _dPrice, double _dVol) {
        this.sCode = _sCode;
        this.sName = _sName;
        this.sBdCode = _sBdCode;
        this.shtType = _shtType;
        this.iStartDate = _iStartDate;
        this.iEndDate = _iEndDate;
        this.dLowPrice = _dLowPrice;
        this.dHighPrice = _dHighPrice;
        this.dMinVol = _dMinVol;
        this.dMaxVol = _dMaxVol;
        this.dPrice = _dPrice;
        this.dVol = _dVol;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        // Null strings are skipped so that their tags are absent, while every numeric field after
        // them is always written.
        if (null != this.sCode) {
            _os.writeString(this.sCode, 0);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 1);
        }
        if (null != this.sBdCode) {
            _os.writeString(this.sBdCode, 2);
        }
        _os.writeShort(this.shtType, 3);
        _os.writeInt(this.iStartDate, 4);
        _os.writeInt(this.iEndDate, 5);
        _os.writeDouble(this.dLowPrice, 6);
        _os.writeDouble(this.dHighPrice, 7);
        _os.writeDouble(this.dMinVol, 8);
        _os.writeDouble(this.dMaxVol, 9);
        _os.writeDouble(this.dPrice, 10);
        _os.writeDouble(this.dVol, 11);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The string reads take no fallback argument, so the initial string values are not passed
        // in as defaults the way the numeric fields' current values are.
        this.sCode = _is.readString(0, false);
        this.sName = _is.readString(1, false);
        this.sBdCode = _is.readString(2, false);
        this.shtType = _is.readShort(this.shtType, 3, false);
        this.iStartDate = _is.readInt(this.iStartDate, 4, false);
        this.iEndDate = _is.readInt(this.iEndDate, 5, false);
        // The six doubles are read in the same tag order that writeTo uses, and changing a tag on
        // only one side would break the pairing with the peer.
        this.dLowPrice = _is.readDouble(this.dLowPrice, 6, false);
        this.dHighPrice = _is.readDouble(this.dHighPrice, 7, false);
        this.dMinVol = _is.readDouble(this.dMinVol, 8, false);
        this.dMaxVol = _is.readDouble(this.dMaxVol, 9, false);
        this.dPrice = _is.readDouble(this.dPrice, 10, false);
        this.dVol = _is.readDouble(this.dVol, 11, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }
}
