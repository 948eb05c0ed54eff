/*
 * Request pairing a BasicInfo (tag 0) with a SensitiveWord (tag 1) for JCE encoding; writeTo skips
 * whichever of the two is null, and readFrom reads both tags as optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UpsertSensitiveWordReq extends JceStruct {
    public BasicInfo basicInfo = null;
    public SensitiveWord sensitiveWord = null;

    public UpsertSensitiveWordReq() {
    }

    public UpsertSensitiveWordReq(BasicInfo basicInfo, SensitiveWord sensitiveWord) {
        this.basicInfo = basicInfo;
        this.sensitiveWord = sensitiveWord;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }

        if (null != this.sensitiveWord) {
            _os.write(this.sensitiveWord, 1);
        }

        _os.popType();
    }

    /**
     * Shared static prototypes that tell the reader which struct class to build for tags 0 and 1.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static SensitiveWord cache_sensitiveWord = new SensitiveWord();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // The casts narrow the value read back to the field types declared above.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);

        this.sensitiveWord = (SensitiveWord) _is.read(cache_sensitiveWord, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
