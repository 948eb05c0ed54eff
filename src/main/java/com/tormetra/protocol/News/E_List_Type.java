/*
 * Column codes as public static final ints, declared out of numeric order and spanning 0 to 1036
 * with gaps, so a new code must be checked against every value here; no value is currently used
 * twice. Codes fall in bands: values up to 85, codes from 201 to 299, and a block from 1024
 * upward. Among the low codes, 14 is declared before 13 and 12 has no name. The class keeps no
 * instance state, so Serializable has nothing to write.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_List_Type implements Serializable {
    // 栏目,
    // 默认值
    public static final int _ELT_NONE_Type = 0;
    // 头条
    public static final int _ELT_HEANLINE = 1;
    // 机会
    public static final int _ELT_CHANCE = 2;
    // 策略
    public static final int _ELT_STRATEGY = 3;
    // 盘口
    public static final int _ELT_HANDICAP = 4;
    // 主力
    public static final int _ELT_MAIN_FORCE = 5;
    // 宏观
    public static final int _ELT_MACROS = 6;
    // 公司
    public static final int _ELT_COMPANY = 7;
    // 港股
    public static final int _ELT_HK_STOCK = 8;
    // 美股
    public static final int _ELT_US_STOCK = 9;
    // 精选
    public static final int _ELT_SH_GOLD = 10;
    // 大盘
    public static final int _ELT_BIG_BOARD = 11;
    // 外汇
    public static final int _ELT_FOREIGN_CURRENCY = 14;
    // 期货
    public static final int _ELT_FUTURES = 13;
    // 直播
    public static final int _ELT_LIVE = 15;
    // 公告
    public static final int _ELT_NOTICE = 16;
    // 研报
    public static final int _ELT_RESEARCH_REPORT = 17;
    /**
     * Codes 18 to 21 form a run; the same names with an HS prefix sit at 218 to 221, exactly 200
     * higher.
     */
    public static final int _ELT_CHOICE = 18;
    public static final int _ELT_CHOICE_NEWS = 19;
    public static final int _ELT_CHOICE_NOTICE = 20;
    public static final int _ELT_CHOICE_RESEARCH = 21;
    /**
     * This band counts downward as declared, from 73 to 61, one value per line; 60 has no name.
     */
    public static final int _ELT_STOCK_ADVICE = 73;
    public static final int _ELT_PLATE = 72;
    public static final int _ELT_THIRD_BOARD = 71;
    public static final int _ELT_BUND_NEWS = 70;
    public static final int _ELT_FUND_NEWS = 69;
    public static final int _ELT_USA_NEWS = 68;
    public static final int _ELT_HK_NEWS = 67;
    public static final int _ELT_FUTURE_HEAD = 66;
    public static final int _ELT_ENERGY_CHEMICAL = 65;
    public static final int _ELT_NONFERR_METAL = 64;
    public static final int _ELT_BLACK_METAL = 63;
    public static final int _ELT_FARM_PRODUCE = 62;
    public static final int _ELT_MACRO_NEWS = 61;
    /**
     * Values 52 to 59 are declared with 54 to 59 first and 52 and 53 after, so reading top to
     * bottom hides the band's lower end.
     */
    public static final int _ELT_HKSTOCK_NEWS = 54;
    public static final int _ELT_HKSTOCK_NOTICE = 55;
    public static final int _ELT_HKSTOCK_RESEARCH = 56;
    public static final int _ELT_NEWSTOCK_NEWS = 57;
    public static final int _ELT_NEWSTOCK_NOTICE = 58;
    public static final int _ELT_NEWSTOCK_RESEARCH = 59;
    public static final int _ELT_USASTOCK_NOTICE = 52;
    public static final int _ELT_USASTOCK_RESEARCH = 53;
    /**
     * 74 to 85 extend the run that ends at 73 above, this time in ascending order.
     */
    public static final int _ELT_INTER_NEWS = 74;
    public static final int _ELT_INDU_NEWS = 75;
    public static final int _ELT_FINANCIAL_NEWS = 76;
    public static final int _ELT_GRAIL_NEWS = 77;
    public static final int _ELT_SECURITY_NEWS = 78;
    public static final int _ELT_PRE_NOTICE = 79;
    public static final int _ELT_ADDISSUE_NOTICE = 80;
    public static final int _ELT_IMP_NOTICE = 81;
    public static final int _ELT_REMIND_NOTICE = 82;
    public static final int _ELT_DIG_COIN_NEWS = 83;
    public static final int _ELT_ALL_NEWS = 84;
    public static final int _ELT_RECOMM_NEWS = 85;
    // 新闻
    public static final int _ELT_NEWS = 25;
    /**
     * 25 to 28 and 30 to 34 sit between the low block and the 40s; 29 and 35 to 39 have no name.
     */
    public static final int _ELT_STOCK_INDUSTRY = 26;
    public static final int _ELT_STOCK_INTERACTIVE = 27;
    public static final int _ELT_INTERACTIVE = 28;
    // 研究
    public static final int _ELT_RESEARCH = 30;
    // 分析
    public static final int _ELT_ANALYSIS = 31;
    // 机构参考
    public static final int _ELT_INSTITUTION_REFERENCE = 32;
    public static final int _ELT_SPECIAL_STUDY = 33;
    public static final int _ELT_RESEARCH_HEAD = 34;
    // 行业
    public static final int _ELT_INDUSTRY = 40;
    // 概念
    public static final int _ELT_CONCERN = 41;
    // 地区
    public static final int _ELT_AREA = 42;
    // 基金
    public static final int _ELT_FUND = 43;
    // 期货品种
    public static final int _ELT_FUTURE_KIND = 44;
    // 主题题材
    public static final int _ELT_THEME_TOPIC = 45;
    /**
     * 201 to 203 open the 200s band; 218 to 221 and 225 follow below.
     */
    public static final int _ELT_HS_HEANLINE = 201;
    // 头条深度
    public static final int _ELT_HS_DEEPIN = 202;
    // 头条要闻
    public static final int _ELT_HS_IMPNEWS = 203;
    public static final int _ELT_HS_CHOICE = 218;
    public static final int _ELT_HS_CHOICE_NEWS = 219;
    public static final int _ELT_HS_CHOICE_NOTICE = 220;
    public static final int _ELT_HS_CHOICE_RESEARCH = 221;
    public static final int _ELT_HS_HKNEWS = 225;
    public static final int _ELT_HS_USSTOCK_NEWS = 251;
    /**
     * Of the HS-named codes, only 251 lies between this 250 and the 299 of _ELT_HS_STOCK_END; a
     * test on that span would not cover 201 to 225 or 1025 to 1029.
     */
    public static final int _ELT_HS_STOCK_BEGIN = 250;
    /**
     * Codes 1024 to 1029 alternate: the HS-named ones take the odd values 1025, 1027 and 1029, the
     * unprefixed ones below take 1024, 1026 and 1028.
     */
    public static final int _ELT_HS_HKSTOCK_NEWS = 1025;
    public static final int _ELT_HS_HKSTOCK_NOTICE = 1027;
    public static final int _ELT_HS_HKSTOCK_RESEARCH = 1029;
    // 普通新闻
    public static final int _ELT_STOCK_NEWS = 1024;
    // 普通公告
    public static final int _ELT_STOCK_NOTICE = 1026;
    public static final int _ELT_STOCK_RESEARCH = 1028;
    /**
     * 1036 is the largest code in the class.
     */
    public static final int _ELT_USASTOCK_NEWS = 1036;
    /**
     * Declared last, after 1036, though its value 299 belongs with the 200s band.
     */
    public static final int _ELT_HS_STOCK_END = 299;

}
