/*
 * Holds one upId string encoded as tag 0, which the reader requires.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserNode extends JceStruct {
    public String upId;

    public UserNode() {
        this.upId = "";
    }

    public UserNode(String upId) {
        this.upId = upId;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // No null check here, so upId must be set before writeTo; the constructors set it to empty
        // or to the given value.
        _os.writeString(this.upId, 0);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.upId = _is.readString(0, true);
        _jce_double_precision_ = _is.popType();
    }
}
