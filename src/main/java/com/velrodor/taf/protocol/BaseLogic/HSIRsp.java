/*
 * Response pairing an int with a map from string keys to HSI records, written as tags 0 and 1 and
 * read back in the same order.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSIRsp extends JceStruct {
   static Map<String, HSI> cache_mHSI = new HashMap<>();
   public int iRet = 0;
   public Map<String, HSI> mHSI = null;

   public HSIRsp() {
   }

   public HSIRsp(int iRet, Map<String, HSI> mHSI) {
      this.iRet = iRet;
      this.mHSI = mHSI;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      os.writeInt(this.iRet, 0);
      if(null != this.mHSI) {
         os.writeMap(this.mHSI, 1);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.iRet = input.read(this.iRet, 0, false);
      // The shared cache_mHSI seed, filled once in the static block with a single empty-key HSI
      // entry, is passed as the template for the map tag, and the untyped result is cast back to a
      // map.
      this.mHSI = (Map)input.read((Object)cache_mHSI, 1, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   static {
      HSI hsi = new HSI();
      cache_mHSI.put("", hsi);
   }
}
