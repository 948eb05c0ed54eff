/*
 * Carries a request's six fields and converts them to and from a tagged binary stream through the
 * JceStruct writeTo and readFrom hooks, using tags 0 to 5. writeTo writes each field under its tag
 * and skips the three reference fields when they are null. readFrom reads them back by the same
 * tags, so both methods and any peer must keep the tag numbers in step. Static cache_ objects give
 * readFrom the type template for the header and the two arrays, and the static block fills in the
 * array templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderClassifyReq extends JceStruct {
  static HeaderInfo cache_stHeader = new HeaderInfo();

  static int cache_ePushFlag = 0;

  static int[] cache_vOrderTypes = new int[1];

  static HStockUnique[] cache_vStocks;

  public HOrderClassifyReq() {
    this.stHeader = null;
    this.iOrderType = 0;
    this.ePushFlag = 0;

    this.vOrderTypes = null;

    // dataType starts at 1 while every other number starts at 0, so a request built with this
    // constructor writes 1 under tag 4 unless the caller changes it.
    this.dataType = 1;

    this.vStocks = null;
  }

  public HeaderInfo stHeader;

  public int iOrderType;

  public int ePushFlag;

  public int[] vOrderTypes;

  public int dataType;

  public HStockUnique[] vStocks;

  public HOrderClassifyReq(HeaderInfo stHeader, int iOrderType, int ePushFlag, int[] vOrderTypes, int dataType, HStockUnique[] vStocks) {
    this.stHeader = stHeader;
    this.iOrderType = iOrderType;
    this.ePushFlag = ePushFlag;
    this.vOrderTypes = vOrderTypes;
    this.dataType = dataType;
    this.vStocks = vStocks;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.pushType(_jce_double_precision_);
    if (null != this.stHeader)
      out.write(this.stHeader, 0);
    out.write(this.iOrderType, 1);
    out.write(this.ePushFlag, 2);
    if (null != this.vOrderTypes)
      out.write(this.vOrderTypes, 3);
    out.write(this.dataType, 4);
    if (null != this.vStocks)
      out.write(this.vStocks, 5);
    out.popType();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
    in.pushType();
    this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
    this.iOrderType = in.read(this.iOrderType, 1, false);
    this.ePushFlag = in.read(this.ePushFlag, 2, false);
    this.vOrderTypes = in.read(cache_vOrderTypes, 3, false);
    this.dataType = in.read(this.dataType, 4, false);
    this.vStocks = in.read(cache_vStocks, 5, false);
    _jce_double_precision_ = in.popType();
  }

  @Override
  public void display(StringBuilder builder, int level) {}

  static {
    cache_vOrderTypes[0] = 0;
    cache_vStocks = new HStockUnique[1];
    cache_vStocks[0] = new HStockUnique();
  }
}
