/*
 * Holds one stock's series of RadarRtMin samples plus a bClear flag, serialized as the flag at tag
 * 1, the stock id at tag 2 and the array at tag 3. writeTo always writes the flag and the id but
 * writes the array only when it is non-null. readFrom reads all three, and the first two fall back
 * to their current values.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMinList
  extends JceStruct
{
  static RadarRtMin[] cache_vData = new RadarRtMin[1];
  /**
   * Defaults to true, so a reader that finds tag 1 absent keeps true rather than false.
   */
  public boolean bClear = true;
  public long uiStockID = 0L;
  public RadarRtMin[] vData = null;
  
  // Prototype element the reader uses to decode the array
  static
  {
    cache_vData[0] = new RadarRtMin();
  }
  
  public RadarRtMinList() {}
  
  public RadarRtMinList(boolean bClear, long uiStockID, RadarRtMin[] vData)
  {
    this.bClear = bClear;
    this.uiStockID = uiStockID;
    this.vData = vData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.bClear = inputStream.readBoolean(this.bClear, 1, false);
    this.uiStockID = inputStream.readLong(this.uiStockID, 2, false);
    this.vData = inputStream.readArray(cache_vData, 3, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeBoolean(this.bClear, 1);
    outputStream.writeLong(this.uiStockID, 2);
    if (this.vData != null) {
      outputStream.writeArray(this.vData, 3);
    }
    outputStream.popType();
  }
}
