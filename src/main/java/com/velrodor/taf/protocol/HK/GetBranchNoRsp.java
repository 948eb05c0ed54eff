/*
 * Reply to a branch-number lookup: error_no at tag 0, error_info at tag 1 and the int branch_no at
 * tag 2. Both ints are always written and the string only when non-null. readFrom reads all three
 * as optional and keeps an int's current value when its tag is absent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetBranchNoRsp
    extends JceStruct
{
  public int error_no = 0;
  
  public String error_info = "";
  
  public int branch_no = 0;
  
  public GetBranchNoRsp() {}
  
  public GetBranchNoRsp(int error_no, String error_info, int branch_no)
  {
    this.error_no = error_no;
    this.error_info = error_info;
    this.branch_no = branch_no;
  }
  
  @Override
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    this.error_no = _os.readInt(this.error_no, 0, false);
    this.error_info = _os.readString(1, false);
    this.branch_no = _os.readInt(this.branch_no, 2, false);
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
    // branch_no carries its own tag 2, so it reads back correctly whether or not tag 1 was
    // written.
    _os.writeInt(this.branch_no, 2);
    _os.popType();
  }
}
