/*
 * Reply to an account-recovery request: an error number at tag 0, error text at tag 1 and a token
 * string at tag 2. The int is always written and the two strings only when non-null. All three are
 * read back as optional tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FindAccountRsp
    extends JceStruct
{
  public int errorNo = 0;
  
  public String errorInfo = "";
  
  public String token = "";
  
  public FindAccountRsp() {}
  
  public FindAccountRsp(int errorNo, String errorInfo, String token)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.token = token;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // An absent tag 0 leaves errorNo at its current value, 0 on a fresh instance, because that
    // value is passed as the default.
    this.errorNo = _os.readInt(this.errorNo, 0, false);
    this.errorInfo = _os.readString(1, false);
    this.token = _os.readString(2, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    _os.writeInt(this.errorNo, 0);
    if (this.errorInfo != null) {
      _os.writeString(this.errorInfo, 1);
    }
    // A null token removes tag 2 from the output, so a reader sees it as absent rather than as an
    // empty string.
    if (this.token != null) {
      _os.writeString(this.token, 2);
    }
    _os.popType();
  }
}
