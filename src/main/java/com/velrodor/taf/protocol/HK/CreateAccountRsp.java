/*
 * Response holding an error_no, an error_info message and three ints, stockAccount, clientId and
 * fundAccount, at tags 0 to 4. writeTo emits each int unconditionally and error_info only when
 * non-null. readFrom reads all five tags in the same order with false as the third argument.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateAccountRsp extends JceStruct {
   public int error_no = 0;
   public String error_info = "";
   public int stockAccount = 0;
   public int clientId = 0;
   public int fundAccount = 0;

   public CreateAccountRsp() {
   }

   public CreateAccountRsp(int error_no, String error_info, int stockAccount, int clientId, int fundAccount) {
      this.error_no = error_no;
      this.error_info = error_info;
      this.stockAccount = stockAccount;
      this.clientId = clientId;
      this.fundAccount = fundAccount;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.error_no, 0);
      String value = this.error_info;
      if(value != null) {
         out.writeString(this.error_info, 1);
      }

      // stockAccount, clientId and fundAccount are ints, so each holds values from -2147483648 to
      // 2147483647, and tags 2 to 4 appear in every encoding.
      out.writeInt(this.stockAccount, 2);
      out.writeInt(this.clientId, 3);
      out.writeInt(this.fundAccount, 4);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.error_no = in.readInt(this.error_no, 0, false);
      this.error_info = in.readString(1, false);
      this.stockAccount = in.readInt(this.stockAccount, 2, false);
      this.clientId = in.readInt(this.clientId, 3, false);
      this.fundAccount = in.readInt(this.fundAccount, 4, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
