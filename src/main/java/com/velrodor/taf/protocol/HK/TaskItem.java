/*
 * Encodes an int id at JCE tag 0 and a short type at tag 1; on read, id is required and type is
 * optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TaskItem extends JceStruct {
    public int id = 0;
    public short type = 0;

    public TaskItem() {
    }

    public TaskItem(int id, short type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.id, 0);
        // type is written as a short, so its values must fit in -32768 to 32767.
        _os.writeShort(this.type, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Only the id read passes true, which makes tag 0 mandatory in this struct.
        this.id = _is.read(this.id, 0, true);
        this.type = _is.read(this.type, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
