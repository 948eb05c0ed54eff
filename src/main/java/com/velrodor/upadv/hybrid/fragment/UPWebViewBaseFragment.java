/*
 * Base for fragments that show a page in an UpWebView and receive its page events through
 * HybridCallback. A subclass inflates its layout through the three-argument onCreateView, which
 * reads the "url" argument and calls initView, where the subclass creates mUpWebView and binds the
 * header views. A page start resets the right button and starts a simulated progress bar. A page
 * finish hides the bar and shows the back and close controls only when web history exists.
 * getHeader builds the account and platform headers sent with loads, and onDestroy stops the
 * progress ticks and tears the web view down.
 */
package com.velrodor.upadv.hybrid.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.sdk.base.uphybrid.HybridCallback;
import com.velrodor.sdk.base.util.AppUtil;
import com.velrodor.upadv.base.fragment.UPBaseFragment;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.account.UserAccountManager;
import com.velrodor.upadv.config.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * UPAdv WebView 基类
 */
public abstract class UPWebViewBaseFragment extends UPBaseFragment implements HybridCallback {
    protected static final String TIPINTRODUCTION = "tipIntroduction";

    protected UpWebView mUpWebView;
    protected TextView mRightView;
    protected TextView mCloseView;
    protected TextView mBackTextView;
    protected ProgressBar mProgressBar;
    protected String url;
    protected String rightAction;
    protected String type;
    protected String link;

    /**
     * Inflates only on the first call and reuses the cached root afterwards, so the arguments are
     * read and initView runs once per root view.
     */
    public View onCreateView(LayoutInflater inflater, int resource, ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(resource, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                url = bundle.getString("url");
            }
            initView(mRootView);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    public abstract void initView(View rootView);

    /**
     * 判断哪个view显示/隐藏
     */
    protected void setCloseView() {
        // Back text and close button are shown together only when the web view has history to
        // return to; without a web view nothing changes.
        if (null != mUpWebView) {
            boolean canGoBack = mUpWebView.canGoBack();
            if (canGoBack) {
                if (mBackTextView != null) {
                    mBackTextView.setVisibility(View.VISIBLE);
                }
                if (mCloseView != null) {
                    mCloseView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBackTextView != null) {
                    mBackTextView.setVisibility(View.GONE);
                }
                if (mCloseView != null) {
                    mCloseView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * headerMap
     *
     * @return headerMap
     */
    protected Map<String, String> getHeader() {
        // The stored account is read on every call, so a load made after login carries the current
        // uid, auth and profile values.
        UserAccount baseProfile = UserAccountManager.getUserAccount(getContext());
        Map<String, String> header = new HashMap<>();
        header.put("uid", String.valueOf(baseProfile.getUid()));
        header.put("crmauth", baseProfile.getCrmAuth());
        header.put("phone", baseProfile.getPhone());
        header.put("nickname", baseProfile.getNickname());
        header.put("headicon", baseProfile.getHeadIcon());
        // The app version comes from PlatformConfig.extraInfo when it is set, otherwise from the
        // installed version name.
        String appVersion = PlatformConfig.extraInfo;
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AppUtil.getVersionName(getContext());
        }
        header.put("appversion", appVersion);
        header.put("channel", PlatformConfig.productCode);
        header.put("platform", PlatformConfig.osName);
        return header;
    }

    /**
     * Stores type, action and link for the subclass's click handling. Empty strings, as passed by
     * onPageStarted, still make the right view visible, but with empty text.
     */
    public void setRightActions(String type, String text, String action, String link) {
        if (mRightView != null) {
            mRightView.setVisibility(View.VISIBLE);
            mRightView.setText(text);
        }
        this.rightAction = action;
        this.type = type;
        this.link = link;
    }

    @Override
    public void onDestroy() {
        try {
            // Pending progress ticks are cleared first so the handler callback cannot touch the
            // bar after the fragment is gone.
            if (mProgressBarHandler != null) {
                mProgressBarHandler.removeCallbacksAndMessages(null);
            }
            // The web view is detached from its parent before destroy, and its loading, scripts,
            // history and child views are cleared. Any exception here is caught, so
            // super.onDestroy still runs.
            if (mUpWebView != null) {
                mUpWebView.release();
                ViewParent parent = mUpWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mUpWebView);
                }
                mUpWebView.stopLoading();
                mUpWebView.getSettings().setJavaScriptEnabled(false);
                mUpWebView.clearHistory();
                mUpWebView.clearView();
                mUpWebView.removeAllViews();
                mUpWebView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every navigated URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new page restarts the bar and clears the right-hand action set by the previous
        // page.
        startLoadingProgress();
        setRightActions("", "", "", "");
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        setCloseView();
        stopLoadingProgress();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    @Override
    public void onHideCustomView() {
    }

    /**
     * Created lazily on the first load and reused afterwards; each message it handles advances the
     * bar by one step.
     */
    private Handler mProgressBarHandler;

    private void startLoadingProgress() {
        // Clearing pending messages first keeps a single chain of ticks, so a restart does not
        // make the bar advance faster.
        stopLoadingProgress();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            mProgressBar.setMax(1000);
            if (null == mProgressBarHandler) {
                mProgressBarHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // With max 1000 and 18 added every 16 ms, the 52nd tick reaches 936 and
                        // schedules another, and the 53rd reaches 954 and stops. The bar therefore
                        // rests near 95% after about 850 ms until onPageFinished hides it.
                        int p = mProgressBar.getProgress() + 18;
                        mProgressBar.setProgress(p);
                        if (mProgressBar.getProgress() < 950) {
                            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
                        }
                        return true;
                    }
                });
            }
            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
        }
    }

    /**
     * Hides the bar and drops any queued tick; it also runs at the start of every load.
     */
    private void stopLoadingProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }
}
