/*
 * Wraps a two-level map from string keys to SeriesIndexField values and encodes it as a single JCE
 * map at tag 1. A null map writes nothing.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CompactIndexField extends JceStruct {
    /**
     * Built once in the static block with a single sample entry at each level, this map shows the
     * reader which key and value types to decode for the nested map at tag 1.
     */
    static Map<String, Map<String, SeriesIndexField>> cache_series;

    static {
        cache_series = new HashMap<>();
        Map<String, SeriesIndexField> tmpMapSeries = new HashMap<>();
        SeriesIndexField tmpSeries = new SeriesIndexField();
        tmpMapSeries.put("", tmpSeries);
        cache_series.put("", tmpMapSeries);
    }

    public Map<String, Map<String, SeriesIndexField>> series = null;

    public CompactIndexField() {
    }

    public CompactIndexField(Map<String, Map<String, SeriesIndexField>> series) {
        this.series = series;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.series) {
            _os.writeMap(this.series, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The raw Map cast is needed because the reader is called with the template typed as
        // Object, so the nested generic types are not checked here.
        this.series = (Map) _is.read((Object) cache_series, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
