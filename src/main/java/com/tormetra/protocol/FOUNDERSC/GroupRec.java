/*
 * Holds a group recommendation entry. Five strings (gId, name, summary, tgName and avatar) sit at
 * tags 0 to 4 and three ints at tags 5 to 7. writeTo writes them and readFrom reads them back
 * using the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GroupRec extends JceStruct {

    public String gId = "";
    public String name = "";
    public String summary = "";
    public String tgName = "";
    public String avatar = "";
    public int status = 0;
    /**
     * isRec and weight default to 1, not 0. A default-constructed record therefore writes 0 for
     * status at tag 5 and 1 at tags 6 and 7.
     */
    public int isRec = 1;
    public int weight = 1;

    public GroupRec() {
    }

    public GroupRec(String gId, String name, String summary, String tgName, String avatar, int status, int isRec, int weight) {
        this.gId = gId;
        this.name = name;
        this.summary = summary;
        this.tgName = tgName;
        this.avatar = avatar;
        this.status = status;
        this.isRec = isRec;
        this.weight = weight;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // A null string is skipped. The defaults are empty strings, which are not null, so a
        // default record still writes all five string tags.
        if (null != this.gId) {
            os.write(this.gId, 0);
        }

        if (null != this.name) {
            os.write(this.name, 1);
        }

        if (null != this.summary) {
            os.write(this.summary, 2);
        }

        if (null != this.tgName) {
            os.write(this.tgName, 3);
        }

        if (null != this.avatar) {
            os.write(this.avatar, 4);
        }

        os.write(this.status, 5);
        os.write(this.isRec, 6);
        os.write(this.weight, 7);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.gId = is.read(0, false);
        this.name = is.read(1, false);
        this.summary = is.read(2, false);
        this.tgName = is.read(3, false);
        this.avatar = is.read(4, false);
        this.status = is.read(this.status, 5, false);
        this.isRec = is.read(this.isRec, 6, false);
        this.weight = is.read(this.weight, 7, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
