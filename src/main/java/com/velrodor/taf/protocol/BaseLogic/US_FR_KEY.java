/*
 * Carries two ratio figures plus a period description and financial year as strings, and
 * serializes them with the JCE streams under tags 0 to 3 in field order. writeTo skips null
 * fields, and readFrom reads the same four tags back.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class US_FR_KEY extends JceStruct {

    /**
     * The empty-string defaults mean a newly built struct writes all four tags.
     */
    public String sProfitMargin = "";
    public String sATROE = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";

    public US_FR_KEY() {
    }

    public US_FR_KEY(String sProfitMargin, String sATROE, String sPeriodDesc, String sFinancialYear) {
        this.sProfitMargin = sProfitMargin;
        this.sATROE = sATROE;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // _jce_double_precision_ is pushed before the fields and is refreshed from popType at the
        // end of readFrom.
        _os.pushType(_jce_double_precision_);
        String str = this.sProfitMargin;
        if (str != null) {
            _os.write(str, 0);
        }
        String str2 = this.sATROE;
        if (str2 != null) {
            _os.write(str2, 1);
        }
        String str3 = this.sPeriodDesc;
        if (str3 != null) {
            _os.write(str3, 2);
        }
        String str4 = this.sFinancialYear;
        if (str4 != null) {
            _os.write(str4, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sProfitMargin = _is.readString(0, false);
        this.sATROE = _is.readString(1, false);
        this.sPeriodDesc = _is.readString(2, false);
        this.sFinancialYear = _is.readString(3, false);
        // Keeps the popped value so that a re-encoded struct pushes the value it was read with.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
