/*
 * Wraps one double, dIncrease, as a JCE struct under tag 0; FMakeMoneyEffect nests three of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyIndexInfo extends JceStruct
{
    public double dIncrease;

    public FMakeMoneyIndexInfo()
    {
        dIncrease = 0.0D;
    }

    public FMakeMoneyIndexInfo(double dIncrease)
    {
        this.dIncrease = dIncrease;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // Written unconditionally, so a default instance encodes 0.0 rather than leaving the tag
        // out.
        _os.writeDouble(dIncrease, 0);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // If tag 0 is missing, the read returns the current dIncrease, so a fresh instance keeps
        // 0.0.
        dIncrease = _is.read(dIncrease, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
