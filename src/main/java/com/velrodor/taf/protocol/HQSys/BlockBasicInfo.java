/*
 * Pairs a block code with its name as a JCE struct: writeTo emits them under tags 1 and 2, leaving
 * tag 0 unused, and readFrom reads the same two tags back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockBasicInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";

    public BlockBasicInfo() {
    }

    public BlockBasicInfo(String sCode, String sName) {
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null string is left out of the stream rather than written, so a reader sees that tag
        // as absent.
        if (sCode != null) {
            _os.writeString(sCode, 1);
        }
        if (sName != null) {
            _os.writeString(sName, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        sCode = _is.readString(1, false);
        sName = _is.readString(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
