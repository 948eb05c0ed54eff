/*
 * Wraps a single business id string and sends or restores it at tag 0 of the tagged stream.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class RmbCentralParitReq extends JceStruct {
    public String sBusId = "";

    public RmbCentralParitReq() {
    }

    public RmbCentralParitReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        // When sBusId is null, nothing is written between the push and the pop, which gives a
        // struct with no fields.
        if (this.sBusId != null) {
            jceoutputstream.write(this.sBusId, 0);
        }
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        // Read as optional, so the empty struct from the null case decodes without error.
        this.sBusId = jceinputstream.read( 0, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
