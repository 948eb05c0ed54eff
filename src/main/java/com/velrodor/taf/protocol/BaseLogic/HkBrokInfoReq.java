/*
 * Request carrying a string under tag 0 and a string array under tag 1, with no primitive fields,
 * so a null field simply omits its tag.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkBrokInfoReq extends JceStruct {
   static String[] cache_vBrokNum = new String[1];
   public String sBusId = "";
   public String[] vBrokNum = null;

   public HkBrokInfoReq() {
   }

   public HkBrokInfoReq(String sBusId, String[] vBrokNum) {
      this.sBusId = sBusId;
      this.vBrokNum = vBrokNum;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      if(null != this.sBusId) {
         os.writeString(this.sBusId, 0);
      }

      if(null != this.vBrokNum) {
         os.writeArray(this.vBrokNum, 1);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sBusId = input.readString(0, false);
      // cache_vBrokNum, a one-slot array seeded with an empty string in the static block, is the
      // prototype that tells read to decode tag 1 as String elements.
      this.vBrokNum = input.read(cache_vBrokNum, 1, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   static {
      cache_vBrokNum[0] = "";
   }
}
