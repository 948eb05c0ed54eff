/*
 * Pairs an instrument's precision, set code, code and name with seventeen optional nested structs
 * and one map, and encodes them as a JCE struct under the consecutive tags 0 to 21. writeTo always
 * emits the precision and set code, then each string, struct and the map only when non-null, so a
 * message carries just the sections that were filled. readFrom reads every tag as optional and
 * decodes each struct against its own static sample, with six separate HTolMoneyFlow samples for
 * tags 7 and 13 to 17. Each nested struct encodes its own fields inside its tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockHq extends JceStruct {
  /**
   * Static sample instances, one per struct tag, passed to readStruct in place of the fields;
   * being static, they are shared by every HStockHq.
   */
  static HStockSimHq cache_stSimHq = new HStockSimHq();

  static HStockExHq cache_stExHq = new HStockExHq();

  static HStockQhHq cache_stQhHq = new HStockQhHq();

  static HTolMoneyFlow cache_stMF = new HTolMoneyFlow();

  static HDDERank cache_stDDE = new HDDERank();

  static HBlockIndexHq cache_stBlockHq = new HBlockIndexHq();

  static HStockDeriveHq cache_stDeriveHq = new HStockDeriveHq();

  static HStockCwHq cache_stCwHq = new HStockCwHq();

  static HStockZQHq cache_stZQhq = new HStockZQHq();

  /**
   * These minute-interval fields share HTolMoneyFlow with stMF, but each tag still gets its own
   * sample instance.
   */
  static HTolMoneyFlow cache_st3MinMF = new HTolMoneyFlow();

  static HTolMoneyFlow cache_st5MinMF = new HTolMoneyFlow();

  static HTolMoneyFlow cache_st10MinMF = new HTolMoneyFlow();

  static HTolMoneyFlow cache_st30MinMF = new HTolMoneyFlow();

  static HTolMoneyFlow cache_st60MinMF = new HTolMoneyFlow();

  static HStockTB cache_stTB = new HStockTB();

  static HTolMoneyFlowSet cache_stDayMF = new HTolMoneyFlowSet();

  static HOptionHq cache_stOpt = new HOptionHq();

  /**
   * The static block below gives this sample one entry, and readObject uses the map at tag 21.
   */
  static Map<Integer, HSimpleMoneyFlow> cache_mapSimMf = new HashMap<>();
  // 小数点位数
  public int shtPrecise = 0;

  public short shtSetcode = 0;
  // 品种代码
  public String sCode = "";
  // 品种名称
  public String sName = "";
  // 普通行情
  public HStockSimHq stSimHq = null;
  // 扩展行情
  public HStockExHq stExHq = null;
  // QH行情
  public HStockQhHq stQhHq = null;
  // 资金流向
  public HTolMoneyFlow stMF = null;
  // DDE排名信息
  public HDDERank stDDE = null;
  // 板块指数行情
  public HBlockIndexHq stBlockHq = null;
  // 股票衍生指标
  public HStockDeriveHq stDeriveHq = null;
  // 财务行情
  public HStockCwHq stCwHq = null;
  // 债券行情
  public HStockZQHq stZQhq = null;

  /**
   * The five money-flow snapshots sit at tags 13 to 17, in the order they are declared.
   */
  public HTolMoneyFlow st3MinMF = null;

  public HTolMoneyFlow st5MinMF = null;

  public HTolMoneyFlow st10MinMF = null;

  public HTolMoneyFlow st30MinMF = null;

  public HTolMoneyFlow st60MinMF = null;
  // TB行情
  public HStockTB stTB = null;

  public HTolMoneyFlowSet stDayMF = null;

  public HOptionHq stOpt = null;

  /**
   * Written with writeMap at tag 21, the highest tag here, so it is the last field on the wire.
   */
  public Map<Integer, HSimpleMoneyFlow> mapSimMf = null;

  public HStockHq() {
  }

  /**
   * Nested structs and the map are stored by reference, so mutating them afterwards changes what
   * writeTo emits.
   */
  public HStockHq(int shtPrecise, short shtSetcode, String sCode, String sName, HStockSimHq stSimHq, HStockExHq stExHq, HStockQhHq stQhHq, HTolMoneyFlow stMF, HDDERank stDDE, HBlockIndexHq stBlockHq, HStockDeriveHq stDeriveHq, HStockCwHq stCwHq, HStockZQHq stZQhq, HTolMoneyFlow st3MinMF, HTolMoneyFlow st5MinMF, HTolMoneyFlow st10MinMF, HTolMoneyFlow st30MinMF, HTolMoneyFlow st60MinMF, HStockTB stTB, HTolMoneyFlowSet stDayMF, HOptionHq stOpt, Map<Integer, HSimpleMoneyFlow> mapSimMf) {
    this.shtPrecise = shtPrecise;
    this.shtSetcode = shtSetcode;
    this.sCode = sCode;
    this.sName = sName;
    this.stSimHq = stSimHq;
    this.stExHq = stExHq;
    this.stQhHq = stQhHq;
    this.stMF = stMF;
    this.stDDE = stDDE;
    this.stBlockHq = stBlockHq;
    this.stDeriveHq = stDeriveHq;
    this.stCwHq = stCwHq;
    this.stZQhq = stZQhq;
    this.st3MinMF = st3MinMF;
    this.st5MinMF = st5MinMF;
    this.st10MinMF = st10MinMF;
    this.st30MinMF = st30MinMF;
    this.st60MinMF = st60MinMF;
    this.stTB = stTB;
    this.stDayMF = stDayMF;
    this.stOpt = stOpt;
    this.mapSimMf = mapSimMf;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    // Tags 0 to 21 are all taken, so a new field needs a tag above 21 and must be written before
    // popType.
    _os.pushType(_jce_double_precision_);
    _os.writeInt(this.shtPrecise, 0);
    _os.writeShort(this.shtSetcode, 1);
    if (null != this.sCode)
    {
      _os.writeString(this.sCode, 2);
    }
    if (null != this.sName)
    {
      _os.writeString(this.sName, 3);
    }
    // Example: with only stSimHq and stMF set and the default empty strings, the output holds tags
    // 0, 1, 2, 3, 4 and 7, and nothing for 5, 6 or 8 to 21.
    if (null != this.stSimHq)
    {
      _os.writeStruct(this.stSimHq, 4);
    }
    if (null != this.stExHq)
    {
      _os.writeStruct(this.stExHq, 5);
    }
    if (null != this.stQhHq)
    {
      _os.writeStruct(this.stQhHq, 6);
    }
    if (null != this.stMF)
    {
      _os.writeStruct(this.stMF, 7);
    }
    if (null != this.stDDE)
    {
      _os.writeStruct(this.stDDE, 8);
    }
    if (null != this.stBlockHq)
    {
      _os.writeStruct(this.stBlockHq, 9);
    }
    if (null != this.stDeriveHq)
    {
      _os.writeStruct(this.stDeriveHq, 10);
    }
    if (null != this.stCwHq)
    {
      _os.writeStruct(this.stCwHq, 11);
    }
    if (null != this.stZQhq)
    {
      _os.writeStruct(this.stZQhq, 12);
    }
    if (null != this.st3MinMF)
    {
      _os.writeStruct(this.st3MinMF, 13);
    }
    if (null != this.st5MinMF)
    {
      _os.writeStruct(this.st5MinMF, 14);
    }
    if (null != this.st10MinMF)
    {
      _os.writeStruct(this.st10MinMF, 15);
    }
    if (null != this.st30MinMF)
    {
      _os.writeStruct(this.st30MinMF, 16);
    }
    if (null != this.st60MinMF)
    {
      _os.writeStruct(this.st60MinMF, 17);
    }
    if (null != this.stTB)
    {
      _os.writeStruct(this.stTB, 18);
    }
    if (null != this.stDayMF)
    {
      _os.writeStruct(this.stDayMF, 19);
    }
    if (null != this.stOpt)
    {
      _os.writeStruct(this.stOpt, 20);
    }
    if (null != this.mapSimMf)
    {
      _os.writeMap(this.mapSimMf, 21);
    }
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    // Static initializers run in textual order, so cache_mapSimMf has already been created by its
    // declaration when this entry is put in.
    Integer key = 0;
    HSimpleMoneyFlow flow = new HSimpleMoneyFlow();
    cache_mapSimMf.put(key, flow);
  }

  @Override
  public void readFrom(JceInputStream _is) {
    // Reads in the same ascending tag order writeTo uses; the value popped at the end is kept in
    // _jce_double_precision_ for the next writeTo.
    _is.pushType();
    this.shtPrecise = _is.readInt(this.shtPrecise, 0, false);
    this.shtSetcode = _is.readShort(this.shtSetcode, 1, false);
    this.sCode = _is.readString(2, false);
    this.sName = _is.readString(3, false);
    // Each result is cast to the field's type; if the stream returns null, the cast passes and the
    // field becomes null.
    this.stSimHq = (HStockSimHq) _is.readStruct(cache_stSimHq, 4, false);
    this.stExHq = (HStockExHq) _is.readStruct(cache_stExHq, 5, false);
    this.stQhHq = (HStockQhHq) _is.readStruct(cache_stQhHq, 6, false);
    this.stMF = (HTolMoneyFlow) _is.readStruct(cache_stMF, 7, false);
    this.stDDE = (HDDERank) _is.readStruct(cache_stDDE, 8, false);
    this.stBlockHq = (HBlockIndexHq) _is.readStruct(cache_stBlockHq, 9, false);
    this.stDeriveHq = (HStockDeriveHq) _is.readStruct(cache_stDeriveHq, 10, false);
    this.stCwHq = (HStockCwHq) _is.readStruct(cache_stCwHq, 11, false);
    this.stZQhq = (HStockZQHq) _is.readStruct(cache_stZQhq, 12, false);
    this.st3MinMF = (HTolMoneyFlow) _is.readStruct(cache_st3MinMF, 13, false);
    this.st5MinMF = (HTolMoneyFlow) _is.readStruct(cache_st5MinMF, 14, false);
    this.st10MinMF = (HTolMoneyFlow) _is.readStruct(cache_st10MinMF, 15, false);
    this.st30MinMF = (HTolMoneyFlow) _is.readStruct(cache_st30MinMF, 16, false);
    this.st60MinMF = (HTolMoneyFlow) _is.readStruct(cache_st60MinMF, 17, false);
    this.stTB = (HStockTB) _is.readStruct(cache_stTB, 18, false);
    this.stDayMF = (HTolMoneyFlowSet) _is.readStruct(cache_stDayMF, 19, false);
    this.stOpt = (HOptionHq) _is.readStruct(cache_stOpt, 20, false);
    // The generic types of this cast are not checked at runtime, so a wrong key or value type
    // would only show when an entry is used.
    this.mapSimMf = (Map<Integer, HSimpleMoneyFlow>) _is.readObject(cache_mapSimMf, 21, false);
    _jce_double_precision_ = _is.popType();
  }
}
