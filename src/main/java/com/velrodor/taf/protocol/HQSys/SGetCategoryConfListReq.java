/*
 * Request message carrying optional client information at tag 0 and a required integer eType at
 * tag 1. It is encoded and decoded through the JCE streams in that tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetCategoryConfListReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int cache_eType;
    public int eType;
    public ClientInfo stClientInfo;

    static {
        // This static template is passed to readStruct so that tag 0 is decoded as a ClientInfo.
        // One instance is shared by every request.
        cache_stClientInfo = new ClientInfo();
        cache_eType = 0;
    }

    public SGetCategoryConfListReq() {
        stClientInfo = null;
        eType = 0;
    }

    public SGetCategoryConfListReq(ClientInfo clientInfo, int type) {
        stClientInfo = null;
        eType = 0;
        stClientInfo = clientInfo;
        eType = type;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        stClientInfo = (ClientInfo) inputStream.readStruct(cache_stClientInfo, 0, false);
        // eType is flagged required, and its current value is passed as the default.
        eType = inputStream.readInt(this.eType, 1, true);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // A null stClientInfo is skipped, which leaves tag 0 out of the output and matches its
        // optional flag in readFrom. eType is always written.
        if (stClientInfo != null) {
            outputStream.writeStruct(stClientInfo, 0);
        }
        outputStream.writeInt(eType, 1);
        outputStream.popType();
    }
}
