/*
 * Reply holding a status code at tag 0 and an error message at tag 1, both required on read and
 * both written unconditionally.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushRsp
  extends JceStruct
{
  public int ret = 0;
  public String errMsg = "";
  
  public PushRsp() {}
  
  public PushRsp(int ret, String errMsg)
  {
    this.ret = ret;
    this.errMsg = errMsg;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.ret = inputStream.read(this.ret, 0, true);
    this.errMsg = inputStream.readString(1, true);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.ret, 0);
    // errMsg goes out without a null check; the empty-string default keeps it non-null unless the
    // constructor is given null.
    outputStream.writeString(this.errMsg, 1);
    outputStream.popType();
  }
}
