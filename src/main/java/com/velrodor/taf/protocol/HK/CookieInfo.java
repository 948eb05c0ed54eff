/*
 * Record of aesKey and guid strings, createTime and updateTime longs, a timeOut int, a userid
 * string and an eAcnt byte, at tags 0 through 6. readFrom passes true as the third argument only
 * for tags 0, 1 and 2, and false for the rest.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CookieInfo extends JceStruct {
   public String aesKey = "";
   public String guid = "";
   public long createTime = 0L;
   public long updateTime = 0L;
   public int timeOut = 0;
   public String userid = "";
   /**
    * Starts at -1 rather than 0, and readFrom passes this current value in with tag 6.
    */
   public byte eAcnt = -1;

   public CookieInfo() {
   }

   public CookieInfo(String aesKey, String guid, long createTime, long updateTime, int timeOut, String userid, byte eAcnt) {
      this.aesKey = aesKey;
      this.guid = guid;
      this.createTime = createTime;
      this.updateTime = updateTime;
      this.timeOut = timeOut;
      this.userid = userid;
      this.eAcnt = eAcnt;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      // aesKey and guid are written with no null check, while userid at tag 5 is the only string
      // skipped when null.
      out.writeString(this.aesKey, 0);
      out.writeString(this.guid, 1);
      out.writeLong(this.createTime, 2);
      out.writeLong(this.updateTime, 3);
      out.writeInt(this.timeOut, 4);
      String value = this.userid;
      if(value != null) {
         out.writeString(this.userid, 5);
      }

      out.writeByte(this.eAcnt, 6);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.aesKey = in.readString(0, true);
      this.guid = in.readString(1, true);
      this.createTime = in.readLong(this.createTime, 2, true);
      // updateTime is written on every call but read with false, unlike createTime at tag 2.
      this.updateTime = in.readLong(this.updateTime, 3, false);
      this.timeOut = in.readInt(this.timeOut, 4, false);
      this.userid = in.readString(5, false);
      this.eAcnt = in.readByte(this.eAcnt, 6, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
