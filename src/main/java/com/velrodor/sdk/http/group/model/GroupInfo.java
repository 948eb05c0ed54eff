/*
 * Holds one group entry for the app, copied field by field from a protocol record. A null record,
 * or the no-argument constructor, leaves the empty defaults.
 */
package com.velrodor.sdk.http.group.model;

/**
 * 圈子信息, built from the protocol GroupRec4App.
 */
public class GroupInfo {

    /** 圈子id */
    public String id = "";
    public String title = "";
    public String content = "";
    public String advisorName = "";
    public String iconUrl = "";
    public int signCount = 0;
    public int signStatus = 0;
    public long advisorId = 0L;
    public double price = 0d;

    public GroupInfo() {
    }

    public GroupInfo(com.tormetra.protocol.FOUNDERSC.GroupRec4App src) {
        if (src == null) {
            return;
        }
        // Strings are copied as they come, so a null in the record replaces the "" default.
        this.id = src.gId;
        this.title = src.name;
        this.content = src.summary;
        this.advisorName = src.tgName;
        this.iconUrl = src.avatar;
        this.signCount = src.buyNums;
        this.signStatus = src.hasBuy;
        this.advisorId = src.tgId;
        this.price = src.price;
    }

}
