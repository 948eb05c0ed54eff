/*
 * Describes one node of a directory tree: its own id, a parent id, a name, an alias, a sort value,
 * a business type and a further type, encoded under JCE tags 1 to 7. Nodes are flat records, and
 * the id and pid values are the only link between them in this class. IndexDirTreeRsp carries them
 * as a flat array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDirTree extends JceStruct {
    static int cache_eBusType;
    /**
     * Id
     */
    public int id = 0;
    /**
     * pid
     */
    public int pid = 0;
    /**
     * 目录名称
     */
    public String dirName = "";
    /**
     * 别名
     */
    public String alias = "";
    /**
     * 排序因子
     */
    public int sortId = 0;
    /**
     * 业务类型
     */
    public int eBusType = 0;
    public int iType = 0;

    public IndexDirTree() {
    }

    public IndexDirTree(int id, int pid, String dirName, String alias, int sortId, int eBusType, int iType) {
        this.id = id;
        this.pid = pid;
        this.dirName = dirName;
        this.alias = alias;
        this.sortId = sortId;
        this.eBusType = eBusType;
        this.iType = iType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.id, 1);
        _os.writeInt(this.pid, 2);
        // The name and alias are the only optional fields on write; all five ints are always
        // written, zero included.
        if (null != this.dirName) {
            _os.writeString(this.dirName, 3);
        }
        if (null != this.alias) {
            _os.writeString(this.alias, 4);
        }
        _os.writeInt(this.sortId, 5);
        _os.writeInt(this.eBusType, 6);
        _os.writeInt(this.iType, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.id = _is.read(this.id, 1, false);
        this.pid = _is.read(this.pid, 2, false);
        this.dirName = _is.read(3, false);
        this.alias = _is.read(4, false);
        this.sortId = _is.read(this.sortId, 5, false);
        // eBusType is read as a plain int and defaults to 0 on a fresh node.
        this.eBusType = _is.read(this.eBusType, 6, false);
        this.iType = _is.read(this.iType, 7, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
