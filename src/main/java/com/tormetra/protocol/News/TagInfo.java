/*
 * Small tagged record of two ints, type and value, and a string tittle at tags 0 to 2; only type
 * is required on read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagInfo extends JceStruct {
    public int type;
    public int value;
    public String tittle;

    public TagInfo() {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
    }

    public TagInfo(int type, int value, String tittle) {
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.type, 0);
        _os.writeInt(this.value, 1);
        // The null check makes tittle the only field that can be absent from the output.
        if (null != this.tittle) {
            _os.writeString(this.tittle, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.type = _is.read(this.type, 0, true);
        // value is always written but optional here, so the current value stands in when tag 1 is
        // absent.
        this.value = _is.read(this.value, 1, false);
        this.tittle = _is.readString(2, false);
        _jce_double_precision_ = _is.popType();
    }
}
