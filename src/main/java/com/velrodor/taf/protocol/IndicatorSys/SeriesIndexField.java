/*
 * Wire form of a series of values: a single SeriesIndexFieldValue array at tag 1, which is null
 * after the no-argument constructor.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesIndexField extends JceStruct {
    public SeriesIndexFieldValue[] valueList = null;

    public SeriesIndexField() {
    }

    public SeriesIndexField(SeriesIndexFieldValue[] valueList) {
        this.valueList = valueList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null array writes no tag at all, so the struct then carries no fields.
        if (null != this.valueList) {
            _os.write(this.valueList, 1);
        }
        _os.popType();
    }

    static SeriesIndexFieldValue[] cache_valueList;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The one-element template holding an empty value is made on the first read and shared
        // afterwards by every instance.
        if (cache_valueList == null) {
            cache_valueList = new SeriesIndexFieldValue[1];
            SeriesIndexFieldValue tmpValue = new SeriesIndexFieldValue();
            cache_valueList[0] = tmpValue;
        }
        this.valueList = _is.read(cache_valueList, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
