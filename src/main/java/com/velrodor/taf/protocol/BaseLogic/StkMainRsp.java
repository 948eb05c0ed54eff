/*
 * Carries a status code and a set of descriptive text fields for one security, plus an int company
 * code, and converts them to and from the tagged stream. Tags run from 0 to 14 in declaration
 * order, and writeTo and readFrom visit them in the same sequence. Only tags 0 and 6 are
 * primitives and so are always present; each of the thirteen strings is sent only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkMainRsp extends JceStruct {
    public int iRet = 0;
    public String sChiname = "";
    public String sChiNameAbbr = "";
    public String sEngName = "";
    public String sEngNameAbbr = "";
    public String sSecuAbbr = "";
    /**
     * Tag 6 is the only int besides iRet; it is written every time, so 0 is sent when it is unset.
     */
    public int iCompanyCode = 0;
    public String sListedDate = "";
    /**
     * Issue price and volume are held as strings, so they pass through as text with no numeric
     * conversion here.
     */
    public String sIssuePrice = "";
    public String sIssueVol = "";
    public String sBusiness = "";
    public String sSecuMarket = "";
    public String sPEOStatus = "";
    public String sSecuCategory = "";
    public String sMsg = "";

    public StkMainRsp() {
    }

    /**
     * Assigns all fifteen fields, with the parameter order matching tags 0 to 14.
     */
    public StkMainRsp(int iRet, String sChiname, String sChiNameAbbr, String sEngName, String sEngNameAbbr, String sSecuAbbr, int iCompanyCode, String sListedDate, String sIssuePrice, String sIssueVol, String sBusiness, String sSecuMarket, String sPEOStatus, String sSecuCategory, String sMsg) {
        this.iRet = iRet;
        this.sChiname = sChiname;
        this.sChiNameAbbr = sChiNameAbbr;
        this.sEngName = sEngName;
        this.sEngNameAbbr = sEngNameAbbr;
        this.sSecuAbbr = sSecuAbbr;
        this.iCompanyCode = iCompanyCode;
        this.sListedDate = sListedDate;
        this.sIssuePrice = sIssuePrice;
        this.sIssueVol = sIssueVol;
        this.sBusiness = sBusiness;
        this.sSecuMarket = sSecuMarket;
        this.sPEOStatus = sPEOStatus;
        this.sSecuCategory = sSecuCategory;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        // iRet opens the stream at tag 0 unconditionally, so even a response with every string
        // null still encodes a status code and a company code.
        jceoutputstream.write(this.iRet, 0);
        if (this.sChiname != null) {
            jceoutputstream.write(this.sChiname, 1);
        }
        if (this.sChiNameAbbr != null) {
            jceoutputstream.write(this.sChiNameAbbr, 2);
        }
        if (this.sEngName != null) {
            jceoutputstream.write(this.sEngName, 3);
        }
        if (this.sEngNameAbbr != null) {
            jceoutputstream.write(this.sEngNameAbbr, 4);
        }
        if (this.sSecuAbbr != null) {
            jceoutputstream.write(this.sSecuAbbr, 5);
        }
        // Tag 6 is written between tags 5 and 7, which keeps the output in ascending tag order.
        jceoutputstream.write(this.iCompanyCode, 6);
        if (this.sListedDate != null) {
            jceoutputstream.write(this.sListedDate, 7);
        }
        if (this.sIssuePrice != null) {
            jceoutputstream.write(this.sIssuePrice, 8);
        }
        if (this.sIssueVol != null) {
            jceoutputstream.write(this.sIssueVol, 9);
        }
        if (this.sBusiness != null) {
            jceoutputstream.write(this.sBusiness, 10);
        }
        if (this.sSecuMarket != null) {
            jceoutputstream.write(this.sSecuMarket, 11);
        }
        if (this.sPEOStatus != null) {
            jceoutputstream.write(this.sPEOStatus, 12);
        }
        if (this.sSecuCategory != null) {
            jceoutputstream.write(this.sSecuCategory, 13);
        }
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 14);
        }
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        // The reads mirror the order of writeTo, from tag 0 through tag 14, each one optional.
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        this.sChiname = jceinputstream.read( 1, false);
        this.sChiNameAbbr = jceinputstream.read( 2, false);
        this.sEngName = jceinputstream.read( 3, false);
        this.sEngNameAbbr = jceinputstream.read( 4, false);
        this.sSecuAbbr = jceinputstream.read( 5, false);
        // With this.iCompanyCode as the fallback, a missing tag 6 keeps the current value.
        this.iCompanyCode = jceinputstream.read(this.iCompanyCode, 6, false);
        this.sListedDate = jceinputstream.read( 7, false);
        this.sIssuePrice = jceinputstream.read( 8, false);
        this.sIssueVol = jceinputstream.read( 9, false);
        this.sBusiness = jceinputstream.read( 10, false);
        this.sSecuMarket = jceinputstream.read( 11, false);
        this.sPEOStatus = jceinputstream.read( 12, false);
        this.sSecuCategory = jceinputstream.read( 13, false);
        this.sMsg = jceinputstream.read( 14, false);
        // popType ends the bracket opened by pushType, and its result is stored in the inherited
        // _jce_double_precision_ field.
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
