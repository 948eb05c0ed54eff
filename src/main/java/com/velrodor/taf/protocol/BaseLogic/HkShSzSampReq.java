/*
 * Request with a string under tag 0 and an int under tag 1; the string is omitted when null, while
 * the int is written on every call.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkShSzSampReq extends JceStruct {
   static int cache_iStktype;
   public String sBusId = "";
   public int iStktype = 0;

   public HkShSzSampReq() {
   }

   public HkShSzSampReq(String sBusId, int iStktype) {
      this.sBusId = sBusId;
      this.iStktype = iStktype;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      if(null != this.sBusId) {
         os.writeString(this.sBusId, 0);
      }

      os.writeInt(this.iStktype, 1);
      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sBusId = input.readString(0, false);
      // readFrom expects the same tag numbers that writeTo emits, so both methods must be kept in
      // step if a field is added.
      this.iStktype = input.read(this.iStktype, 1, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
