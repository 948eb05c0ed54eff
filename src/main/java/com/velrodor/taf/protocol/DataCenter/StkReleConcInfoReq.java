/*
 * Serializes an int step at tag 0 and an optional CommStkReq at tag 1, and readFrom reads them
 * back under the same tags. The tag numbers in writeTo and readFrom must stay in step for a round
 * trip to restore both fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoReq extends JceStruct {
    public int iRecoStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkReleConcInfoReq() {
    }

    public StkReleConcInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRecoStep, 0);
        // A null stCommStkReq is left out of the output rather than written empty.
        if (null != this.stCommStkReq) {
            os.writeStruct(stCommStkReq, 1);
        }
        os.popType();
    }

    /**
     * This one static instance is shared by every StkReleConcInfoReq, and readFrom passes it to
     * read for tag 1 in place of the field.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iRecoStep = is.read(this.iRecoStep, 0, false);
        this.stCommStkReq = (CommStkReq) is.read(cache_stCommStkReq, 1, false);
        // Stores what popType returns into the inherited precision field, closing the pushType
        // opened at the start of the read.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
