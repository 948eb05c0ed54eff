/*
 * Pairs caller info with one LiveContent item as JCE structs under tags 0 and 1. writeTo skips a
 * null member, and readFrom reads both tags back in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushStageContentReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public LiveContent liveContent = null;

    public PushStageContentReq() {

    }

    public PushStageContentReq(BasicInfo basicInfo, LiveContent liveContent) {
        this.basicInfo = basicInfo;
        this.liveContent = liveContent;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        if (null != liveContent) {
            _os.writeStruct(liveContent, 1);
        }
        _os.popType();
    }

    /**
     * Static prototypes for tags 0 and 1; readStruct uses them to learn the types, and its results
     * are cast back to BasicInfo and LiveContent.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static LiveContent cache_liveContent = new LiveContent();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        liveContent = (LiveContent) _is.readStruct(cache_liveContent, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
