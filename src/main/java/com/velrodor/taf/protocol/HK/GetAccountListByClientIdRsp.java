/*
 * Returns a list of AccountInfo structs for a client: error_no at tag 0, error_info at tag 1 and
 * the array vList at tag 2. The static one-element cache_vList is built once when the class loads
 * and shared by every instance. It gives readArray the element type it must create.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetAccountListByClientIdRsp
    extends JceStruct
{
  static AccountInfo[] cache_vList;
  
  static
  {
    // One AccountInfo instance is enough, since it only shows readArray the element type, and
    // writeTo does not touch it.
    cache_vList = new AccountInfo[1];
    cache_vList[0] = new AccountInfo();
  }
  
  public int error_no = 0;
  
  public String error_info = "";
  
  public AccountInfo[] vList = null;
  
  public GetAccountListByClientIdRsp() {}
  
  public GetAccountListByClientIdRsp(int error_no, String error_info, AccountInfo[] vList)
  {
    this.error_no = error_no;
    this.error_info = error_info;
    this.vList = vList;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.error_no = _os.readInt(this.error_no, 0, false);
    this.error_info = _os.readString(1, false);
    // The cache array is passed as a type sample, and vList takes whatever readArray returns for
    // tag 2.
    this.vList = _os.readArray(cache_vList, 2, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    _os.writeInt(this.error_no, 0);
    if (this.error_info != null) {
      _os.writeString(this.error_info, 1);
    }
    // A null vList omits tag 2, while an empty array is still written, since only null is checked.
    if (this.vList != null) {
      _os.writeArray(this.vList, 2);
    }
    _os.popType();
  }
}
