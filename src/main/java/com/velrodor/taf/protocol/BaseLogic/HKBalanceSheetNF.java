/*
 * Wire struct for a non-financial balance sheet, with all figures as strings: current assets and
 * current liabilities, total assets, liabilities and shareholder equity, equity without minority
 * interest, then currency unit, period and financial year. writeTo and readFrom map the nine
 * fields to tags 0 through 8 in declaration order. Compared with HKBalanceSheetB, the two
 * current-total fields come first, so each shared field sits two tags higher; for example,
 * sTotalAssets is tag 2 here and tag 0 there.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//  非金融资产负债表
public final class HKBalanceSheetNF extends JceStruct
{
    // 流动资产合计
    public String sTotalCurrentAssets = "";
    // 流动负债合计
    public String sTotalCurrentLiability = "";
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

    public HKBalanceSheetNF()
    {
    }

    public HKBalanceSheetNF(String sTotalCurrentAssets, String sTotalCurrentLiability, String sTotalAssets, String sTotalLiability, String sTotalShareholderEquity, String sSEWithoutMI, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear)
    {
        this.sTotalCurrentAssets = sTotalCurrentAssets;
        this.sTotalCurrentLiability = sTotalCurrentLiability;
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
        // The pushed _jce_double_precision_ must be matched by the popType after the last field.
        // readFrom does the same pairing with pushType and popType.
        jceOutputStream.pushType(_jce_double_precision_);
        // Each field is written only when non-null. Because every write names its tag, a null
        // field leaves a gap at its own tag rather than shifting the later tags.
        if (null != sTotalCurrentAssets)
        {
            jceOutputStream.writeString(sTotalCurrentAssets, 0);
        }

        if (null != sTotalCurrentLiability)
        {
            jceOutputStream.writeString(sTotalCurrentLiability, 1);
        }

        if (null != sTotalAssets)
        {
            jceOutputStream.writeString(sTotalAssets, 2);
        }

        if (null != sTotalLiability)
        {
            jceOutputStream.writeString(sTotalLiability, 3);
        }

        if (null != sTotalShareholderEquity)
        {
            jceOutputStream.writeString(sTotalShareholderEquity, 4);
        }

        if (null != sSEWithoutMI)
        {
            jceOutputStream.writeString(sSEWithoutMI, 5);
        }

        if (null != sCurrencyUnit)
        {
            jceOutputStream.writeString(sCurrencyUnit, 6);
        }

        if (null != sPeriodDesc)
        {
            jceOutputStream.writeString(sPeriodDesc, 7);
        }

        if (null != sFinancialYear)
        {
            jceOutputStream.writeString(sFinancialYear, 8);
        }

        jceOutputStream.popType();

    }


    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();

        // All nine tags are read as not required, and each one is assigned back to the field of
        // the same tag it was written from.
        sTotalCurrentAssets = jceInputStream.readString(0, false);

        sTotalCurrentLiability = jceInputStream.readString(1, false);

        sTotalAssets = jceInputStream.readString(2, false);

        sTotalLiability = jceInputStream.readString(3, false);

        sTotalShareholderEquity = jceInputStream.readString(4, false);

        sSEWithoutMI = jceInputStream.readString(5, false);

        sCurrencyUnit = jceInputStream.readString(6, false);

        sPeriodDesc = jceInputStream.readString(7, false);

        sFinancialYear = jceInputStream.readString(8, false);

        _jce_double_precision_ = jceInputStream.popType();

    }

    @Override
    public void display(java.lang.StringBuilder sb, int level)
    {
    }

}
