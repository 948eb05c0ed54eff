/*
 * Request message with optional client info at tag 0, a required eType at tag 1, required start
 * and end values at tags 2 and 3, and an optional String-to-String query map at tag 4. readFrom
 * and writeTo walk the tags in the same ascending order. The two null checks in writeTo cover
 * exactly the two optional object fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetDxjlByDateReq extends JceStruct {
    static int cache_eType;
    static Map<String, String> cache_mQueryCondition;
    static ClientInfo cache_stClientInfo;

    static {
        cache_stClientInfo = new ClientInfo();
        cache_eType = 0;
        // This sample map is passed to readObject for tag 4. Its single String-to-String entry
        // gives the decoder the key and value types.
        cache_mQueryCondition = new HashMap();
        cache_mQueryCondition.put("", "");
    }

    public int eType;
    public Map<String, String> mQueryCondition;
    public ClientInfo stClientInfo;
    public long uiEndDate;
    public long uiStartDate;

    public SGetDxjlByDateReq() {
        stClientInfo = null;
        eType = 0;
        uiStartDate = 0L;
        uiEndDate = 0L;
        mQueryCondition = null;
    }

    public SGetDxjlByDateReq(ClientInfo clientInfo, int type, long startDate, long endDate, Map<String, String> queryCondition) {
        stClientInfo = null;
        eType = 0;
        uiStartDate = 0L;
        uiEndDate = 0L;
        mQueryCondition = null;
        stClientInfo = clientInfo;
        eType = type;
        uiStartDate = startDate;
        uiEndDate = endDate;
        mQueryCondition = queryCondition;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        stClientInfo = (ClientInfo) inputStream.readStruct(cache_stClientInfo, 0, false);
        eType = inputStream.readInt(this.eType, 1, true);
        // The start and end values are held and read as long, and each read passes the field's
        // current value as the default.
        uiStartDate = inputStream.readLong(uiStartDate, 2, true);
        uiEndDate = inputStream.readLong(uiEndDate, 3, true);
        // readObject returns a plain Object, so the result is cast to a raw Map. The cast is
        // unchecked, so the entry types depend on what the decoder builds.
        mQueryCondition = (Map) inputStream.readObject(cache_mQueryCondition, 4, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        if (stClientInfo != null) {
            outputStream.writeStruct(stClientInfo, 0);
        }
        outputStream.writeInt(eType, 1);
        outputStream.writeLong(uiStartDate, 2);
        outputStream.writeLong(uiEndDate, 3);
        // Only a null map is left out of the stream. An empty map still goes to writeMap under tag
        // 4.
        if (mQueryCondition != null) {
            outputStream.writeMap(mQueryCondition, 4);
        }
        outputStream.popType();
    }
}
