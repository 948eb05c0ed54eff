/*
 * Wraps a map from Integer to ChooseInfoItem, which writeTo emits under tag 0 only when it is
 * non-null. readFrom hands the static cache_choose to in.read for tag 0 and casts the result back
 * to a Map.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChooseInfo extends JceStruct {
   /**
    * Shared by every ChooseInfo instance; the static block below fills it once at class
    * initialization, before any readFrom can run.
    */
   static Map<Integer, ChooseInfoItem> cache_choose = new HashMap();
   public Map<Integer, ChooseInfoItem> choose = null;

   static {
      // Sample entry telling the reader the map's key and value types
      Integer key = 0;
      ChooseInfoItem item = new ChooseInfoItem();
      cache_choose.put(key, item);
   }

   public ChooseInfo() {
   }

   public ChooseInfo(Map<Integer, ChooseInfoItem> choose) {
      this.choose = choose;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      Map<Integer, ChooseInfoItem> map = this.choose;
      // A null map is left out, so no tag 0 is written and the struct is empty between pushType
      // and popType.
      if(map != null) {
         out.writeMap(this.choose, 0);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.choose = (Map)in.read((Object)cache_choose, 0, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
