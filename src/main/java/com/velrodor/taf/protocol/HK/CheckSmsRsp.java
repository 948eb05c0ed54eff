/*
 * Result code and message pair encoded as tag 0 (error_no) and tag 1 (error_info). readFrom reads
 * both tags with false as the third argument and stores popType's result into
 * _jce_double_precision_, the value writeTo passes to pushType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckSmsRsp extends JceStruct {
   public int error_no = 0;
   public String error_info = "";

   public CheckSmsRsp() {
   }

   public CheckSmsRsp(int error_no, String error_info) {
      this.error_no = error_no;
      this.error_info = error_info;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.error_no, 0);
      String value = this.error_info;
      // When error_info is null, nothing is written for tag 1.
      if(value != null) {
         out.writeString(this.error_info, 1);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.error_no = in.readInt(this.error_no, 0, false);
      this.error_info = in.readString(1, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
