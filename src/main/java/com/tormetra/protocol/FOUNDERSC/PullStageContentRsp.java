/*
 * Holds a result code, a message and a StageLiveContent payload under JCE tags 0 to 2. writeTo
 * writes them and readFrom reads them back from the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullStageContentRsp extends JceStruct {

    public int iRet = 0;
    public String message = "";
    public StageLiveContent data = null;

    public PullStageContentRsp() {

    }

    public PullStageContentRsp(int iRet, String message, StageLiveContent data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != message) {
            _os.writeString(message, 1);
        }
        // A null payload drops tag 2 from the output, while iRet at tag 0 is always written.
        if (null != data) {
            _os.writeStruct(data, 2);
        }
        _os.popType();
    }

    /**
     * Static prototype from which readStruct learns that tag 2 holds a StageLiveContent.
     */
    static StageLiveContent cache_data = new StageLiveContent();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet = _is.readInt(iRet, 0, false);
        message = _is.readString(1, false);
        data = (StageLiveContent) _is.readStruct(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
