/*
 * Request holding a string, an optional string array and a boolean, serialized as tags 0, 1 and 2;
 * the static cache_vSecCode prototype is handed to input.read so the array tag is decoded against
 * a String array.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSIReq extends JceStruct {
   static String[] cache_vSecCode = new String[1];
   public String sBusId = "";
   public String[] vSecCode = null;
   /**
    * Starts as true, and as a primitive it is written on every call, unlike the string and the
    * array, which are skipped when null.
    */
   public boolean bIsAll = true;

   public HSIReq() {
   }

   public HSIReq(String sBusId, String[] vSecCode, boolean bIsAll) {
      this.sBusId = sBusId;
      this.vSecCode = vSecCode;
      this.bIsAll = bIsAll;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      if(null != this.sBusId) {
         os.writeString(this.sBusId, 0);
      }

      if(null != this.vSecCode) {
         os.writeArray(this.vSecCode, 1);
      }

      os.writeBoolean(this.bIsAll, 2);
      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sBusId = input.readString(0, false);
      this.vSecCode = input.read(cache_vSecCode, 1, false);
      this.bIsAll = input.read(this.bIsAll, 2, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   static {
      cache_vSecCode[0] = "";
   }
}
