/*
 * Static entry points that turn live-related requests into AdManager messages built by
 * AdMessageBuilder, most sent with no listener. requestLiveDetail and requestLiveFollow first
 * check the login state. When the user is not logged in, they send a separate message with an
 * empty listener instead of the request. The other methods send unconditionally, and RouteHelper
 * reaches several of them, for example requestLiveSign and requestAdvisorLive.
 */
package com.velrodor.upadv.base.util;

import android.content.Context;

import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.manager.AdListener;
import com.velrodor.upadv.manager.AdManager;
import com.velrodor.upadv.manager.message.AdMessageBuilder;

/**
 * 顾问直播广告位
 */
public class LiveRequester {

    /**
     * 请求预测分析
     */
    public static void requestLiveInfo(Context context, long tipsId, String type, long liveId) {
        AdManager.showAdWithListener(context,
            AdMessageBuilder.buildPortfolioMessage(4, tipsId, type, liveId), null);
    }

    /**
     * 请求直播列表
     */
    public static void requestLiveList(Context context) {
        AdManager.showAdWithListener(context, AdMessageBuilder.buildDefaultMessage(4), null);
    }

    /**
     * 请求股票详情
     *
     * @param context
     * @param stockCode 股票代码
     * @param stockName 股票名称
     */
    public static void requestLiveCustom(Context context, String stockCode, String stockName) {
        AdManager.showAdWithListener(context, AdMessageBuilder.buildStockMessage(0, stockCode, stockName), null);
    }

    /**
     * 请求直播阶段信息，未登录时先提示登录
     */
    public static void requestLiveDetail(Context context, long stageId) {
        // Only the login-gated methods check for a null context; the others pass it straight to
        // AdManager.
        if (context == null) {
            return;
        }
        boolean islogin;
        // Any non-zero login state counts as logged in; only 0 sends the substitute message
        // instead of the request.
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            // requestLiveStage can also be called directly when the caller has already handled
            // login.
            requestLiveStage(context, stageId);
        }
    }
    
    /**
     * 请求直播阶段信息
     * @param context
     * @param stageId
     */
    public static void requestLiveStage(Context context, long stageId){
        AdManager.showAdWithListener(context, AdMessageBuilder.buildPointMessage(5, stageId), null);
    }

    /**
     * 请求TA的直播
     */
    public static void requestAdvisorLive(Context context, long liveId) {
        AdManager.showAdWithListener(context, AdMessageBuilder.buildTipMessage(6, liveId, ""), null);
    }

    /**
     * 请求签到
     */
    public static void requestLiveSign(Context context, long tipsId) {
        // RouteHelper.openGroupOrAdvisor calls this with its parsed id, which is 0 when the id
        // string was not a number.
        AdManager.showAdWithListener(context, AdMessageBuilder.buildGroupMessage(7, tipsId, "13"), null);
    }

    /**
     * 获取关注，未登录时先提示登录
     */
    public static void requestLiveFollow(Context context, long tipsId) {
        if (context == null) {
            return;
        }
        boolean islogin;
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            requestLiveFollowCount(context,tipsId);
        }
    }
    
    /**
     * 获取关注
     * @param context
     * @param tipsId
     */
    public static void requestLiveFollowCount(Context context, long tipsId){
        AdManager.showAdWithListener(context, AdMessageBuilder.buildOrderMessage(8, tipsId, "15"), null);
    }

}
