/*
 * Holds one money-flow record: a time, a short set code, a code string, eight in and out figures
 * across four size classes, and a previous close, all serialized under tags 1 to 12. writeTo emits
 * every field in tag order and skips only sCode when it is null, and readFrom reads the same tags
 * back. HTolMoneyFlowSet nests three of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlow extends JceStruct {
	
    public int iTime = 0;
    public short shtsetcode = 0;
    public String sCode = "";
    public double fSuperIn = 0.0;
    public double fSuperOut = 0.0;
    public double fBigIn = 0.0;
    public double fBigOut = 0.0;
    public double fMidIn = 0.0;
    public double fMidOut = 0.0;
    public double fSmallIn = 0.0;
    public double fSmallOut = 0.0;
    public double dPrevClose = 0.0;

    public HTolMoneyFlow() {
    }

    public HTolMoneyFlow(int time, short setcode, String code, double superIn, double superOut, double bigIn, double bigOut, double midIn, double midOut, double smallIn, double smallOut, double prevClose) {
        iTime = time;
        shtsetcode = setcode;
        sCode = code;
        fSuperIn = superIn;
        fSuperOut = superOut;
        fBigIn = bigIn;
        fBigOut = bigOut;
        fMidIn = midIn;
        fMidOut = midOut;
        fSmallIn = smallIn;
        fSmallOut = smallOut;
        dPrevClose = prevClose;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(iTime, 1);
        // shtsetcode is declared short, so the short overloads are picked both here and in
        // readFrom, and any change to its type must be made on both sides together.
        _os.write(shtsetcode, 2);
        if (null != sCode) {
            _os.write(sCode, 3);
        }
        _os.write(fSuperIn, 4);
        _os.write(fSuperOut, 5);
        _os.write(fBigIn, 6);
        _os.write(fBigOut, 7);
        _os.write(fMidIn, 8);
        _os.write(fMidOut, 9);
        _os.write(fSmallIn, 10);
        _os.write(fSmallOut, 11);
        _os.write(dPrevClose, 12);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        iTime = _is.read(iTime, 1, false);
        shtsetcode = _is.read(shtsetcode, 2, false);
        // The code string is read with no default value passed, unlike the numeric fields, which
        // hand their current value to read.
        sCode = _is.read(3, false);
        fSuperIn = _is.read(fSuperIn, 4, false);
        fSuperOut = _is.read(fSuperOut, 5, false);
        fBigIn = _is.read(fBigIn, 6, false);
        fBigOut = _is.read(fBigOut, 7, false);
        fMidIn = _is.read(fMidIn, 8, false);
        fMidOut = _is.read(fMidOut, 9, false);
        fSmallIn = _is.read(fSmallIn, 10, false);
        fSmallOut = _is.read(fSmallOut, 11, false);
        dPrevClose = _is.read(dPrevClose, 12, false);
        _jce_double_precision_ = _is.popType();
    }
}
