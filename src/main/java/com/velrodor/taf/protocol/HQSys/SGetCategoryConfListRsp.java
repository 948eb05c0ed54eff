/*
 * Response message whose only content is an optional SIndexConf array at tag 1. Both read and
 * write use the same tag, element type and flag as SCategoryConfList, so each can decode bytes
 * written by the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetCategoryConfListRsp
        extends JceStruct {
    static SIndexConf[] cache_vData;
    public SIndexConf[] vData;

    static {
        // This element-type template for readArray is a single default SIndexConf in a static
        // array shared across instances.
        cache_vData = new SIndexConf[]{new SIndexConf()};
    }

    public SGetCategoryConfListRsp() {
        vData = null;
    }

    public SGetCategoryConfListRsp(SIndexConf[] confs) {
        vData = null;
        vData = confs;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        vData = inputStream.readArray(cache_vData, 1, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // With vData null the encoded message has no tag 1 at all. An empty array is not caught by
        // this check and is still passed to writeArray.
        if (vData != null) {
            outputStream.writeArray(vData, 1);
        }
        outputStream.popType();
    }
}
