/*
 * Wraps a single string, validateKey, which writeTo encodes under tag 0 and readFrom decodes from
 * tag 0 with false as the third argument.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckTokenReq extends JceStruct {
   public String validateKey = "";

   public CheckTokenReq() {
   }

   public CheckTokenReq(String validateKey) {
      this.validateKey = validateKey;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      String value = this.validateKey;
      // A null validateKey leaves no tagged values at all between pushType and popType.
      if(value != null) {
         out.writeString(this.validateKey, 0);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.validateKey = in.readString(0, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
