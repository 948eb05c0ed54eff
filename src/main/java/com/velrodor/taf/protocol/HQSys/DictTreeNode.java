/*
 * Models a tree node whose children are themselves DictTreeNode instances held in vNode, alongside
 * an id, a level, a name, a type and a string array, all as a JCE struct under tags 0 to 5.
 * writeTo passes the children to writeArray, and readFrom rebuilds them through readArray using
 * the static cache_vNode prototype, so the tag-5 array carries the nesting at every level.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DictTreeNode extends JceStruct {
    static String[] cache_vData = new String[]{""};
    /**
     * Self-referential prototype built while DictTreeNode's statics initialize; this works because
     * the constructor touches no static state and the new node's own vNode stays null.
     */
    static DictTreeNode[] cache_vNode = new DictTreeNode[]{new DictTreeNode()};
    public String sId = "";
    public int iLevel = 0;
    public String sName = "";
    public int iType = 0;
    public String[] vData = null;
    public DictTreeNode[] vNode = null;

    public DictTreeNode() {
    }

    public DictTreeNode(String sId, int iLevel, String sName, int iType, String[] vData, DictTreeNode[] vNode) {
        this.sId = sId;
        this.iLevel = iLevel;
        this.sName = sName;
        this.iType = iType;
        this.vData = vData;
        this.vNode = vNode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (sId != null) {
            _os.writeString(sId, 0);
        }
        _os.writeInt(iLevel, 1);
        if (sName != null) {
            _os.writeString(sName, 2);
        }
        _os.writeInt(iType, 3);
        if (vData != null) {
            _os.writeArray(vData, 4);
        }
        if (vNode != null) {
            _os.writeArray(vNode, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        sId = _is.readString(0, false);
        iLevel = _is.readInt(iLevel, 1, false);
        sName = _is.readString(2, false);
        iType = _is.readInt(iType, 3, false);
        vData = _is.readArray(cache_vData, 4, false);
        vNode = _is.readArray(cache_vNode, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
