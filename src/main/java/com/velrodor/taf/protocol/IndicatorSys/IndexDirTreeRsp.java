/*
 * A response that returns the directory nodes as an array of IndexDirTree at tag 1. The array is
 * left out entirely when it is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDirTreeRsp extends JceStruct {
    /**
     * The static one-element array with a default node tells the reader how to decode each element
     * of tag 1.
     */
    static IndexDirTree[] cache_vTree = new IndexDirTree[1];

    static {
        IndexDirTree tmp = new IndexDirTree();
        cache_vTree[0] = tmp;
    }

    public IndexDirTree[] vTree = null;

    public IndexDirTreeRsp() {
    }

    public IndexDirTreeRsp(IndexDirTree[] vTree) {
        this.vTree = vTree;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vTree) {
            _os.writeArray(this.vTree, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vTree = _is.read(cache_vTree, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
