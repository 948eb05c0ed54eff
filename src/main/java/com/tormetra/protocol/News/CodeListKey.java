/*
 * Wraps one int, tagType, serialised as required tag 0; writeTo and readFrom mirror each other
 * exactly.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// CodeList的key
public final class CodeListKey extends JceStruct {
    public int tagType = 0;

    public CodeListKey() {
    }

    public CodeListKey(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(tagType, 0);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The current field value is handed to read along with the tag and the required flag.
        this.tagType = _is.read(this.tagType, 0, true);
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


}
