/*
 * Wraps a single client_id string at tag 0. writeTo writes it only when non-null and readFrom
 * reads it as an optional tag, so a null client_id serialises to a struct with no fields.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetAccountListByClientIdReq
    extends JceStruct
{
  public String client_id = "";
  
  public GetAccountListByClientIdReq() {}
  
  public GetAccountListByClientIdReq(String client_id)
  {
    this.client_id = client_id;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.client_id = _os.readString(0, false);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // Only null suppresses the tag; an empty client_id is still written at tag 0.
    if (this.client_id != null) {
      _os.writeString(this.client_id, 0);
    }
    _os.popType();
  }
}
