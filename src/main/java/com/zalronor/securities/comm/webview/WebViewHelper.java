package com.zalronor.securities.comm.webview;

import android.content.Context;

import com.zalronor.securities.base.browser.UrlRouter;

/** Opens a link the way the app routes links: web pages in UPHKWebActivity, app links by host. */
public class WebViewHelper {

    public static void openUrl(Context context, String url) {
        UrlRouter.openLink(context, url);
    }
}
