/*
 * Identifies one stock node by set code, code, name and a type, encoded under Jce tags 1 to 4. The
 * two shorts are always written and the two strings only when non-null. All four fields are read
 * back as optional, in tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockNode extends JceStruct {
    public short shtSetcode   = 0;
    public String sCode       = "";
    public String sName       = "";

    public short  shtType     = 0;

    public HStockNode() {
    }

    public HStockNode(short shtSetcode, String sCode, String sName, short shtType) {
        this.shtSetcode = shtSetcode;
        this.sCode      = sCode;
        this.sName      = sName;
        this.shtType    = shtType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // Tags start at 1, and no field of this struct uses tag 0.
        _os.write(this.shtSetcode, 1);

        if( null != sCode ) {
            _os.write(sCode , 2);
        }

        if( null != sName ) {
            _os.write(sName , 3);
        }

        // readFrom finds each field by its tag, so the numbers used here and in readFrom must stay
        // in step.
        _os.write(this.shtType, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Passing the current value as the fallback means that on a fresh node a missing tag 1 or
        // 4 leaves the field at 0.
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.shtType = _is.read(this.shtType, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
