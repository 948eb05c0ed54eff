/*
 * Carries one radar change record as nine numeric fields that are written to and read from a
 * tagged JCE stream. Callers fill the fields through the constructor or directly. writeTo emits
 * each field under a fixed tag from 1 to 9, and readFrom reads the same tags back in the same
 * order. Both methods wrap their work in pushType and popType, and the value popType returns while
 * reading is kept in _jce_double_precision_ so that a later writeTo pushes it back.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarChg
  extends JceStruct
{
  static int cache_eChgFlag;
  static int cache_eStarsLevel;
  static int cache_eType;
  public int eChgFlag = 0;
  public int eStarsLevel = 0;
  public int eType = 0;
  public double dNowPrice = 0.0D;
  public double dPrevPrice = 0.0D;
  public int iStockID = 0;
  public int iTime = 0;
  public long lStrengthBuy = 0L;
  public long lStrengthSell = 0L;
  
  public RadarChg() {}
  
  /**
   * Argument order differs from field declaration order but follows tag order: iStockID is tag 1
   * and dPrevPrice is tag 9.
   */
  public RadarChg(int iStockID, int iTime, int eType, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice)
  {
    this.iStockID = iStockID;
    this.iTime = iTime;
    this.eType = eType;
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
    // Each read passes the field's current value as the fallback and false as the required flag,
    // so an absent tag leaves the field unchanged, for example at 0 on a fresh instance.
    this.iStockID = inputStream.readInt(this.iStockID, 1, false);
    this.iTime = inputStream.readInt(this.iTime, 2, false);
    this.eType = inputStream.readInt(this.eType, 3, false);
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
    // These tag numbers must mirror readFrom; renumbering one side alone makes peers decode values
    // into the wrong fields.
    outputStream.writeInt(this.iStockID, 1);
    outputStream.writeInt(this.iTime, 2);
    outputStream.writeInt(this.eType, 3);
    outputStream.writeInt(this.eStarsLevel, 4);
    outputStream.writeLong(this.lStrengthBuy, 5);
    outputStream.writeLong(this.lStrengthSell, 6);
    outputStream.writeInt(this.eChgFlag, 7);
    outputStream.writeDouble(this.dNowPrice, 8);
    outputStream.writeDouble(this.dPrevPrice, 9);
    outputStream.popType();
  }
}
