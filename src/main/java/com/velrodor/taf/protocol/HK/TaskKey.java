/*
 * Wraps a single taskKey string at JCE tag 0, writes it only when it is non-null and reads it back
 * as an optional tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TaskKey extends JceStruct {
    public String taskKey = "";

    public TaskKey() {
    }

    public TaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // With a null taskKey, the encoded struct contains no fields between pushType and popType.
        if (null != this.taskKey) {
            _os.writeString(this.taskKey, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.taskKey = _is.read(0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
