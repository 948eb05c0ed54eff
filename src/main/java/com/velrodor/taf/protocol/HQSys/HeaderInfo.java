/*
 * Common header carried at tag 0 by each request type here, holding a market position, nested
 * client details, a compression enum and a cancel-with-request-id flag as tags 0 to 3. readFrom
 * and writeTo visit the tags in the same order and share the precision value through
 * _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 一般头部
 */
public final class HeaderInfo extends JceStruct {
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eCompress;
    /**
     * 市场位置
     */
    public short shtMarket = -1;
    /**
     * 客户端信息
     */
    public ClientInfo stClientInfo = null;
    /**
     * 压缩方式
     */
    public int eCompress = 0;
    /**
     * 请求是否有id，默认没有
     */
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // shtMarket starts at -1 rather than 0, so a header read without tag 0 keeps -1, and one
        // never assigned still writes -1.
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        this.stClientInfo = (ClientInfo) _is.readStruct(cache_stClientInfo, 1, false);
        this.eCompress = _is.readInt(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.readBoolean(this.bCancelWithReqId, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        // Only the client info can be skipped; the other three fields are primitives and are
        // always written, even at their defaults.
        if (null != this.stClientInfo) {
            _os.writeStruct(this.stClientInfo, 1);
        }
        _os.writeInt(this.eCompress, 2);
        _os.writeBoolean(this.bCancelWithReqId, 3);
        _os.popType();
    }

    static {
        cache_eCompress = 0;
    }
}
