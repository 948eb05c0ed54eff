/*
 * Account-recovery request made of seven strings at tags 0 to 6 followed by a boolean at tag 7.
 * writeTo skips null strings but always writes reSend. readFrom reads each tag as optional and
 * passes reSend's current value as its default. Changing a tag number in one method without the
 * other would misassign values between the two sides.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FindAccountReq
    extends JceStruct
{
  public String name = "";
  public String email = "";
  public String idCard = "";
  public String phone = "";
  public String validateCode = "";
  public String validateKey = "";
  public String smsCode = "";
  /**
   * Defaults to false, which is also the value readFrom keeps when tag 7 is missing on a fresh
   * instance.
   */
  public boolean reSend = false;

  public FindAccountReq() {}

  /**
   * Arguments are stored as given, and null strings are allowed; writeTo just omits them later.
   */
  public FindAccountReq(String name, String email, String idCard, String phone, String validateCode, String validateKey, String smsCode, boolean reSend)
  {
    this.name = name;
    this.email = email;
    this.idCard = idCard;
    this.phone = phone;
    this.validateCode = validateCode;
    this.validateKey = validateKey;
    this.smsCode = smsCode;
    this.reSend = reSend;
  }

  @Override
  public void display(StringBuilder _os, int _level) {}

  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.name = _os.readString(0, false);
    this.email = _os.readString(1, false);
    this.idCard = _os.readString(2, false);
    this.phone = _os.readString(3, false);
    this.validateCode = _os.readString(4, false);
    this.validateKey = _os.readString(5, false);
    this.smsCode = _os.readString(6, false);
    // This is the only non-string field here, and passing this.reSend as the default keeps its
    // current value if tag 7 is absent.
    this.reSend = _os.readBoolean(this.reSend, 7, false);
    this._jce_double_precision_ = _os.popType();
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    if (this.name != null) {
      _os.writeString(this.name, 0);
    }
    if (this.email != null) {
      _os.writeString(this.email, 1);
    }
    if (this.idCard != null) {
      _os.writeString(this.idCard, 2);
    }
    if (this.phone != null) {
      _os.writeString(this.phone, 3);
    }
    if (this.validateCode != null) {
      _os.writeString(this.validateCode, 4);
    }
    if (this.validateKey != null) {
      _os.writeString(this.validateKey, 5);
    }
    if (this.smsCode != null) {
      _os.writeString(this.smsCode, 6);
    }
    // Written unconditionally, so every serialised request carries tag 7 even when reSend is
    // false.
    _os.writeBoolean(this.reSend, 7);
    _os.popType();
  }
}
