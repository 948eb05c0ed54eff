/*
 * A message encoded as a seven-tag JCE struct: four ints at tags 1 to 4, the message string at 5,
 * a short at 6 and a code string at 7. Every tag is read with the optional flag. The two strings
 * are written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 短线策略消息
 */
public final class SShortLineStrategyNew extends JceStruct {

    /**
     * These seven fields follow the same order as their tags 1 to 7.
     */
    public int m_uMsgType = 0;
    public int m_nTime = 0;
    public int m_nSerialId = 0;
    public int m_dwStockID = 0;
    public String m_strMsg = "";
    public short shtMarket = 0;
    public String sCode = "";

    public SShortLineStrategyNew() {
    }

    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID,
                                 String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(this.m_uMsgType, 1);
        os.writeInt(this.m_nTime, 2);
        os.writeInt(this.m_nSerialId, 3);
        os.writeInt(this.m_dwStockID, 4);
        // A null m_strMsg omits tag 5 while shtMarket at tag 6 is still written; readFrom asks for
        // each tag by its number rather than by position.
        if (null != this.m_strMsg) {
            os.writeString(this.m_strMsg, 5);
        }
        os.writeShort(this.shtMarket, 6);
        if (null != this.sCode) {
            os.writeString(this.sCode, 7);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The ints and the short are read with their current value as the default argument; the
        // strings at tags 5 and 7 take none.
        is.pushType();
        this.m_uMsgType = is.readInt(this.m_uMsgType, 1, false);
        this.m_nTime = is.readInt(this.m_nTime, 2, false);
        this.m_nSerialId = is.readInt(this.m_nSerialId, 3, false);
        this.m_dwStockID = is.readInt(this.m_dwStockID, 4, false);
        this.m_strMsg = is.readString(5, false);
        this.shtMarket = is.readShort(this.shtMarket, 6, false);
        this.sCode = is.readString(7, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
