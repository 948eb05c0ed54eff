/*
 * Login request of five strings and one boolean, laid out as account 0, password 1, aesKey 2,
 * loginIp 3, isUnLock 4 and phone 5. writeTo emits the strings only when non-null and always emits
 * isUnLock. readFrom walks the same tags in ascending order, passing false as the third argument
 * for each.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientTradeLoginReq extends JceStruct {
   public String account = "";
   public String password = "";
   public String aesKey = "";
   public String loginIp = "";
   public boolean isUnLock = false;
   public String phone = "";

   public ClientTradeLoginReq() {
   }

   public ClientTradeLoginReq(String account, String password, String aesKey, String loginIp, boolean isUnLock, String phone) {
      this.account = account;
      this.password = password;
      this.aesKey = aesKey;
      this.loginIp = loginIp;
      this.isUnLock = isUnLock;
      this.phone = phone;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      String value = this.account;
      if(value != null) {
         out.writeString(this.account, 0);
      }

      value = this.password;
      if(value != null) {
         out.writeString(this.password, 1);
      }

      value = this.aesKey;
      if(value != null) {
         out.writeString(this.aesKey, 2);
      }

      value = this.loginIp;
      if(value != null) {
         out.writeString(this.loginIp, 3);
      }

      // isUnLock is a primitive, so it has no null case and tag 4 appears in every encoding, even
      // when some strings before it are skipped.
      out.writeBoolean(this.isUnLock, 4);
      value = this.phone;
      if(value != null) {
         out.writeString(this.phone, 5);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.account = in.readString(0, false);
      this.password = in.readString(1, false);
      this.aesKey = in.readString(2, false);
      this.loginIp = in.readString(3, false);
      // The current isUnLock value, which is false on a fresh instance, is passed in with tag 4.
      this.isUnLock = in.readBoolean(this.isUnLock, 4, false);
      this.phone = in.readString(5, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
