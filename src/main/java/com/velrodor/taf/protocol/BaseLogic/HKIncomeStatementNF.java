/*
 * Carries eight string values and converts them to and from the JCE tagged stream: writeTo emits
 * each non-null field under a fixed tag from 0 to 7, and readFrom reads the same tags back in the
 * same order. The inherited _jce_double_precision_ value is state shared by the two methods:
 * readFrom stores what popType returns, and a later writeTo pushes it again, so a read followed by
 * a write carries it forward. Tag numbers in both methods must stay matched when fields are added
 * or reordered.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKIncomeStatementNF extends JceStruct {
   /**
    * Defaults to an empty string rather than null, so a freshly built instance writes every tag;
    * only an explicit null causes a tag to be omitted.
    */
   public String sOperatingRevenue = "";
   public String sGrossProfit = "";
   public String sOperatingProfit = "";
   public String sEarningBeforeTax = "";
   public String sNPParentCompanyOwners = "";
   public String sCurrencyUnit = "";
   public String sPeriodDesc = "";
   public String sFinancialYear = "";

   public HKIncomeStatementNF() {
   }

   public HKIncomeStatementNF(String sOperatingRevenue, String sGrossProfit, String sOperatingProfit, String sEarningBeforeTax, String sNPParentCompanyOwners, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
      this.sOperatingRevenue = sOperatingRevenue;
      this.sGrossProfit = sGrossProfit;
      this.sOperatingProfit = sOperatingProfit;
      this.sEarningBeforeTax = sEarningBeforeTax;
      this.sNPParentCompanyOwners = sNPParentCompanyOwners;
      this.sCurrencyUnit = sCurrencyUnit;
      this.sPeriodDesc = sPeriodDesc;
      this.sFinancialYear = sFinancialYear;
   }

   @Override
   public void writeTo(JceOutputStream os) {
      // Each null check skips only its own tag, so with sGrossProfit null the stream holds tags 0
      // and 2 through 7 and no tag 1.
      os.pushType(_jce_double_precision_);
      if(null != this.sOperatingRevenue) {
         os.writeString(this.sOperatingRevenue, 0);
      }

      if(null != this.sGrossProfit) {
         os.writeString(this.sGrossProfit, 1);
      }

      if(null != this.sOperatingProfit) {
         os.writeString(this.sOperatingProfit, 2);
      }

      if(null != this.sEarningBeforeTax) {
         os.writeString(this.sEarningBeforeTax, 3);
      }

      if(null != this.sNPParentCompanyOwners) {
         os.writeString(this.sNPParentCompanyOwners, 4);
      }

      if(null != this.sCurrencyUnit) {
         os.writeString(this.sCurrencyUnit, 5);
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
      this.sOperatingRevenue = input.readString(0, false);
      this.sGrossProfit = input.readString(1, false);
      this.sOperatingProfit = input.readString(2, false);
      this.sEarningBeforeTax = input.readString(3, false);
      this.sNPParentCompanyOwners = input.readString(4, false);
      this.sCurrencyUnit = input.readString(5, false);
      this.sPeriodDesc = input.readString(6, false);
      this.sFinancialYear = input.readString(7, false);
      _jce_double_precision_ = input.popType();
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }
}
