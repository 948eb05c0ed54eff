/*
 * Column feed page: a column id, an array of DataNode entries, a last-update time, a sub type and
 * the id of the last message, as tags 0 to 4 in field order. Only the column id is required on
 * read. writeTo skips the array and the last id when they are null, and readFrom marks both of
 * those tags optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// DataNodeList实体
public final class DataNodeList extends JceStruct {
    public int columId = 0;
    public DataNode[] vList = null;
    public long lastUpdateTime = 0;
    public int subType = 0;
    // 最后一条消息Id
    public String lastNewsId = "";

    public DataNodeList() {
    }

    public DataNodeList(int columId, DataNode[] vList, long lastUpdateTime,
					  int subType, String lastNewsId) {
        this.columId = columId;
        this.vList = vList;
        this.lastUpdateTime = lastUpdateTime;
        this.subType = subType;
        this.lastNewsId = lastNewsId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(columId, 0);
        if (null != vList) {
            _os.write(vList, 1);
        }

        _os.write(lastUpdateTime, 2);

        _os.write(subType, 3);
        if (null != lastNewsId) {
            _os.write(lastNewsId, 4);
        }
        _os.popType();
    }

    /**
     * Template for reading tag 1, given its one DataNode in the static block at class
     * initialisation.
     */
    static DataNode[] cache_vList = new DataNode[1];

    static {
        cache_vList[0] = new DataNode();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.columId = _is.read(this.columId, 0, true);
        this.vList = _is.read(cache_vList, 1, false);

        this.lastUpdateTime = _is.read(this.lastUpdateTime, 2, false);

        this.subType = _is.read(this.subType, 3, false);

        // lastNewsId is read by tag alone, unlike the numeric fields, which pass their current
        // value in.
        this.lastNewsId = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
