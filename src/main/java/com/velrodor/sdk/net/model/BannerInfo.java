/*
 * Holds one banner ad copied from the protocol banner record. A null source leaves all defaults,
 * and the protocol's imgUrl and url land in imageUrl and linkUrl.
 */
package com.velrodor.sdk.net.model;

/**
 * 广告banner, built from the protocol AdverBanner.
 */
public class BannerInfo {

    public String id = "";
    public int type = 0;
    public String name = "";
    public String intro = "";
    /** 图片地址 */
    public String imageUrl = "";
    /** 跳转地址 */
    public String linkUrl = "";
    public int weight = 0;

    public BannerInfo() {
    }

    public BannerInfo(com.tormetra.protocol.FOUNDERSC.AdverBanner src) {
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.type = src.type;
        this.name = src.name;
        this.intro = src.intro;
        this.imageUrl = src.imgUrl;
        this.linkUrl = src.url;
        this.weight = src.weight;
    }

}
