/*
 * Wraps the client information struct as the header used by IndexDirTreeReq and IndexHeartReq,
 * nesting IndexClientInfo at tag 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexHeaderInfo extends JceStruct {
    static IndexClientInfo cache_stClient = new IndexClientInfo();

    /**
     * 客户端信息
     */
    public IndexClientInfo stClient = null;

    public IndexHeaderInfo() {
    }

    public IndexHeaderInfo(IndexClientInfo stClient) {
        this.stClient = stClient;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The cast is needed because the reader returns a general struct type; the static
        // cache_stClient instance serves only as the decode template.
        this.stClient = (IndexClientInfo) _is.read(cache_stClient, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
