/*
 * Wraps an array of RadarQt records as tag 1 of a JCE struct. readFrom decodes the array through
 * the static one-element prototype, and writeTo emits it under the same tag, each inside a
 * pushType/popType pair.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarQtList
  extends JceStruct
{
  static RadarQt[] cache_vRadarQt = new RadarQt[1];
  public RadarQt[] vRadarQt = null;
  
  // Prototype element the reader uses to decode the array
  static
  {
    cache_vRadarQt[0] = new RadarQt();
  }
  
  public RadarQtList() {}
  
  public RadarQtList(RadarQt[] vRadarQt)
  {
    this.vRadarQt = vRadarQt;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.vRadarQt = inputStream.readArray(cache_vRadarQt, 1, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    // A null array writes nothing, so readers find tag 1 absent rather than an empty array.
    if (this.vRadarQt != null) {
      outputStream.writeArray(this.vRadarQt, 1);
    }
    outputStream.popType();
  }
}
