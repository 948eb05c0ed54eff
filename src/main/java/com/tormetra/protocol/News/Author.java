/*
 * Holds an author's name and professional string and moves them through the Jce streams as tags 0
 * and 1, both required on read and both written unguarded.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 作者信息实体
public final class Author extends JceStruct {
    public String name = "";
    public String professional = "";

    public Author() {
    }

    public Author(String name, String professional) {
        this.name = name;
        this.professional = professional;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(name, 0);
        _os.write(professional, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.name = _is.read(0, true);
        this.professional = _is.read(1, true);
        // popType's result replaces the precision flag, so a later writeTo pushes whatever the
        // last read left there.
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


}
