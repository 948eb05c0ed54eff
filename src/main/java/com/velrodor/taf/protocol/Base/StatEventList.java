/*
 * Wire struct for a batch of event reports: the user's guid bytes, xua and token strings, an
 * optional uid, and the events grouped by module name and then by event key. writeTo emits tags 0
 * to 4 in order and readFrom reads them back from the same tags, with 0 to 2 required and 3 and 4
 * optional. The static caches give the reader sample values for the byte array and the nested map.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StatEventList extends JceStruct {
    /**
     * One-byte sample array passed to read for tag 0.
     */
    static byte[] cache_vGuid = new byte[1];
    static Map<String, Map<String, StatEvent>> cache_mapEvents;
    /**
     * 用户guid
     */
    public byte[] vGuid = null;
    /**
     * 用户外送xua
     */
    public String sXua = "";
    /**
     * token
     */
    public String sToken = "";
    /**
     * 用户Id guid对应的uid
     */
    public String uid = "";
    /**
     * 外层key：事件的模块名称
     * 内层key：模块内的事件key
     */
    public Map<String, Map<String, StatEvent>> mapEvents = null;

    public StatEventList() {
    }

    public StatEventList(byte[] vGuid, String sXua, String sToken, String uid, Map<String, Map<String, StatEvent>> mapEvents) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.uid = uid;
        this.mapEvents = mapEvents;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeByteArray(this.vGuid, 0);
        jceOutputStream.writeString(this.sXua, 1);
        jceOutputStream.writeString(this.sToken, 2);
        String uid = this.uid;
        // uid and mapEvents are written only when non-null, which matches their optional reads at
        // tags 3 and 4. The first three fields are written without such a check.
        if (uid != null) {
            jceOutputStream.writeString(uid, 3);
        }
        Map<String, Map<String, StatEvent>> mapEvents = this.mapEvents;
        if (mapEvents != null) {
            jceOutputStream.writeMap(mapEvents, 4);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vGuid = jceInputStream.read(cache_vGuid, 0, true);
        this.sXua = jceInputStream.readString(1, true);
        this.sToken = jceInputStream.readString(2, true);
        this.uid = jceInputStream.readString(3, false);
        this.mapEvents = (Map) jceInputStream.read((Object) cache_mapEvents, 4, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    static {
        cache_vGuid[0] = (byte) 0;
        // Builds a nested sample map with one module entry holding one StatEvent, so the read of
        // tag 4 has both map levels and the value type to go by.
        cache_mapEvents = new HashMap<>();
        Map<String, StatEvent> events = new HashMap<>();
        events.put("", new StatEvent());
        cache_mapEvents.put("", events);
    }
}
