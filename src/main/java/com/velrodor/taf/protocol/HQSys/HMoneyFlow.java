/*
 * Reads and writes one security's money-flow record on the tagged Jce stream, with an
 * HMoneyFlowTrend nested at tag 5. writeTo and readFrom must use the same tags, 0 through 5,
 * because each value on the stream is matched to its field by tag number. Any peer that encodes or
 * decodes this struct has to keep those numbers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMoneyFlow extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public int iType = 0;
    public int days = 0;
    public HMoneyFlowTrend fDayMFlowTrend = null;

    public HMoneyFlow() {
    }

    public HMoneyFlow(short shtSetcode, String sCode, String sName, int iType, int days, HMoneyFlowTrend fDayMFlowTrend) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iType = iType;
        this.days = days;
        this.fDayMFlowTrend = fDayMFlowTrend;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The precision flag is pushed for the whole write and popped before returning, so nested
        // struct writes run under the same setting.
        out.pushType(this._jce_double_precision_);
        out.writeShort(this.shtSetcode, 0);
        // A null string or trend is skipped, not written, so its tag is missing from the output.
        // The numeric fields are always written.
        if (null != this.sCode) {
            out.writeString(this.sCode, 1);
        }

        if (null != this.sName) {
            out.writeString(this.sName, 2);
        }

        out.writeInt(this.iType, 3);
        out.writeInt(this.days, 4);
        if (null != this.fDayMFlowTrend) {
            out.writeStruct(this.fDayMFlowTrend, 5);
        }

        out.popType();
    }

    /**
     * This object is shared by every instance. It is passed to read only as a template that tells
     * the stream which struct type to expect at tag 5.
     */
    static HMoneyFlowTrend cache_fDayMFlowTrend = new HMoneyFlowTrend();

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.shtSetcode = in.read(this.shtSetcode, 0, false);
        this.sCode = in.readString(1, false);
        this.sName = in.readString(2, false);
        this.iType = in.read(this.iType, 3, false);
        this.days = in.read(this.days, 4, false);
        this.fDayMFlowTrend = (HMoneyFlowTrend)in.read(cache_fDayMFlowTrend, 5, false);
        // popType hands back the precision setting that came with this struct. It is stored on the
        // object so a later writeTo pushes the same value.
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
