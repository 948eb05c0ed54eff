/*
 * Request describing a client: a name, clientType and clientSex bytes, a nationality, an idType
 * and idNo, a clientId, and the bytes costPlace and fatcaConfig, at tags 0 through 8. writeTo
 * emits the three strings only when non-null and every byte and int unconditionally. readFrom
 * reads all nine tags in ascending order with false as the third argument, passing each
 * primitive's current value in with its tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateClientAccountReq extends JceStruct {
   public String clientName = "";
   /**
    * The byte fields clientType, clientSex, idType, costPlace and fatcaConfig each hold values
    * from -128 to 127 and start at 0.
    */
   public byte clientType = 0;
   public byte clientSex = 0;
   public String nationality = "";
   public byte idType = 0;
   public String idNo = "";
   public int clientId = 0;
   public byte costPlace = 0;
   public byte fatcaConfig = 0;

   public CreateClientAccountReq() {
   }

   public CreateClientAccountReq(String clientName, byte clientType, byte clientSex, String nationality, byte idType, String idNo, int clientId, byte costPlace, byte fatcaConfig) {
      this.clientName = clientName;
      this.clientType = clientType;
      this.clientSex = clientSex;
      this.nationality = nationality;
      this.idType = idType;
      this.idNo = idNo;
      this.clientId = clientId;
      this.costPlace = costPlace;
      this.fatcaConfig = fatcaConfig;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      String value = this.clientName;
      if(value != null) {
         out.writeString(this.clientName, 0);
      }

      out.writeByte(this.clientType, 1);
      out.writeByte(this.clientSex, 2);
      value = this.nationality;
      if(value != null) {
         out.writeString(this.nationality, 3);
      }

      // Byte and string tags interleave; for example, with clientName set and nationality and idNo
      // both null, the stream holds tags 0, 1, 2, 4, 6, 7 and 8.
      out.writeByte(this.idType, 4);
      value = this.idNo;
      if(value != null) {
         out.writeString(this.idNo, 5);
      }

      out.writeInt(this.clientId, 6);
      out.writeByte(this.costPlace, 7);
      out.writeByte(this.fatcaConfig, 8);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.clientName = in.readString(0, false);
      this.clientType = in.readByte(this.clientType, 1, false);
      this.clientSex = in.readByte(this.clientSex, 2, false);
      this.nationality = in.readString(3, false);
      this.idType = in.readByte(this.idType, 4, false);
      this.idNo = in.readString(5, false);
      this.clientId = in.readInt(this.clientId, 6, false);
      this.costPlace = in.readByte(this.costPlace, 7, false);
      this.fatcaConfig = in.readByte(this.fatcaConfig, 8, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
