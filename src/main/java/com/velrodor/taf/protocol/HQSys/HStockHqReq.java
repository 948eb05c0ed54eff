/*
 * Encodes and decodes a request holding an optional header, an array of HStockUnique entries and
 * four int flags under JCE tags 0 to 4 and 6. The stock array is the one field read as required,
 * and writeTo writes it without a null check, while the header is skipped when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqReq extends JceStruct {
  static HeaderInfo cache_stHeader = new HeaderInfo();

  /**
   * One-element sample array; the static block fills it with a default HStockUnique, and readArray
   * uses it at tag 1.
   */
  static HStockUnique[] cache_vStock = new HStockUnique[1];

  static int cache_ePushFlag = 0;

  static int cache_eHqData = 0;

  static int cache_eEnvData = 0;

  public HeaderInfo stHeader = null;

  public HStockUnique[] vStock = null;

  public int ePushFlag = 0;

  public int eHqData = 0;

  public int eEnvData = 0;

  public int iDelayFlag = 0;

  public HStockHqReq() {
  }

  public HStockHqReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag, int eHqData, int eEnvData, int iDelayFlag) {
    this.stHeader = stHeader;
    this.vStock = vStock;
    this.ePushFlag = ePushFlag;
    this.eHqData = eHqData;
    this.eEnvData = eEnvData;
    this.iDelayFlag = iDelayFlag;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    _os.pushType(_jce_double_precision_);
    if (null != this.stHeader)
    {
      _os.writeStruct(this.stHeader, 0);
    }
    _os.writeArray(this.vStock, 1);
    _os.writeInt(this.ePushFlag, 2);
    _os.writeInt(this.eHqData, 3);
    _os.writeInt(this.eEnvData, 4);
    // Tag 5 is not used, so iDelayFlag goes out at 6, and readFrom reads it back at 6.
    _os.writeInt(this.iDelayFlag, 6);
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    HStockUnique unique = new HStockUnique();
    cache_vStock[0] = unique;
  }

  @Override
  public void readFrom(JceInputStream _is) {
    _is.pushType();
    this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
    // Read with true as the required flag, unlike every other tag in this struct.
    this.vStock = _is.readArray(cache_vStock, 1, true);
    this.ePushFlag = _is.readInt(this.ePushFlag, 2, false);
    this.eHqData = _is.readInt(this.eHqData, 3, false);
    this.eEnvData = _is.readInt(this.eEnvData, 4, false);
    this.iDelayFlag = _is.readInt(this.iDelayFlag, 6, false);
    _jce_double_precision_ = _is.popType();
  }
}
