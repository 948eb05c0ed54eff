/*
 * Response with an int result, a map of string keys to HkBrokInfo records and a string message,
 * encoded as tags 0, 1 and 2 in both directions.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HkBrokInfoRsp extends JceStruct {
   static Map<String, HkBrokInfo> cache_mHkBrokInfo = new HashMap<>();
   public int iRet = 0;
   public Map<String, HkBrokInfo> mHkBrokInfo = null;
   public String sMsg = "";

   public HkBrokInfoRsp() {
   }

   public HkBrokInfoRsp(int iRet, Map<String, HkBrokInfo> mHkBrokInfo, String sMsg) {
      this.iRet = iRet;
      this.mHkBrokInfo = mHkBrokInfo;
      this.sMsg = sMsg;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      // iRet is written unconditionally because an int cannot be null, while the map and the
      // message are skipped when null; a response built with the no-argument constructor therefore
      // writes tags 0 and 2 only, since mHkBrokInfo starts as null.
      os.writeInt(this.iRet, 0);
      if(null != this.mHkBrokInfo) {
         os.writeMap(this.mHkBrokInfo, 1);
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
      this.mHkBrokInfo = (Map)input.read((Object)cache_mHkBrokInfo, 1, false);
      this.sMsg = input.readString(2, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   static {
      HkBrokInfo info = new HkBrokInfo();
      cache_mHkBrokInfo.put("", info);
   }
}
