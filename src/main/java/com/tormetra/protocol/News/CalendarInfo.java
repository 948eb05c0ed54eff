/*
 * Pairs a NewsBaseInfo with three double values and an int level, written in field order as tags 0
 * to 4 between pushType and popType. Only baseInfo is required on read; tags 1 to 4 are optional
 * and each is read with the field's current value passed in beside its tag.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// CalendarInfo实体
public final class CalendarInfo extends JceStruct {
    public NewsBaseInfo baseInfo = null;
    public double preValue = 0;
    public double forecastValue = 0;
    public double publishValue = 0;
    public int startLevel = 0;

    public CalendarInfo() {
    }

    public CalendarInfo(NewsBaseInfo baseInfo, double preValue,
					  double forecastValue, double publishValue, int startLevel) {
        this.baseInfo = baseInfo;
        this.preValue = preValue;
        this.forecastValue = forecastValue;
        this.publishValue = publishValue;
        this.startLevel = startLevel;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Written with no null check, and readFrom reads tag 0 as required, so baseInfo must be
        // set before writing.
        _os.write(baseInfo, 0);
        _os.write(preValue, 1);
        _os.write(forecastValue, 2);
        _os.write(publishValue, 3);
        _os.write(startLevel, 4);
        _os.popType();
    }

    /**
     * Template handed to read for tag 0; the result comes back as a general type and is cast to
     * NewsBaseInfo in readFrom.
     */
    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.preValue = _is.read(this.preValue, 1, false);
        this.forecastValue = _is.read(this.forecastValue, 2, false);
        this.publishValue = _is.read(this.publishValue, 3, false);
        this.startLevel = _is.read(this.startLevel, 4, false);
        // The flag returned by popType is stored for the next writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
