package com.velrodor.sdk.market.model;

/**
 * One row of the local code table (code_entity in up_sdk_market_code.db): a stock of a market
 * under its name or one of its former names (order 0 the current name, 1..n former names, 10000
 * the extra name). setcode, setCode and market all hold the stock's market.
 */
public final class CodeEntity {
    public int market;
    public int setcode;
    public int setCode;
    public String code;
    public String name;
    public String codeKey;
    public String nameKey;
    public String normalizedCode;
    public String normalizedName;
    public String pinyin;
    public int category;
    public int subCategory;
    public int codeType;
    public int shtType;
    public int shtUnit;
    public int precise;
    public int tradeStatus;
    public int flag;
    public int order;
    public int usedNameId;

    public CodeEntity copy() {
        CodeEntity c = new CodeEntity();
        c.market = market;
        c.setcode = setcode;
        c.setCode = setCode;
        c.code = code;
        c.name = name;
        c.codeKey = codeKey;
        c.nameKey = nameKey;
        c.normalizedCode = normalizedCode;
        c.normalizedName = normalizedName;
        c.pinyin = pinyin;
        c.category = category;
        c.subCategory = subCategory;
        c.codeType = codeType;
        c.shtType = shtType;
        c.shtUnit = shtUnit;
        c.precise = precise;
        c.tradeStatus = tradeStatus;
        c.flag = flag;
        c.order = order;
        c.usedNameId = usedNameId;
        return c;
    }
}
