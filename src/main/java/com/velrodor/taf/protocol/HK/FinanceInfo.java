/*
 * Holds four int-coded financial answers at tags 0 to 3 and serialises them with the Jce stream.
 * All four are primitives, so writeTo never omits a tag, and a round trip of a fresh instance
 * yields four zeros.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinanceInfo
    extends JceStruct
{
  static int cache_annualIncome;
  
  static int cache_investPurpose;
  
  static int cache_riskTolerance;
  
  static int cache_totalNetValue;
  
  public int annualIncome = 0;
  
  /**
   * Tag numbers follow the order of these instance fields, not the order of the static fields
   * above, so totalNetValue is tag 1.
   */
  public int totalNetValue = 0;
  
  public int investPurpose = 0;
  
  public int riskTolerance = 0;
  
  public FinanceInfo() {}
  
  public FinanceInfo(int annualIncome, int totalNetValue, int investPurpose, int riskTolerance)
  {
    this.annualIncome = annualIncome;
    this.totalNetValue = totalNetValue;
    this.investPurpose = investPurpose;
    this.riskTolerance = riskTolerance;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // Each read passes the field's current value as the default, so a missing tag keeps the prior
    // value, which is 0 on a new instance.
    this.annualIncome = _os.readInt(this.annualIncome, 0, false);
    this.totalNetValue = _os.readInt(this.totalNetValue, 1, false);
    this.investPurpose = _os.readInt(this.investPurpose, 2, false);
    this.riskTolerance = _os.readInt(this.riskTolerance, 3, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // Tags here must stay in step with readFrom: totalNetValue is tag 1 and investPurpose is tag
    // 2. Swapping either number would silently exchange the two values on the receiving side.
    _os.writeInt(this.annualIncome, 0);
    _os.writeInt(this.totalNetValue, 1);
    _os.writeInt(this.investPurpose, 2);
    _os.writeInt(this.riskTolerance, 3);
    _os.popType();
  }
}
