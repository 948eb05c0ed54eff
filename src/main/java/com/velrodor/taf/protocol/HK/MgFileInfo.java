/*
 * Carries three string fields under JCE tags 0, 1 and 2, writing each only when it is non-null and
 * reading each back as optional. Because there are no numeric fields, an object whose three
 * strings are all null makes writeTo emit no tagged values at all.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MgFileInfo extends JceStruct {
    public String fileId = "";

    public String fileName = "";

    public String fileContent = "";

    public MgFileInfo() {
    }

    public MgFileInfo(String fileId, String fileName, String fileContent) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileContent = fileContent;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        String value = this.fileId;
        if(value != null) {
            jceOutputStream.writeString(value, 0);
        }

        value = this.fileName;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        // fileContent is serialized with writeString like the other fields, so any content stored
        // here must already be held as text.
        value = this.fileContent;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // None of the three reads is given the field's prior value; each assignment takes only
        // what readString returns.
        this.fileId = jceInputStream.readString(0, false);
        this.fileName = jceInputStream.readString(1, false);
        this.fileContent = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
