/*
 * Describes a concept theme and how a security relates to it, as two strings at tags 0 and 1, each
 * written only when it is non-null and read back as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 概念描述信息
 */
public final class Concept extends JceStruct {

    /**
     * 概念名称
     */
    public String sConceptName = "";

    /**
     * 证券与概念的关系描述
     */
    public String sSecRelaDesc = "";

    public Concept() {
    }

    public Concept(String sConceptName, String sSecRelaDesc) {
        this.sConceptName = sConceptName;
        this.sSecRelaDesc = sSecRelaDesc;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The push before the fields and the pop after them must stay paired, since readFrom keeps
        // the popped value in _jce_double_precision_.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sConceptName) {
            jceOutputStream.writeString(this.sConceptName, 0);
        }
        if (null != this.sSecRelaDesc) {
            jceOutputStream.writeString(this.sSecRelaDesc, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sConceptName = jceInputStream.readString(0, false);
        sSecRelaDesc = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
