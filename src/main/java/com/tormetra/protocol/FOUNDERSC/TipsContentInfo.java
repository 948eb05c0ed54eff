/*
 * Holds one content entry: long id and tipsId, content text, the string arrays imgUrls and
 * thumbnailUrls, a status, two time strings and an int tgId, at tags 0 through 8. writeTo skips
 * null strings and arrays and always writes the four numeric fields. readFrom reads the same tags
 * back and uses one-element string arrays as templates for tags 3 and 4. TipsAndContentInfo,
 * TipsContentDetail and TipsContentList embed this struct.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点内容信息
 */
public final class TipsContentInfo extends JceStruct {

    public long id = 0L;
    public long tipsId = 0L;
    public String content = "";
    /**
     * imgUrls and thumbnailUrls are separate arrays; no code here checks their lengths against
     * each other or pairs their entries by index.
     */
    public String[] imgUrls = null;
    public String[] thumbnailUrls = null;
    public int status = 0;
    public String createTime = "";
    public String updateTime = "";
    public int tgId = 0;

    public TipsContentInfo() {
    }

    public TipsContentInfo(long id, long tipsId, String content, String[] imgUrls, String[] thumbnailUrls, int status, String createTime, String updateTime, int tgId) {
        this.id = id;
        this.tipsId = tipsId;
        this.content = content;
        this.imgUrls = imgUrls;
        this.thumbnailUrls = thumbnailUrls;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.tgId = tgId;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(this.id, 0);
        output.write(this.tipsId, 1);
        if (this.content != null) {
            output.write(this.content, 2);
        }

        // A null array is left out, but an empty array is still written under tag 3, so the peer
        // can see the two cases differently.
        if (this.imgUrls != null) {
            output.write(this.imgUrls, 3);
        }

        if (this.thumbnailUrls != null) {
            output.write(this.thumbnailUrls, 4);
        }

        output.write(this.status, 5);
        if (this.createTime != null) {
            output.write(this.createTime, 6);
        }

        if (this.updateTime != null) {
            output.write(this.updateTime, 7);
        }

        output.write(this.tgId, 8);
        output.popType();
    }

    /**
     * The empty-string element only tells the reader that tag 3 holds strings, and the same
     * pattern below covers thumbnailUrls at tag 4.
     */
    static String[] cache_imgUrls = new String[1];

    static {
        cache_imgUrls[0] = "";
    }

    static String[] cache_thumbnailUrls = new String[1];

    static {
        cache_thumbnailUrls[0] = "";
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.id = input.read(this.id, 0, false);
        this.tipsId = input.read(this.tipsId, 1, false);
        this.content = input.read(2, false);
        this.imgUrls = input.read(cache_imgUrls, 3, false);
        this.thumbnailUrls = input.read(cache_thumbnailUrls, 4, false);
        this.status = input.read(this.status, 5, false);
        this.createTime = input.read(6, false);
        this.updateTime = input.read(7, false);
        // tgId is read as an int at tag 8, with its current value as the fallback when the tag is
        // absent.
        this.tgId = input.read(this.tgId, 8, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
