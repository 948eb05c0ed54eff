/*
 * Encodes five scalar fields under tags 0 to 4 and an HOrderItem array under tag 5, so each record
 * nests a list of HOrderItem structs. The scalars are always written, and vOrder is written only
 * when it is non-null. readFrom reads the same tags in the same order. For tag 5 it uses the
 * one-element cache_vOrder, which the static block fills with a blank HOrderItem, as the element
 * template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueue extends JceStruct {
  static HOrderItem[] cache_vOrder = new HOrderItem[1];

  public HOrderQueue() {
    this.lTime = 0L;
    this.dPrice = 0.0D;
    this.lVolume = 0L;
    this.bBuySell = 0;
    this.lOrderNum = 0L;

    this.vOrder = null;
  }

  public long lTime;

  public double dPrice;

  public long lVolume;

  public byte bBuySell;

  public long lOrderNum;

  public HOrderItem[] vOrder;

  public HOrderQueue(long lTime, double dPrice, long lVolume, byte bBuySell, long lOrderNum, HOrderItem[] vOrder) {
    this.lTime = lTime;
    this.dPrice = dPrice;
    this.lVolume = lVolume;
    this.bBuySell = bBuySell;
    this.lOrderNum = lOrderNum;
    this.vOrder = vOrder;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    out.write(this.lTime, 0);
    out.write(this.dPrice, 1);
    out.write(this.lVolume, 2);
    // bBuySell is a byte, so the write here and the read in readFrom resolve to their byte
    // overloads by its static type.
    out.write(this.bBuySell, 3);
    out.write(this.lOrderNum, 4);
    if (null != this.vOrder)
      out.write(this.vOrder, 5);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.lTime = in.read(this.lTime, 0, false);
    this.dPrice = in.read(this.dPrice, 1, false);
    this.lVolume = in.read(this.lVolume, 2, false);
    this.bBuySell = in.read(this.bBuySell, 3, false);
    this.lOrderNum = in.read(this.lOrderNum, 4, false);
    this.vOrder = in.read(cache_vOrder, 5, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vOrder[0] = new HOrderItem();
  }
}
