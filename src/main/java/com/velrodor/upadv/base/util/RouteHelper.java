/*
 * Central navigation helper whose static methods start the app's activities with fixed intent
 * extras, open web pages built from UrlConfig addresses, or hand off to LiveRequester. Many entry
 * points first check LoginChecker and, for a logged-out user, send a login message through
 * AdManager instead of navigating. Some routes ask ProductManager asynchronously whether the user
 * bought a product, then pick the page from the purchase flag in the callback. openUrl splits an
 * openurl string on paramSeparator, reads a route name and parameters by fixed segment position,
 * and dispatches to the matching method.
 */
package com.velrodor.upadv.base.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.sdk.http.product.ProductManager;
import com.velrodor.sdk.http.product.callback.ProductBuyCallback;
import com.velrodor.sdk.http.product.model.ProductBuyResult;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.advisor.activity.UPAdvisorDetailActivity;
import com.velrodor.upadv.circle.activity.UPGroupActivity;
import com.velrodor.upadv.hybrid.activity.UPWebViewActivity;
import com.velrodor.upadv.live.activity.UPLiveActivity;
import com.velrodor.upadv.live.activity.UPLiveDetailActivity;
import com.velrodor.upadv.live.activity.UPLiveHisActivity;
import com.velrodor.upadv.live.activity.UPLiveTypeActivity;
import com.velrodor.upadv.manager.AdListener;
import com.velrodor.upadv.manager.AdManager;
import com.velrodor.upadv.manager.message.AdMessageBuilder;
import com.velrodor.upadv.search.activity.UPSearchActivity;
import com.velrodor.upadv.search.activity.UPSearchSecondActivity;

import java.net.URLDecoder;

public class RouteHelper {
    /**
     * Passed to String.split, so it is read as a regular expression; an ampersand has no special
     * meaning there.
     */
    public static String paramSeparator = "&";
    /**
     * openUrl takes the route name from whatever follows the first occurrence of this prefix in
     * the first segment.
     */
    public static String routePrefix = "";
    /**
     * Each parameter key is tied to one fixed segment of the split url in extractParam: liveIdKey
     * 1, stageIdKey 2, advisorIdKey 3, indexKey 4, circleIdKey 5, tipsIdKey 6 and tipsDetailKey
     * 10.
     */
    public static String liveIdKey = "";
    public static String stageIdKey = "";
    public static String advisorIdKey = "";
    public static String indexKey = "";
    public static String circleIdKey = "";
    public static String tipsIdKey = "";
    public static String tipsDetailKey = "";

    /**
     * openUrl ignores any url that does not contain this text.
     */
    public static String openUrlAction = "openurl";
    /**
     * openUrl compares the parsed route with liveRoute, emptyRouteK, stageRoute, tipsRoute,
     * webRoute and openRoute in that order, and the first equal one wins.
     */
    public static String emptyRouteK = "";

    // 直播间
    public static String liveRoute = "";
    public static String advisorRoute = "";
    // 网页
    public static String webRoute = "";
    public static String openRoute = "";

    // 音频类型
    public static String audioType = "AUDIO";

    // 专辑类型
    public static String albumType = "ALBUM";
    public static String stageRoute = "";
    public static String groupListType = "GDLIST";
    public static String tipsRoute = "";
    public static String zbListType = "ZBLIST";
    public static String tgListType = "TGLIST";
    public static String zhListType = "ZHLIST";
    // 搜索第二页type
    public static String typeExtraKey = "type";
    // 搜索第二页keyword
    public static String keywordExtraKey = "keyword";

    /**
     * 直播列表页面
     *
     * @param context
     * @see {@link UPLiveActivity}
     */
    public static void openLive(Context context) {
        // A null context makes the method return quietly; the other openers with this guard behave
        // the same way.
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, UPLiveActivity.class);
        context.startActivity(intent);
    }

    /**
     * 直播分类页面
     *
     * @param context
     * @see {@link UPLiveTypeActivity}
     */
    public static void openLiveType(Context context, int tab) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, UPLiveTypeActivity.class);
        // The target activity reads its starting tab from the extra named tab.
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * 打开顾问直播默认某个阶段的{@link UPLiveDetailActivity}
     *
     * @param context
     * @param advisorId 顾问ID
     * @param index     阶段位置
     */
    public static void openAdvisorLiveDetail(Context context, long advisorId, int index) {
        if (context == null) {
            return;
        }

        boolean islogin;
        // The same gate appears in every checked opener. A login state of 0 sends the AdManager
        // login message with an empty listener and opens nothing, and any other value proceeds.
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            // Opening by advisor sends stageId 0, while openStageLiveDetail sends advisorId 0, so
            // the detail page always receives both ids and one of them is 0.
            startLiveDetail(context, 0, advisorId, index);
        }
    }

    /**
     * 打开某个阶段的直播{@link UPLiveDetailActivity}
     *
     * @param context
     * @param stageId 阶段Id
     * @param index   位置
     */
    public static void openStageLiveDetail(Context context, long stageId, int index) {
        if (context == null) {
            return;
        }

        boolean islogin;
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            startLiveDetail(context, stageId, 0, index);
        }
    }

    /**
     * 打开直播阶段{@link UPLiveDetailActivity}
     *
     * @param context
     * @param stageId 阶段Id
     */
    public static void openStageLive(Context context, long stageId) {
        // Starts at index 0 and stays behind the login check in openStageLiveDetail.
        openStageLiveDetail(context, stageId, 0);
    }

    /**
     * Callers have already checked the context and login; StageLiveDetailId, AdvisorDetailId and
     * index are all set on every call.
     */
    private static void startLiveDetail(Context context, long stageId, long advisorId, int index) {
        Intent intent = new Intent();
        intent.putExtra("StageLiveDetailId", stageId);
        intent.putExtra("AdvisorDetailId", advisorId);
        intent.putExtra("index", index);

        intent.setClass(context, UPLiveDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开预测列表（全部）
     *
     * @param context
     */
    public static void openTipsList(Context context) {
        RouteHelper.openWebPage(context, UrlConfig.tipsListUrl);
    }

    /**
     * 请求直播阶段信息，未登录时先提示登录
     *
     * @param context
     */
    public static void openStageLiveChecked(Context context, final long stageId) {
        if (context == null) {
            return;
        }

        boolean islogin;
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });

        } else {
            // Logged-in users do not navigate right away; the page depends on the purchase check
            // in requestStageLive.
            requestStageLive(context, stageId);
        }
    }

    /**
     * 查询购买状态后打开对应直播
     *
     * @param context
     * @param stageId
     */
    private static void requestStageLive(final Context context, final long stageId) {
        UserAccount account = LoginChecker.getUserAccount(context);
        // Without an account the check is still sent, with user id 0 and an empty token.
        long uid = account == null ? 0 : account.getUserId();
        String token = account == null ? "" : account.getToken();

        // The result arrives in a callback. Only a non-null, successful result with code 0 opens
        // anything, and every other outcome leaves the user where they are.
        ProductManager.getInstance(context).checkProductBuy(uid, token, stageId, new ProductBuyCallback() {

            @Override
            public void onResult(ProductBuyResult productBuyResult) {
                if (productBuyResult != null && productBuyResult.isSuccess()) {
                    if (productBuyResult.getCode() == 0) {
                        // hasBuy is passed as the type, so 1 opens the tips detail web page and
                        // any other value requests the advisor live through LiveRequester.
                        // addHistory false means no new-task flag.
                        openLiveByType(context, stageId, productBuyResult.hasBuy, false);
                    }
                }
            }

        });

    }

    /**
     * 进入顾问详情{@link UPAdvisorDetailActivity}
     *
     * @param context
     * @param advisorId 顾问ID
     * @param index 直播阶段位置
     */
    public static void startAdvisorDetail(Context context, long advisorId, int index) {
        // The context is used with no null check; openAdvisorChecked guards it before calling, and
        // openUrl and openByType reach this only through that guard.
        Intent intent = new Intent();
        intent.putExtra("AdvisorDetailId", advisorId);
        intent.putExtra("index", index);
        intent.setClass(context, UPAdvisorDetailActivity.class);
        context.startActivity(intent);

    }

    /**
     * 打开顾问详情{@link UPAdvisorDetailActivity}
     *
     * @param context
     * @param advisorId 顾问ID
     * @param index
     */
    public static void openAdvisorChecked(Context context, long advisorId, int index) {
        if (context == null) {
            return;
        }
        startAdvisorDetail(context, advisorId, index);
    }

    /**
     * 打开顾问
     */
    public static void openAdvisor(Context context, long advisorId) {
        // Always starts at index 0; unlike the live detail openers, the advisor detail path has no
        // login check.
        openAdvisorChecked(context, advisorId, 0);
    }

    /**
     * 进入圈子页面{@link UPWebViewActivity}
     *
     * @param context
     */
    public static void openCircle(Context context) {
        // Opens the circle list as a plain web page, with no login check.
        openWebPage(context, UrlConfig.circleListUrl);
    }

    /**
     * 打开圈子或顾问直播间，未登录时先提示登录
     *
     * @param context
     * @param advisorId 顾问ID
     */
    public static void openAdvisorByString(Context context, String advisorId) {
        if (context == null) {
            return;
        }
        boolean islogin;
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            // As in openStageLiveChecked, navigation waits for the purchase check.
            requestAdvisorByString(context, advisorId);
        }

    }

    /**
     * 查询购买状态后打开圈子或顾问直播间
     *
     */
    private static void requestAdvisorByString(final Context context, final String advisorId) {
        UserAccount account = LoginChecker.getUserAccount(context);
        long uid = account == null ? 0 : account.getUserId();
        String token = account == null ? "" : account.getToken();

        // A string that is not a number leaves the id at 0, and the purchase check is still sent
        // with that 0.
        long id = 0;
        try {
            id = Long.parseLong(advisorId);
        } catch (NumberFormatException e) {
        }

        ProductManager.getInstance(context).checkProductBuy(uid, token, id, new ProductBuyCallback() {

            @Override
            public void onResult(ProductBuyResult productBuyResult) {
                if (productBuyResult != null && productBuyResult.isSuccess()) {
                    if (productBuyResult.getCode() == 0) {
                        // The original string, not the parsed id, is forwarded. hasBuy picks the
                        // page: 1 opens the group page and anything else sends the sign request.
                        openGroupOrAdvisor(context, advisorId, productBuyResult.hasBuy, false);
                    }
                }
            }

        });

    }

    /**
     * 打开直播间
     *
     * @param context
     * @param id      顾问id或者圈子id
     * @param type    1:打开圈子，0:打开顾问直播间
     */
    public static void openGroupOrAdvisor(Context context, String id, int type, boolean addHistory) {
        if (type == 1) {// 进入圈子页面
            Intent intent = new Intent(context, UPGroupActivity.class);
            // For id 42 the url extra is circleUrl followed by /42.
            intent.putExtra("url", UrlConfig.circleUrl + "/" + id);
            if(addHistory){
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity; here it is added only when addHistory is true.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {// 进入直播间
            long tipsId = 0;
            try {
                // A non-numeric id falls back to 0 before it is passed to requestLiveSign.
                tipsId = Long.parseLong(id);
            } catch (NumberFormatException e) {
            }
            LiveRequester.requestLiveSign(context, tipsId);
        }
    }

    /**
     * 进入签到页面{@link UPWebViewActivity}，未登录时先提示登录
     *
     * @param context
     */
    public static void openSignChecked(Context context) {
        if (context == null) {
            return;
        }

        boolean islogin;
        islogin = (LoginChecker.getLoginState(context) != 0);

        if (!islogin) {
            AdManager.showAdWithListener(context, AdMessageBuilder.buildMessage(3, ""), new AdListener() {
            });
        } else {
            openSign(context);
        }
    }

    /**
     * 进入签到页面{@link UPWebViewActivity}
     *
     * @param context
     */
    public static void openSign(Context context) {
        // Opens the sign page without the new-task flag; the login check lives in openSignChecked.
        startWebView(context, UrlConfig.signUrl, false);
    }

    /**
     * 进入网页页面{@link UPWebViewActivity}
     *
     * @param context
     * @param url     网址
     */
    public static void openWebPage(Context context, String url) {
        startWebView(context, url, false);
    }

    /**
     * The url extra is added only for a non-null, non-empty url, so otherwise the web activity
     * gets no url extra. flag adds FLAG_ACTIVITY_NEW_TASK, which openUrl sets for its web route.
     */
    public static void startWebView(Context context, String url, boolean flag) {
        Intent intent = new Intent();
        if (url != null && !url.isEmpty()) {
            intent.putExtra("url", url);
        }
        if(flag){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, UPWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从参数集合中取出指定参数的值
     *
     * @param urlArr 参数集合
     * @param key    参数名
     * @return
     */
    private static String extractParam(String[] urlArr, String key) {
        // Returns an empty string when urlArr is null, when no key matches, or when the array is
        // too short for the matched key's segment.
        String targetStr = "";
        if (urlArr == null) {
            return targetStr;
        }
        // Keys are compared in a fixed order and the first equal one decides the segment; only the
        // liveIdKey segment is trimmed first. The value is the text after the first occurrence of
        // the key. For example, a segment k=42 searched with key k= gives index 0 plus length 2
        // and returns 42.
        if (liveIdKey.equals(key) && urlArr.length > 1) {
            int len = liveIdKey.length();
            int index = urlArr[1].trim().indexOf(liveIdKey) + len;
            targetStr = urlArr[1].trim().substring(index);
        } else if (stageIdKey.equals(key) && urlArr.length > 2) {
            int len = stageIdKey.length();
            int index = urlArr[2].indexOf(stageIdKey) + len;
            targetStr = urlArr[2].substring(index);
        } else if (advisorIdKey.equals(key) && urlArr.length > 3) {
            int len = advisorIdKey.length();
            int index = urlArr[3].indexOf(advisorIdKey) + len;
            targetStr = urlArr[3].substring(index);
        } else if (indexKey.equals(key) && urlArr.length > 4) {
            int len = indexKey.length();
            int index = urlArr[4].indexOf(indexKey) + len;
            targetStr = urlArr[4].substring(index);
        } else if (circleIdKey.equals(key) && urlArr.length > 5) {
            int len = circleIdKey.length();
            int index = urlArr[5].indexOf(circleIdKey) + len;
            targetStr = urlArr[5].substring(index);
        } else if (tipsIdKey.equals(key) && urlArr.length > 6) {
            int len = tipsIdKey.length();
            int index = urlArr[6].indexOf(tipsIdKey) + len;
            targetStr = urlArr[6].substring(index);
        } else if (tipsDetailKey.equals(key) && urlArr.length > 10) {
            int len = tipsDetailKey.length();
            int index = urlArr[10].indexOf(tipsDetailKey) + len;
            targetStr = urlArr[10].substring(index);
        }
        return targetStr;
    }

    /**
     * 解析 openurl 地址并打开对应页面
     *
     * @param context
     * @param url     跳转地址
     */
    public static void openUrl(Context context, String url) {
        // A null or empty url, or one without openUrlAction, is ignored and nothing opens.
        if (!TextUtils.isEmpty(url) && url.contains(openUrlAction)) {
            try {
                String[] urlArr = url.split(paramSeparator);
                int len = routePrefix.length();
                // The route is the text after routePrefix in the first segment, trimmed before
                // comparison.
                int index = urlArr[0].trim().indexOf(routePrefix) + len;
                String routeStr = urlArr[0].trim().substring(index);
                if (routeStr != null) {
                    routeStr = routeStr.trim();
                }

                // The value under stageIdKey is stored in advisorId and later parsed as the int
                // index; name and tip hold the advisorIdKey and indexKey values.
                String liveId = extractParam(urlArr, liveIdKey);
                String advisorId = extractParam(urlArr, stageIdKey);
                String name = extractParam(urlArr, advisorIdKey);
                String tip = extractParam(urlArr, indexKey);

                // Missing ids default to 0 so that the number parsing below succeeds. A value that
                // is present but not numeric throws NumberFormatException, which is caught and
                // printed, and nothing opens.
                if (TextUtils.isEmpty(liveId)) {
                    liveId = "0";
                }
                if (TextUtils.isEmpty(advisorId)) {
                    advisorId = "0";
                }
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }

                if (TextUtils.isEmpty(tip)) {
                    tip = "";
                }
                // A route equal to none of the names does nothing.
                if (liveRoute.equals(routeStr)) {
                    // liveId becomes the advisor id and advisorId the stage index. For example,
                    // liveId 7 and advisorId 2 open advisor 7 at index 2 once the login check
                    // passes.
                    openAdvisorLiveDetail(context, Long.parseLong(liveId), Integer.parseInt(advisorId));
                } else if (emptyRouteK.equals(routeStr)) {
                    openAdvisorChecked(context, Long.parseLong(liveId), Integer.parseInt(advisorId));
                } else if (stageRoute.equals(routeStr)) {
                    // stageRoute and tipsRoute both read the stage id from liveId. The first goes
                    // to LiveRequester after a login check, the second to the purchase check.
                    LiveRequester.requestLiveDetail(context, Long.parseLong(liveId));
                } else if (tipsRoute.equals(routeStr)) {
                    openStageLiveChecked(context, Long.parseLong(liveId));
                } else if (webRoute.equals(routeStr)) {
                    // The web address travels URL-encoded in the stageIdKey segment and is decoded
                    // as UTF-8 before it opens with the new-task flag.
                    String webUrl = URLDecoder.decode(advisorId, "utf-8");
                    startWebView(context, webUrl, true);
                }else if(openRoute.equals(routeStr)){
                    // The raw liveId string is passed on and parsed again in
                    // requestAdvisorByString.
                    openAdvisorByString(context, liveId);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 搜索第一页
     *
     * @param context
     */
    public static void openSearch(Context context) {
        // The context must be non-null; there is no guard here.
        Intent intent = new Intent(context, UPSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 搜索第二页
     *
     * @param context
     * @param keyword 关键字
     */
    public static void openSearchSecond(Context context, int tabPosition, String keyword) {
        Intent intent = new Intent(context, UPSearchSecondActivity.class);
        // The tab position goes under typeExtraKey and the keyword under keywordExtraKey.
        intent.putExtra(typeExtraKey, tabPosition);
        intent.putExtra(keywordExtraKey, keyword);
        context.startActivity(intent);
    }

    /***
     * 根据类型打开对应页面
     *
     * @param context
     * @param type     类型
     * @param parentId 父ID
     * @param mediaId
     * @param advId
     */
    public static void openByType(Context context, int type, long parentId, String mediaId, long advId) {

        // Types 1 to 5 each map to one opener and any other value does nothing. 1 opens advisor
        // detail, 2 sends the live info request, 3 opens stage live after the purchase check, 4
        // opens a circle or advisor room, and 5 opens stage live detail.
        if (type == 1) {

            RouteHelper.openAdvisor(context, parentId);

        } else if (type == 2) {

            // mediaId is passed as the type string and advId as the live id.
            LiveRequester.requestLiveInfo(context, parentId, mediaId, advId);

        } else if (type == 3) {

            RouteHelper.openStageLiveChecked(context, parentId);

        } else if (type == 4) {

            // parentId is turned into a string here and parsed back to a long in
            // requestAdvisorByString.
            RouteHelper.openAdvisorByString(context, String.valueOf(parentId));

        } else if (type == 5) {

            RouteHelper.openStageLive(context, parentId);

        }
    }


    /**
     * 直播间他的直播{@link UPLiveHisActivity}
     *
     * @param context
     * @param advisorId 顾问ID
     */
    public static void openLiveHis(Context context, long advisorId) {

        // Only the advisor id is set, under the same AdvisorDetailId name the detail pages use.
        Intent intent = new Intent(context, UPLiveHisActivity.class);
        intent.putExtra("AdvisorDetailId", advisorId);
        context.startActivity(intent);
    }

    /**
     * 打开跟踪和预测直播间
     */
    public static void openLiveByType(Context context, long advisorOrTipsId, int type, boolean addHistory) {// type:1-预测详情，0-跟踪直播间

        // With id 42 the page is tipsDetailUrl followed by /42/0/10; addHistory decides whether
        // the new-task flag is added.
        if (type == 1) {
            RouteHelper.startWebView(context, UrlConfig.tipsDetailUrl + "/" + advisorOrTipsId + "/" + 0 + "/10", addHistory);
        } else {
            LiveRequester.requestAdvisorLive(context, advisorOrTipsId);
        }
    }

}
