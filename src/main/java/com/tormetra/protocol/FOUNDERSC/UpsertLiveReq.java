/*
 * Request pairing a BasicInfo under tag 0 with a LiveBasicInfo under tag 1 for JCE encoding;
 * either may be null, in which case writeTo leaves its tag out.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UpsertLiveReq extends JceStruct {
    public BasicInfo basicInfo = null;
    public LiveBasicInfo liveBasicInfo = null;

    public UpsertLiveReq() {
    }

    public UpsertLiveReq(BasicInfo basicInfo, LiveBasicInfo liveBasicInfo) {
        this.basicInfo = basicInfo;
        this.liveBasicInfo = liveBasicInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }

        if (null != this.liveBasicInfo) {
            _os.write(this.liveBasicInfo, 1);
        }

        _os.popType();
    }

    /**
     * Static prototypes, one per nested field and shared by all instances, let readFrom tell the
     * stream which struct type to decode at each tag.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static LiveBasicInfo cache_liveBasicInfo = new LiveBasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Both tags are read as optional, and the returned structs are cast to their concrete
        // types.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);

        this.liveBasicInfo = (LiveBasicInfo) _is.read(cache_liveBasicInfo, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
