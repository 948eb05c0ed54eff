/*
 * Chooses endpoint URLs from the TestConfig switches. The ad URLs are fixed when the class loads,
 * while the open-account and market URLs are chosen again on each call.
 */
package com.zalronor.securities.base.browser;

public class UrlConfig {
    /**
     * Reading TestConfig here triggers its static loading first, so the ad flag is already set
     * when these fields are assigned.
     */
    public static String adInfoUrl = TestConfig.adTest ? "http://ad-test.example/getInfo" : "https://ads.example/getInfo";
    public static String adReportUrl = TestConfig.adTest ? "http://ad-test.example/report" : "https://ads.example/report";
    public static String adJumpUrl = TestConfig.adTest ? "http://ad-test.example/jr" : "https://ads.example/jr";

    public static String getOpenAccountUrl() {
        if (TestConfig.openAccountTest) {
            return "http://203.0.113.20/open/";
        } else {
            return "https://app.broker.example/open/";
        }
    }

    /**
     * When the remote version is requested this returns the fixed guide page; otherwise it returns
     * the open-account URL for the current test setting.
     */
    public static String getOpenAccountGuideUrl(boolean isRemoteVersion) {
        String openAccountHtml = "https://www.guide.example/ch/open_h5/guide.html?channel=1006";
        return isRemoteVersion ? openAccountHtml : getOpenAccountUrl();
    }

    public static String getMarketUrl(int market) {
        String marketBase;
        if (!TestConfig.wupTest) {
            marketBase = "https://app.broker.example/market";
        } else {
            marketBase = "http://203.0.113.20/market";
        }
        // Market 0 gives the Hong Kong details path; market 1 and every other value give the US
        // details path.
        if (market == 0) {
            return marketBase + "/details/hkDetails";
        } else if (market == 1) {
            return marketBase + "/details/usDetails";
        } else {
            return marketBase + "/details/usDetails";
        }
    }
}
