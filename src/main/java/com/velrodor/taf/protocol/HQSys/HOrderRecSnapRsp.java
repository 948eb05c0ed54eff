/*
 * Carries an HOrderRec array at tag 0, the int iIndex at tag 1 and the boolean bRemain at tag 2.
 * This matches HOrderRecRsp at tags 0 and 1 and adds the flag. Only the array can be skipped on
 * write, when it is null. readFrom takes the element type from cache_vRec, filled in by the static
 * block, and on a fresh instance keeps bRemain false when tag 2 is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecSnapRsp extends JceStruct {
  static HOrderRec[] cache_vRec = new HOrderRec[1];

  public HOrderRecSnapRsp() {
    this.vRec = null;

    this.iIndex = 0;

    this.bRemain = false;
  }

  public HOrderRec[] vRec;

  public int iIndex;

  public boolean bRemain;

  public HOrderRecSnapRsp(HOrderRec[] vRec, int iIndex, boolean bRemain) {
    this.vRec = vRec;
    this.iIndex = iIndex;
    this.bRemain = bRemain;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.vRec)
      out.write(this.vRec, 0);
    out.write(this.iIndex, 1);
    out.write(this.bRemain, 2);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.vRec = in.read(cache_vRec, 0, false);
    this.iIndex = in.read(this.iIndex, 1, false);
    this.bRemain = in.read(this.bRemain, 2, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vRec[0] = new HOrderRec();
  }
}
