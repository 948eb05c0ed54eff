/*
 * Records one share capital change row: an int date and three long counts under tags 1 to 4, a
 * float rate under tag 5 and a long share number under tag 6. Every field is primitive, so writeTo
 * emits all six tags. readFrom reads each tag as optional, keeping the present field value when a
 * tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股本变迁
 */
public final class ShareListGen extends JceStruct {
    public int iDate = 0;
    public long lNewNum = 0L;
    public long lMonNum = 0L;
    public long lTolNum = 0L;
    public float fRate = 0.0f;
    public long lShareNum = 0L;

    public ShareListGen() {
    }

    public ShareListGen(int iDate, long lNewNum, long lMonNum, long lTolNum, float fRate, long lShareNum) {
        this.iDate = iDate;
        this.lNewNum = lNewNum;
        this.lMonNum = lMonNum;
        this.lTolNum = lTolNum;
        this.fRate = fRate;
        this.lShareNum = lShareNum;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        // Tags start at 1 here, not 0, so a peer must use the same numbers.
        os.write(this.iDate, 1);
        os.write(this.lNewNum, 2);
        os.write(this.lMonNum, 3);
        os.write(this.lTolNum, 4);
        os.write(this.fRate, 5);
        os.write(this.lShareNum, 6);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iDate = is.read(this.iDate, 1, false);
        this.lNewNum = is.read(this.lNewNum, 2, false);
        this.lMonNum = is.read(this.lMonNum, 3, false);
        this.lTolNum = is.read(this.lTolNum, 4, false);
        // The read overload is chosen by the type of the fallback argument, so fRate reads a float
        // and the long fields read longs.
        this.fRate = is.read(this.fRate, 5, false);
        this.lShareNum = is.read(this.lShareNum, 6, false);
        this._jce_double_precision_ = is.popType();
    }
}
