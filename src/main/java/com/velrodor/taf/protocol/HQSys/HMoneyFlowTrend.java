/*
 * Carries two double amounts under tags 1 and 2 and is nested in HMoneyFlow at that struct's tag
 * 5. These tag numbers are local to this struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMoneyFlowTrend extends JceStruct {
    public double fMainMoneyInflow = 0.0D;
    public double fMainMoneyAllInflow = 0.0D;

    public HMoneyFlowTrend() {
    }

    public HMoneyFlowTrend(double fMainMoneyInflow, double fMainMoneyAllInflow) {
        this.fMainMoneyInflow = fMainMoneyInflow;
        this.fMainMoneyAllInflow = fMainMoneyAllInflow;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        // Both doubles are written whether or not they are zero, so both tags are always present
        // in the output.
        out.writeDouble(this.fMainMoneyInflow, 1);
        out.writeDouble(this.fMainMoneyAllInflow, 2);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // The current field value is passed in, which selects the double overload of read. The tag
        // must match the one used in writeTo.
        this.fMainMoneyInflow = in.read(this.fMainMoneyInflow, 1, false);
        this.fMainMoneyAllInflow = in.read(this.fMainMoneyAllInflow, 2, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
