/*
 * Captcha reply holding an error number at tag 0 and three strings at tags 1 to 3: errorInfo, url
 * and sKey. writeTo always writes the error number and writes each string only when non-null.
 * readFrom reads all four as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GenImageCaptchaRsp
    extends JceStruct
{
  public int errorNo = 0;
  
  public String errorInfo = "";
  
  public String url = "";
  
  public String sKey = "";
  
  public GenImageCaptchaRsp() {}
  
  public GenImageCaptchaRsp(int errorNo, String errorInfo, String url, String sKey)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.url = url;
    this.sKey = sKey;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // errorNo uses its own value as the read default, so on a new instance an absent tag 0 yields
    // 0.
    this.errorNo = _os.readInt(this.errorNo, 0, false);
    this.errorInfo = _os.readString(1, false);
    this.url = _os.readString(2, false);
    this.sKey = _os.readString(3, false);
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
    // url and sKey are checked one by one, so either can be absent from the output while the other
    // is present.
    if (this.url != null) {
      _os.writeString(this.url, 2);
    }
    if (this.sKey != null) {
      _os.writeString(this.sKey, 3);
    }
    _os.popType();
  }
}
