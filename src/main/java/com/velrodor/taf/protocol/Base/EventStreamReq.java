/*
 * Top-level event report request: GUID, XUA, user id and an array of `Session` records, each of
 * which holds `Event` records. All four fields are skipped on write when null and are optional on
 * read. So a default instance with a null GUID and sessions writes only the two empty strings.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上报事件的请求串结构
 */
public final class EventStreamReq extends JceStruct {
    /**
     * guid
     */
    public byte[] vGuid = null;
    static byte[] cache_vGuid;

    /**
     * xua
     */
    public String sXua = "";

    /**
     * 用户标识
     */
    public String uid = "";

    /**
     * 事件列表
     */
    public Session[] vtLists = null;
    static Session[] cache_vtLists;

    public EventStreamReq() {
    }

    public EventStreamReq(byte[] vGuid, String sXua, String uid, Session[] vtLists) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.uid = uid;
        this.vtLists = vtLists;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Unlike `BaseInfo` and `CrashList`, the GUID here is optional and a null one is omitted.
        if (null != this.vGuid) {
            os.writeByteArray(this.vGuid, 0);
        }
        if (null != this.sXua) {
            os.writeString(this.sXua, 1);
        }
        if (null != this.uid) {
            os.writeString(this.uid, 2);
        }
        if (null != this.vtLists) {
            os.writeArray(this.vtLists, 3);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vGuid = inputStream.read(EventStreamReq.cache_vGuid, 0, false);
        this.sXua = inputStream.readString(1, false);
        this.uid = inputStream.readString(2, false);
        // Sessions decode as nested structs using the one-element sample array.
        this.vtLists = inputStream.read(EventStreamReq.cache_vtLists, 3, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        EventStreamReq.cache_vGuid = new byte[1];
        EventStreamReq.cache_vGuid[0] = 0;
        // The sample holds one default `Session`, which in turn brings in the `Session` class's
        // own `Event` sample.
        EventStreamReq.cache_vtLists = new Session[1];
        EventStreamReq.cache_vtLists[0] = new Session();
    }
}
