/*
 * Encodes an int jurisdictions value at JCE tag 0 and two strings, taxNum and noTaxNumReason, at
 * tags 1 and 2. A null string is omitted, and every tag is read as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TaxationInfo extends JceStruct {
    static int cache_jurisdictions;
    public int jurisdictions = 0;
    public String taxNum = "";
    public String noTaxNumReason = "";

    public TaxationInfo() {
    }

    public TaxationInfo(int jurisdictions, String taxNum, String noTaxNumReason) {
        this.jurisdictions = jurisdictions;
        this.taxNum = taxNum;
        this.noTaxNumReason = noTaxNumReason;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.jurisdictions, 0);
        // taxNum and noTaxNumReason are checked independently, so both, either or neither may
        // appear in the output.
        if (null != this.taxNum) {
            _os.writeString(this.taxNum, 1);
        }
        if (null != this.noTaxNumReason) {
            _os.writeString(this.noTaxNumReason, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // jurisdictions is passed in as the read's default, so it stays 0 on a fresh instance when
        // tag 0 is absent.
        this.jurisdictions = _is.read(this.jurisdictions, 0, false);
        this.taxNum = _is.read(1, false);
        this.noTaxNumReason = _is.read(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
