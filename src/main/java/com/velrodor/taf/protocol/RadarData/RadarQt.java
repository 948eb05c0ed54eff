/*
 * Holds one radar quote record of nine numeric fields, read from and written to a tagged JCE
 * stream under tags 1 to 9. writeTo and readFrom visit the fields in the same tag order, each
 * wrapped in pushType and popType. The value popType yields while reading is stored in
 * _jce_double_precision_, and the next writeTo pushes it. Instances are also the element type of
 * the array in RadarQtList.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarQt
  extends JceStruct
{
  static int cache_eChgFlag;
  static int cache_eStarsLevel;
  public int eChgFlag = 0;
  public int eStarsLevel = 0;
  public double dNowPrice = 0.0D;
  public double dPrevPrice = 0.0D;
  public double dblStrength = 0.0D;
  public int iStockID = 0;
  public int iTime = 0;
  public long lStrengthBuy = 0L;
  public long lStrengthSell = 0L;
  
  public RadarQt() {}
  
  public RadarQt(int iStockID, int iTime, double dblStrength, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice)
  {
    this.iStockID = iStockID;
    this.iTime = iTime;
    this.dblStrength = dblStrength;
    this.eStarsLevel = eStarsLevel;
    this.lStrengthBuy = lStrengthBuy;
    this.lStrengthSell = lStrengthSell;
    this.eChgFlag = eChgFlag;
    this.dNowPrice = dNowPrice;
    this.dPrevPrice = dPrevPrice;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // The current field value is the fallback for each optional read, so tags missing from the
    // input leave fields at their defaults or earlier values.
    this.iStockID = inputStream.readInt(this.iStockID, 1, false);
    this.iTime = inputStream.readInt(this.iTime, 2, false);
    // Tag 3 holds a double here, while in RadarChg tag 3 is the int eType, so the two record
    // layouts are not interchangeable on the stream.
    this.dblStrength = inputStream.readDouble(this.dblStrength, 3, false);
    this.eStarsLevel = inputStream.readInt(this.eStarsLevel, 4, false);
    this.lStrengthBuy = inputStream.readLong(this.lStrengthBuy, 5, false);
    this.lStrengthSell = inputStream.readLong(this.lStrengthSell, 6, false);
    this.eChgFlag = inputStream.readInt(this.eChgFlag, 7, false);
    this.dNowPrice = inputStream.readDouble(this.dNowPrice, 8, false);
    this.dPrevPrice = inputStream.readDouble(this.dPrevPrice, 9, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.iStockID, 1);
    outputStream.writeInt(this.iTime, 2);
    outputStream.writeDouble(this.dblStrength, 3);
    outputStream.writeInt(this.eStarsLevel, 4);
    outputStream.writeLong(this.lStrengthBuy, 5);
    outputStream.writeLong(this.lStrengthSell, 6);
    outputStream.writeInt(this.eChgFlag, 7);
    outputStream.writeDouble(this.dNowPrice, 8);
    outputStream.writeDouble(this.dPrevPrice, 9);
    outputStream.popType();
  }
}
