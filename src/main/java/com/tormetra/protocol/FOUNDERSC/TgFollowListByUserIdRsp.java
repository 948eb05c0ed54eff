/*
 * Response to a follow-list query: a result code at tag 0, a message at tag 1 and the followed
 * entries as a TgDetail array at tag 2. The code is always written first. message and data are
 * omitted when null, so a response can be sent with only iRet and message.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 关注列表查询
 */
public final class TgFollowListByUserIdRsp extends JceStruct {

    public int iRet = 0;
    public String message = "";
    public TgDetail[] data = null;

    public TgFollowListByUserIdRsp() {
    }

    public TgFollowListByUserIdRsp(int iRet, String message, TgDetail[] data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(this.iRet, 0);
        if (this.message != null) {
            output.write(this.message, 1);
        }

        if (this.data != null) {
            output.write(this.data, 2);
        }

        output.popType();
    }

    /**
     * Single-element template that gives the reader the element type for tag 2; it is static and
     * shared, not kept per response.
     */
    static TgDetail[] cache_data = new TgDetail[1];

    static {
        cache_data[0] = new TgDetail();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // iRet keeps its current value, 0 on a new object, when tag 0 is absent.
        this.iRet = input.read(this.iRet, 0, false);
        this.message = input.read(1, false);
        this.data = input.read(cache_data, 2, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
