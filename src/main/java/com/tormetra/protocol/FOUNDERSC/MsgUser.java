/*
 * Holds one user's id, nickname, avatar and two int flags under tags 0 to 4; writeTo serialises
 * them and readFrom restores them in the same tag order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 用户信息
 */
public final class MsgUser extends JceStruct {
    // UID
    public long id = 0;

    // 昵称
    public String nickName = "";

    // 头像URL
    public String avatar = "";

    // 是否管理员
    public int isAdmin = 0;

    // 发言禁言
    public int userGag = 0;

    /**
     * Both strings default to empty rather than null, so a fresh instance writes all five tags.
     */
    public MsgUser() {
    }

    public MsgUser(long id, String nickName, String avatar, int isAdmin, int userGag) {
        this.id = id;
        this.nickName = nickName;
        this.avatar = avatar;
        this.isAdmin = isAdmin;
        this.userGag = userGag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);
        // A null nickName or avatar is left out of the output, while id, isAdmin and userGag are
        // written on every call.
        if (null != nickName) {
            _os.write(nickName, 1);
        }
        if (null != avatar) {
            _os.write(avatar, 2);
        }
        _os.write(isAdmin, 3);
        _os.write(userGag, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Numeric reads pass the field's current value as the first argument, so a fresh object
        // passes 0; the string reads at tags 1 and 2 pass only the tag.
        id = _is.read(id, 0, false);
        nickName = _is.read(1, false);
        avatar = _is.read(2, false);
        isAdmin = _is.read(isAdmin, 3, false);
        userGag = _is.read(userGag, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
