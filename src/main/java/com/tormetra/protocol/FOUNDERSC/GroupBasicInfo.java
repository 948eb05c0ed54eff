/*
 * Describes a group's basic record: two long ids, title, summary, type, a double cost, status and
 * two time strings. writeTo writes them under tags 0 to 8, and readFrom reads them back by the
 * same tags. There are no nested structs, so both methods only move primitives and strings.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GroupBasicInfo extends JceStruct {

    /**
     * id and tgId are longs, and writeTo always emits both, even when they are 0.
     */
    public long id = 0;
    public long tgId = 0;
    public String title = "";
    public String summary = "";
    public int type = 0;
    public double cost = 0;
    public int status = 0;
    public String createTime = "";
    public String updateTime = "";

    public GroupBasicInfo() {
    }

    public GroupBasicInfo(long id, long tgId, String title, String summary, int type, double cost, int status, String createTime, String updateTime) {
        this.id = id;
        this.tgId = tgId;
        this.title = title;
        this.summary = summary;
        this.type = type;
        this.cost = cost;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.id, 0);
        os.write(this.tgId, 1);

        if (null != this.title) {
            os.write(this.title, 2);
        }

        if (null != this.summary) {
            os.write(this.summary, 3);
        }

        os.write(this.type, 4);
        // cost is the only double in this struct, written at tag 5 between the int fields type and
        // status.
        os.write(this.cost, 5);
        os.write(this.status, 6);

        // createTime and updateTime are plain strings, so a null value just drops tag 7 or 8 from
        // the output.
        if (null != this.createTime) {
            os.write(this.createTime, 7);
        }

        if (null != this.updateTime) {
            os.write(this.updateTime, 8);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        // id is the only field read with the flag set to true; every other field passes false.
        this.id = is.read(this.id, 0, true);
        this.tgId = is.read(this.tgId, 1, false);
        this.title = is.read(2, false);
        this.summary = is.read(3, false);
        this.type = is.read(this.type, 4, false);
        this.cost = is.read(this.cost, 5, false);
        this.status = is.read(this.status, 6, false);
        this.createTime = is.read(7, false);
        this.updateTime = is.read(8, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
