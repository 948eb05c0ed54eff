/*
 * Response with an int error_no at tag 0 and three strings, error_info, msg and account, at tags 1
 * to 3. readFrom reads every tag with false as the third argument and passes error_no's current
 * value in with tag 0.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Client2FARsp extends JceStruct {
   public int error_no = 0;
   public String error_info = "";
   public String msg = "";
   public String account = "";

   public Client2FARsp() {
   }

   public Client2FARsp(int error_no, String error_info, String msg, String account) {
      this.error_no = error_no;
      this.error_info = error_info;
      this.msg = msg;
      this.account = account;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.error_no, 0);
      // Each string is written only when non-null, and the local variable is reused for all three
      // checks; for example, with msg null the stream holds tags 0, 1 and 3.
      String value = this.error_info;
      if(value != null) {
         out.writeString(this.error_info, 1);
      }

      value = this.msg;
      if(value != null) {
         out.writeString(this.msg, 2);
      }

      value = this.account;
      if(value != null) {
         out.writeString(this.account, 3);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.error_no = in.readInt(this.error_no, 0, false);
      this.error_info = in.readString(1, false);
      this.msg = in.readString(2, false);
      this.account = in.readString(3, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
