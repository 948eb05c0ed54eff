/*
 * Aggregates what belongs to one timeline live room: its StageLiveBasicInfo, seven int counters
 * and status values, the TgDetail and the LiveBasicInfo, spread over tags 0 to 9. writeTo emits
 * the three nested structs only when non-null and writes every int. readFrom reads each tag back
 * as optional, using the three static cache objects to build the nested structs. Field tags must
 * match between the two methods, so a new field needs the next free tag, 10, in both.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴直播间对象
 */
public final class StageLiveDetail extends com.velrodor.taf.wup.jce.JceStruct {
    /**
     * Templates for decoding tags 0, 7 and 9; they are static, so all StageLiveDetail instances
     * hand the same objects to the reader.
     */
    static StageLiveBasicInfo cache_stageLiveBasicInfo = new StageLiveBasicInfo();
    static TgDetail cache_tgDetail = new TgDetail();
    static LiveBasicInfo cache_liveBasicInfo = new LiveBasicInfo();

    //时间轴基本信息
    public StageLiveBasicInfo stageLiveBasicInfo = null;

    //评论数
    public int commentCount = 0;

    //喜欢数
    public int favoriteCount = 0;

    //参与数
    public int participants = 0;

    //销售数量
    public int saleCount = 0;

    //打赏数
    public int rewardCount = 0;

    //时间轴数量
    public int contentCount = 0;

    //大咖信息
    public TgDetail tgDetail = null;

    //收藏状态
    public int favoriteStatus = 0;

    //直播详情
    public LiveBasicInfo liveBasicInfo = null;

    public StageLiveDetail() {
    }

    public StageLiveDetail(StageLiveBasicInfo stageLiveBasicInfo, int commentCount, int favoriteCount, int participants, int saleCount, int rewardCount, int contentCount, TgDetail tgDetail, int favoriteStatus, LiveBasicInfo liveBasicInfo) {
        this.stageLiveBasicInfo = stageLiveBasicInfo;
        this.commentCount = commentCount;
        this.favoriteCount = favoriteCount;
        this.participants = participants;
        this.saleCount = saleCount;
        this.rewardCount = rewardCount;
        this.contentCount = contentCount;
        this.tgDetail = tgDetail;
        this.favoriteStatus = favoriteStatus;
        this.liveBasicInfo = liveBasicInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stageLiveBasicInfo) {
            _os.write(stageLiveBasicInfo, 0);
        }
        // Counts are written even when zero, so output from this method always contains tags 1 to
        // 6 and 8.
        _os.write(commentCount, 1);
        _os.write(favoriteCount, 2);
        _os.write(participants, 3);
        _os.write(saleCount, 4);
        _os.write(rewardCount, 5);
        _os.write(contentCount, 6);
        if (null != tgDetail) {
            _os.write(tgDetail, 7);
        }
        _os.write(favoriteStatus, 8);
        if (null != liveBasicInfo) {
            _os.write(liveBasicInfo, 9);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stageLiveBasicInfo = (StageLiveBasicInfo) _is.read(cache_stageLiveBasicInfo, 0, false);
        commentCount = _is.read(commentCount, 1, false);
        favoriteCount = _is.read(favoriteCount, 2, false);
        participants = _is.read(participants, 3, false);
        saleCount = _is.read(saleCount, 4, false);
        rewardCount = _is.read(rewardCount, 5, false);
        contentCount = _is.read(contentCount, 6, false);
        // The cast is needed because the struct overload of read returns a supertype rather than
        // TgDetail.
        tgDetail = (TgDetail) _is.read(cache_tgDetail, 7, false);
        favoriteStatus = _is.read(favoriteStatus, 8, false);
        liveBasicInfo = (LiveBasicInfo) _is.read(cache_liveBasicInfo, 9, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
