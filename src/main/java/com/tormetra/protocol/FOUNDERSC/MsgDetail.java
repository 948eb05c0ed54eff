/*
 * Carries a sent message, its sender, a reply and the replying user as four optional nested
 * structs under tags 0 to 3. writeTo emits each non-null part under its tag inside a
 * pushType/popType bracket, and readFrom reads the same four tags back. The two methods stay
 * compatible only while both use the same tag for each field.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 带回复的信息
 */
public final class MsgDetail extends JceStruct {
    // 用户发的信息
    public Msg sendInfo = null;

    // 用户信息
    public MsgUser sendUserInfo = null;

    // 回复的信息
    public Msg replyInfo = null;

    // 回复用户信息
    public MsgUser replyUserInfo = null;

    /**
     * All four parts stay null, so writeTo on such an instance emits no tags at all.
     */
    public MsgDetail() {
    }

    public MsgDetail(Msg sendInfo, MsgUser sendUserInfo, Msg replyInfo, MsgUser replyUserInfo) {
        this.sendInfo = sendInfo;
        this.sendUserInfo = sendUserInfo;
        this.replyInfo = replyInfo;
        this.replyUserInfo = replyUserInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sendInfo) {
            _os.write(sendInfo, 0);
        }
        if (null != sendUserInfo) {
            _os.write(sendUserInfo, 1);
        }
        if (null != replyInfo) {
            _os.write(replyInfo, 2);
        }
        if (null != replyUserInfo) {
            _os.write(replyUserInfo, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each struct read passes the static cache_ instance of the matching type as its template,
        // and the result is cast back to Msg or MsgUser.
        sendInfo = (Msg) _is.read(cache_sendInfo, 0, false);
        sendUserInfo = (MsgUser) _is.read(cache_sendUserInfo, 1, false);
        replyInfo = (Msg) _is.read(cache_replyInfo, 2, false);
        replyUserInfo = (MsgUser) _is.read(cache_replyUserInfo, 3, false);
        // The value returned by popType replaces _jce_double_precision_, so after a read the flag
        // holds what the stream produced, not the earlier setting.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static read templates shared by every MsgDetail; readFrom passes them to read but never
     * assigns to them.
     */
    static Msg cache_sendInfo = new Msg();

    static MsgUser cache_sendUserInfo = new MsgUser();

    static Msg cache_replyInfo = new Msg();

    static MsgUser cache_replyUserInfo = new MsgUser();
}
