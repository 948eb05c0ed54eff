/*
 * Groups events under a session id with start and end times. The three longs are tags 0 to 2, and
 * the event array is tag 3. The longs are always written; the event array is skipped when null.
 * Every tag is optional on read. `EventStreamReq` carries an array of these sessions.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * session 结构
 */
public final class Session extends JceStruct {
    /**
     * session id
     */
    public long iSessionId = 0L;

    /**
     * session 开始时间
     */
    public long iStartTime = 0L;

    /**
     * session 结束时间
     */
    public long iEndTime = 0L;

    /**
     * 事件列表
     */
    public Event[] vtEvents = null;
    static Event[] cache_vtEvents;

    public Session() {
    }

    public Session(long iSessionId, long iStartTime, long iEndTime, Event[] vtEvents) {
        this.iSessionId = iSessionId;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.vtEvents = vtEvents;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Id, start and end are always written, so a default session sends three zeros.
        os.writeLong(this.iSessionId, 0);
        os.writeLong(this.iStartTime, 1);
        os.writeLong(this.iEndTime, 2);
        if (null != this.vtEvents) {
            os.writeArray(this.vtEvents, 3);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.iSessionId = inputStream.read(this.iSessionId, 0, false);
        this.iStartTime = inputStream.read(this.iStartTime, 1, false);
        this.iEndTime = inputStream.read(this.iEndTime, 2, false);
        // Events decode as nested `Event` structs using the sample array.
        this.vtEvents = inputStream.read(Session.cache_vtEvents, 3, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // One default `Event` in the sample array gives the element type for tag 3.
        Session.cache_vtEvents = new Event[1];
        Session.cache_vtEvents[0] = new Event();
    }
}
