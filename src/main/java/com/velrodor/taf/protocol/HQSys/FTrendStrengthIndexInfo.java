/*
 * Three doubles at tags 0 to 2, nested in FTrendStrength under each of its three record tags. All
 * three are always written, and readFrom keeps a field's current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthIndexInfo extends JceStruct
{
    public double dShortTerm;
    public double dWaveBand;
    public double dMidTerm;

    public FTrendStrengthIndexInfo()
    {
        dShortTerm = 0.0D;
        dWaveBand = 0.0D;
        dMidTerm = 0.0D;
    }

    public FTrendStrengthIndexInfo(double dShortTerm, double dWaveBand, double dMidTerm)
    {
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // The tag order 0, 1, 2 differs from FTrendStrengthDay, where the same names sit at 1, 2,
        // 3, so bytes written by one struct do not decode correctly as the other.
        _os.writeDouble(dShortTerm, 0);
        _os.writeDouble(dWaveBand, 1);
        _os.writeDouble(dMidTerm, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        dShortTerm = _is.read(dShortTerm, 0, false);
        dWaveBand = _is.read(dWaveBand, 1, false);
        dMidTerm = _is.read(dMidTerm, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
