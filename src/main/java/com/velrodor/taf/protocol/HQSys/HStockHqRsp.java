/*
 * Wraps an array of HStockHq records at JCE tag 1, written only when non-null and read back as
 * optional against a one-element sample array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqRsp extends JceStruct {
  static HStockHq[] cache_vStockHq = new HStockHq[1];
  public HStockHq[] vStockHq = null;

  public HStockHqRsp() {
  }

  public HStockHqRsp(HStockHq[] vStockHq) {
    this.vStockHq = vStockHq;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    _os.pushType(_jce_double_precision_);
    if (null != this.vStockHq)
    {
      _os.writeArray(this.vStockHq, 1);
    }
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    // Creating this sample triggers HStockHq's class initialization, and with it the creation of
    // all of HStockHq's static sample structs.
    HStockHq hq = new HStockHq();
    cache_vStockHq[0] = hq;
  }

  @Override
  public void readFrom(JceInputStream _is) {
    _is.pushType();
    this.vStockHq = _is.readArray(cache_vStockHq, 1, false);
    _jce_double_precision_ = _is.popType();
  }
}
