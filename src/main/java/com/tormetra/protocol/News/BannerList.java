/*
 * Carries a column id, an array of NewsBannerInfo and a last-update time, written as tags 0, 1 and
 * 2. Only the column id is required when reading; the array and the time may be absent, and a null
 * array is left out on write.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// BannerList实体
public final class BannerList extends JceStruct {
    public int columId = 0;
    public NewsBannerInfo[] vList = null;
    public long lastUpdateTime = 0;

    public BannerList() {
    }

    public BannerList(int columId, NewsBannerInfo[] vList,
					  long lastUpdateTime) {
        this.columId = columId;
        this.vList = vList;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(columId, 0);
        // Skipping tag 1 keeps a null list off the stream; readFrom accepts that because it reads
        // tag 1 as optional.
        if (null != vList) {
            _os.write(vList, 1);
        }
        _os.write(lastUpdateTime, 2);
        _os.popType();
    }

    /**
     * Shared read template whose one element is created in the static block below, during class
     * initialisation and so before any readFrom can run.
     */
    static NewsBannerInfo[] cache_vList = new NewsBannerInfo[1];

    static {
        cache_vList[0] = new NewsBannerInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.columId = _is.read(this.columId, 0, true);
        // The template array is passed, not the field, so whatever vList held before has no part
        // in the read.
        this.vList = _is.read(cache_vList, 1, false);
        this.lastUpdateTime = _is.read(this.lastUpdateTime, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
