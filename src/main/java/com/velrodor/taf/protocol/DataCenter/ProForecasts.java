/*
 * Carries one year's forecast figures: a year string at tag 0, per-share earnings at tag 1 and a
 * second float, fIS50000, at tag 2. writeTo and readFrom walk the same three tags. Only the year
 * can be skipped on write, and only when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProForecasts extends JceStruct {

    /**
     * 年份
     */
    public String sYear = "";

    /**
     * 每股收益
     */
    public float fBeps = 0;

    public float fIS50000 = 0;

    public ProForecasts() {
    }

    public ProForecasts(String sYear, float fBeps, float fIS50000) {
        this.sYear = sYear;
        this.fBeps = fBeps;
        this.fIS50000 = fIS50000;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sYear) {
            _os.writeString(this.sYear, 0);
        }
        _os.writeFloat(this.fBeps, 1);
        _os.writeFloat(this.fIS50000, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sYear = _is.readString(0, false);
        this.fBeps = _is.readFloat(this.fBeps, 1, false);
        this.fIS50000 = _is.readFloat(this.fIS50000, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
