/*
 * Holds one tick entry of nine primitive fields and encodes them under tags 1 to 9 in declaration
 * order. None of the fields can be null, so writeTo always emits all nine tags. readFrom reads
 * each one back, passing the field's current value as the first argument. HTickDataRsp carries an
 * array of these entries, decoded against one shared prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickData extends JceStruct
{
    
    public short shtMinute = 0;

    /**
     * Declared double, so it goes through the double overload under tag 2, the same as dAvgPrice
     * under tag 7.
     */
    public double fNowPrice = 0;

    /**
     * uiNowVol and uiFrontTrans are signed Java long fields, written through the long overload
     * under tags 3 and 8.
     */
    public long uiNowVol = 0;

    public short shtInOutFlag = 0;
    
    public int iTime = 0;
    
    public int iTradeNum = 0;

    public double dAvgPrice = 0;
  
    public long uiFrontTrans = 0;
    
    public int iVolInStockDif = 0;

    public HTickData()
    {
    }

    /**
     * Assigns all nine fields from the matching arguments with no range checks, so negative shorts
     * and ints are stored as given.
     */
    public HTickData(short shtMinute, double fNowPrice, long uiNowVol, short shtInOutFlag, int iTime, int iTradeNum, double dAvgPrice, long uiFrontTrans, int iVolInStockDif)
    {
        this.shtMinute         = shtMinute;
        this.fNowPrice         = fNowPrice;
        this.uiNowVol          = uiNowVol;
        this.shtInOutFlag      = shtInOutFlag;
        this.iTime             = iTime;
        this.iTradeNum         = iTradeNum;
        this.dAvgPrice         = dAvgPrice;
        this.uiFrontTrans      = uiFrontTrans;
        this.iVolInStockDif    = iVolInStockDif;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        _os.write(this.shtMinute, 1);
        _os.write(this.fNowPrice, 2);
        _os.write(this.uiNowVol, 3);
        _os.write(this.shtInOutFlag, 4);
        _os.write(this.iTime, 5);
        _os.write(this.iTradeNum, 6);
        _os.write(this.dAvgPrice, 7);
        _os.write(this.uiFrontTrans, 8);
        _os.write(this.iVolInStockDif, 9);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        this.shtMinute = _is.read(this.shtMinute, 1, false);
        this.fNowPrice = _is.read(this.fNowPrice, 2, false);
        this.uiNowVol = _is.read(this.uiNowVol, 3, false);
        this.shtInOutFlag = _is.read(this.shtInOutFlag, 4, false);
        this.iTime = _is.read(this.iTime, 5, false);
        this.iTradeNum = _is.read(this.iTradeNum, 6, false);
        this.dAvgPrice = _is.read(this.dAvgPrice, 7, false);
        this.uiFrontTrans = _is.read(this.uiFrontTrans, 8, false);
        this.iVolInStockDif = _is.read(this.iVolInStockDif, 9, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
