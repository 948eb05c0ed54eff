/*
 * Wire struct for an income statement, with all figures as strings: operating revenue and cost,
 * profit before tax, net profit attributable to owners of the parent, then currency unit, period
 * and financial year. writeTo and readFrom use tags 0 to 4 for the first five fields and tags 6
 * and 7 for the last two, which leaves tag 5 unused. Both methods must keep this numbering, since
 * a field read at a different tag than it was written would come back from the wrong slot.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//  利润表
public final class HKIncomeStatement extends JceStruct
{
    // 营业收入
    public String sOperatingRevenue = "";
    // 营业成本
    public String sOperatingPayout = "";
    // 税前利润
    public String sEarningBeforeTax = "";
    // 归属于母公司所有者的净利润
    public String sNPFromParentCompanyOwners = "";
    // 单位
    public String sCurrencyUnit = "";
    // 截止时间
    public String sPeriodDesc = "";
    // 财年
    public String sFinancialYear = "";

    public HKIncomeStatement()
    {
    }

    public HKIncomeStatement(String sOperatingRevenue, String sOperatingPayout, String sEarningBeforeTax, String sNPFromParentCompanyOwners, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear)
    {
        this.sOperatingRevenue = sOperatingRevenue;
        this.sOperatingPayout = sOperatingPayout;
        this.sEarningBeforeTax = sEarningBeforeTax;
        this.sNPFromParentCompanyOwners = sNPFromParentCompanyOwners;
        this.sCurrencyUnit = sCurrencyUnit;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(_jce_double_precision_);
        // Each field is written only when non-null, so a null field is absent from the stream at
        // its tag.
        if (null != sOperatingRevenue)
        {
            jceOutputStream.writeString(sOperatingRevenue, 0);
        }

        if (null != sOperatingPayout)
        {
            jceOutputStream.writeString(sOperatingPayout, 1);
        }

        if (null != sEarningBeforeTax)
        {
            jceOutputStream.writeString(sEarningBeforeTax, 2);
        }

        if (null != sNPFromParentCompanyOwners)
        {
            jceOutputStream.writeString(sNPFromParentCompanyOwners, 3);
        }

        if (null != sCurrencyUnit)
        {
            jceOutputStream.writeString(sCurrencyUnit, 4);
        }

        if (null != sPeriodDesc)
        {
            // The period is tag 6, not 5, and readFrom reads it from the same tag.
            jceOutputStream.writeString(sPeriodDesc, 6);
        }

        if (null != sFinancialYear)
        {
            jceOutputStream.writeString(sFinancialYear, 7);
        }

        jceOutputStream.popType();

    }


    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();

        sOperatingRevenue = jceInputStream.readString(0, false);

        sOperatingPayout = jceInputStream.readString(1, false);

        sEarningBeforeTax = jceInputStream.readString(2, false);

        sNPFromParentCompanyOwners = jceInputStream.readString(3, false);

        sCurrencyUnit = jceInputStream.readString(4, false);

        // Reads tag 6 to match writeTo. Tag 5 is never read here, which keeps the numbering of the
        // two methods aligned.
        sPeriodDesc = jceInputStream.readString(6, false);

        sFinancialYear = jceInputStream.readString(7, false);

        _jce_double_precision_ = jceInputStream.popType();

    }

    @Override
    public void display(java.lang.StringBuilder sb, int level)
    {
    }

}
