/*
 * Wire struct for a class-B balance sheet whose figures are all carried as strings: totals for
 * assets, liabilities and shareholder equity, equity without minority interest, then currency
 * unit, period and financial year. writeTo and readFrom map the seven fields to tags 0 through 6
 * in declaration order, and a change to either method must keep the tags matched. The shared
 * fields sit at lower tags than in HKBalanceSheetNF, so the two layouts are not interchangeable on
 * the wire.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//  B类资产负债表
public final class HKBalanceSheetB extends JceStruct
{
    // 资产统计
    public String sTotalAssets = "";
    // 负债合计
    public String sTotalLiability = "";
    // 股东权益合计
    public String sTotalShareholderEquity = "";
    // 不含少数股东权益的股东权益
    public String sSEWithoutMI = "";
    // 单位
    public String sCurrencyUnit = "";
    // 截止时间
    public String sPeriodDesc = "";
    // 财年
    public String sFinancialYear = "";

    public HKBalanceSheetB()
    {
    }

    public HKBalanceSheetB(String sTotalAssets, String sTotalLiability, String sTotalShareholderEquity, String sSEWithoutMI, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear)
    {
        this.sTotalAssets = sTotalAssets;
        this.sTotalLiability = sTotalLiability;
        this.sTotalShareholderEquity = sTotalShareholderEquity;
        this.sSEWithoutMI = sSEWithoutMI;
        this.sCurrencyUnit = sCurrencyUnit;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(_jce_double_precision_);
        // Every field is written only when non-null, so a field that is null drops out of the
        // stream.
        if (null != sTotalAssets)
        {
            jceOutputStream.writeString(sTotalAssets, 0);
        }

        if (null != sTotalLiability)
        {
            jceOutputStream.writeString(sTotalLiability, 1);
        }

        if (null != sTotalShareholderEquity)
        {
            jceOutputStream.writeString(sTotalShareholderEquity, 2);
        }

        if (null != sSEWithoutMI)
        {
            jceOutputStream.writeString(sSEWithoutMI, 3);
        }

        if (null != sCurrencyUnit)
        {
            jceOutputStream.writeString(sCurrencyUnit, 4);
        }

        if (null != sPeriodDesc)
        {
            jceOutputStream.writeString(sPeriodDesc, 5);
        }

        if (null != sFinancialYear)
        {
            jceOutputStream.writeString(sFinancialYear, 6);
        }

        jceOutputStream.popType();

    }


    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();

        // Every tag is read as not required, and the fields are filled in the same tag order they
        // were written in.
        sTotalAssets = jceInputStream.readString(0, false);

        sTotalLiability = jceInputStream.readString(1, false);

        sTotalShareholderEquity = jceInputStream.readString(2, false);

        sSEWithoutMI = jceInputStream.readString(3, false);

        sCurrencyUnit = jceInputStream.readString(4, false);

        sPeriodDesc = jceInputStream.readString(5, false);

        sFinancialYear = jceInputStream.readString(6, false);

        // Stores the value popped after the fields back into _jce_double_precision_, the same
        // field that writeTo pushes first.
        _jce_double_precision_ = jceInputStream.popType();

    }

    @Override
    public void display(java.lang.StringBuilder sb, int level)
    {
    }

}
