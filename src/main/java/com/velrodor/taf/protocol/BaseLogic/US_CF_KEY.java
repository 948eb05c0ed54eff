/*
 * Carries one period of cash-flow figures as five strings and serializes them with the JCE
 * streams. The tags run 0, 1, 3, 4, 5, so tag 2 is never written or read. writeTo and readFrom
 * agree on every number, so keep both methods in step when editing tags.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class US_CF_KEY extends JceStruct {

    /**
     * Fields start as empty strings, so every tag is written by default; only fields set to null
     * are skipped.
     */
    public String sNetCFOperating = "";
    public String sNetCFInvesting = "";
    public String sNetCFFinancing = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";

    public US_CF_KEY() {
    }

    public US_CF_KEY(String sNetCFOperating, String sNetCFInvesting, String sNetCFFinancing, String sPeriodDesc, String sFinancialYear) {
        this.sNetCFOperating = sNetCFOperating;
        this.sNetCFInvesting = sNetCFInvesting;
        this.sNetCFFinancing = sNetCFFinancing;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The pushed value is the one readFrom last restored from popType.
        _os.pushType(_jce_double_precision_);
        String str = this.sNetCFOperating;
        if (str != null) {
            _os.write(str, 0);
        }
        String str2 = this.sNetCFInvesting;
        if (str2 != null) {
            _os.write(str2, 1);
        }
        String str3 = this.sNetCFFinancing;
        if (str3 != null) {
            // sNetCFFinancing goes under tag 3, not 2, and readFrom reads it from tag 3 as well.
            _os.write(str3, 3);
        }
        String str4 = this.sPeriodDesc;
        if (str4 != null) {
            _os.write(str4, 4);
        }
        String str5 = this.sFinancialYear;
        if (str5 != null) {
            _os.write(str5, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sNetCFOperating = _is.readString(0, false);
        this.sNetCFInvesting = _is.readString(1, false);
        this.sNetCFFinancing = _is.readString(3, false);
        this.sPeriodDesc = _is.readString(4, false);
        this.sFinancialYear = _is.readString(5, false);
        // Saves popType's result so a later writeTo pushes the same value.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
