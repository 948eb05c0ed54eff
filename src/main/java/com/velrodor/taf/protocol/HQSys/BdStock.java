/*
 * Carries one stock entry (market, code, type, an optional HKZZInfo and a name) as a tagged JCE
 * struct: writeTo emits the fields under tags 0 to 4, and readFrom rebuilds them from the same
 * tags in the same order. Both methods wrap their work in a push and a pop of the type state, and
 * readFrom stores the popped value back into _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BdStock extends JceStruct {
    /**
     * Shared template instance passed to readStruct so the reader knows which struct type to build
     * for tag 3; being static, it is the same object for every BdStock.
     */
    static HKZZInfo cache_sKZZInfo = new HKZZInfo();
    public short shtMarket = 0;
    public String sCode = "";
    public short shtType = 0;
    public HKZZInfo sKZZInfo = null;
    public String sName = "";

    public BdStock() {
    }

    public BdStock(short shtMarket, String sCode, short shtType, HKZZInfo sKZZInfo, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.shtType = shtType;
        this.sKZZInfo = sKZZInfo;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(shtMarket, 0);
        if (sCode != null) {
            _os.writeString(sCode, 1);
        }
        _os.writeShort(shtType, 2);
        if (sKZZInfo != null) {
            _os.writeStruct(sKZZInfo, 3);
        }
        if (sName != null) {
            _os.writeString(sName, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtMarket = _is.readShort(shtMarket, 0, false);
        sCode = _is.readString(1, false);
        shtType = _is.readShort(shtType, 2, false);
        sKZZInfo = (HKZZInfo) _is.readStruct(cache_sKZZInfo, 3, false);
        sName = _is.readString(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
