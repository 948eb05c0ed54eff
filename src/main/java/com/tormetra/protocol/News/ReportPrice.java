/*
 * Holds a low and a high price as two floats at tags 0 and 1; both are optional on read with the
 * current values as defaults, and both are always written, since primitives cannot be null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportPrice
  extends JceStruct
{
  public float fLowExpePrice = 0.0F;
  public float fHighExpePrice = 0.0F;
  
  public ReportPrice() {}
  
  public ReportPrice(float fLowExpePrice, float fHighExpePrice)
  {
    this.fLowExpePrice = fLowExpePrice;
    this.fHighExpePrice = fHighExpePrice;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // A stream lacking both tags leaves each price at its previous value, which is 0.0 on a new
    // instance.
    this.fLowExpePrice = inputStream.read(this.fLowExpePrice, 0, false);
    this.fHighExpePrice = inputStream.read(this.fHighExpePrice, 1, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeFloat(this.fLowExpePrice, 0);
    outputStream.writeFloat(this.fHighExpePrice, 1);
    outputStream.popType();
  }
}
