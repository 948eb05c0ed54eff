/*
 * Result code and message for a remittance commit, written as int tag 0 and string tag 1 between
 * pushType and popType, then read back in the same order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommitRemitRsp extends JceStruct {
   public int errorNo = 0;
   public String errorInfo = "";

   public CommitRemitRsp() {
   }

   public CommitRemitRsp(int errorNo, String errorInfo) {
      this.errorNo = errorNo;
      this.errorInfo = errorInfo;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.errorNo, 0);
      String value = this.errorInfo;
      // errorInfo is skipped when null. readFrom stores whatever readString returns for tag 1 and
      // passes errorNo's current value in with tag 0.
      if(value != null) {
         out.writeString(this.errorInfo, 1);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.errorNo = in.readInt(this.errorNo, 0, false);
      this.errorInfo = in.readString(1, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
