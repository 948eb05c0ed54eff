/*
 * Web page fragment on top of UPWebViewBaseFragment. It inflates a layout with a title bar, builds
 * an UpWebView with three JavaScript bridge plugins, and puts it into the content frame. Title bar
 * clicks go back in web history, exit, or open a link. After each page load it shows the page
 * title and notifies an optional SmartRobotUIListener. A hide-keyboard broadcast reaches the same
 * listener through a receiver registered in initView and unregistered in onDestroy.
 */
package com.velrodor.upadv.circle.fragment;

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
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.upadv.jsbridge.AppBridge;
import com.velrodor.upadv.jsbridge.CircleBridge;
import com.velrodor.upadv.jsbridge.WebViewBridge;
import com.velrodor.upadv.base.util.BroadcastHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.hybrid.fragment.UPWebViewBaseFragment;

import java.util.Map;

public class UPGroupBaseFragment extends UPWebViewBaseFragment
        implements View.OnClickListener {
    private static final String TAG = "UPGroupBaseFragment";
    private HideKeyboardReceiver receiveBroadcast;
    private SmartRobotUIListener mListener;
    TextView mTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Passes the layout id to the base class's three-argument overload.
        return onCreateView(inflater, R.layout.up_fz_webview_fragment, viewGroup);
    }

    @Override
    public void initView(View view) {

        receiveBroadcast = new HideKeyboardReceiver();
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        BroadcastHelper.registerReceiver2(getContext(), receiveBroadcast, "com.velrodor.fz.sdk.ACTION_HIDE_KEYBOARD_BROADCAST");

        mTitleView = (TextView) view.findViewById(R.id.up_title_tv);
        mLoadingView = view.findViewById(R.id.up_progress_bar);
        mCloseView = (TextView) view.findViewById(R.id.up_close_tv);
        mCloseView.setOnClickListener(this);

        mRightView = (TextView) view.findViewById(R.id.up_right_tv);
        mRightView.setOnClickListener(this);

        view.findViewById(R.id.up_back_iv).setOnClickListener(this);

        FrameLayout w = (FrameLayout) view.findViewById(R.id.up_content);
        mUpWebView = new UpWebView(getContext());
        mUpWebView.addPlugin("APP", AppBridge.class.getName(), null);
        mUpWebView.addPlugin("Circle", CircleBridge.class.getName(), null);
        mUpWebView.addPlugin("WebView", WebViewBridge.class.getName(), null);
        // Makes this fragment receive the web view's hybrid callbacks, among them onPageFinished.
        mUpWebView.setUpHybridCallback(this);
        w.addView(mUpWebView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            goBack();
        } else if (v.getId() == R.id.up_close_tv) {
            exit();
        } else if (v.getId() == R.id.up_right_tv) {
            // type and link come from the base class: the right button acts only when type is "1"
            // and link is non-empty; "0" and any other value do nothing.
            if (!"0".equals(type)) {
                if ("1".equals(type) && link != null && !TextUtils.isEmpty(link)) {
                    RouteHelper.openWebPage(getContext(), link);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        String title = webView.getTitle();
        Log.e("UPWebViewFragment", "onPageFinished:" + title);
        // Only show a real page title, shortened to 8 characters
        if (!TextUtils.isEmpty(title) && !s.contains(title)) {
            if (title.length() > 8) {
                mTitleView.setText(title.substring(0, 8) + "...");
            } else
                mTitleView.setText(title);
        }
        if (mListener != null) {
            mListener.onPageLoadFinished();
        }

    }

    class HideKeyboardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because onReceive gets the raw intent.
            if ("com.velrodor.fz.sdk.ACTION_HIDE_KEYBOARD_BROADCAST".equals(intent.getAction())) {
                if (mListener != null) {
                    mListener.onHideKeyboard();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterReceiver2(getContext(), receiveBroadcast);
        super.onDestroy();
    }

    public void goBack() {
        // Steps back through web history; at the first page exit() runs instead.
        if (mUpWebView.canGoBack()) {
            mUpWebView.copyBackForwardList();
            mUpWebView.goBack();
        } else {
            exit();
        }
    }

    public interface SmartRobotUIListener {
        void onPageLoadFinished();

        void onHideKeyboard();
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setSmartRobotUIListener(SmartRobotUIListener listener) {
        mListener = listener;
    }

    /**
     * Every load, including javascript: URLs sent by the input fragment, carries the extra headers
     * from getHeader.
     */
    public void loadUrl(String url) {
        Map<String, String> extraHeaders = getHeader();
        mUpWebView.loadUrl(url, extraHeaders);
    }
}
