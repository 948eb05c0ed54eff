/*
 * Holds one security's market snapshot as a plain mutable record with public fields and no
 * methods, so any holder reads and writes them directly and nothing validates a value or keeps two
 * fields consistent. The first group carries explicit initial values: empty strings, zero numbers,
 * false flags, null arrays and lists, and enabled set to true. The trailing base-data group has no
 * initializers.
 */
package com.velrodor.sdk.market.model;

import com.velrodor.sdk.quote.model.BaseQuote;

import java.util.List;

/**
 * 行情数据
 */
public final class Quote {
    /**
     * 状态
     */
    public int status = 0;
    /**
     * 股票代码
     */
    public String code = "";
    /**
     * 股票名称
     */
    public String name = "";
    /**
     * 市场
     */
    public String market = "";
    /**
     * 股票类型
     */
    public int type = 0;
    /**
     * 开盘价
     */
    public double openPrice = 0.0;
    /**
     * 收盘价
     */
    public double closePrice = 0.0;
    /**
     * 昨收价
     */
    public double preClosePrice = 0.0;
    /**
     * 最高价
     */
    public double highPrice;
    /**
     * 最低价
     */
    public double lowPrice;
    /**
     * 成交量
     */
    public int volume = 0;
    /**
     * 涨跌幅
     */
    public double changeRatio = 0.0;
    /**
     * 成交额
     */
    public double amount = 0.0;
    /**
     * 换手率
     */
    public double turnover;
    /**
     * 是否有盘口
     */
    public boolean hasOrderBook = false;
    /**
     * 是否指数
     */
    public boolean index = false;
    /**
     * 是否有扩展字段
     */
    public boolean hasExtra = false;
    /**
     * 数据层级
     */
    public int[] levels = null;
    /**
     * 小数位数
     */
    public int digits = 0;
    /**
     * 行情精度
     */
    public int precision = 0;
    /**
     * 是否分拆、合并
     */
    public boolean split = false;
    /**
     * 是否融资融券股票
     */
    public boolean marginable = false;
    /**
     * 是否复权
     */
    public boolean adjusted = false;
    /**
     * 数量
     */
    public int count = 0;
    /**
     * 买一价
     */
    public double bidPrice = 0.0;
    /**
     * 卖一价
     */
    public double askPrice = 0.0;
    /**
     * 过去52周最高价
     */
    public double high52Week = 0.0;
    /**
     * 过去52周最低价
     */
    public double low52Week = 0.0;
    /**
     * 股息
     */
    public double dividend = 0.0;
    /**
     * 序列号
     */
    public int sequence = 0;
    /**
     * 均价
     */
    public double averagePrice = 0.0;
    /**
     * 是否停牌
     */
    public boolean halted = false;
    /**
     * 是否触达涨跌停
     */
    public boolean limitReached = false;
    /**
     * 是否退市
     */
    public boolean delisted = false;
    /**
     * 标记状态
     */
    public boolean flagged = false;
    /**
     * 是否可用
     */
    public boolean enabled = true;

    /**
     * 关联数据列表
     */
    public List<BaseQuote.RelationItem> depthList = null;

    // Base data filled by ProtocolDataConverter.toStockBaseInfo.
    public int category;
    /**
     * These fields start at Java defaults: false, 0, 0.0 or null. A zero read here can mean either
     * a real zero or a value never assigned.
     */
    public boolean cdr;
    public double circulationShares;
    public int coinType;
    public boolean deficit;
    public boolean diffRight;
    public double divideLfy;
    public double divideRateLfy;
    public double divideRateTtm;
    public double divideTtm;
    public double dtsy;
    public double eps;
    public boolean gdr;
    public int ipoDate;
    public boolean ipoFlag;
    public boolean ipoPrime;
    public boolean isTarget;
    public double issuePrice;
    public double issueShares;
    public boolean marginTrading;
    /**
     * Unlike name, which starts as an empty string, nameEx stays null until assigned, so string
     * operations on it need a null check.
     */
    public String nameEx;
    public double netValue;
    public double peStatic;
    public double peTtm;
    public boolean proControl;
    /**
     * Uses the same element type as depthList but is a separate field, and it is null until
     * something assigns it.
     */
    public List<BaseQuote.RelationItem> relations;
    public boolean securitiesLending;
    public int setCode;
    public int subCategory;
    public boolean suspended;
    public boolean switchOn;
    /**
     * Null until assigned and unrelated to the levels array above, even though both are int
     * arrays.
     */
    public int[] tags;
    public double totalShares;
    public int unit;
    public double zdLimit;
}
