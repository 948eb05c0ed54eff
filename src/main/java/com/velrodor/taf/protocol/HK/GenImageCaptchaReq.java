/*
 * Asks for an image captcha with three int parameters at tags 0 to 2: width, height and length.
 * All three are primitives, so writeTo always emits every tag, and readFrom keeps a field's
 * current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GenImageCaptchaReq
    extends JceStruct
{
  public int iWidth = 0;
  
  public int iHeight = 0;
  
  public int iLength = 0;
  
  public GenImageCaptchaReq() {}
  
  public GenImageCaptchaReq(int iWidth, int iHeight, int iLength)
  {
    this.iWidth = iWidth;
    this.iHeight = iHeight;
    this.iLength = iLength;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // Because the current value is the default, calling readFrom on a reused instance leaves the
    // earlier value in any tag the input omits.
    this.iWidth = _os.readInt(this.iWidth, 0, false);
    this.iHeight = _os.readInt(this.iHeight, 1, false);
    this.iLength = _os.readInt(this.iLength, 2, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // Zero values are still written, so the presence of a tag alone does not show whether a caller
    // set it.
    _os.writeInt(this.iWidth, 0);
    _os.writeInt(this.iHeight, 1);
    _os.writeInt(this.iLength, 2);
    _os.popType();
  }
}
