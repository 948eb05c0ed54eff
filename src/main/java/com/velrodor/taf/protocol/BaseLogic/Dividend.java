/*
 * Wire struct for a dividend record of three strings: the statement, the ex-date and the payable
 * date, at tags 0, 1 and 2. writeTo and readFrom must keep the same tag for each field.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 分红
final public class Dividend extends JceStruct
{
    // 分红公告
    public String sStatement = "";
    // 除权日
    public String sExDate = "";
    // 股利支付日
    public String sDividendPayableDate = "";

    public Dividend()
    {
    }

    public Dividend(String sStatement, String sExDate, String sDividendPayableDate)
    {
        this.sStatement = sStatement;
        this.sExDate = sExDate;
        this.sDividendPayableDate = sDividendPayableDate;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(_jce_double_precision_);
        // Each string is written only when non-null, so a field set to null is simply absent from
        // the stream.
        if (null != sStatement)
        {
            jceOutputStream.writeString(sStatement, 0);
        }

        if (null != sExDate)
        {
            jceOutputStream.writeString(sExDate, 1);
        }

        if (null != sDividendPayableDate)
        {
            jceOutputStream.writeString(sDividendPayableDate, 2);
        }

        jceOutputStream.popType();

    }


    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();

        // All three reads pass false as the required flag, so none of these tags has to be
        // present.
        sStatement = jceInputStream.readString(0, false);

        sExDate = jceInputStream.readString(1, false);

        sDividendPayableDate = jceInputStream.readString(2, false);

        _jce_double_precision_ = jceInputStream.popType();

    }

    @Override
    public void display(java.lang.StringBuilder sb, int level)
    {
    }

}
