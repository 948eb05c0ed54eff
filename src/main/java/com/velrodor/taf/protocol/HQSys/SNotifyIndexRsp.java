/*
 * Carries a map from integer key to SIndex as a JCE struct whose only field is tag 1. writeTo and
 * readFrom bracket that field with pushType and popType. readFrom stores the popped value in
 * _jce_double_precision_, and the next writeTo pushes it back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 指数推送应答
 */
public final class SNotifyIndexRsp extends JceStruct {

    /**
     * A one-entry prototype handed to readObject so it decodes Integer keys and SIndex values; one
     * copy is shared by every instance.
     */
    static Map<Integer, SIndex> cache_mData = new HashMap<>();

    static {
        cache_mData.put(0, new SIndex());
    }

    public Map<Integer, SIndex> mData = null;

    public SNotifyIndexRsp() {
    }

    public SNotifyIndexRsp(Map<Integer, SIndex> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // A null map is skipped, so tag 1 is left out of the output.
        if (null != this.mData) {
            os.writeMap(this.mData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.mData = (Map<Integer, SIndex>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
