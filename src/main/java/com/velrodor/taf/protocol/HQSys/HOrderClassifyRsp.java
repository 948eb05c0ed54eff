/*
 * Holds two struct arrays and encodes them under tags 1 and 2, with no tag 0, through writeTo and
 * readFrom. Either array is left out of the output when it is null. readFrom relies on the
 * one-element cache_ arrays, set up in the static block, to know which element type to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderClassifyRsp extends JceStruct {
  static HOrderClassify[] cache_vOrder = new HOrderClassify[1];

  static OrderClassifyBasic[] cache_vBasic;

  public HOrderClassifyRsp() {
    this.vOrder = null;

    this.vBasic = null;
  }

  public HOrderClassify[] vOrder;

  public OrderClassifyBasic[] vBasic;

  public HOrderClassifyRsp(HOrderClassify[] vOrder, OrderClassifyBasic[] vBasic) {
    this.vOrder = vOrder;
    this.vBasic = vBasic;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.vOrder)
      out.write(this.vOrder, 1);
    if (null != this.vBasic)
      out.write(this.vBasic, 2);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    // These tag numbers must match writeTo, so reading vOrder from tag 0 would miss it.
    this.vOrder = in.read(cache_vOrder, 1, false);
    this.vBasic = in.read(cache_vBasic, 2, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vOrder[0] = new HOrderClassify();
    cache_vBasic = new OrderClassifyBasic[1];
    cache_vBasic[0] = new OrderClassifyBasic();
  }
}
