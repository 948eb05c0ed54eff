/*
 * Groups a portfolio's basic info, its changing figures and a TgDetail as three optional nested
 * structs under tags 0, 1 and 2. writeTo emits only the non-null parts. readFrom reads each tag
 * with a static instance of the matching type as template and casts the result.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 组合的详细信息
 */
public final class PortfolioDetail extends JceStruct {
    // 组合的基本信息
    public PortfolioBasicInfo basic = null;

    // 组合的关联信息
    public PortfolioVarInfo relationInfo = null;

    // TG详情
    public TgDetail tgDetail = null;

    /**
     * All three parts start null, so an instance that is never filled writes no tags.
     */
    public PortfolioDetail() {
    }

    public PortfolioDetail(PortfolioBasicInfo basic, PortfolioVarInfo relationInfo, TgDetail tgDetail) {
        this.basic = basic;
        this.relationInfo = relationInfo;
        this.tgDetail = tgDetail;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basic) {
            _os.write(basic, 0);
        }
        if (null != relationInfo) {
            _os.write(relationInfo, 1);
        }
        if (null != tgDetail) {
            _os.write(tgDetail, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basic = (PortfolioBasicInfo) _is.read(cache_basic, 0, false);
        relationInfo = (PortfolioVarInfo) _is.read(cache_relationInfo, 1, false);
        // The template passed for tag 2 must be the TgDetail instance, since the result is cast to
        // TgDetail.
        tgDetail = (TgDetail) _is.read(cache_tgDetail, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static templates shared across instances; initialising this class builds one
     * PortfolioBasicInfo, one PortfolioVarInfo and one TgDetail.
     */
    static PortfolioBasicInfo cache_basic = new PortfolioBasicInfo();

    static PortfolioVarInfo cache_relationInfo = new PortfolioVarInfo();

    static TgDetail cache_tgDetail = new TgDetail();
}
