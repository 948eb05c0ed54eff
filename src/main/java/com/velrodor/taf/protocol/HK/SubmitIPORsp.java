/*
 * Carries an error_no, an error_info text and an over_flag int at JCE tags 0, 1 and 2, encoded in
 * tag order and decoded with all three tags optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubmitIPORsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public int over_flag = 0;


    public SubmitIPORsp() {
    }

    public SubmitIPORsp(int error_no, String error_info, int over_flag) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.over_flag = over_flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        // A null error_info drops only tag 1; over_flag is still written at tag 2 after it.
        if (null != this.error_info) {
            _os.writeString(this.error_info, 1);
        }
        _os.writeInt(this.over_flag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.read(1, false);
        // over_flag keeps its prior value, 0 by default, if tag 2 is missing.
        this.over_flag = _is.read(this.over_flag, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
