/*
 * Carries a date, a flag and an array of Temperature records as one JCE struct. Unlike the radar
 * structs, its tags start at 0: iDate is tag 0, iFlag is tag 1 and the array is tag 2. readFrom
 * and writeTo visit them in that order within pushType/popType, and the array is decoded through
 * the static Temperature prototype.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TempList
  extends JceStruct
{
  static Temperature[] cache_vtTemperature = new Temperature[1];
  public int iDate = 0;
  public int iFlag = 0;
  public Temperature[] vtTemperature = null;
  
  // Prototype element the reader uses to decode the array
  static
  {
    cache_vtTemperature[0] = new Temperature();
  }
  
  public TempList() {}
  
  public TempList(int iDate, int iFlag, Temperature[] vtTemperature)
  {
    this.iDate = iDate;
    this.iFlag = iFlag;
    this.vtTemperature = vtTemperature;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.iDate = inputStream.readInt(this.iDate, 0, false);
    this.iFlag = inputStream.readInt(this.iFlag, 1, false);
    this.vtTemperature = inputStream.readArray(cache_vtTemperature, 2, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.iDate, 0);
    outputStream.writeInt(this.iFlag, 1);
    // A null array is omitted, which leaves tag 2 absent for readers.
    if (this.vtTemperature != null) {
      outputStream.writeArray(this.vtTemperature, 2);
    }
    outputStream.popType();
  }
}
