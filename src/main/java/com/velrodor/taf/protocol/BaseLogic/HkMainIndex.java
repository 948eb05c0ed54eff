/*
 * Eight string values serialized as JCE tags 0 through 7, with writeTo skipping nulls and readFrom
 * reading each tag back in ascending order; HkStkFinanceNFRsp nests one instance under its tag 1.
 * Its tags 6 and 7 use the same field names as tags 6 and 7 of HKIncomeStatementNF, but the two
 * types are encoded independently.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HkMainIndex extends JceStruct {
   /**
    * All eight fields default to empty strings rather than null, so a freshly constructed instance
    * writes every tag from 0 to 7.
    */
   public String sBasicEPS = "";
   public String sNetAssetPS = "";
   public String sROEWeighted = "";
   public String sOperatingRevenueGR1Y = "";
   public String sNetProfitGR1Y = "";
   public String sDebtAssetsRatio = "";
   public String sPeriodDesc = "";
   public String sFinancialYear = "";

   public HkMainIndex() {
   }

   public HkMainIndex(String sBasicEPS, String sNetAssetPS, String sROEWeighted, String sOperatingRevenueGR1Y, String sNetProfitGR1Y, String sDebtAssetsRatio, String sPeriodDesc, String sFinancialYear) {
      this.sBasicEPS = sBasicEPS;
      this.sNetAssetPS = sNetAssetPS;
      this.sROEWeighted = sROEWeighted;
      this.sOperatingRevenueGR1Y = sOperatingRevenueGR1Y;
      this.sNetProfitGR1Y = sNetProfitGR1Y;
      this.sDebtAssetsRatio = sDebtAssetsRatio;
      this.sPeriodDesc = sPeriodDesc;
      this.sFinancialYear = sFinancialYear;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      // If both sROEWeighted and sDebtAssetsRatio are null, the stream carries tags 0, 1, 3, 4, 6
      // and 7, and tags 2 and 5 are absent when readFrom runs on it.
      os.pushType(_jce_double_precision_);
      if(null != this.sBasicEPS) {
         os.writeString(this.sBasicEPS, 0);
      }

      if(null != this.sNetAssetPS) {
         os.writeString(this.sNetAssetPS, 1);
      }

      if(null != this.sROEWeighted) {
         os.writeString(this.sROEWeighted, 2);
      }

      if(null != this.sOperatingRevenueGR1Y) {
         os.writeString(this.sOperatingRevenueGR1Y, 3);
      }

      if(null != this.sNetProfitGR1Y) {
         os.writeString(this.sNetProfitGR1Y, 4);
      }

      if(null != this.sDebtAssetsRatio) {
         os.writeString(this.sDebtAssetsRatio, 5);
      }

      if(null != this.sPeriodDesc) {
         os.writeString(this.sPeriodDesc, 6);
      }

      if(null != this.sFinancialYear) {
         os.writeString(this.sFinancialYear, 7);
      }

      os.popType();
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.pushType();
      this.sBasicEPS = input.readString(0, false);
      this.sNetAssetPS = input.readString(1, false);
      this.sROEWeighted = input.readString(2, false);
      this.sOperatingRevenueGR1Y = input.readString(3, false);
      this.sNetProfitGR1Y = input.readString(4, false);
      this.sDebtAssetsRatio = input.readString(5, false);
      this.sPeriodDesc = input.readString(6, false);
      this.sFinancialYear = input.readString(7, false);
      // The result of popType saved here is what a later writeTo pushes, so a decode followed by
      // an encode carries it through.
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
