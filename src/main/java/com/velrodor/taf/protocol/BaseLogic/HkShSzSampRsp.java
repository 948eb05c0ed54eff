/*
 * Response with an int result, an optional array of strings and a message, written as tags 0, 1
 * and 2 and read back in that order.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkShSzSampRsp extends JceStruct {
   static String[] cache_vStkUniCode = new String[1];
   public int iRet = 0;
   public String[] vStkUniCode = null;
   public String sMsg = "";

   public HkShSzSampRsp() {
   }

   public HkShSzSampRsp(int iRet, String[] vStkUniCode, String sMsg) {
      this.iRet = iRet;
      this.vStkUniCode = vStkUniCode;
      this.sMsg = sMsg;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      os.writeInt(this.iRet, 0);
      if(null != this.vStkUniCode) {
         os.writeArray(this.vStkUniCode, 1);
      }

      if(null != this.sMsg) {
         os.writeString(this.sMsg, 2);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.iRet = input.read(this.iRet, 0, false);
      // cache_vStkUniCode is one static array shared by every instance; its single slot is set to
      // an empty string in the static block, so read is given a prototype with a concrete String
      // element for tag 1.
      this.vStkUniCode = input.read(cache_vStkUniCode, 1, false);
      this.sMsg = input.readString(2, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   static {
      cache_vStkUniCode[0] = "";
   }
}
