/*
 * Holds two ints and four strings, writing them under JCE tags 0 to 5, with the ints at tags 0 and
 * 2 and strings at the rest, and reading them back by the same tags. Each string is written only
 * when non-null, so a partly filled object produces a shorter message with gaps in the tag
 * sequence. readFrom marks all six tags as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JobInfo extends JceStruct {

    static int cache_industry;

    static int cache_jobStatus;

    public int jobStatus = 0;

    public String company = "";

    public int industry = 0;

    public String companyAddress = "";

    public String officeTel = "";

    public String position = "";

    public JobInfo() {
    }

    public JobInfo(int jobStatus, String company, int industry, String companyAddress, String officeTel, String position) {
        this.jobStatus = jobStatus;
        this.company = company;
        this.industry = industry;
        this.companyAddress = companyAddress;
        this.officeTel = officeTel;
        this.position = position;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.jobStatus, 0);
        // One local variable is reused for every string field. Each reassignment must come before
        // its null check, so that the right field is tested and written under its own tag.
        String value = this.company;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        jceOutputStream.writeInt(this.industry, 2);
        value = this.companyAddress;
        if(value != null) {
            jceOutputStream.writeString(value, 3);
        }

        value = this.officeTel;
        if(value != null) {
            jceOutputStream.writeString(value, 4);
        }

        value = this.position;
        if(value != null) {
            jceOutputStream.writeString(value, 5);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The int reads pass the field's current value, while the readString calls take only a tag
        // and optional flag, so the string fields are assigned on every read.
        this.jobStatus = jceInputStream.readInt(this.jobStatus, 0, false);
        this.company = jceInputStream.readString(1, false);
        this.industry = jceInputStream.readInt(this.industry, 2, false);
        this.companyAddress = jceInputStream.readString(3, false);
        this.officeTel = jceInputStream.readString(4, false);
        this.position = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
