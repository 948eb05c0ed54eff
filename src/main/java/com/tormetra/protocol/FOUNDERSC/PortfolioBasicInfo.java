/*
 * Describes one portfolio: its ids, name and intro, target, validity times and duration, capital,
 * type and cost, sale settings, close mode, status and stop-loss data, counts, recommendation data
 * and risk level, twenty-six fields in all under tags 0 to 25 in declaration order. writeTo emits
 * every primitive and each non-null String under its tag. readFrom reads all 26 tags back in the
 * same order. target and cost are the only doubles.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PortfolioBasicInfo extends JceStruct {
    // 主键ID
    public long id = 0;

    // 所属TG ID
    public long tgId = 0;

    // 组合名称
    public String portfolioName = "";

    // 组合简介
    public String intro = "";

    // 每期获利目标
    public double target = 0.0;

    // 有效期开始时间
    public String startTime = "";

    // 有效期结束时间
    public String endTime = "";

    // 组合有效期
    public int duration = 0;

    /**
     * Written under tag 8 and read back as an int; no unit or range is checked here.
     */
    public int capital = 0;

    /**
     * Written under tag 9; any int value is accepted.
     */
    public int type = 0;

    // 费用
    public double cost = 0.0;

    // 创建组合的时间
    public String createTime = "";

    // 适合投资者类型
    public String fitInvestor = "";

    /**
     * saleMode and saleType sit under tags 13 and 14 and are passed through unchecked.
     */
    public int saleMode = 0;

    public int saleType = 0;

    // 销售限制人数
    public int saleLimit = 0;

    // 平仓方式
    public int closePosition = 0;

    // 组合状态
    public int status = 0;

    // 发生过止损的设置状态
    public int isStopLoss = 0;

    // 止损的时间
    public String stopLossTime = "";

    // 订阅数
    public int subscribeCount = 0;

    // 更新时间
    public String updateTime = "";

    // 是否推荐
    public int isRecommend = 0;

    // 推荐时间
    public String recommendTime = "";

    // 奖赏个数
    public int rewardCount = 0;

    // 风险等级
    public int riskLevel = 0;

    /**
     * Every String field defaults to empty rather than null, so a fresh instance writes all 26
     * tags.
     */
    public PortfolioBasicInfo() {
    }

    /**
     * Assigns all 26 arguments with no checks; a null String is accepted here and then makes
     * writeTo leave out that field's tag.
     */
    public PortfolioBasicInfo(long id, long tgId, String portfolioName, String intro, double target, String startTime, String endTime, int duration, int capital, int type, double cost, String createTime, String fitInvestor, int saleMode, int saleType, int saleLimit, int closePosition, int status, int isStopLoss, String stopLossTime, int subscribeCount, String updateTime, int isRecommend, String recommendTime, int rewardCount, int riskLevel) {
        this.id = id;
        this.tgId = tgId;
        this.portfolioName = portfolioName;
        this.intro = intro;
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.capital = capital;
        this.type = type;
        this.cost = cost;
        this.createTime = createTime;
        this.fitInvestor = fitInvestor;
        this.saleMode = saleMode;
        this.saleType = saleType;
        this.saleLimit = saleLimit;
        this.closePosition = closePosition;
        this.status = status;
        this.isStopLoss = isStopLoss;
        this.stopLossTime = stopLossTime;
        this.subscribeCount = subscribeCount;
        this.updateTime = updateTime;
        this.isRecommend = isRecommend;
        this.recommendTime = recommendTime;
        this.rewardCount = rewardCount;
        this.riskLevel = riskLevel;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // pushType takes the current _jce_double_precision_ value and the bracket closes only
        // after tag 25.
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);
        _os.write(tgId, 1);
        if (null != portfolioName) {
            _os.write(portfolioName, 2);
        }
        if (null != intro) {
            _os.write(intro, 3);
        }
        // target and cost are doubles written on every call, so 0.0 is sent as a value rather than
        // skipped.
        _os.write(target, 4);
        // The five time fields are plain Strings, sent in whatever text form the caller set;
        // nothing here parses or checks them.
        if (null != startTime) {
            _os.write(startTime, 5);
        }
        if (null != endTime) {
            _os.write(endTime, 6);
        }
        _os.write(duration, 7);
        _os.write(capital, 8);
        _os.write(type, 9);
        _os.write(cost, 10);
        if (null != createTime) {
            _os.write(createTime, 11);
        }
        if (null != fitInvestor) {
            _os.write(fitInvestor, 12);
        }
        _os.write(saleMode, 13);
        _os.write(saleType, 14);
        _os.write(saleLimit, 15);
        _os.write(closePosition, 16);
        _os.write(status, 17);
        _os.write(isStopLoss, 18);
        if (null != stopLossTime) {
            _os.write(stopLossTime, 19);
        }
        _os.write(subscribeCount, 20);
        if (null != updateTime) {
            _os.write(updateTime, 21);
        }
        _os.write(isRecommend, 22);
        if (null != recommendTime) {
            _os.write(recommendTime, 23);
        }
        _os.write(rewardCount, 24);
        _os.write(riskLevel, 25);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each read uses the same tag as the matching write; numeric reads pass the field's
        // current value, 0 or 0.0 on a fresh instance, while String reads pass only the tag.
        id = _is.read(id, 0, false);
        tgId = _is.read(tgId, 1, false);
        portfolioName = _is.read(2, false);
        intro = _is.read(3, false);
        // Tags 4 and 10 are read into double fields, matching the doubles writeTo put there.
        target = _is.read(target, 4, false);
        startTime = _is.read(5, false);
        endTime = _is.read(6, false);
        duration = _is.read(duration, 7, false);
        capital = _is.read(capital, 8, false);
        type = _is.read(type, 9, false);
        cost = _is.read(cost, 10, false);
        createTime = _is.read(11, false);
        fitInvestor = _is.read(12, false);
        saleMode = _is.read(saleMode, 13, false);
        saleType = _is.read(saleType, 14, false);
        saleLimit = _is.read(saleLimit, 15, false);
        closePosition = _is.read(closePosition, 16, false);
        status = _is.read(status, 17, false);
        isStopLoss = _is.read(isStopLoss, 18, false);
        stopLossTime = _is.read(19, false);
        subscribeCount = _is.read(subscribeCount, 20, false);
        updateTime = _is.read(21, false);
        isRecommend = _is.read(isRecommend, 22, false);
        recommendTime = _is.read(23, false);
        rewardCount = _is.read(rewardCount, 24, false);
        riskLevel = _is.read(riskLevel, 25, false);
        // popType's result replaces _jce_double_precision_, so after readFrom the flag holds what
        // the stream produced.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
