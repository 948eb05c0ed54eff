/*
 * Response that nests four structs, HkMainIndex, HKIncomeStatementNF, HKBalanceSheetNF and
 * HKCashFlowStatementFull, between an int result at tag 0 and a message at tag 5. writeTo hands
 * each non-null nested value to writeStruct under tags 1 to 4, and readFrom decodes each by
 * passing a static prototype of the matching type to input.read and casting the returned value.
 * The tag order is the same in both methods.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkStkFinanceNFRsp extends JceStruct {
   /**
    * One static prototype per nested type, created at class load and shared by all instances;
    * readFrom only passes them to input.read, and the objects that read returns become the fields.
    */
   static HkMainIndex cache_stMainIndex = new HkMainIndex();
   static HKIncomeStatementNF cache_stHKIncomeStatementNF = new HKIncomeStatementNF();
   static HKBalanceSheetNF cache_stHKBalanceSheetNF = new HKBalanceSheetNF();
   static HKCashFlowStatementFull cache_stHKCashFlowStatementFull = new HKCashFlowStatementFull();
   public int iRet = 0;
   /**
    * Nested structs start as null, so a response built with the no-argument constructor writes
    * only tags 0 and 5.
    */
   public HkMainIndex stMainIndex = null;
   public HKIncomeStatementNF stHKIncomeStatementNF = null;
   public HKBalanceSheetNF stHKBalanceSheetNF = null;
   public HKCashFlowStatementFull stHKCashFlowStatementFull = null;
   public String sMsg = "";

   public HkStkFinanceNFRsp() {
   }

   public HkStkFinanceNFRsp(int iRet, HkMainIndex stMainIndex, HKIncomeStatementNF stHKIncomeStatementNF, HKBalanceSheetNF stHKBalanceSheetNF, HKCashFlowStatementFull stHKCashFlowStatementFull, String sMsg) {
      this.iRet = iRet;
      this.stMainIndex = stMainIndex;
      this.stHKIncomeStatementNF = stHKIncomeStatementNF;
      this.stHKBalanceSheetNF = stHKBalanceSheetNF;
      this.stHKCashFlowStatementFull = stHKCashFlowStatementFull;
      this.sMsg = sMsg;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      os.pushType(_jce_double_precision_);
      os.writeInt(this.iRet, 0);
      if(null != this.stMainIndex) {
         os.writeStruct(this.stMainIndex, 1);
      }

      if(null != this.stHKIncomeStatementNF) {
         os.writeStruct(this.stHKIncomeStatementNF, 2);
      }

      if(null != this.stHKBalanceSheetNF) {
         os.writeStruct(this.stHKBalanceSheetNF, 3);
      }

      if(null != this.stHKCashFlowStatementFull) {
         os.writeStruct(this.stHKCashFlowStatementFull, 4);
      }

      if(null != this.sMsg) {
         os.writeString(this.sMsg, 5);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.iRet = input.read(this.iRet, 0, false);
      this.stMainIndex = (HkMainIndex)input.read(cache_stMainIndex, 1, false);
      this.stHKIncomeStatementNF = (HKIncomeStatementNF)input.read(cache_stHKIncomeStatementNF, 2, false);
      this.stHKBalanceSheetNF = (HKBalanceSheetNF)input.read(cache_stHKBalanceSheetNF, 3, false);
      this.stHKCashFlowStatementFull = (HKCashFlowStatementFull)input.read(cache_stHKCashFlowStatementFull, 4, false);
      this.sMsg = input.readString(5, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
