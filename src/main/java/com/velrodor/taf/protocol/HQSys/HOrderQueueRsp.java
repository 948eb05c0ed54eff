/*
 * Wraps one HOrderQueue array under tag 0, so a response nests HOrderQueue records that each nest
 * HOrderItem records. writeTo skips the array when it is null. readFrom reads it back using
 * cache_vOrderData as the element template, whose single blank element is set by the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueRsp extends JceStruct {
  static HOrderQueue[] cache_vOrderData = new HOrderQueue[1];

  public HOrderQueueRsp() {
    this.vOrderData = null;
  }

  public HOrderQueue[] vOrderData;

  public HOrderQueueRsp(HOrderQueue[] vOrderData) {
    this.vOrderData = vOrderData;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.vOrderData)
      out.write(this.vOrderData, 0);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.vOrderData = in.read(cache_vOrderData, 0, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vOrderData[0] = new HOrderQueue();
  }
}
