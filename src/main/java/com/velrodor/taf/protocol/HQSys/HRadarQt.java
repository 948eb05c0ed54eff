/*
 * Holds one market-and-code entry with its RadarQt payload and converts it to and from the tagged
 * stream format. writeTo emits iMarket, sCode and stQt under tags 1 to 3, and readFrom reads the
 * same tags back, so the tag numbers in both methods must stay paired.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.RadarData.RadarQt;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarQt extends JceStruct {
    public int iMarket;
    public String sCode;
    public RadarQt stQt;

    public HRadarQt() {
        this.iMarket = 0;
        this.sCode = "";
        this.stQt = null;
    }

    public HRadarQt(int iMarket, String sCode, RadarQt stQt) {
        this.iMarket = 0;
        this.sCode = "";
        this.stQt = null;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.stQt = stQt;
    }

    static {
        // Prototype instance that readFrom hands to the stream so it can decode tag 3 as a
        // RadarQt; every instance shares it.
        cache_stQt = new RadarQt();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.iMarket, 1);
        // A null sCode or stQt is left out of the stream instead of being written.
        if (this.sCode != null) {
            out.write(this.sCode, 2);
        }

        if (this.stQt != null) {
            out.write(this.stQt, 3);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.iMarket = in.read(this.iMarket, 1, false);
        this.sCode = in.read(2, false);
        this.stQt = (RadarQt) in.read(cache_stQt, 3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static RadarQt cache_stQt;
}
