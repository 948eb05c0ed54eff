/*
 * Bundles a group's GroupBasicInfo with its activity counters and a TgDetail. writeTo writes ten
 * fields under tags 0 to 9, and readFrom reads them back by the same tags. The two nested structs
 * are read through static prototype instances and cast back. The seven counters and favoriteStatus
 * are plain ints and are always written.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GroupDetail extends JceStruct {

    static GroupBasicInfo cache_groupBasicInfo = new GroupBasicInfo();
    static TgDetail cache_tgDetail = new TgDetail();

    /**
     * groupBasicInfo starts null, so a default-constructed GroupDetail writes no tag 0 until one
     * is set.
     */
    public GroupBasicInfo groupBasicInfo = null;
    public int commentCount = 0;
    public int favoriteCount = 0;
    public int participants = 0;
    public int saleCount = 0;
    public int rewardCount = 0;
    public int masterContentCount = 0;
    public int contentCount = 0;
    /**
     * tgDetail also starts null. writeTo then skips tag 8 but still writes favoriteStatus at tag
     * 9, so the output can have a gap between tags 7 and 9.
     */
    public TgDetail tgDetail = null;
    public int favoriteStatus = 0;

    public GroupDetail() {
    }

    public GroupDetail(GroupBasicInfo groupBasicInfo, int commentCount, int favoriteCount, int participants, int saleCount, int rewardCount, int masterContentCount, int contentCount, TgDetail tgDetail, int favoriteStatus) {
        this.groupBasicInfo = groupBasicInfo;
        this.commentCount = commentCount;
        this.favoriteCount = favoriteCount;
        this.participants = participants;
        this.saleCount = saleCount;
        this.rewardCount = rewardCount;
        this.masterContentCount = masterContentCount;
        this.contentCount = contentCount;
        this.tgDetail = tgDetail;
        this.favoriteStatus = favoriteStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.groupBasicInfo) {
            os.write(this.groupBasicInfo, 0);
        }

        os.write(this.commentCount, 1);
        os.write(this.favoriteCount, 2);
        os.write(this.participants, 3);
        os.write(this.saleCount, 4);
        os.write(this.rewardCount, 5);
        os.write(this.masterContentCount, 6);
        os.write(this.contentCount, 7);

        if (null != this.tgDetail) {
            os.write(this.tgDetail, 8);
        }

        // favoriteStatus comes after the nested struct at tag 8, which keeps the tags in ascending
        // order in writeTo.
        os.write(this.favoriteStatus, 9);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        // Each nested read hands over the shared static prototype and casts the result, so tag 0
        // must hold a GroupBasicInfo and tag 8 a TgDetail.
        this.groupBasicInfo = (GroupBasicInfo) is.read(cache_groupBasicInfo, 0, false);
        this.commentCount = is.read(this.commentCount, 1, false);
        this.favoriteCount = is.read(this.favoriteCount, 2, false);
        this.participants = is.read(this.participants, 3, false);
        this.saleCount = is.read(this.saleCount, 4, false);
        this.rewardCount = is.read(this.rewardCount, 5, false);
        this.masterContentCount = is.read(this.masterContentCount, 6, false);
        this.contentCount = is.read(this.contentCount, 7, false);
        this.tgDetail = (TgDetail) is.read(cache_tgDetail, 8, false);
        this.favoriteStatus = is.read(this.favoriteStatus, 9, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
