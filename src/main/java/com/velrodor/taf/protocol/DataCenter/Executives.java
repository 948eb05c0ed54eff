/*
 * Carries one record of executive details, five text fields and two floats, and serializes it
 * under tags 0 through 6 in declaration order. writeTo skips any null string but always writes the
 * floats at tags 4 and 5. readFrom reads all seven tags as not required inside a pushType/popType
 * pair and keeps the popped value in the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 高管情况
 *
 */
public final class Executives extends JceStruct {
    public String sName = "";
    public String sPost = "";
    public String sStartDate = "";
    public String sEndDate = "";
    public float fEndShr = 0.0f;
    public float fComRwd = 0.0f;
    public String sWorkExpe = "";

    public Executives() {
    }

    public Executives(String sName, String sPost, String sStartDate, String sEndDate, float fEndShr, float fComRwd, String sWorkExpe) {
        this.sName = sName;
        this.sPost = sPost;
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
        this.fEndShr = fEndShr;
        this.fComRwd = fComRwd;
        this.sWorkExpe = sWorkExpe;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (sName != null) {
            jceOutputStream.write(sName, 0);
        }
        if (sPost != null) {
            jceOutputStream.write(sPost, 1);
        }
        if (sStartDate != null) {
            jceOutputStream.write(sStartDate, 2);
        }
        if (sEndDate != null) {
            jceOutputStream.write(sEndDate, 3);
        }
        // Primitive floats cannot be null, so they are written every time; a default-constructed
        // record sends 0.0 for both.
        jceOutputStream.write(fEndShr, 4);
        jceOutputStream.write(fComRwd, 5);
        if (sWorkExpe != null) {
            jceOutputStream.write(sWorkExpe, 6);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sName = jceInputStream.read(0, false);
        sPost = jceInputStream.read(1, false);
        sStartDate = jceInputStream.read(2, false);
        sEndDate = jceInputStream.read(3, false);
        // For numeric tags the current field value is passed as the first argument, while the
        // strings use the two-argument read that takes only the tag and the required flag.
        fEndShr = jceInputStream.read(fEndShr, 4, false);
        fComRwd = jceInputStream.read(fComRwd, 5, false);
        sWorkExpe = jceInputStream.read(6, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
