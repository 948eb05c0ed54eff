/*
 * Request holding a phone number, an integer type, an account, a code string and a checkAccount
 * flag, serialized under tags 0 through 4. writeTo and readFrom visit the tags in the same
 * ascending order. readFrom passes true as the third argument only for tags 0 and 1, the two
 * fields writeTo emits without a null check.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckSmsReq extends JceStruct {
   static int cache_type;
   public String phone = "";
   public int type = 0;
   public String account = "";
   public String smsCode = "";
   public boolean checkAccount = false;

   public CheckSmsReq() {
   }

   public CheckSmsReq(String phone, int type, String account, String smsCode, boolean checkAccount) {
      this.phone = phone;
      this.type = type;
      this.account = account;
      this.smsCode = smsCode;
      this.checkAccount = checkAccount;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeString(this.phone, 0);
      out.writeInt(this.type, 1);
      String value = this.account;
      // account and smsCode are each written only when non-null; for example, a request with both
      // null emits only tags 0, 1 and 4.
      if(value != null) {
         out.writeString(this.account, 2);
      }

      value = this.smsCode;
      if(value != null) {
         out.writeString(this.smsCode, 3);
      }

      out.writeBoolean(this.checkAccount, 4);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.phone = in.readString(0, true);
      this.type = in.readInt(this.type, 1, true);
      this.account = in.readString(2, false);
      this.smsCode = in.readString(3, false);
      this.checkAccount = in.readBoolean(this.checkAccount, 4, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
