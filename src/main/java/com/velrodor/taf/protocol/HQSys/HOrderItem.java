/*
 * Pairs a long and an int, written under tags 0 and 1 and read back by the same tags. Both are
 * primitives, so writeTo always writes both. In readFrom each field's current value is the default
 * passed to read, so a missing tag leaves that field as it was.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderItem extends JceStruct {
  static int cache_eStatus = 0;

  public HOrderItem() {
    this.lVolume = 0L;
    this.eStatus = 0;
  }

  public long lVolume;

  public int eStatus;

  public HOrderItem(long lVolume, int eStatus) {
    this.lVolume = lVolume;
    this.eStatus = eStatus;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    out.write(this.lVolume, 0);
    out.write(this.eStatus, 1);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.lVolume = in.read(this.lVolume, 0, false);
    this.eStatus = in.read(this.eStatus, 1, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
