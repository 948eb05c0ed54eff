/*
 * Request pairing a BasicInfo under tag 0 with a StageLiveBasicInfo under tag 1 for JCE encoding,
 * with a null member simply left out of the written stream.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UpsertStageLiveReq extends JceStruct {
    public BasicInfo basicInfo = null;
    public StageLiveBasicInfo stageLiveBasicInfo = null;

    public UpsertStageLiveReq() {
    }

    public UpsertStageLiveReq(BasicInfo basicInfo, StageLiveBasicInfo stageLiveBasicInfo) {
        this.basicInfo = basicInfo;
        this.stageLiveBasicInfo = stageLiveBasicInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }

        if (null != this.stageLiveBasicInfo) {
            _os.write(this.stageLiveBasicInfo, 1);
        }

        _os.popType();
    }

    /**
     * Static prototype instances, shared by every UpsertStageLiveReq, give readFrom the target
     * type for each nested struct.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static StageLiveBasicInfo cache_stageLiveBasicInfo = new StageLiveBasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Both reads are optional, and the tag numbers here must match those used in writeTo for a
        // round trip to fill the same fields.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);

        this.stageLiveBasicInfo = (StageLiveBasicInfo) _is.read(cache_stageLiveBasicInfo, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
