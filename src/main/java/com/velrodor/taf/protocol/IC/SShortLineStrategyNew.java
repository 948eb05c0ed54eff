/*
 * Holds one short-line strategy message made of a message type, time, serial number, stock id,
 * message text, market and code, and serializes them under JCE tags 1 to 7. writeTo and readFrom
 * walk the fields in the same tag order. Tag 6 is written as a short, so the market value must fit
 * the short range.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLineStrategyNew extends JceStruct {
    /**
     * 信息类别
     */
    public int m_uMsgType = 0;
    /**
     * 成交时间
     */
    public int m_nTime = 0;
    /**
     * 成交流水号
     */
    public int m_nSerialId = 0;
    public int m_dwStockID = 0;
    public String m_strMsg = "";
    public short shtMarket = 0;
    public String sCode = "";

    public SShortLineStrategyNew() {
    }

    /**
     * Copies all seven values straight into the fields without checking any argument.
     */
    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.m_uMsgType, 1);
        _os.writeInt(this.m_nTime, 2);
        _os.writeInt(this.m_nSerialId, 3);
        _os.writeInt(this.m_dwStockID, 4);
        // The message text and the code are the only fields that can be left out of the output,
        // which happens when they are null.
        if (null != this.m_strMsg) {
            _os.writeString(this.m_strMsg, 5);
        }
        _os.writeShort(this.shtMarket, 6);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 7);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.m_uMsgType = _is.read(this.m_uMsgType, 1, false);
        this.m_nTime = _is.read(this.m_nTime, 2, false);
        this.m_nSerialId = _is.read(this.m_nSerialId, 3, false);
        this.m_dwStockID = _is.read(this.m_dwStockID, 4, false);
        this.m_strMsg = _is.read(5, false);
        // Reads tag 6 into the short field, pairing with writeShort in writeTo; a missing tag
        // leaves the current value, which is 0 on a fresh instance.
        this.shtMarket = _is.read(this.shtMarket, 6, false);
        this.sCode = _is.read(7, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
