/*
 * Holds one temperature row for a market and code, with strength and latent figures, serialized
 * under JCE tags 0 to 8. writeTo and readFrom handle the fields in tag order inside
 * pushType/popType and carry _jce_double_precision_ from read to write. TempList decodes arrays of
 * these, using a fresh instance as its prototype.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Temperature
  extends JceStruct
{
  public double dblLatent = 0.0D;
  public double dblStrength = 0.0D;
  public int iMarket = 0;
  public int iUpdateTime = 0;
  public long lLatentBuy = 0L;
  public long lLatentSell = 0L;
  public long lStrengthBuy = 0L;
  public long lStrengthSell = 0L;
  /**
   * Starts as an empty string rather than null, so a fresh instance still writes tag 1.
   */
  public String sCode = "";
  
  public Temperature() {}
  
  public Temperature(int iMarket, String sCode, int iUpdateTime, double dblStrength, long lStrengthBuy, long lStrengthSell, double dblLatent, long lLatentBuy, long lLatentSell)
  {
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.iUpdateTime = iUpdateTime;
    this.dblStrength = dblStrength;
    this.lStrengthBuy = lStrengthBuy;
    this.lStrengthSell = lStrengthSell;
    this.dblLatent = dblLatent;
    this.lLatentBuy = lLatentBuy;
    this.lLatentSell = lLatentSell;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.iMarket = inputStream.readInt(this.iMarket, 0, false);
    // Unlike the numeric reads, the string read passes no fallback, so sCode takes whatever
    // readString returns when tag 1 is missing instead of keeping its previous value.
    this.sCode = inputStream.readString(1, false);
    this.iUpdateTime = inputStream.readInt(this.iUpdateTime, 2, false);
    this.dblStrength = inputStream.readDouble(this.dblStrength, 3, false);
    this.lStrengthBuy = inputStream.readLong(this.lStrengthBuy, 4, false);
    this.lStrengthSell = inputStream.readLong(this.lStrengthSell, 5, false);
    this.dblLatent = inputStream.readDouble(this.dblLatent, 6, false);
    this.lLatentBuy = inputStream.readLong(this.lLatentBuy, 7, false);
    this.lLatentSell = inputStream.readLong(this.lLatentSell, 8, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.iMarket, 0);
    // A null sCode skips tag 1 entirely, while the numeric tags after it are still written.
    if (this.sCode != null) {
      outputStream.writeString(this.sCode, 1);
    }
    outputStream.writeInt(this.iUpdateTime, 2);
    outputStream.writeDouble(this.dblStrength, 3);
    outputStream.writeLong(this.lStrengthBuy, 4);
    outputStream.writeLong(this.lStrengthSell, 5);
    outputStream.writeDouble(this.dblLatent, 6);
    outputStream.writeLong(this.lLatentBuy, 7);
    outputStream.writeLong(this.lLatentSell, 8);
    outputStream.popType();
  }
}
