/*
 * A fixed-layout record of a short, a code string, a date int, sixteen doubles f1 to f16, a time
 * int and a name string, serialized to and from the JCE tagged format. writeTo and readFrom walk
 * the same twenty-one tags, 1 through 21, in the same order. A field's tag is its identity on the
 * wire, so inserting a field or renumbering one changes what a peer reads into each slot. SIndex
 * uses a blank instance of this class as its array template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    /**
     * The sixteen doubles are tagged with an offset of three: fN goes to tag N + 3, so f1 is tag
     * 4, f10 is tag 13 and f16 is tag 19.
     */
    public double f1 = 0.0d;
    public double f2 = 0.0d;
    public double f3 = 0.0d;
    public double f4 = 0.0d;
    public double f5 = 0.0d;
    public double f6 = 0.0d;
    public double f7 = 0.0d;
    public double f8 = 0.0d;
    public double f9 = 0.0d;
    public double f10 = 0.0d;
    public double f11 = 0.0d;
    public double f12 = 0.0d;
    public double f13 = 0.0d;
    public double f14 = 0.0d;
    public double f15 = 0.0d;
    public double f16 = 0.0d;
    /**
     * iTime follows the doubles at tag 20, and sName closes the record at tag 21.
     */
    public int iTime = 0;
    public String sName = "";

    public SIndexData() {
    }

    /**
     * Assigns all twenty-one fields in order with no validation; a null sCode or sName is accepted
     * and simply drops tag 2 or tag 21 on write.
     */
    public SIndexData(short shtMarket, String sCode, int iDate, double f1, double f2, double f3, double f4, double f5, double f6, double f7, double f8, double f9, double f10, double f11, double f12, double f13, double f14, double f15, double f16, int iTime, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.iTime = iTime;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Only the two strings are null-checked; every number is written unconditionally, so even
        // a zero value takes up a tag in the output.
        _os.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.writeInt(this.iDate, 3);
        _os.writeDouble(this.f1, 4);
        _os.writeDouble(this.f2, 5);
        _os.writeDouble(this.f3, 6);
        _os.writeDouble(this.f4, 7);
        _os.writeDouble(this.f5, 8);
        _os.writeDouble(this.f6, 9);
        _os.writeDouble(this.f7, 10);
        _os.writeDouble(this.f8, 11);
        _os.writeDouble(this.f9, 12);
        _os.writeDouble(this.f10, 13);
        _os.writeDouble(this.f11, 14);
        _os.writeDouble(this.f12, 15);
        _os.writeDouble(this.f13, 16);
        _os.writeDouble(this.f14, 17);
        _os.writeDouble(this.f15, 18);
        _os.writeDouble(this.f16, 19);
        _os.writeInt(this.iTime, 20);
        if (null != this.sName) {
            _os.writeString(this.sName, 21);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Primitive reads pass the current value as the default, so an absent tag leaves that
        // field unchanged; the two strings at tags 2 and 21 are instead overwritten with whatever
        // the stream yields.
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.read(2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.f1 = _is.read(this.f1, 4, false);
        this.f2 = _is.read(this.f2, 5, false);
        this.f3 = _is.read(this.f3, 6, false);
        this.f4 = _is.read(this.f4, 7, false);
        this.f5 = _is.read(this.f5, 8, false);
        this.f6 = _is.read(this.f6, 9, false);
        this.f7 = _is.read(this.f7, 10, false);
        this.f8 = _is.read(this.f8, 11, false);
        this.f9 = _is.read(this.f9, 12, false);
        this.f10 = _is.read(this.f10, 13, false);
        this.f11 = _is.read(this.f11, 14, false);
        this.f12 = _is.read(this.f12, 15, false);
        this.f13 = _is.read(this.f13, 16, false);
        this.f14 = _is.read(this.f14, 17, false);
        this.f15 = _is.read(this.f15, 18, false);
        this.f16 = _is.read(this.f16, 19, false);
        this.iTime = _is.read(this.iTime, 20, false);
        this.sName = _is.read(21, false);
        // Stores the popped value into the inherited precision field, which the next writeTo hands
        // to pushType.
        _jce_double_precision_ = _is.popType();
    }
}
