/*
 * Remittance request of an account, an optional BankInfo, an image-string array, a target account,
 * a double amount, a currency byte, a remark and an accType byte, under tags 0 through 7. readFrom
 * uses cache_bank as the prototype for tag 1 and cache_vImages for tag 2. Only tag 0 is read with
 * true as the third argument, and account is also the one string writeTo emits without a null
 * check.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommitRemitReq extends JceStruct {
   static BankInfo cache_bank = new BankInfo();
   /**
    * One-element array whose slot the static block sets to an empty string. It is passed to
    * readArray, whose result is stored as a String[].
    */
   static String[] cache_vImages = new String[1];
   public String account;
   public BankInfo bank;
   public String[] vImages;
   public String targetAccount;
   public double money;
   public byte currency;
   public String remark;
   public byte accType;

   static {
      cache_vImages[0] = "";
   }

   public CommitRemitReq() {
      this.account = "";
      this.bank = null;
      this.vImages = null;
      this.targetAccount = "";
      this.money = 0.0D;
      this.currency = 0;
      this.remark = "";
      this.accType = 0;
   }

   /**
    * Assigns the no-argument defaults first and then overwrites every field with its argument, so
    * the defaults have no effect on the finished object.
    */
   public CommitRemitReq(String account, BankInfo bank, String[] vImages, String targetAccount, double money, byte currency, String remark, byte accType) {
      this.account = "";
      this.bank = null;
      this.vImages = null;
      this.targetAccount = "";
      this.money = 0.0D;
      this.currency = 0;
      this.remark = "";
      this.accType = 0;
      this.account = account;
      this.bank = bank;
      this.vImages = vImages;
      this.targetAccount = targetAccount;
      this.money = money;
      this.currency = currency;
      this.remark = remark;
      this.accType = accType;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.pushType(this._jce_double_precision_);
      out.writeString(this.account, 0);
      BankInfo bankInfo = this.bank;
      if(bankInfo != null) {
         out.writeStruct(this.bank, 1);
      }

      String[] images = this.vImages;
      if(images != null) {
         out.writeArray(this.vImages, 2);
      }

      String value = this.targetAccount;
      if(value != null) {
         out.writeString(this.targetAccount, 3);
      }

      // money, currency and accType are primitives and are always emitted; for example, with
      // account and targetAccount set and bank, vImages and remark null, the stream holds tags 0,
      // 3, 4, 5 and 7.
      out.writeDouble(this.money, 4);
      out.writeByte(this.currency, 5);
      value = this.remark;
      if(value != null) {
         out.writeString(this.remark, 6);
      }

      out.writeByte(this.accType, 7);
      out.popType();
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.pushType();
      this.account = in.readString(0, true);
      this.bank = (BankInfo)in.readStruct(cache_bank, 1, false);
      this.vImages = in.readArray(cache_vImages, 2, false);
      this.targetAccount = in.readString(3, false);
      this.money = in.readDouble(this.money, 4, false);
      this.currency = in.readByte(this.currency, 5, false);
      this.remark = in.readString(6, false);
      this.accType = in.readByte(this.accType, 7, false);
      this._jce_double_precision_ = in.popType();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
