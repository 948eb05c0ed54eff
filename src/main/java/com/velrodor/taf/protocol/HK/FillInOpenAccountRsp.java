/*
 * Result of an open-account fill-in call: an error number at tag 0 and an error text at tag 1,
 * written and read in the same tag order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FillInOpenAccountRsp
    extends JceStruct
{
  public int errorNo = 0;
  
  public String errorInfo = "";
  
  public FillInOpenAccountRsp() {}
  
  public FillInOpenAccountRsp(int errorNo, String errorInfo)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // Passing errorNo as the default means an absent tag 0 leaves the field unchanged instead of
    // resetting it.
    this.errorNo = _os.readInt(this.errorNo, 0, false);
    this.errorInfo = _os.readString(1, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    _os.writeInt(this.errorNo, 0);
    // A null errorInfo drops tag 1 from the output rather than writing an empty string.
    if (this.errorInfo != null) {
      _os.writeString(this.errorInfo, 1);
    }
    _os.popType();
  }
}
