package com.zalronor.securities.comm.webview;

/** {@link WebViewHelper} under the name some trade screens use. */
public class WebViewUtil extends WebViewHelper {
}
