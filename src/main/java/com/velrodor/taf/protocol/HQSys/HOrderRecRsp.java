/*
 * Returns a list of HOrderRec records under tag 0 together with the int iIndex under tag 1. The
 * array is written only when it is non-null, while iIndex is always written, so a response with no
 * records still carries tag 1. readFrom decodes the array through cache_vRec, which the static
 * block fills with one blank HOrderRec.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecRsp extends JceStruct {
  static HOrderRec[] cache_vRec = new HOrderRec[1];

  public HOrderRecRsp() {
    this.vRec = null;

    this.iIndex = 0;
  }

  public HOrderRec[] vRec;

  public int iIndex;

  public HOrderRecRsp(HOrderRec[] vRec, int iIndex) {
    this.vRec = vRec;
    this.iIndex = iIndex;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.vRec)
      out.write(this.vRec, 0);
    out.write(this.iIndex, 1);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.vRec = in.read(cache_vRec, 0, false);
    this.iIndex = in.read(this.iIndex, 1, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vRec[0] = new HOrderRec();
  }
}
