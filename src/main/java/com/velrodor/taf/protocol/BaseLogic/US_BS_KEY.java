/*
 * Carries one period of balance-sheet figures as seven strings and serializes them with the JCE
 * streams. writeTo and readFrom use the same tag numbers, 0 through 6 in field order, so a struct
 * written by one is read back field for field by the other. Any change to a tag has to be made in
 * both methods.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class US_BS_KEY extends JceStruct {

    /**
     * Every field starts as an empty string, so a default-built struct writes all seven tags; a
     * field is left out of the output only when it is set to null.
     */
    public String sTotalCurrentAssets = "";
    public String sTotalCurrentLiabilities = "";
    public String sTotalAssets = "";
    public String sTotalLiabilities = "";
    public String sTotalEquity = "";
    public String sPeriodDesc = "";
    public String sFinancialYear = "";

    public US_BS_KEY() {
    }

    /**
     * Stores the arguments as given, so passing null for any of them drops that field's tag from
     * writeTo's output.
     */
    public US_BS_KEY(String sTotalCurrentAssets, String sTotalCurrentLiabilities, String sTotalAssets, String sTotalLiabilities, String sTotalEquity, String sPeriodDesc, String sFinancialYear) {
        this.sTotalCurrentAssets = sTotalCurrentAssets;
        this.sTotalCurrentLiabilities = sTotalCurrentLiabilities;
        this.sTotalAssets = sTotalAssets;
        this.sTotalLiabilities = sTotalLiabilities;
        this.sTotalEquity = sTotalEquity;
        this.sPeriodDesc = sPeriodDesc;
        this.sFinancialYear = sFinancialYear;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // pushType and popType bracket the fields, and the pushed value is _jce_double_precision_,
        // which readFrom refreshes from the stream.
        _os.pushType(_jce_double_precision_);
        String str = this.sTotalCurrentAssets;
        if (str != null) {
            _os.write(str, 0);
        }
        String str2 = this.sTotalCurrentLiabilities;
        if (str2 != null) {
            _os.write(str2, 1);
        }
        String str3 = this.sTotalAssets;
        if (str3 != null) {
            _os.write(str3, 2);
        }
        String str4 = this.sTotalLiabilities;
        if (str4 != null) {
            _os.write(str4, 3);
        }
        String str5 = this.sTotalEquity;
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
        // Reads tags 0 to 6 into the fields in the same order writeTo writes them, and each
        // readString passes false as its second argument.
        this.sTotalCurrentAssets = _is.readString(0, false);
        this.sTotalCurrentLiabilities = _is.readString(1, false);
        this.sTotalAssets = _is.readString(2, false);
        this.sTotalLiabilities = _is.readString(3, false);
        this.sTotalEquity = _is.readString(4, false);
        this.sPeriodDesc = _is.readString(5, false);
        this.sFinancialYear = _is.readString(6, false);
        // popType's result replaces _jce_double_precision_, so a struct decoded here pushes the
        // same value on its next writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
