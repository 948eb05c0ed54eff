/*
 * Wraps one map from integer keys to FactorDayList values, written with writeMap at tag 1 only
 * when non-null and read back as an optional object at the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockFactorRsp extends JceStruct {
  static Map<Integer, FactorDayList> cache_mapFactor;

  public Map<Integer, FactorDayList> mapFactor = null;

  public HStockFactorRsp() {
  }

  public HStockFactorRsp(Map<Integer, FactorDayList> mapFactor) {
    this.mapFactor = mapFactor;
  }

  @Override
  public void writeTo(JceOutputStream _os) {
    _os.pushType(_jce_double_precision_);
    if (null != this.mapFactor)
    {
      _os.writeMap(this.mapFactor, 1);
    }
    _os.popType();
  }

  @Override
  public void display(StringBuilder _out, int _l) {
  }

  static {
    // A one-entry sample map, key 0 mapped to an empty FactorDayList, given to readObject in place
    // of the field; the cast on the result is unchecked.
    cache_mapFactor = new HashMap<>();
    Integer key = 0;
    FactorDayList dayList = new FactorDayList();
    cache_mapFactor.put(key, dayList);
  }

  @Override
  public void readFrom(JceInputStream _is) {
    _is.pushType();
    this.mapFactor = (Map<Integer, FactorDayList>) _is.readObject(cache_mapFactor, 1, false);
    _jce_double_precision_ = _is.popType();
  }
}
