/*
 * Serializes an array of HMoneyFlow as the only field, tag 1, of a JCE struct, read back with
 * readArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 资金流推送请求
 */
public final class SPushMFlowReq extends JceStruct {

    /**
     * One-element array whose blank HMoneyFlow tells readArray which element type to decode.
     */
    static HMoneyFlow[] cache_vflow = new HMoneyFlow[1];

    static {
        cache_vflow[0] = new HMoneyFlow();
    }

    public HMoneyFlow[] vflow = null;

    public SPushMFlowReq() {
    }

    public SPushMFlowReq(HMoneyFlow[] vflow) {
        this.vflow = vflow;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // A null array is skipped, leaving tag 1 out of the encoded struct.
        if (null != this.vflow) {
            os.writeArray(this.vflow, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The returned array replaces vflow outright; no default value is passed for the read.
        this.vflow = is.readArray(cache_vflow, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
