/*
 * Smallest list entry: a string Id at tag 0 and a long priority at tag 1, both required when read
 * and both always written, so Id must not be null when writing.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// DataNodeList最小单位实体
public final class DataNode extends JceStruct {
    public String Id = "";
    public long priority = 0;

    public DataNode() {
    }

    public DataNode(String Id, long priority) {
        this.Id = Id;
        this.priority = priority;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);

        _os.write(Id, 0);

        _os.write(priority, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.Id = _is.read(0, true);

        // Tag 1 is marked required, matching writeTo, which writes priority on every call.
        this.priority = _is.read(this.priority, 1, true);
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


}
