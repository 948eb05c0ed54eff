/*
 * Holds a response with an int total, a GroupRec4App array, an int iRet and a message. Fields use
 * tags 0, 1, 3 and 4, and tag 2 is used by neither writeTo nor readFrom. Any added or moved field
 * must keep the two methods' numbers identical.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGroupRec4AppRsp extends JceStruct {

    /**
     * One-element array whose GroupRec4App, set in the static block, serves as the element
     * template for tag 1.
     */
    static GroupRec4App[] cache_groups = new GroupRec4App[1];

    public int total = 0;

    public GroupRec4App[] groups = null;

    public int iRet = 0;

    public String message = "";

    public GetGroupRec4AppRsp() {
    }

    public GetGroupRec4AppRsp(int total, GroupRec4App[] groups, int iRet, String message) {
        this.total = total;
        this.groups = groups;
        this.iRet = iRet;
        this.message = message;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.total, 0);
        if(null != this.groups) {
            _os.write(this.groups, 1);
        }
        _os.write(this.iRet, 3);
        if(null != this.message) {
            _os.write(this.message, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.total = _is.read(this.total, 0, false);
        this.groups = _is.read(cache_groups, 1, false);
        // Reading tag 3 straight after tag 1 mirrors writeTo; shifting the number on either side
        // would leave iRet unmatched.
        this.iRet = _is.read(this.iRet, 3, false);
        // message is read from tag 4, the last tag this type uses.
        this.message = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        GroupRec4App group = new GroupRec4App();
        cache_groups[0] = group;
    }
}
