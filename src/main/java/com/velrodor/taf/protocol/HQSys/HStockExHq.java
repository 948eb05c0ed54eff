/*
 * Encodes and decodes a flat record of volume counters, price values, two double arrays, two long
 * arrays, two int arrays of order counts, and trade date and time integers as a tagged JCE struct.
 * writeTo emits each field under a fixed numeric tag in ascending order and skips any array that
 * is null. readFrom reads the same tags back, all as optional, so the tag numbers are the contract
 * with whoever reads or writes the other side. The static cache arrays are one-element samples
 * that readFrom hands to the stream for each array field. Both methods bracket their work with
 * pushType and popType, and readFrom keeps the popped value in _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockExHq extends JceStruct {

  /**
   * Sample arrays used only by readFrom and the static block; this one is allocated here, the
   * other five are allocated in the static block, and each ends up holding one zero element.
   */
  static double[] cache_vBuyp = new double[1];

  static long[] cache_vBuyv;

  static double[] cache_vSellp;

  static long[] cache_vSellv;

  static int[] cache_vBuyNum;

  static int[] cache_vSellNum;

  /**
   * Left null by default, and a null array is not written at all, so the receiver finds its tag
   * absent.
   */
  public double[] vBuyp = null;

  public long[] vBuyv = null;

  public double[] vSellp = null;

  public long[] vSellv = null;

  /**
   * Goes out at tag 16, after iTradeMin at 15, even though it is declared earlier; declaration
   * order has no effect on what is written.
   */
  public int iTradeDate = 0;

  public int iTradeTime = 0;
  // 成交量
  public long lNowVol = 0;
  // 内盘
  public long lInside = 0;
  // 外盘
  public long lOutside = 0;
  // 均价
  public double fAveragePrice = 0;
  // 涨停价
  public double fZTPrice = 0;
  // 跌停价
  public double fDTPrice = 0;
  // 换手率
  public double fTurnoverRate = 0;

  public int iTradeMin = 0;
  // 买卖盘对应报单笔数
  public int[] vBuyNum = null;
  // 买卖盘对应报单笔数
  public int[] vSellNum = null;

  public double dZSZ = 0;

  public double dPriceRatio = 0;

  public double dPeRatio = 0;

  public byte bZDMark = 0;

  public byte bTransactionStatus = 0;

  public int iBSFlag = 0;

  public double dLTZS = 0;

  public HStockExHq() {
  }

  /**
   * Arrays are stored by reference, so later changes to a caller's array show up in what writeTo
   * emits.
   */
  public HStockExHq(long lNowVol, long lInside, long lOutside, double[] vBuyp, long[] vBuyv, double[] vSellp, long[] vSellv, double fAveragePrice, double fZTPrice, double fDTPrice, double fTurnoverRate, int iTradeMin, int iTradeDate, int iTradeTime, byte bZDMark, byte bTransactionStatus, int[] vBuyNum, int[] vSellNum, int iBSFlag, double dPeRatio, double dPriceRatio, double dZSZ, double dLTZS) {
    this.lNowVol = lNowVol;
    this.lInside = lInside;
    this.lOutside = lOutside;
    this.vBuyp = vBuyp;
    this.vBuyv = vBuyv;
    this.vSellp = vSellp;
    this.vSellv = vSellv;
    this.fAveragePrice = fAveragePrice;
    this.fZTPrice = fZTPrice;
    this.fDTPrice = fDTPrice;
    this.fTurnoverRate = fTurnoverRate;
    this.iTradeMin = iTradeMin;
    this.iTradeDate = iTradeDate;
    this.iTradeTime = iTradeTime;
    this.bZDMark = bZDMark;
    this.bTransactionStatus = bTransactionStatus;
    this.vBuyNum = vBuyNum;
    this.vSellNum = vSellNum;
    this.iBSFlag = iBSFlag;
    this.dPeRatio = dPeRatio;
    this.dPriceRatio = dPriceRatio;
    this.dZSZ = dZSZ;
    this.dLTZS = dLTZS;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    // The current _jce_double_precision_ value is pushed before the first write and popped after
    // the last, so every new write must stay between these two calls.
    _os.pushType(_jce_double_precision_);
    // Tags start at 3 and skip 6, 18, 19 and 22 to 49; a new field needs a tag not used here, and
    // changing an existing field's tag makes data written under the old tag land in a different
    // field on read.
    _os.writeLong(this.lNowVol, 3);
    _os.writeLong(this.lInside, 4);
    _os.writeLong(this.lOutside, 5);
    // Example: with vBuyp null and vBuyv holding 5 values, tag 7 is left out and tag 8 carries a
    // 5-element long array.
    if (null != this.vBuyp)
    {
      _os.writeDoubleArray(this.vBuyp, 7);
    }
    if (null != this.vBuyv)
    {
      _os.writeLongArray(this.vBuyv, 8);
    }
    if (null != this.vSellp)
    {
      _os.writeDoubleArray(this.vSellp, 9);
    }
    if (null != this.vSellv)
    {
      _os.writeLongArray(this.vSellv, 10);
    }
    _os.writeDouble(this.fAveragePrice, 11);
    _os.writeDouble(this.fZTPrice, 12);
    _os.writeDouble(this.fDTPrice, 13);
    _os.writeDouble(this.fTurnoverRate, 14);
    _os.writeInt(this.iTradeMin, 15);
    _os.writeInt(this.iTradeDate, 16);
    _os.writeInt(this.iTradeTime, 17);
    _os.writeByte(this.bZDMark, 20);
    _os.writeByte(this.bTransactionStatus, 21);
    if (null != this.vBuyNum)
    {
      _os.writeIntArray(this.vBuyNum, 50);
    }
    if (null != this.vSellNum)
    {
      _os.writeIntArray(this.vSellNum, 51);
    }
    // From here on every field is a primitive and is written unconditionally, zero values
    // included.
    _os.writeInt(this.iBSFlag, 52);
    _os.writeDouble(this.dPeRatio, 53);
    _os.writeDouble(this.dPriceRatio, 54);
    _os.writeDouble(this.dZSZ, 55);
    _os.writeDouble(this.dLTZS, 56);
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    // readFrom passes these sample arrays to the stream in place of the instance fields, so they
    // must exist before any object is read.
    cache_vBuyp[0] = 0.0;
    cache_vBuyv = new long[1];
    cache_vBuyv[0] = 0;
    cache_vSellp = new double[1];
    cache_vSellp[0] = 0.0;
    cache_vSellv = new long[1];
    cache_vSellv[0] = 0;

    cache_vBuyNum = new int[1];
    cache_vBuyNum[0] = 0;
    cache_vSellNum = new int[1];
    cache_vSellNum[0] = 0;
  }

  @Override
  public void readFrom(JceInputStream _is) {
    // The read side pushes with no argument; what popType returns at the end becomes this object's
    // _jce_double_precision_, which writeTo pushes next time.
    _is.pushType();
    // Every tag is read with false as the last argument, matching writeTo, where any array may be
    // missing; scalar reads hand in the field's current value as the default.
    this.lNowVol = _is.readLong(this.lNowVol, 3, false);
    this.lInside = _is.readLong(this.lInside, 4, false);
    this.lOutside = _is.readLong(this.lOutside, 5, false);
    // Array reads take the static sample rather than the current field, so the field is replaced
    // by whatever the stream call returns.
    this.vBuyp = _is.readDoubleArray(cache_vBuyp, 7, false);
    this.vBuyv = _is.readLongArray(cache_vBuyv, 8, false);
    this.vSellp = _is.readDoubleArray(cache_vSellp, 9, false);
    this.vSellv = _is.readLongArray(cache_vSellv, 10, false);
    this.fAveragePrice = _is.readDouble(this.fAveragePrice, 11, false);
    this.fZTPrice = _is.readDouble(this.fZTPrice, 12, false);
    this.fDTPrice = _is.readDouble(this.fDTPrice, 13, false);
    this.fTurnoverRate = _is.readDouble(this.fTurnoverRate, 14, false);
    this.iTradeMin = _is.readInt(this.iTradeMin, 15, false);
    this.iTradeDate = _is.readInt(this.iTradeDate, 16, false);
    this.iTradeTime = _is.readInt(this.iTradeTime, 17, false);
    this.bZDMark = _is.readByte(this.bZDMark, 20, false);
    this.bTransactionStatus = _is.readByte(this.bTransactionStatus, 21, false);
    this.vBuyNum = _is.readIntArray(cache_vBuyNum, 50, false);
    this.vSellNum = _is.readIntArray(cache_vSellNum, 51, false);
    this.iBSFlag = _is.readInt(this.iBSFlag, 52, false);
    this.dPeRatio = _is.readDouble(this.dPeRatio, 53, false);
    this.dPriceRatio = _is.readDouble(this.dPriceRatio, 54, false);
    this.dZSZ = _is.readDouble(this.dZSZ, 55, false);
    this.dLTZS = _is.readDouble(this.dLTZS, 56, false);
    _jce_double_precision_ = _is.popType();
  }
}
