/*
 * Request whose only field is a header under tag 0, omitted on write when null and decoded in
 * readFrom from the shared HeaderInfo template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradePeriodReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public HTradePeriodReq() {
    }

    public HTradePeriodReq(HeaderInfo header) {
        stHeader = header;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared template only; readFrom passes it so the stream knows to decode tag 0 as a
     * HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.popType();
    }
}
