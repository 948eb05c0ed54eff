/*
 * Wire struct for a full cash flow statement, with all figures as strings: net cash from
 * operating, investing and financing activities, then currency unit, period and financial year.
 * writeTo and readFrom map the six fields to tags 0 through 5 in declaration order, so any added
 * field needs the same new tag in both methods.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//  全套现金流量表
public final class HKCashFlowStatementFull extends JceStruct
{
    // 营运业务现金净流量
    public String sCashFlowFromOperate = "";
    // 投资业务现金净额
    public String sCashFlowFromInvActivities = "";
    // 融资业务现金净额
    public String sNetCashFromFinance = "";
    // 单位
    public String sCurrencyUnit = "";
    // 截止时间
    public String sPeriodDesc = "";
    // 财年
    public String sFinancialYear = "";

    public HKCashFlowStatementFull()
    {
    }

    public HKCashFlowStatementFull(String sCashFlowFromOperate, String sCashFlowFromInvActivities, String sNetCashFromFinance, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear)
    {
        this.sCashFlowFromOperate = sCashFlowFromOperate;
        this.sCashFlowFromInvActivities = sCashFlowFromInvActivities;
        this.sNetCashFromFinance = sNetCashFromFinance;
        this.sCurrencyUnit = sCurrencyUnit;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(_jce_double_precision_);
        // Fields are written only when non-null. Because each write names its tag, a skipped field
        // leaves the other tags unchanged.
        if (null != sCashFlowFromOperate)
        {
            jceOutputStream.writeString(sCashFlowFromOperate, 0);
        }

        if (null != sCashFlowFromInvActivities)
        {
            jceOutputStream.writeString(sCashFlowFromInvActivities, 1);
        }

        if (null != sNetCashFromFinance)
        {
            jceOutputStream.writeString(sNetCashFromFinance, 2);
        }

        if (null != sCurrencyUnit)
        {
            jceOutputStream.writeString(sCurrencyUnit, 3);
        }

        if (null != sPeriodDesc)
        {
            jceOutputStream.writeString(sPeriodDesc, 4);
        }

        if (null != sFinancialYear)
        {
            jceOutputStream.writeString(sFinancialYear, 5);
        }

        jceOutputStream.popType();

    }


    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();

        // None of the six tags is required, and the reads run in tag order 0 to 5, the same order
        // writeTo uses.
        sCashFlowFromOperate = jceInputStream.readString(0, false);

        sCashFlowFromInvActivities = jceInputStream.readString(1, false);

        sNetCashFromFinance = jceInputStream.readString(2, false);

        sCurrencyUnit = jceInputStream.readString(3, false);

        sPeriodDesc = jceInputStream.readString(4, false);

        sFinancialYear = jceInputStream.readString(5, false);

        // popType pairs with the pushType at the top of readFrom, and its result is stored in
        // _jce_double_precision_.
        _jce_double_precision_ = jceInputStream.popType();

    }

    @Override
    public void display(java.lang.StringBuilder sb, int level)
    {
    }

}
