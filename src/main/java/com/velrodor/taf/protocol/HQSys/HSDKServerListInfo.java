/*
 * Holds nine settings for a server entry: six strings, a string array, an int type and a boolean.
 * writeTo emits them under tags 0 to 8 in field order, skipping any null string or array, and
 * readFrom reads the same tags back in the same order. The int at tag 2 and the boolean at tag 8
 * are always written, even at their defaults.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSDKServerListInfo extends JceStruct {
    static int cache_eSDKType;
    static String[] cache_vecIPWhiteList;
    public String sVersion;
    public String sCompanyName;
    public int eSDKType;
    public String sOEMName;
    public String sToken;
    public String[] vecIPWhiteList;
    public String sServerName;
    public String sAddrList;
    public boolean bIpWildCard;

    public HSDKServerListInfo() {
        this.sVersion = "";
        this.sCompanyName = "";
        this.eSDKType = 0;
        this.sOEMName = "";
        this.sToken = "";
        this.vecIPWhiteList = null;
        this.sServerName = "";
        this.sAddrList = "";
        this.bIpWildCard = false;
    }

    /**
     * Every field is first reset to its default and then overwritten from the arguments in the
     * same order, so the resets have no lasting effect; null arguments are stored as given.
     */
    public HSDKServerListInfo(String sVersion, String sCompanyName, int eSDKType, String sOEMName, String sToken, String[] vecIPWhiteList, String sServerName, String sAddrList, boolean bIpWildCard) {
        this.sVersion = "";
        this.sCompanyName = "";
        this.eSDKType = 0;
        this.sOEMName = "";
        this.sToken = "";
        this.vecIPWhiteList = null;
        this.sServerName = "";
        this.sAddrList = "";
        this.bIpWildCard = false;
        this.sVersion = sVersion;
        this.sCompanyName = sCompanyName;
        this.eSDKType = eSDKType;
        this.sOEMName = sOEMName;
        this.sToken = sToken;
        this.vecIPWhiteList = vecIPWhiteList;
        this.sServerName = sServerName;
        this.sAddrList = sAddrList;
        this.bIpWildCard = bIpWildCard;
    }

    static {
        // Template array with one empty string. readFrom passes it for tag 5 so the stream decodes
        // a list of strings into vecIPWhiteList.
        cache_vecIPWhiteList = new String[1];
        cache_vecIPWhiteList[0] = "";
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // pushType opens the encoding and popType closes it after tag 8. Fields written between
        // them must keep the tag numbers readFrom uses.
        out.pushType(_jce_double_precision_);
        if (this.sVersion != null) {
            out.write(this.sVersion, 0);
        }

        if (this.sCompanyName != null) {
            out.write(this.sCompanyName, 1);
        }

        out.write(this.eSDKType, 2);
        if (this.sOEMName != null) {
            out.write(this.sOEMName, 3);
        }

        if (this.sToken != null) {
            out.write(this.sToken, 4);
        }

        if (this.vecIPWhiteList != null) {
            out.write(this.vecIPWhiteList, 5);
        }

        if (this.sServerName != null) {
            out.write(this.sServerName, 6);
        }

        if (this.sAddrList != null) {
            out.write(this.sAddrList, 7);
        }

        out.write(this.bIpWildCard, 8);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.sVersion = in.read(0, false);
        this.sCompanyName = in.read(1, false);
        this.eSDKType = in.read(this.eSDKType, 2, false);
        this.sOEMName = in.read(3, false);
        this.sToken = in.read(4, false);
        this.vecIPWhiteList = in.read(cache_vecIPWhiteList, 5, false);
        this.sServerName = in.read(6, false);
        this.sAddrList = in.read(7, false);
        // bIpWildCard passes its current value as the fallback, so an absent tag 8 leaves the
        // value already in the field.
        this.bIpWildCard = in.read(this.bIpWildCard, 8, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
