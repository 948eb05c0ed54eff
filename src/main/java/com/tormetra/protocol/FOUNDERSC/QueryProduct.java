/*
 * One suggestion entry with an id (tag 0), a name (tag 1) and a tgId (tag 2). The two longs are
 * always written, even when 0; only a null name is left out of the stream.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想商品信息
 */
public final class QueryProduct extends JceStruct {

    /**
     * ID
     */
    public long id = 0;
    
    /**
     * 名称
     */
    public String name = "";
    
    public long tgId = 0;
    

    public QueryProduct() {

    }

    public QueryProduct(long id, String name, long tgId) {
        this.id = id;
        this.name = name;
        this.tgId = tgId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);

        if (null != name) {
            _os.write(name, 1);
        }

        _os.write(tgId, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each numeric read passes the current field value in as its fallback, so an absent
        // optional tag leaves id and tgId at what they held before, which is 0 on a fresh object.
        id  = _is.read(id, 0, false);
        name = _is.read(1, false);
        tgId = _is.read(tgId, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
