/*
 * Holds a response with an int total, a GroupRec array, an int iRet and a message, written and
 * read as tags 0, 1, 3 and 4. Tag 2 is not used by either method. The null checks in writeTo leave
 * out groups or message when unset.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGroupRecListRsp extends JceStruct {

    /**
     * Single-slot array filled with a GroupRec in the static block, used as the element template
     * for tag 1.
     */
    static GroupRec[] cache_groups = new GroupRec[1];

    public int total = 0;

    public GroupRec[] groups = null;

    public int iRet = 0;

    public String message = "";

    public GetGroupRecListRsp() {
    }

    public GetGroupRecListRsp(int total, GroupRec[] groups, int iRet, String message) {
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
        // iRet goes to tag 3, matching readFrom; both methods skip tag 2.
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
        // The array the reader builds for tag 1 replaces groups.
        this.groups = _is.read(cache_groups, 1, false);
        this.iRet = _is.read(this.iRet, 3, false);
        this.message = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        GroupRec group = new GroupRec();
        cache_groups[0] = group;
    }
}
