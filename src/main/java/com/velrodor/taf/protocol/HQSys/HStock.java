/*
 * Record of a short set code, a code and a name, stored under tags 1, 2 and 3; tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStock() {
    }

    public HStock(short shtSetcode, String sCode, String sName) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(shtSetcode, 1);
        // Null strings are skipped, so a record with a null name carries only tags 1 and 2.
        if (sCode != null) {
            _os.writeString(sCode, 2);
        }
        if (sName != null) {
            _os.writeString(sName, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // All three tags are read as optional, and the current shtSetcode is handed in as the
        // first argument.
        shtSetcode = _is.read(shtSetcode, 1, false);
        sCode = _is.read(2, false);
        sName = _is.read(3, false);
        _jce_double_precision_ = _is.popType();
    }

}
