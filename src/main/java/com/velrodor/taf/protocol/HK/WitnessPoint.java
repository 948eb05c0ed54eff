/*
 * Service-point struct with an int id on tag 0 and name, place and time strings on tags 1 to 3,
 * all read as optional. Null strings are left out of the stream, while the id is always written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务点
 */
public final class WitnessPoint extends JceStruct {
    public int wpId = 0;
    public String name = "";
    public String place = "";
    public String time = "";

    public WitnessPoint() {
    }

    public WitnessPoint(int wpId, String name, String place, String time) {
        this.wpId = wpId;
        this.name = name;
        this.place = place;
        this.time = time;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        // The precision flag is pushed before tag 0 and popped after tag 3.
        jce_os_.pushType(_jce_double_precision_);
        jce_os_.writeInt(this.wpId, 0);
        // Only the strings are null-checked; wpId on tag 0 is written every time.
        if (this.name != null) {
            jce_os_.writeString(this.name, 1);
        }
        if (this.place != null) {
            jce_os_.writeString(this.place, 2);
        }
        if (this.time != null) {
            jce_os_.writeString(this.time, 3);
        }
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // wpId passes its current value as the default argument, while the three strings take
        // readString's result directly.
        this.wpId = jce_is_.readInt(this.wpId, 0, false);
        this.name = jce_is_.readString(1, false);
        this.place = jce_is_.readString(2, false);
        this.time = jce_is_.readString(3, false);
        // Stores the flag returned by popType, so the next writeTo pushes the value that was read.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
