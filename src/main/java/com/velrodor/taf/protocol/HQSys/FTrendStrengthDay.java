/*
 * Per-day record with a trade date int at tag 0 and three doubles at tags 1 to 3. These are the
 * three names FTrendStrengthIndexInfo carries, but one tag higher, because the date takes tag 0.
 * Every field is primitive, so writeTo emits all four tags on each call.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthDay extends JceStruct
{
    public int iTradeDate;
    /***
     * 短期涨跌力
     */
    public double dShortTerm;
    /***
     * 震荡涨跌力
     */
    public double dWaveBand;
    /***
     * 中期涨跌力
     */
    public double dMidTerm;

    public FTrendStrengthDay()
    {
        iTradeDate = 0;
        dShortTerm = 0.0D;
        dWaveBand = 0.0D;
        dMidTerm = 0.0D;
    }

    public FTrendStrengthDay(int iTradeDate, double dShortTerm, double dWaveBand, double dMidTerm)
    {
        this.iTradeDate = iTradeDate;
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // The date takes tag 0, which pushes dShortTerm to tag 1 here, against tag 0 in
        // FTrendStrengthIndexInfo.
        _os.writeInt(iTradeDate, 0);
        _os.writeDouble(dShortTerm, 1);
        _os.writeDouble(dWaveBand, 2);
        _os.writeDouble(dMidTerm, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // Each read passes the current field as the default, so missing tags leave a new instance
        // at its constructor values, 0 and 0.0.
        iTradeDate = _is.read(iTradeDate, 0, false);
        dShortTerm = _is.read(dShortTerm, 1, false);
        dWaveBand = _is.read(dWaveBand, 2, false);
        dMidTerm = _is.read(dMidTerm, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
