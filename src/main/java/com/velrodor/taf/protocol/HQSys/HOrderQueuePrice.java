/*
 * Serializes one double, three longs and an int under tags 0 to 4, in the same tag order in
 * writeTo and readFrom. Every field is a primitive, so every tag is always written and no null
 * checks are needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueuePrice extends JceStruct {
  static int cache_eStatus = 0;

  public HOrderQueuePrice() {
    this.dPrice = 0.0D;
    this.lSumVol = 0L;
    this.lBigVol = 0L;
    this.lTotalOrder = 0L;
    this.eStatus = 0;
  }

  public double dPrice;

  public long lSumVol;

  public long lBigVol;

  public long lTotalOrder;

  public int eStatus;

  public HOrderQueuePrice(double dPrice, long lSumVol, long lBigVol, long lTotalOrder, int eStatus) {
    this.dPrice = dPrice;
    this.lSumVol = lSumVol;
    this.lBigVol = lBigVol;
    this.lTotalOrder = lTotalOrder;
    this.eStatus = eStatus;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    out.write(this.dPrice, 0);
    out.write(this.lSumVol, 1);
    out.write(this.lBigVol, 2);
    out.write(this.lTotalOrder, 3);
    out.write(this.eStatus, 4);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    // Each read gets the field's current value as its default, so on a fresh instance a missing
    // tag gives 0 or 0.0, the values the no-arg constructor sets.
    this.dPrice = in.read(this.dPrice, 0, false);
    this.lSumVol = in.read(this.lSumVol, 1, false);
    this.lBigVol = in.read(this.lBigVol, 2, false);
    this.lTotalOrder = in.read(this.lTotalOrder, 3, false);
    this.eStatus = in.read(this.eStatus, 4, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
