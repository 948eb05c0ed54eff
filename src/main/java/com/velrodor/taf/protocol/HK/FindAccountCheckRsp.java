/*
 * Response listing accounts found by a check: error number at tag 0, error text at tag 1, a string
 * array at tag 2 and a name at tag 3. The static one-element array acts as the element-type
 * prototype for readArray. The int is always written and the other three only when non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FindAccountCheckRsp
    extends JceStruct
{
  static String[] cache_vAccount;
  
  /**
   * The array is filled with one empty string so readArray has a String element to take the type
   * from. writeTo does not use it.
   */
  static
  {
    cache_vAccount = new String[1];
    cache_vAccount[0] = "";
  }
  
  public int errorNo = 0;
  
  public String errorInfo = "";
  
  public String[] vAccount = null;
  
  public String name = "";
  
  public FindAccountCheckRsp() {}
  
  public FindAccountCheckRsp(int errorNo, String errorInfo, String[] vAccount, String name)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.vAccount = vAccount;
    this.name = name;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.errorNo = _os.readInt(this.errorNo, 0, false);
    this.errorInfo = _os.readString(1, false);
    // The field starts as null and takes whatever readArray returns for tag 2, with the cache
    // array serving only as a type sample.
    this.vAccount = _os.readArray(cache_vAccount, 2, false);
    this.name = _os.readString(3, false);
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
    // An empty vAccount array is still written, since only null suppresses tag 2.
    if (this.vAccount != null) {
      _os.writeArray(this.vAccount, 2);
    }
    if (this.name != null) {
      _os.writeString(this.name, 3);
    }
    _os.popType();
  }
}
