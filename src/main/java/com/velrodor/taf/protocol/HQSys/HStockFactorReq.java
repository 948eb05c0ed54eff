/*
 * Encodes and decodes a request naming a market, a code, a start and an end date and a list of
 * factor type ids, plus an optional header struct, as a JCE struct under tags 0 to 5. writeTo
 * skips the header, the code and the type list when they are null. readFrom reads all six tags as
 * optional, using static samples for the header and the int array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockFactorReq extends JceStruct {
  /**
   * Static samples handed to the stream in readFrom in place of the instance fields.
   */
  static FHeaderInfo cache_stHeader = new FHeaderInfo();

  static int[] cache_vFactorType;

  public FHeaderInfo stHeader = null;
  // 市场
  public short shtMarket = 0;
  // 股票代码
  public String strCode = "";
  // 开始日期
  public int iStartDate = 0;
  // 结束日期
  public int iEndDate = 0;

  public int[] vFactorType = null;

  public HStockFactorReq() {
  }

  public HStockFactorReq(FHeaderInfo stHeader, short shtMarket, String strCode, int iStartDate, int iEndDate, int[] vFactorType) {
    this.stHeader = stHeader;
    this.shtMarket = shtMarket;
    this.strCode = strCode;
    this.iStartDate = iStartDate;
    this.iEndDate = iEndDate;
    this.vFactorType = vFactorType;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    _os.pushType(_jce_double_precision_);
    if (null != this.stHeader)
    {
      _os.writeStruct(this.stHeader, 0);
    }
    _os.writeShort(this.shtMarket, 1);
    if (null != this.strCode)
    {
      _os.writeString(this.strCode, 2);
    }
    _os.writeInt(this.iStartDate, 3);
    _os.writeInt(this.iEndDate, 4);
    if (null != this.vFactorType)
    {
      _os.writeIntArray(this.vFactorType, 5);
    }
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    cache_vFactorType = new int[1];
    cache_vFactorType[0] = 0;
  }

  @Override
  public void readFrom(JceInputStream _is) {
    _is.pushType();
    this.stHeader = (FHeaderInfo) _is.readStruct(cache_stHeader, 0, false);
    this.shtMarket = _is.readShort(this.shtMarket, 1, false);
    // Unlike the scalar reads, no current value is passed for the string, so strCode takes
    // whatever the stream returns when tag 2 is missing.
    this.strCode = _is.readString(2, false);
    this.iStartDate = _is.readInt(this.iStartDate, 3, false);
    this.iEndDate = _is.readInt(this.iEndDate, 4, false);
    this.vFactorType = _is.readIntArray(cache_vFactorType, 5, false);
    _jce_double_precision_ = _is.popType();
  }
}
