/*
 * Holds five string values and serializes them as JCE tags 0 through 4, writing them in writeTo
 * and reading them in the same tag order in readFrom. It is the value type of the map in HSIRsp,
 * so any change to its tags also changes how that response is encoded.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSI extends JceStruct {
   public String sIndCode = "";
   public String sIndShortName = "";
   public String sSecUniCode = "";
   public String sSecCode = "";
   public String sSecShortName = "";

   public HSI() {
   }

   public HSI(String sIndCode, String sIndShortName, String sSecUniCode, String sSecCode, String sSecShortName) {
      this.sIndCode = sIndCode;
      this.sIndShortName = sIndShortName;
      this.sSecUniCode = sSecUniCode;
      this.sSecCode = sSecCode;
      this.sSecShortName = sSecShortName;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      // pushType and popType bracket the fields; the value pushed here is the one readFrom last
      // stored from popType, or whatever _jce_double_precision_ held if this instance was never
      // read.
      os.pushType(_jce_double_precision_);
      if(null != this.sIndCode) {
         os.writeString(this.sIndCode, 0);
      }

      if(null != this.sIndShortName) {
         os.writeString(this.sIndShortName, 1);
      }

      if(null != this.sSecUniCode) {
         os.writeString(this.sSecUniCode, 2);
      }

      if(null != this.sSecCode) {
         os.writeString(this.sSecCode, 3);
      }

      if(null != this.sSecShortName) {
         os.writeString(this.sSecShortName, 4);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sIndCode = input.readString(0, false);
      this.sIndShortName = input.readString(1, false);
      this.sSecUniCode = input.readString(2, false);
      this.sSecCode = input.readString(3, false);
      this.sSecShortName = input.readString(4, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
