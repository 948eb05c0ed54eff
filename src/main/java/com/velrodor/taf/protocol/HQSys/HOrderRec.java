/*
 * Encodes seven primitive fields (four longs, a double and two ints) under tags 0 to 6 and decodes
 * them from the same tags. None of them can be null, so writeTo always writes all seven.
 * HOrderRecRsp and HOrderRecSnapRsp both carry arrays of this struct, so changing a tag here
 * changes what both responses contain on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRec extends JceStruct {
  static int cache_eOPType = 0;

  static int cache_eTradeKind = 0;

  public HOrderRec() {
    this.lTime = 0L;
    this.lTradeNo = 0L;
    this.dPrice = 0.0D;
    this.lVolume = 0L;
    this.eTradeKind = 0;
    this.eOPType = 0;
    this.lOrderNo = 0L;
  }

  public long lTime;

  public long lTradeNo;

  public double dPrice;

  public long lVolume;

  public int eTradeKind;

  public int eOPType;

  public long lOrderNo;

  public HOrderRec(long lTime, long lTradeNo, double dPrice, long lVolume, int eTradeKind, int eOPType, long lOrderNo) {
    this.lTime = lTime;
    this.lTradeNo = lTradeNo;
    this.dPrice = dPrice;
    this.lVolume = lVolume;
    this.eTradeKind = eTradeKind;
    this.eOPType = eOPType;
    this.lOrderNo = lOrderNo;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    out.write(this.lTime, 0);
    out.write(this.lTradeNo, 1);
    // dPrice is the only floating-point field. Its write falls between pushType and popType, which
    // take their argument from, and return their result into, the inherited _jce_double_precision_
    // field.
    out.write(this.dPrice, 2);
    out.write(this.lVolume, 3);
    out.write(this.eTradeKind, 4);
    out.write(this.eOPType, 5);
    out.write(this.lOrderNo, 6);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.lTime = in.read(this.lTime, 0, false);
    this.lTradeNo = in.read(this.lTradeNo, 1, false);
    this.dPrice = in.read(this.dPrice, 2, false);
    this.lVolume = in.read(this.lVolume, 3, false);
    this.eTradeKind = in.read(this.eTradeKind, 4, false);
    this.eOPType = in.read(this.eOPType, 5, false);
    this.lOrderNo = in.read(this.lOrderNo, 6, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
