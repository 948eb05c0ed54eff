/*
 * Six string fields serialized as JCE tags 0 through 5, with writeTo and readFrom visiting them in
 * the same order; instances are the map values in HkBrokInfoRsp and are decoded there through its
 * static seed entry.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkBrokInfo extends JceStruct {
   /**
    * Every field starts as an empty string, so a default instance emits all six tags; null is the
    * only value that drops a tag on write.
    */
   public String sOrgUniCode = "";
   public String sOrgEngName = "";
   public String sOrgEngShortName = "";
   public String sOrgChiName = "";
   public String sOrgChiShortName = "";
   public String sBrokNum = "";

   public HkBrokInfo() {
   }

   public HkBrokInfo(String sOrgUniCode, String sOrgEngName, String sOrgEngShortName, String sOrgChiName, String sOrgChiShortName, String sBrokNum) {
      this.sOrgUniCode = sOrgUniCode;
      this.sOrgEngName = sOrgEngName;
      this.sOrgEngShortName = sOrgEngShortName;
      this.sOrgChiName = sOrgChiName;
      this.sOrgChiShortName = sOrgChiShortName;
      this.sBrokNum = sBrokNum;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      if(null != this.sOrgUniCode) {
         os.writeString(this.sOrgUniCode, 0);
      }

      if(null != this.sOrgEngName) {
         os.writeString(this.sOrgEngName, 1);
      }

      if(null != this.sOrgEngShortName) {
         os.writeString(this.sOrgEngShortName, 2);
      }

      if(null != this.sOrgChiName) {
         os.writeString(this.sOrgChiName, 3);
      }

      if(null != this.sOrgChiShortName) {
         os.writeString(this.sOrgChiShortName, 4);
      }

      if(null != this.sBrokNum) {
         os.writeString(this.sBrokNum, 5);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sOrgUniCode = input.readString(0, false);
      this.sOrgEngName = input.readString(1, false);
      this.sOrgEngShortName = input.readString(2, false);
      this.sOrgChiName = input.readString(3, false);
      this.sOrgChiShortName = input.readString(4, false);
      this.sBrokNum = input.readString(5, false);
      // Storing the popped value lets a later writeTo push the same setting again, so reading and
      // then re-writing keeps it.
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
