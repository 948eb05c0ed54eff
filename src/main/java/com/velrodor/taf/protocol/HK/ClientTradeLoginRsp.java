/*
 * Login response combining a result code and message, a nested UserLoginRsp, an SMS-check flag and
 * several account details, spread over tags 0 through 8. writeTo emits the primitives at tags 0,
 * 3, 5 and 8 unconditionally and the string and struct fields only when non-null. readFrom reads
 * tag 2 through readStruct with the static cache_loginRsp as the prototype argument and casts the
 * result to UserLoginRsp.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientTradeLoginRsp extends JceStruct {
   /**
    * A single instance shared by every ClientTradeLoginRsp, created at class initialization and
    * passed to readStruct on each decode.
    */
   static UserLoginRsp cache_loginRsp = new UserLoginRsp();
   public int errorNo = 0;
   public String errorInfo = "";
   public UserLoginRsp loginRsp = null;
   /**
    * Defaults to true, and readFrom passes this current value in with tag 3.
    */
   public boolean needSmsCheck = true;
   public String phone = "";
   public int iBacnAgree = 0;
   public String mail = "";
   public String token = "";
   public int accountType = 0;

   public ClientTradeLoginRsp() {
   }

   public ClientTradeLoginRsp(int errorNo, String errorInfo, UserLoginRsp loginRsp, boolean needSmsCheck, String phone, int iBacnAgree, String mail, String token, int accountType) {
      this.errorNo = errorNo;
      this.errorInfo = errorInfo;
      this.loginRsp = loginRsp;
      this.needSmsCheck = needSmsCheck;
      this.phone = phone;
      this.iBacnAgree = iBacnAgree;
      this.mail = mail;
      this.token = token;
      this.accountType = accountType;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.errorNo, 0);
      String value = this.errorInfo;
      if(value != null) {
         out.writeString(this.errorInfo, 1);
      }

      UserLoginRsp login = this.loginRsp;
      // A null loginRsp omits tag 2; for example, with errorInfo set and loginRsp, phone, mail and
      // token all null, the stream holds tags 0, 1, 3, 5 and 8.
      if(login != null) {
         out.writeStruct(this.loginRsp, 2);
      }

      out.writeBoolean(this.needSmsCheck, 3);
      value = this.phone;
      if(value != null) {
         out.writeString(this.phone, 4);
      }

      out.writeInt(this.iBacnAgree, 5);
      value = this.mail;
      if(value != null) {
         out.writeString(this.mail, 6);
      }

      value = this.token;
      if(value != null) {
         out.writeString(this.token, 7);
      }

      out.writeInt(this.accountType, 8);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.errorNo = in.readInt(this.errorNo, 0, false);
      this.errorInfo = in.readString(1, false);
      this.loginRsp = (UserLoginRsp)in.readStruct(cache_loginRsp, 2, false);
      this.needSmsCheck = in.readBoolean(this.needSmsCheck, 3, false);
      this.phone = in.readString(4, false);
      this.iBacnAgree = in.readInt(this.iBacnAgree, 5, false);
      this.mail = in.readString(6, false);
      this.token = in.readString(7, false);
      this.accountType = in.readInt(this.accountType, 8, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
