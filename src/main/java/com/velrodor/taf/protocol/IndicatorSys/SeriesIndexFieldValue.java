/*
 * One point of a series: a date int, a double value and a string value at tags 1, 2 and 3, all
 * read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesIndexFieldValue extends JceStruct {
    public int date = 0;

    /**
     * The float literal 0.0f widens to the double 0.0.
     */
    public double dValue = 0.0f;

    public String sValue = "";

    public SeriesIndexFieldValue() {
    }

    public SeriesIndexFieldValue(int date, double dValue, String sValue) {
        this.date = date;
        this.dValue = dValue;
        this.sValue = sValue;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.date, 1);
        _os.write(this.dValue, 2);
        // Only the string is guarded, so a null sValue drops tag 3 while date and dValue are
        // always written.
        if (null != this.sValue) {
            _os.write(this.sValue, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.date = _is.read(this.date, 1, false);
        this.dValue = _is.read(this.dValue, 2, false);
        this.sValue = _is.read(3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
