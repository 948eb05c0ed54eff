/*
 * Request made of two bytes at tags 0 and 1 and a string at tag 2. Unlike the other structs here,
 * readFrom marks every tag as required. writeTo writes all three and has no null check for
 * account_content.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetBranchNoReq
    extends JceStruct
{
  public byte input_content = 0;
  
  public byte content_type = 0;
  
  public String account_content = "";
  
  public GetBranchNoReq() {}
  
  public GetBranchNoReq(byte input_content, byte content_type, String account_content)
  {
    this.input_content = input_content;
    this.content_type = content_type;
    this.account_content = account_content;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // The true flag marks tag 0 as required on read, and JceInputStream decides how a missing
    // required tag is reported.
    this.input_content = _os.readByte(this.input_content, 0, true);
    this.content_type = _os.readByte(this.content_type, 1, true);
    this.account_content = _os.readString(2, true);
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // Bytes are written at tags 0 and 1 even when zero, so any struct this method writes carries
    // the two byte tags readFrom requires.
    _os.writeByte(this.input_content, 0);
    _os.writeByte(this.content_type, 1);
    _os.writeString(this.account_content, 2);
    _os.popType();
  }
}
