/*
 * Bundles two nested structs, an HGGTDividendShare at tag 0 and an HGGTSpinOffMerger at tag 1.
 * writeTo skips either one when it is null, and readFrom treats both as optional. Each nested
 * struct is written whole inside its own tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTQXInfo extends JceStruct {
    /**
     * Shared static instances passed to read as type prototypes for tags 0 and 1; the casts in
     * readFrom narrow each result back to its concrete type.
     */
    static HGGTDividendShare cache_stShare = new HGGTDividendShare();
    static HGGTSpinOffMerger cache_stSpinOffMerge = new HGGTSpinOffMerger();
    public HGGTDividendShare stShare = null;
    public HGGTSpinOffMerger stSpinOffMerge = null;

    public HGGTQXInfo() {
    }

    public HGGTQXInfo(HGGTDividendShare stShare, HGGTSpinOffMerger stSpinOffMerge) {
        this.stShare = stShare;
        this.stSpinOffMerge = stSpinOffMerge;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        HGGTDividendShare hGGTDividendShare = this.stShare;
        if (hGGTDividendShare != null) {
            jceOutputStream.write(hGGTDividendShare, 0);
        }
        HGGTSpinOffMerger hGGTSpinOffMerger = this.stSpinOffMerge;
        if (hGGTSpinOffMerger != null) {
            jceOutputStream.write(hGGTSpinOffMerger, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stShare = (HGGTDividendShare) jceInputStream.read(cache_stShare, 0, false);
        this.stSpinOffMerge = (HGGTSpinOffMerger) jceInputStream.read(cache_stSpinOffMerge, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
