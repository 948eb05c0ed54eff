/*
 * Holds one news item as a publish-time string and a summary string, and moves it through the
 * tagged stream at tags 0 and 1, with writeTo and readFrom using the same tag order.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsFlash extends JceStruct {
    public String sPubTime = "";
    public String sFlashSum = "";

    public NewsFlash() {
    }

    public NewsFlash(String sPubTime, String sFlashSum) {
        this.sPubTime = sPubTime;
        this.sFlashSum = sFlashSum;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        // A null string is skipped rather than written, so a null field leaves its tag absent for
        // the reader.
        if (this.sPubTime != null) {
            jceoutputstream.write(this.sPubTime, 0);
        }
        if (this.sFlashSum != null) {
            jceoutputstream.write(this.sFlashSum, 1);
        }
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        // Both tags are read as optional, matching the case where writeTo skipped them.
        this.sPubTime = jceinputstream.read( 0, false);
        this.sFlashSum = jceinputstream.read( 1, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
