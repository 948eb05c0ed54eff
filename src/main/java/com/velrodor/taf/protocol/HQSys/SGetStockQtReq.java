/*
 * Holds a client descriptor and an array of stock code strings as JCE tags 0 and 1. Each is
 * omitted on write when null and read back as optional, so either may be missing after readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStockQtReq extends JceStruct {
    static ClientInfo cache_stClientInfo = new ClientInfo();
    /**
     * One-element String array used as the read prototype for tag 1. Its slot is set in the static
     * block so that the element type is a String.
     */
    static String[] cache_vStock = new String[1];
    public ClientInfo stClientInfo = null;
    public String[] vStock = null;

    static {
        cache_vStock[0] = "";
    }

    public SGetStockQtReq() {
    }

    public SGetStockQtReq(ClientInfo stClientInfo, String[] vStock) {
        this.stClientInfo = stClientInfo;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        ClientInfo stClientInfo = this.stClientInfo;
        if (stClientInfo != null) {
            // Each reference field is written only when non-null. A request with just vStock set
            // emits tag 1 alone.
            _os.write(stClientInfo, 0);
        }
        String[] vStock = this.vStock;
        if (vStock != null) {
            _os.write(vStock, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        vStock = _is.read(cache_vStock, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
