/*
 * Holds one flat record of eighteen values (int counters and times, one float rate, two doubles
 * and three strings) and converts it to and from the JCE tagged binary format. writeTo emits each
 * field under a fixed numeric tag from 1 to 18, in declaration order. readFrom pulls the same tags
 * back in the same ascending order, so any field added, removed or renumbered must be changed in
 * both methods together.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SHotMoneyInfo extends JceStruct {
    /**
     * All fields start at zero or the empty string, so a default-constructed instance writes a
     * full record of zeros and empty strings and hits no null skips.
     */
    public int iTradeDate = 0;
    public int iUpStopType = 0;
    public int iShutStopVol = 0;
    public float fShutStopRate = 0.0f;
    public double dCirculateValue = 0.0d;
    public double dTotalValue = 0.0d;
    public String strTradePlate = "";
    public String strTheme = "";
    public String strStopReason = "";
    public int iFirstUpStopTime = 0;
    public int iLastUpStopTime = 0;
    public int iFirstDownStopTime = 0;
    public int iLastDownStopTime = 0;
    public int iShutUpStopNum = 0;
    public int iShutDownStopNum = 0;
    public int iKeepStopNum = 0;
    public int iDayToStop = 0;
    public int iStrongDay = 0;

    public SHotMoneyInfo() {
    }

    /**
     * Copies each argument straight into its field with no checks; passing null for any of the
     * three strings makes writeTo leave that string's tag out.
     */
    public SHotMoneyInfo(int iTradeDate, int iUpStopType, int iShutStopVol, float fShutStopRate, double dCirculateValue, double dTotalValue, String strTradePlate, String strTheme, String strStopReason, int iFirstUpStopTime, int iLastUpStopTime, int iFirstDownStopTime, int iLastDownStopTime, int iShutUpStopNum, int iShutDownStopNum, int iKeepStopNum, int iDayToStop, int iStrongDay) {
        this.iTradeDate = iTradeDate;
        this.iUpStopType = iUpStopType;
        this.iShutStopVol = iShutStopVol;
        this.fShutStopRate = fShutStopRate;
        this.dCirculateValue = dCirculateValue;
        this.dTotalValue = dTotalValue;
        this.strTradePlate = strTradePlate;
        this.strTheme = strTheme;
        this.strStopReason = strStopReason;
        this.iFirstUpStopTime = iFirstUpStopTime;
        this.iLastUpStopTime = iLastUpStopTime;
        this.iFirstDownStopTime = iFirstDownStopTime;
        this.iLastDownStopTime = iLastDownStopTime;
        this.iShutUpStopNum = iShutUpStopNum;
        this.iShutDownStopNum = iShutDownStopNum;
        this.iKeepStopNum = iKeepStopNum;
        this.iDayToStop = iDayToStop;
        this.iStrongDay = iStrongDay;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The field writes sit between pushType and popType on the same stream, with the inherited
        // _jce_double_precision_ value passed in, so the two calls must stay paired around every
        // write.
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.iTradeDate, 1);
        _os.writeInt(this.iUpStopType, 2);
        _os.writeInt(this.iShutStopVol, 3);
        // The rate goes out as a float under tag 4, while tags 5 and 6 carry doubles; readFrom
        // reads tag 4 back into a float field, so changing this to writeDouble would need the
        // reader changed too.
        _os.writeFloat(this.fShutStopRate, 4);
        _os.writeDouble(this.dCirculateValue, 5);
        _os.writeDouble(this.dTotalValue, 6);
        // A null string is skipped rather than written, so its tag is simply absent from the
        // stream; the reader treats tags 7 to 9 as optional by passing false.
        if (null != this.strTradePlate) {
            _os.writeString(this.strTradePlate, 7);
        }
        if (null != this.strTheme) {
            _os.writeString(this.strTheme, 8);
        }
        if (null != this.strStopReason) {
            _os.writeString(this.strStopReason, 9);
        }
        _os.writeInt(this.iFirstUpStopTime, 10);
        _os.writeInt(this.iLastUpStopTime, 11);
        _os.writeInt(this.iFirstDownStopTime, 12);
        _os.writeInt(this.iLastDownStopTime, 13);
        _os.writeInt(this.iShutUpStopNum, 14);
        _os.writeInt(this.iShutDownStopNum, 15);
        _os.writeInt(this.iKeepStopNum, 16);
        _os.writeInt(this.iDayToStop, 17);
        _os.writeInt(this.iStrongDay, 18);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each primitive read passes the field's current value as the default, so when a tag is
        // missing, for example from a sender that never wrote tag 18, the field keeps its value
        // instead of being zeroed.
        this.iTradeDate = _is.read(this.iTradeDate, 1, false);
        this.iUpStopType = _is.read(this.iUpStopType, 2, false);
        this.iShutStopVol = _is.read(this.iShutStopVol, 3, false);
        this.fShutStopRate = _is.read(this.fShutStopRate, 4, false);
        this.dCirculateValue = _is.read(this.dCirculateValue, 5, false);
        this.dTotalValue = _is.read(this.dTotalValue, 6, false);
        // String reads take only the tag and the optional flag, so the field is replaced by
        // whatever the stream returns for tag 7, and a value set before readFrom is not kept as a
        // fallback.
        this.strTradePlate = _is.read(7, false);
        this.strTheme = _is.read(8, false);
        this.strStopReason = _is.read(9, false);
        this.iFirstUpStopTime = _is.read(this.iFirstUpStopTime, 10, false);
        this.iLastUpStopTime = _is.read(this.iLastUpStopTime, 11, false);
        this.iFirstDownStopTime = _is.read(this.iFirstDownStopTime, 12, false);
        this.iLastDownStopTime = _is.read(this.iLastDownStopTime, 13, false);
        this.iShutUpStopNum = _is.read(this.iShutUpStopNum, 14, false);
        this.iShutDownStopNum = _is.read(this.iShutDownStopNum, 15, false);
        this.iKeepStopNum = _is.read(this.iKeepStopNum, 16, false);
        this.iDayToStop = _is.read(this.iDayToStop, 17, false);
        this.iStrongDay = _is.read(this.iStrongDay, 18, false);
        // The value popped at the end of reading is stored back into the inherited
        // _jce_double_precision_, which the next writeTo passes to pushType, so reading a message
        // feeds into how this object is later written.
        _jce_double_precision_ = _is.popType();
    }
}
