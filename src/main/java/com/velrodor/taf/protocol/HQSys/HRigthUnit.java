/*
 * Holds three strings, an identifier and begin and end values, each written under tags 1 to 3 only
 * when non-null and read back from the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRigthUnit extends JceStruct {
    public String sRightId;
    public String sBeginDate;
    public String sEndDate;

    public HRigthUnit() {
        // Both constructors start every field at an empty string. The three-argument one then
        // stores its arguments without checks, so null arguments stay null.
        this.sRightId = "";
        this.sBeginDate = "";
        this.sEndDate = "";
    }

    public HRigthUnit(String sRightId, String sBeginDate, String sEndDate) {
        this.sRightId = "";
        this.sBeginDate = "";
        this.sEndDate = "";
        this.sRightId = sRightId;
        this.sBeginDate = sBeginDate;
        this.sEndDate = sEndDate;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.sRightId != null) {
            out.write(this.sRightId, 1);
        }

        if (this.sBeginDate != null) {
            out.write(this.sBeginDate, 2);
        }

        if (this.sEndDate != null) {
            out.write(this.sEndDate, 3);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // The string reads take only a tag and no fallback, so the values set by the constructors
        // do not feed into what readFrom assigns.
        this.sRightId = in.read(1, false);
        this.sBeginDate = in.read(2, false);
        this.sEndDate = in.read(3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
