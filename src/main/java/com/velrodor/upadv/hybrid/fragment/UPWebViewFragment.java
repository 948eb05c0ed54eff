/*
 * Shows an H5 page under a title bar. The "url" argument is loaded into an UpWebView that has an
 * "APP" bridge plugin and the account headers from getHeader. The back icon and back text step
 * through web history, the close text calls exit, and the right text opens the stored link when
 * its type is "1". A receiver registered in initView reloads the same URL with fresh headers when
 * the login broadcast arrives, and onDestroy unregisters it before the base teardown runs.
 */
package com.velrodor.upadv.hybrid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.upadv.base.util.BroadcastHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.jsbridge.AppBridge;

import java.util.Map;

/**
 * 展示H5页的fragment
 */
public class UPWebViewFragment extends UPWebViewBaseFragment implements View.OnClickListener {
    private TextView mTitleView;
    private LoginBroadcastReceiver receiveBroadcast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the base overload so the root view is cached and initView runs only on the
        // first inflation.
        int layoutId = R.layout.up_fz_webview_fragment;
        return onCreateView(inflater, layoutId, container);
    }

    @Override
    public void initView(View rootView) {
        receiveBroadcast = new LoginBroadcastReceiver();
        // Registered here and unregistered in onDestroy; because initView runs once per root view,
        // the receiver is registered once.
        BroadcastHelper.registerReceiver2(getContext(), receiveBroadcast, "com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST");
        mTitleView = (TextView) rootView.findViewById(R.id.up_title_tv);
        mLoadingView = rootView.findViewById(R.id.up_progress_bar);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.up_horizontal_progressBar);
        mCloseView = (TextView) rootView.findViewById(R.id.up_close_tv);
        mCloseView.setOnClickListener(this);
        mBackTextView = (TextView) rootView.findViewById(R.id.up_back_tv);
        mBackTextView.setOnClickListener(this);
        mRightView = (TextView) rootView.findViewById(R.id.up_right_tv);
        mRightView.setOnClickListener(this);
        rootView.findViewById(R.id.up_back_iv).setOnClickListener(this);
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.up_content);
        mUpWebView = new UpWebView(getContext());
        // Plugin and callback are set before loadUrl, so the first page already has the bridge and
        // reports its events to this fragment.
        mUpWebView.addPlugin("APP", AppBridge.class.getName(), null);
        mUpWebView.setUpHybridCallback(this);
        Map<String, String> headerMap = getHeader();
        mUpWebView.loadUrl(url, headerMap);
        container.addView(mUpWebView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_back_iv || view.getId() == R.id.up_back_tv) {
            goBack();
        } else if (view.getId() == R.id.up_close_tv) {
            exit();
        } else if (view.getId() == R.id.up_right_tv) {
            // Only type "1" opens a link; any other type, including "0", does nothing.
            if (!"0".equals(type) && "1".equals(type)) {
                if (link != null && !TextUtils.isEmpty(link)) {
                    RouteHelper.openWebPage(getContext(), link);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        Log.e("UPWebViewFragment", "onPageFinished:" + title);
        // An empty title, or one found inside the URL, is skipped and the previous title stays.
        // Otherwise the title is cut to 5 characters when there is history and to 8 when there is
        // none; for example, a 12-character title on the first page shows its first 8 characters
        // plus "...".
        if (!TextUtils.isEmpty(title) && !url.contains(title)) {
            int length;
            if (view.canGoBack()) {
                length = 5;
            } else {
                length = 8;
            }
            if (title.length() > length) {
                mTitleView.setText(title.substring(0, length) + "...");
            } else {
                mTitleView.setText(title);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops a broadcast from reloading a web view that
        // the base class is destroying.
        BroadcastHelper.unregisterReceiver2(getContext(), receiveBroadcast);
        super.onDestroy();
    }

    /**
     * Used by the back icon, the back text and the activity's back key; exit runs only when the
     * web view has no history.
     */
    public void goBack() {
        if (mUpWebView.canGoBack()) {
            mUpWebView.goBack();
        } else {
            exit();
        }
    }

    class LoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the original url, not the current page, so the new headers from getHeader
            // reach the first page again.
            if ("com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST".equals(intent.getAction())) {
                Map<String, String> headerMap = getHeader();
                mUpWebView.loadUrl(url, headerMap);
            }
        }
    }
}
