/*
 * Carries yield and date figures for one instrument, mixing float and double fields, and encodes
 * them as JCE tags 0 to 11 in declaration order; readFrom decodes the same tags into the same
 * fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockZQHq extends JceStruct {
    /** 年化收益率 */
    public float fRoRPerYear = 0.0F;
    /** 每10万元收益 */
    public double dRatePer10w = 0.0;
    /** 每1千元收益 */
    public double dRatePer1k = 0.0;
    /**
     * Tag 3; this and the fields below are plain numbers with no null case, so writeTo always
     * emits them.
     */
    public short shtDays = 0;
    public short shtZkDays = 0;
    /**
     * iJxFrom and iJxTo use tags 5 and 6 and are written and read independently of each other.
     */
    public int iJxFrom = 0;
    public int iJxTo = 0;
    public int iTodayBuy = 0;
    public int iZjUserDay = 0;
    public int iZjFetchDay = 0;
    /**
     * These floats at tags 10 and 11 go through the float overloads of write and read, so the
     * field's declared type fixes the wire encoding; changing it to double would change what a
     * peer receives at that tag.
     */
    public float fGZJZ = 0.0F;
    public float fYJL = 0.0F;

    public HStockZQHq() {
    }

    public HStockZQHq(float fRoRPerYear, double dRatePer10w, double dRatePer1k, short shtDays, short shtZkDays, int iJxFrom, int iJxTo, int iTodayBuy, int iZjUserDay, int iZjFetchDay, float fGZJZ, float fYJL) {
        this.fRoRPerYear = fRoRPerYear;
        this.dRatePer10w = dRatePer10w;
        this.dRatePer1k = dRatePer1k;
        this.shtDays = shtDays;
        this.shtZkDays = shtZkDays;
        this.iJxFrom = iJxFrom;
        this.iJxTo = iJxTo;
        this.iTodayBuy = iTodayBuy;
        this.iZjUserDay = iZjUserDay;
        this.iZjFetchDay = iZjFetchDay;
        this.fGZJZ = fGZJZ;
        this.fYJL = fYJL;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The annual rate is a float while the two per-amount returns are doubles; each write
        // picks its overload from the field's type.
        _os.write(fRoRPerYear, 0);
        _os.write(dRatePer10w, 1);
        _os.write(dRatePer1k, 2);
        _os.write(shtDays, 3);
        _os.write(shtZkDays, 4);
        _os.write(iJxFrom, 5);
        _os.write(iJxTo, 6);
        _os.write(iTodayBuy, 7);
        _os.write(iZjUserDay, 8);
        _os.write(iZjFetchDay, 9);
        _os.write(fGZJZ, 10);
        _os.write(fYJL, 11);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        fRoRPerYear = _is.read(fRoRPerYear, 0, false);
        dRatePer10w = _is.read(dRatePer10w, 1, false);
        dRatePer1k = _is.read(dRatePer1k, 2, false);
        shtDays = _is.read(shtDays, 3, false);
        shtZkDays = _is.read(shtZkDays, 4, false);
        iJxFrom = _is.read(iJxFrom, 5, false);
        iJxTo = _is.read(iJxTo, 6, false);
        iTodayBuy = _is.read(iTodayBuy, 7, false);
        iZjUserDay = _is.read(iZjUserDay, 8, false);
        iZjFetchDay = _is.read(iZjFetchDay, 9, false);
        fGZJZ = _is.read(fGZJZ, 10, false);
        fYJL = _is.read(fYJL, 11, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
