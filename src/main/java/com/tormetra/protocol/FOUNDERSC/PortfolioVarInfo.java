/*
 * Holds a portfolio's changing figures: an id, profit, return and drawdown values kept as Strings,
 * rank and rank change, win, lose and draw counts with their totals, unfinished and total trade
 * counts, and further rates as Strings. That makes twenty-two fields under tags 0 to 21 in
 * declaration order. writeTo writes every int and long and each non-null String, and readFrom
 * reads the same 22 tags back. This class does no numeric parsing of the String figures.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PortfolioVarInfo extends JceStruct {
    // 组合编号
    public long id = 0;

    // 总盈亏额
    public String totalProfit = "";

    // 日收益率
    public String dayNetValue = "";

    // 周收益率
    public String weekNetValue = "";

    // 月收益率
    public String monthNetValue = "";

    // 三月收益率
    public String threeMonthNetValue = "";

    // 年收益率
    public String yearNetValue = "";

    // 最大回撤
    public String maxDrawdown = "";

    // 排名
    public int rank = 0;

    // 排名变化
    public int rankRise = 0;

    // 盈利次数
    public int win = 0;

    // 总盈利次数
    public int totalWin = 0;

    // 亏损次数
    public int lose = 0;

    // 总亏损次数
    public int totalLose = 0;

    // 打平次数
    public int draw = 0;

    // 总打平次数
    public int totalDraw = 0;

    // 未完成数
    public int unFinished = 0;

    // 总交易次数
    public int totalNum = 0;

    // 累计盈亏率
    public String totalProfitRate = "";

    // 最新净值
    public String newnetvalue = "";

    // 战胜市场
    public String exceed = "";

    // 成功率
    public String successRate = "";

    /**
     * All Strings default to empty rather than null, so writeTo on a fresh instance emits every
     * tag from 0 to 21.
     */
    public PortfolioVarInfo() {
    }

    /**
     * Copies each argument as given; a null String passed here makes writeTo omit that tag, unlike
     * the empty-string default.
     */
    public PortfolioVarInfo(long id, String totalProfit, String dayNetValue, String weekNetValue, String monthNetValue,
            String threeMonthNetValue, String yearNetValue, String maxDrawdown, int rank, int rankRise, int win,
            int totalWin, int lose, int totalLose, int draw, int totalDraw, int unFinished, int totalNum,
            String totalProfitRate, String newnetvalue, String exceed, String successRate) {
        this.id = id;
        this.totalProfit = totalProfit;
        this.dayNetValue = dayNetValue;
        this.weekNetValue = weekNetValue;
        this.monthNetValue = monthNetValue;
        this.threeMonthNetValue = threeMonthNetValue;
        this.yearNetValue = yearNetValue;
        this.maxDrawdown = maxDrawdown;
        this.rank = rank;
        this.rankRise = rankRise;
        this.win = win;
        this.totalWin = totalWin;
        this.lose = lose;
        this.totalLose = totalLose;
        this.draw = draw;
        this.totalDraw = totalDraw;
        this.unFinished = unFinished;
        this.totalNum = totalNum;
        this.totalProfitRate = totalProfitRate;
        this.newnetvalue = newnetvalue;
        this.exceed = exceed;
        this.successRate = successRate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);
        // The seven String figures at tags 1 to 7 are each null-checked, while the int counters at
        // tags 8 to 17 are written unconditionally.
        if (null != totalProfit) {
            _os.write(totalProfit, 1);
        }
        if (null != dayNetValue) {
            _os.write(dayNetValue, 2);
        }
        if (null != weekNetValue) {
            _os.write(weekNetValue, 3);
        }
        if (null != monthNetValue) {
            _os.write(monthNetValue, 4);
        }
        if (null != threeMonthNetValue) {
            _os.write(threeMonthNetValue, 5);
        }
        if (null != yearNetValue) {
            _os.write(yearNetValue, 6);
        }
        if (null != maxDrawdown) {
            _os.write(maxDrawdown, 7);
        }
        _os.write(rank, 8);
        _os.write(rankRise, 9);
        // Counts and their totals are separate fields; nothing here keeps win, lose, draw and
        // unFinished consistent with totalNum or checks win against totalWin.
        _os.write(win, 10);
        _os.write(totalWin, 11);
        _os.write(lose, 12);
        _os.write(totalLose, 13);
        _os.write(draw, 14);
        _os.write(totalDraw, 15);
        _os.write(unFinished, 16);
        _os.write(totalNum, 17);
        // The last four String figures take tags 18 to 21, after the counters, so new fields must
        // use tags above 21 to keep existing tags stable.
        if (null != totalProfitRate) {
            _os.write(totalProfitRate, 18);
        }
        if (null != newnetvalue) {
            _os.write(newnetvalue, 19);
        }
        if (null != exceed) {
            _os.write(exceed, 20);
        }
        if (null != successRate) {
            _os.write(successRate, 21);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Numeric reads pass the field's current value as the first argument; the String reads
        // pass only the tag and take what read returns.
        id = _is.read(id, 0, false);
        totalProfit = _is.read(1, false);
        dayNetValue = _is.read(2, false);
        weekNetValue = _is.read(3, false);
        monthNetValue = _is.read(4, false);
        threeMonthNetValue = _is.read(5, false);
        yearNetValue = _is.read(6, false);
        maxDrawdown = _is.read(7, false);
        rank = _is.read(rank, 8, false);
        rankRise = _is.read(rankRise, 9, false);
        win = _is.read(win, 10, false);
        totalWin = _is.read(totalWin, 11, false);
        lose = _is.read(lose, 12, false);
        totalLose = _is.read(totalLose, 13, false);
        draw = _is.read(draw, 14, false);
        totalDraw = _is.read(totalDraw, 15, false);
        unFinished = _is.read(unFinished, 16, false);
        totalNum = _is.read(totalNum, 17, false);
        totalProfitRate = _is.read(18, false);
        newnetvalue = _is.read(19, false);
        exceed = _is.read(20, false);
        successRate = _is.read(21, false);
        // popType's return replaces _jce_double_precision_, so the flag after readFrom reflects
        // the stream, not the value held before.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
