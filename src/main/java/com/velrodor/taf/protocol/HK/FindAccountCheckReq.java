/*
 * Request carrying four strings at tags 0 to 3: token, phone, validation code and name. writeTo
 * omits any string that is null and readFrom reads all four as optional, so the two methods agree
 * only as long as each field keeps the same tag in both.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FindAccountCheckReq
    extends JceStruct
{
  public String token = "";
  
  public String phone = "";
  
  public String validateCode = "";
  
  public String name = "";
  
  public FindAccountCheckReq() {}
  
  public FindAccountCheckReq(String token, String phone, String validateCode, String name)
  {
    this.token = token;
    this.phone = phone;
    this.validateCode = validateCode;
    this.name = name;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // String reads take no default argument, unlike the int reads elsewhere, so readString alone
    // decides what an absent tag leaves in the field.
    this.token = _os.readString(0, false);
    this.phone = _os.readString(1, false);
    this.validateCode = _os.readString(2, false);
    this.name = _os.readString(3, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // These fields are public and can be set to null after construction, and a null field simply
    // has no tag in the output.
    if (this.token != null) {
      _os.writeString(this.token, 0);
    }
    if (this.phone != null) {
      _os.writeString(this.phone, 1);
    }
    if (this.validateCode != null) {
      _os.writeString(this.validateCode, 2);
    }
    if (this.name != null) {
      _os.writeString(this.name, 3);
    }
    _os.popType();
  }
}
