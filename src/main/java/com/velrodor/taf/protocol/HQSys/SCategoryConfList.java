/*
 * Wraps an array of SIndexConf entries under tag 1 for JCE encoding. readFrom decodes the array as
 * optional, and writeTo leaves the tag out while vData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SCategoryConfList extends JceStruct {
    static SIndexConf[] cache_vData;
    public SIndexConf[] vData;

    static {
        // This one-element array holds a default SIndexConf and is handed to readArray as the
        // template for the element type. It is static, so all instances share it.
        cache_vData = new SIndexConf[]{new SIndexConf()};
    }

    public SCategoryConfList() {
        vData = null;
    }

    public SCategoryConfList(SIndexConf[] confs) {
        vData = null;
        vData = confs;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        vData = inputStream
                .readArray(cache_vData, 1, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // A null vData writes nothing for tag 1, which is distinct from writing a zero-length
        // array.
        if (vData != null) {
            outputStream.writeArray(vData, 1);
        }
        outputStream.popType();
    }
}
