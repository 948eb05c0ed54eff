/*
 * Sends a device id string at tag 0 and a boolean at tag 1. writeTo writes the id only when
 * non-null but always writes the boolean, and readFrom reads both as optional tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDeviceBindAccountReq
    extends JceStruct
{
  public String sDeviceId = "";
  /**
   * Starts as true, so a fresh instance read from input that lacks tag 1 reports true, not false.
   */
  public boolean isFirstInstall = true;

  public GetDeviceBindAccountReq() {}

  public GetDeviceBindAccountReq(String sDeviceId, boolean isFirstInstall)
  {
    this.sDeviceId = sDeviceId;
    this.isFirstInstall = isFirstInstall;
  }

  @Override
  public void display(StringBuilder _os, int _level) {}

  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.sDeviceId = _os.readString(0, false);
    this.isFirstInstall = _os.readBoolean(this.isFirstInstall, 1, false);
    this._jce_double_precision_ = _os.popType();
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    if (this.sDeviceId != null) {
      _os.writeString(this.sDeviceId, 0);
    }
    // Written even when false, so output from this method always has tag 1, and readFrom's true
    // default comes into play only for input that lacks it.
    _os.writeBoolean(this.isFirstInstall, 1);
    _os.popType();
  }
}
