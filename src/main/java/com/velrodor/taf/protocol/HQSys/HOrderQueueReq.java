/*
 * A three-field request: an optional HeaderInfo under tag 0, the string sCode under tag 1 and the
 * int ePushFlag under tag 2. writeTo omits stHeader and sCode when they are null. The no-arg
 * constructor starts sCode as an empty string, so sCode is written unless a caller sets it to
 * null. readFrom takes the header through the shared cache_stHeader template and the string
 * through read(1, false).
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueReq extends JceStruct {
  static HeaderInfo cache_stHeader = new HeaderInfo();

  static int cache_ePushFlag = 0;

  public HOrderQueueReq() {
    this.stHeader = null;
    this.sCode = "";
    this.ePushFlag = 0;
  }

  public HeaderInfo stHeader;

  public String sCode;

  public int ePushFlag;

  public HOrderQueueReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
    this.stHeader = stHeader;
    this.sCode = sCode;
    this.ePushFlag = ePushFlag;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.stHeader)
      out.write(this.stHeader, 0);
    if (null != this.sCode)
      out.write(this.sCode, 1);
    out.write(this.ePushFlag, 2);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
    this.sCode = in.read(1, false);
    this.ePushFlag = in.read(this.ePushFlag, 2, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
