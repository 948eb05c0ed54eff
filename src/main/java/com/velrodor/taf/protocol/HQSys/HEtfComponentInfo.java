/*
 * Carries one component row (a market number, code, name, quantity, a flag byte, a ratio and a
 * cash amount) across the tagged stream on tags 0 to 6. HEtfDescInfo holds an array of these under
 * its tag 6 and decodes them against a prototype instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfComponentInfo extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int qty = 0;
    public byte subFlag = 0;
    public float preminumRatio = 0f;
    public double dSubCashAmount = 0d;

    public HEtfComponentInfo() {}

    public HEtfComponentInfo(short _shtMarket, String _sCode, String _sName, int _qty, byte _subFlag, float _preminumRatio, double _dSubCashAmount) {
        this.shtMarket = _shtMarket;
        this.sCode = _sCode;
        this.sName = _sName;
        this.qty = _qty;
        this.subFlag = _subFlag;
        this.preminumRatio = _preminumRatio;
        this.dSubCashAmount = _dSubCashAmount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        _os.writeString(this.sCode, 1);
        // A null sName is skipped, leaving tag 2 out of the stream; sCode on the line above has no
        // such check, so it must be non-null whenever writeTo runs.
        if (null != this.sName) {
            _os.writeString(this.sName, 2);
        }
        _os.writeInt(this.qty, 3);
        _os.writeByte(this.subFlag, 4);
        _os.writeFloat(this.preminumRatio, 5);
        _os.writeDouble(this.dSubCashAmount, 6);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        // sCode is the only field here read with the flag set to true, and unlike the primitive
        // reads it is given no fallback value.
        this.sCode = _is.readString(1, true);
        this.sName = _is.readString(2, false);
        this.qty = _is.readInt(this.qty, 3, false);
        this.subFlag = _is.readByte(this.subFlag, 4, false);
        this.preminumRatio = _is.readFloat(this.preminumRatio, 5, false);
        this.dSubCashAmount = _is.readDouble(this.dSubCashAmount, 6, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }
}
