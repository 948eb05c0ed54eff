/*
 * Request carrying account, sessionID and randCode as string tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Client2FAReq extends JceStruct {
   public String account = "";
   public String sessionID = "";
   public String randCode = "";

   public Client2FAReq() {
   }

   public Client2FAReq(String account, String sessionID, String randCode) {
      this.account = account;
      this.sessionID = sessionID;
      this.randCode = randCode;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      // Unlike most structs here, writeTo writes all three strings with no null check, and
      // readFrom passes true as the third argument for every tag.
      out.writeString(this.account, 0);
      out.writeString(this.sessionID, 1);
      out.writeString(this.randCode, 2);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      // Tags are read in the order 0, 1, 2, matching the write order above.
      this.account = in.readString(0, true);
      this.sessionID = in.readString(1, true);
      this.randCode = in.readString(2, true);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
