/*
 * Column id paired with its name as tags 0 and 1; both are required on read and both are written
 * unguarded, so name must not be null when writing.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 栏目信息实体
public final class ColumInfo extends JceStruct {
    public int columId = 0;
    public String name = "";

    public ColumInfo() {
    }

    public ColumInfo(int columId, String name) {
        this.columId = columId;
        this.name = name;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(columId, 0);
        _os.write(name, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.columId = _is.read(this.columId, 0, true);
        // The string is read by tag and required flag alone, without a current value passed in.
        this.name = _is.read(1, true);
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


}
