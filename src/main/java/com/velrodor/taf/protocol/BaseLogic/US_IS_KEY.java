/*
 * Carries one period of income-statement figures as seven strings and serializes them with the JCE
 * streams. Tags 0 to 6 follow field order in both writeTo and readFrom, so the two methods stay
 * symmetric. Reordering the tags in one method needs the same change in the other.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class US_IS_KEY extends JceStruct {

    /**
     * All fields default to empty strings, so only an explicit null removes a tag from the output.
     */
    public String sTotalRevenue = "";
    public String sCOGS = "";
    public String sEBIT = "";
    public String sNetIncome = "";
    public String sNetIncomeToCS = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";

    public US_IS_KEY() {
    }

    /**
     * Takes the values as given, and any null passed here is skipped by writeTo rather than
     * written.
     */
    public US_IS_KEY(String sTotalRevenue, String sCOGS, String sEBIT, String sNetIncome, String sNetIncomeToCS, String sPeriodDesc, String sFinancialYear) {
        this.sTotalRevenue = sTotalRevenue;
        this.sCOGS = sCOGS;
        this.sEBIT = sEBIT;
        this.sNetIncome = sNetIncome;
        this.sNetIncomeToCS = sNetIncomeToCS;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Fields are written between pushType and popType, with _jce_double_precision_ as the
        // pushed value.
        _os.pushType(_jce_double_precision_);
        String str = this.sTotalRevenue;
        if (str != null) {
            _os.write(str, 0);
        }
        String str2 = this.sCOGS;
        if (str2 != null) {
            _os.write(str2, 1);
        }
        String str3 = this.sEBIT;
        if (str3 != null) {
            _os.write(str3, 2);
        }
        String str4 = this.sNetIncome;
        if (str4 != null) {
            _os.write(str4, 3);
        }
        String str5 = this.sNetIncomeToCS;
        if (str5 != null) {
            _os.write(str5, 4);
        }
        String str6 = this.sPeriodDesc;
        if (str6 != null) {
            _os.write(str6, 5);
        }
        String str7 = this.sFinancialYear;
        if (str7 != null) {
            _os.write(str7, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each field is read from the tag writeTo used for it, from sTotalRevenue at 0 up to
        // sFinancialYear at 6.
        this.sTotalRevenue = _is.readString(0, false);
        this.sCOGS = _is.readString(1, false);
        this.sEBIT = _is.readString(2, false);
        this.sNetIncome = _is.readString(3, false);
        this.sNetIncomeToCS = _is.readString(4, false);
        this.sPeriodDesc = _is.readString(5, false);
        this.sFinancialYear = _is.readString(6, false);
        // The popped value replaces _jce_double_precision_ and carries it into the next writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
