/*
 * Groups several per-stock RadarRtMinList entries into one JCE struct, so the nesting is batch,
 * then stock list, then RadarRtMin samples. The array sits at tag 1; readFrom decodes it through
 * the static prototype and writeTo writes it back, both wrapped in pushType/popType.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMinBatchList
  extends JceStruct
{
  static RadarRtMinList[] cache_vStock = new RadarRtMinList[1];
  public RadarRtMinList[] vStock = null;
  
  // Prototype element the reader uses to decode the array
  static
  {
    cache_vStock[0] = new RadarRtMinList();
  }
  
  public RadarRtMinBatchList() {}
  
  public RadarRtMinBatchList(RadarRtMinList[] vStock)
  {
    this.vStock = vStock;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.vStock = inputStream.readArray(cache_vStock, 1, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    // The array is skipped when null, which leaves tag 1 out of the stream entirely.
    if (this.vStock != null) {
      outputStream.writeArray(this.vStock, 1);
    }
    outputStream.popType();
  }
}
