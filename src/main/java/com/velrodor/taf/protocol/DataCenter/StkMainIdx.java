/*
 * Plain JCE struct of six float values and two long values at tags 0 to 7, with no reference
 * fields. writeTo therefore always emits all eight tags and needs no null checks. readFrom reads
 * the same tags in the same order; each tag is optional and falls back to the field's current
 * value when absent.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainIdx
    extends JceStruct
{

    public float fRoed;
    public float fBeps;
    public float fBps;
    public float fstkPerTtm;
    public float fPriceBookvRatio;
    /**
     * lTotShare and lFloatShare are long rather than int, so tags 5 and 6 use readLong and
     * writeLong. Changing either field to int would change the encoding a peer expects for those
     * tags.
     */
    public long lTotShare;
    public long lFloatShare;
    public float fStkCirValue;


    public StkMainIdx()
    {
        fRoed = 0.0F;
        fBeps = 0.0F;
        fBps = 0.0F;
        fstkPerTtm = 0.0F;
        fPriceBookvRatio = 0.0F;
        lTotShare = 0L;
        lFloatShare = 0L;
        fStkCirValue = 0.0F;
    }

    /**
     * Every argument is copied into its field unchanged, with no range checks.
     */
    public StkMainIdx(float fRoed, float fBeps, float fBps, float fstkPerTtm, float fPriceBookvRatio, long lTotShare, long lFloatShare, float fStkCirValue)
    {
        this.fRoed = 0.0F;
        this.fBeps = 0.0F;
        this.fBps = 0.0F;
        this.fstkPerTtm = 0.0F;
        this.fPriceBookvRatio = 0.0F;
        this.lTotShare = 0L;
        this.lFloatShare = 0L;
        this.fStkCirValue = 0.0F;
        this.fRoed = fRoed;
        this.fBeps = fBeps;
        this.fBps = fBps;
        this.fstkPerTtm = fstkPerTtm;
        this.fPriceBookvRatio = fPriceBookvRatio;
        this.lTotShare = lTotShare;
        this.lFloatShare = lFloatShare;
        this.fStkCirValue = fStkCirValue;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        fRoed = is.readFloat(fRoed, 0, false);
        fBeps = is.readFloat(fBeps, 1, false);
        fBps = is.readFloat(fBps, 2, false);
        fstkPerTtm = is.readFloat(fstkPerTtm, 3, false);
        fPriceBookvRatio = is.readFloat(fPriceBookvRatio, 4, false);
        lTotShare = is.readLong(lTotShare, 5, false);
        lFloatShare = is.readLong(lFloatShare, 6, false);
        fStkCirValue = is.readFloat(fStkCirValue, 7, false);
        // The popType result is stored in _jce_double_precision_, closing the pushType opened on
        // entry.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeFloat(fRoed, 0);
        jceoutputstream.writeFloat(fBeps, 1);
        jceoutputstream.writeFloat(fBps, 2);
        jceoutputstream.writeFloat(fstkPerTtm, 3);
        jceoutputstream.writeFloat(fPriceBookvRatio, 4);
        jceoutputstream.writeLong(lTotShare, 5);
        jceoutputstream.writeLong(lFloatShare, 6);
        jceoutputstream.writeFloat(fStkCirValue, 7);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

}
