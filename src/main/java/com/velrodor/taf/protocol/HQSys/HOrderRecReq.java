/*
 * A seven-field request written under tags 0 to 6: an optional header, the string sCode and five
 * ints. writeTo skips stHeader and sCode when they are null and always writes the ints, and
 * readFrom reads each tag back with the field's current value as its default. HOrderRecSnapReq has
 * the same fields except ePushFlag and eRecType, so its iStatPos, iWantNum and iReversePos sit at
 * tags 2 to 4 instead of 3, 4 and 6 here. Decoding one request as the other would therefore put
 * values in the wrong fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecReq extends JceStruct {
  static HeaderInfo cache_stHeader = new HeaderInfo();

  static int cache_ePushFlag = 0;

  static int cache_eRecType = 0;

  public HOrderRecReq() {
    this.stHeader = null;
    this.sCode = "";
    this.ePushFlag = 0;
    this.iStatPos = 0;
    this.iWantNum = 0;
    this.eRecType = 0;
    this.iReversePos = 0;
  }

  public HeaderInfo stHeader;

  public String sCode;

  public int ePushFlag;

  public int iStatPos;

  public int iWantNum;

  public int eRecType;

  public int iReversePos;

  public HOrderRecReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eRecType, int iReversePos) {
    this.stHeader = stHeader;
    this.sCode = sCode;
    this.ePushFlag = ePushFlag;
    this.iStatPos = iStatPos;
    this.iWantNum = iWantNum;
    this.eRecType = eRecType;
    this.iReversePos = iReversePos;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.stHeader)
      out.write(this.stHeader, 0);
    if (null != this.sCode)
      out.write(this.sCode, 1);
    out.write(this.ePushFlag, 2);
    out.write(this.iStatPos, 3);
    out.write(this.iWantNum, 4);
    out.write(this.eRecType, 5);
    out.write(this.iReversePos, 6);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    // The cast is needed because read returns the general struct type for struct fields.
    this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
    this.sCode = in.read(1, false);
    this.ePushFlag = in.read(this.ePushFlag, 2, false);
    this.iStatPos = in.read(this.iStatPos, 3, false);
    this.iWantNum = in.read(this.iWantNum, 4, false);
    this.eRecType = in.read(this.eRecType, 5, false);
    this.iReversePos = in.read(this.iReversePos, 6, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}
}
