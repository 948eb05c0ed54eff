/*
 * Holds one sample of five fields (a stock id, a time, a double strength, and buy and sell longs)
 * serialized under tags 1 to 5. readFrom and writeTo walk the tags in the same order inside
 * pushType/popType and carry _jce_double_precision_ from read to write. RadarRtMinList stores
 * arrays of these.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMin
  extends JceStruct
{
  public double dblRtStrength = 0.0D;
  public int iTime = 0;
  public long lRtStrengthBuy = 0L;
  public long lRtStrengthSell = 0L;
  public long uiStockID = 0L;
  
  public RadarRtMin() {}
  
  public RadarRtMin(long uiStockID, int iTime, double dblRtStrength, long lRtStrengthBuy, long lRtStrengthSell)
  {
    this.uiStockID = uiStockID;
    this.iTime = iTime;
    this.dblRtStrength = dblRtStrength;
    this.lRtStrengthBuy = lRtStrengthBuy;
    this.lRtStrengthSell = lRtStrengthSell;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // uiStockID is read and written as a long at tag 1, unlike the int iStockID of RadarChg and
    // RadarQt, so values beyond the int range are kept.
    this.uiStockID = inputStream.readLong(this.uiStockID, 1, false);
    this.iTime = inputStream.readInt(this.iTime, 2, false);
    this.dblRtStrength = inputStream.readDouble(this.dblRtStrength, 3, false);
    this.lRtStrengthBuy = inputStream.readLong(this.lRtStrengthBuy, 4, false);
    this.lRtStrengthSell = inputStream.readLong(this.lRtStrengthSell, 5, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeLong(this.uiStockID, 1);
    outputStream.writeInt(this.iTime, 2);
    outputStream.writeDouble(this.dblRtStrength, 3);
    outputStream.writeLong(this.lRtStrengthBuy, 4);
    outputStream.writeLong(this.lRtStrengthSell, 5);
    outputStream.popType();
  }
}
