/*
 * A web page fragment with its own defaults, registered plugins and link routing. On creation it
 * sets the user agent once per process and fills in missing progress, theme and SSL arguments.
 * When its hybrid view is ready, it sets colours, registers the app, user, web and media plugins,
 * and loads the "url" argument. Supported links, opened URLs and PDF downloads go through
 * UrlRouter. Page-load completion is passed to an optional LoadFinishedCallback. The error view is
 * inflated in one of two layouts, and a tap on it reloads the page.
 */
package com.zalronor.securities.comm.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalronor.securities.base.browser.UrlRouter;
import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.sdk.hybrid.UPHybridFragment;
import com.velrodor.taf.TAFManager;

public class UPHKWebFragment extends UPHybridFragment implements View.OnClickListener {

    protected static final int ERROR_VIEW_TYPE_DEFAULT = 0;
    protected static final int ERROR_VIEW_TYPE_SIMPLE = 1;

    /**
     * Static, so the user agent version and channel are set only by the first fragment created in
     * the process.
     */
    private static boolean sSetUserAgent;

    private int mErrorType = ERROR_VIEW_TYPE_DEFAULT;
    private UPEmptyView mErrorView;
    private LoadFinishedCallback mLoadFinishedCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!sSetUserAgent) {
            setUserAgentVersionAndChannel(getContext(), "3.0", TAFManager.getModuleName(getContext()));
            sSetUserAgent = true;
        }

        // Only missing arguments are filled here: progress and theme types default to 2, and SSL
        // errors are not ignored.
        Bundle args = getArguments();
        if (args == null || !args.containsKey("PROGRESS_TYPE")) {
            mProgressType = 2;
        }
        if (args == null || !args.containsKey("THEME_TYPE")) {
            mThemeType = 2;
        }
        if (args == null || !args.containsKey("IGNORE_SSL_ERROR")) {
            mIgnoreSSLError = false;
        }
    }

    @Override
    public void onUPHybridFragmentCreated() {
        Bundle args = getArguments();
        if (args != null) {
            // Here a missing theme type counts as 1. Any type other than 2 makes the WebView
            // transparent over the app background colour, which is also what happens when there
            // are no arguments.
            int type = 1;
            if (args.containsKey("THEME_TYPE")) {
                type = args.getInt("THEME_TYPE", 1);
            }
            setTitleColor(getContext().getResources().getColor(R.color.background_color));
            if(type != 2) {
                getEngine().getWebView().setBackgroundColor(Color.TRANSPARENT);
                getView().setBackgroundColor(getContext().getResources().getColor(R.color.background_color));
            }
        } else {
            setTitleColor(getContext().getResources().getColor(R.color.background_color));
            getEngine().getWebView().setBackgroundColor(Color.TRANSPARENT);
            getView().setBackgroundColor(getContext().getResources().getColor(R.color.background_color));
        }
        setCloseIcon(null);

        addPlugin(new UPHKAppPlugin());
        addPlugin(new UPUserPlugin());
        addPlugin(new UPHKWebPlugin());
        addPlugin(new MediaPlugin());

        String url = "";
        if(args != null){
            url = args.getString("url");
        }
        if(!TextUtils.isEmpty(url)) {
            if(url.contains("newsId="))
            {
                url += "&hidesr=1&channel=fzhk";
            }
            loadUrl(url);

        }
    }

    @Override
    public void onUPHybridFragmentOpenUrl(String url) {
        UrlRouter.openLink(getContext(), url);
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String mimeType) {
        // Only downloads with MIME type "application/pdf" (case-insensitive) go to the PDF opener;
        // everything else falls back to the base download handling.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mimeType) && mimeType.equalsIgnoreCase("application/pdf")) {
            UrlRouter.openPdf(getContext(), url);
        } else {
            super.onDownloadUrl(url, userAgent, mimeType);
        }
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();

        // The callback fires only when one is set and the engine reports a non-empty URL.
        if(mLoadFinishedCallback != null) {
            String url = getEngine().getUrl();
            if(!TextUtils.isEmpty(url)) {
                mLoadFinishedCallback.onPageLoadFinished(url, getEngine().getTitle());
            }
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returning true tells the WebView the URL was handled by UrlRouter and must not be loaded
        // in the page.
        if(UrlRouter.isSupportedScheme(url)) {
            UrlRouter.openLink(getContext(), url);
            return true;
        }
        return super.shouldOverrideUrl(url);
    }

    public void setErrorViewType(int type) {
        mErrorType = type;
    }

    @Override
    protected View getErrorView() {
        // A fresh view is inflated on each call. The simple layout listens for title taps and the
        // default layout for button taps, both handled by onClick.
        if (mErrorType == ERROR_VIEW_TYPE_SIMPLE) {
            mErrorView = ((UPEmptyView) LayoutInflater.from(getContext()).inflate(R.layout.up_hk_webview_simple_error_view, null));
            mErrorView.setTitleClickListener(this);
        } else {
            mErrorView = ((UPEmptyView) LayoutInflater.from(getContext()).inflate(R.layout.up_hk_webview_default_error_view, null));
            mErrorView.setButtonClickListener(this);
        }
        return mErrorView;
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            reload();
        }
    }

    public void setLoadFinishedCallback(LoadFinishedCallback callback) {
        mLoadFinishedCallback = callback;
    }

    public interface LoadFinishedCallback {
        void onPageLoadFinished(String url, String title);
    }
}
