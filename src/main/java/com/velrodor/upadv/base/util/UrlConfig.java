package com.velrodor.upadv.base.util;

/**
 * URL配置
 */
public class UrlConfig {
    // true:测试地址  false:正式地址
    public static boolean debugMode = false;
    // 测试地址
    public static String debugBaseUrl = "";
    // 正式地址
    public static String baseUrl = "https://app.broker.example/tgh5";

    // 最终地址
    public static String currentBaseUrl = debugMode ? debugBaseUrl : baseUrl;

    // 公共聊天室
    public static String liveChatUrl = currentBaseUrl + "/live/livechat";
    // 免责协议
    public static String liveProtocolUrl = currentBaseUrl + "/protocol/ensure_live.htm";
    // 免责协议
    public static String liveProtocolXmUrl = currentBaseUrl + "/protocol/ensure_live_xm.htm";
    // 预测列表(全部)
    public static String tipsListUrl = currentBaseUrl + "/tips/list/data/1/10";
    // 预测详情
    public static String tipsDetailUrl = currentBaseUrl + "/tips/detail";
    // 圈子列表
    public static String circleListUrl = currentBaseUrl + "/circle/list";
    // 圈子地址
    public static String circleUrl = currentBaseUrl + "/circle";
    // 签到地址
    public static String signUrl = currentBaseUrl + "/sign";
}
