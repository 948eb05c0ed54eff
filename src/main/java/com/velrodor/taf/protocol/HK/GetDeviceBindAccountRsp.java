/*
 * Lists accounts bound to a device: error number at tag 0, error text at tag 1, a BindAccountInfo
 * array at tag 2 and an int fundAccount at tag 3. The static one-element cache_vList is created
 * when the class loads and shared by all instances. It is the element-type prototype for
 * readArray. Ints are always written, the string and the array only when non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDeviceBindAccountRsp
    extends JceStruct
{
  static BindAccountInfo[] cache_vList;
  
  static
  {
    // A single BindAccountInfo is enough here, because readArray only needs one element to learn
    // the type.
    cache_vList = new BindAccountInfo[1];
    cache_vList[0] = new BindAccountInfo();
  }
  
  public int errorNo = 0;
  public String errorInfo = "";
  public BindAccountInfo[] vList = null;
  public int fundAccount = 0;

  public GetDeviceBindAccountRsp() {}

  public GetDeviceBindAccountRsp(int errorNo, String errorInfo, BindAccountInfo[] vList, int fundAccount)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.vList = vList;
    this.fundAccount = fundAccount;
  }

  @Override
  public void display(StringBuilder _os, int _level) {}

  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.errorNo = _os.readInt(this.errorNo, 0, false);
    this.errorInfo = _os.readString(1, false);
    // The cache array is passed only as a type sample, and the field receives what readArray
    // returns for tag 2.
    this.vList = _os.readArray(cache_vList, 2, false);
    this.fundAccount = _os.readInt(this.fundAccount, 3, false);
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
    if (this.vList != null) {
      _os.writeArray(this.vList, 2);
    }
    // fundAccount keeps tag 3 whether or not vList was written, since each value carries its own
    // tag.
    _os.writeInt(this.fundAccount, 3);
    _os.popType();
  }
}
