/*
 * A five-field request: an optional header at tag 0, the string sCode at tag 1 and three ints at
 * tags 2 to 4. writeTo omits the reference fields when they are null and always writes the ints.
 * readFrom reads the same tags, using cache_stHeader as the header template and each int's current
 * value as its default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecSnapReq extends JceStruct {
  static HeaderInfo cache_stHeader = new HeaderInfo();

  public HOrderRecSnapReq() {
    this.stHeader = null;
    this.sCode = "";
    this.iStatPos = 0;
    this.iWantNum = 0;
    this.iReversePos = 0;
  }

  public HeaderInfo stHeader;

  public String sCode;

  public int iStatPos;

  public int iWantNum;

  public int iReversePos;

  public HOrderRecSnapReq(HeaderInfo stHeader, String sCode, int iStatPos, int iWantNum, int iReversePos) {
    this.stHeader = stHeader;
    this.sCode = sCode;
    this.iStatPos = iStatPos;
    this.iWantNum = iWantNum;
    this.iReversePos = iReversePos;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.stHeader)
      out.write(this.stHeader, 0);
    if (null != this.sCode)
      out.write(this.sCode, 1);
    // These tags start at 2 because this request has no ePushFlag, so keep them in step with
    // readFrom, not with HOrderRecReq.
    out.write(this.iStatPos, 2);
    out.write(this.iWantNum, 3);
    out.write(this.iReversePos, 4);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
    this.sCode = in.read(1, false);
    this.iStatPos = in.read(this.iStatPos, 2, false);
    this.iWantNum = in.read(this.iWantNum, 3, false);
    this.iReversePos = in.read(this.iReversePos, 4, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
