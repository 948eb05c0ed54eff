/*
 * Entry of the ChooseInfo map, made of an int index at tag 0, a boolean isChoosed at tag 1 and a
 * string remark at tag 2, encoded and decoded in that order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ChooseInfoItem extends JceStruct {
   public int index = 0;
   /**
    * Starts true, unlike the other defaults, and readFrom passes this current value in with tag 1.
    */
   public boolean isChoosed = true;
   public String remark = "";

   public ChooseInfoItem() {
   }

   public ChooseInfoItem(int index, boolean isChoosed, String remark) {
      this.index = index;
      this.isChoosed = isChoosed;
      this.remark = remark;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeInt(this.index, 0);
      out.writeBoolean(this.isChoosed, 1);
      String value = this.remark;
      // remark is the only field here that is skipped when null; index and isChoosed are
      // primitives and always written.
      if(value != null) {
         out.writeString(this.remark, 2);
      }

      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.index = in.readInt(this.index, 0, false);
      this.isChoosed = in.readBoolean(this.isChoosed, 1, false);
      this.remark = in.readString(2, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
