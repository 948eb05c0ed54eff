/*
 * Hosts a web page inside a native screen with a header, footer, progress bar, error page and a
 * full-screen layer for custom views, all driven by a pluggable WebEngine. The fragment creates
 * the engine in onViewCreated, registers itself as the engine's callback, and reacts to page
 * start, finish, error, history and upload events by updating its header, menus, progress and page
 * statistics. Built-in WebViewPlugin and UserPlugin let page script set the title and menu, open
 * or close pages and read user info. The fragment pushes visibility, size, load, menu-click and
 * user-change events back to the page through them. Public setters must run after
 * onUPHybridFragmentCreated, since checkIsCreated throws until the view and engine exist. File
 * uploads pass through permission requests, pickers and activity results, with their state held in
 * fields until clearFileUpload resets it.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import com.tfisec.hksecurities.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.app.AppService;
import com.velrodor.sdk.hybrid.app.MediaService;
import com.velrodor.sdk.hybrid.app.NetworkPlugin;
import com.velrodor.sdk.hybrid.app.StatisticsPlugin;
import com.velrodor.sdk.hybrid.app.StoragePlugin;
import com.velrodor.sdk.hybrid.app.TafPlugin;
import com.velrodor.sdk.hybrid.app.WidgetPlugin;
import com.velrodor.sdk.hybrid.engine.WebEngine;
import com.velrodor.sdk.hybrid.engine.WebEngineFactory;
import com.velrodor.sdk.hybrid.widget.WebImageButton;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.statistics.PageTracker;
import com.velrodor.taf.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 与原生混合的Fragment
 *
 */
public abstract class UPHybridFragment extends Fragment implements WebEngine.WebViewCallback {

    /**
     * 使用默认的进度条
     */
    public static final int PROGRESS_TYPE_DEFAULT = 1;

    /**
     * 使用圆圈样式的Spinner作为进度条
     */
    public static final int PROGRESS_TYPE_CIRCLE = 2;

    /**
     * 主题类型：深色
     */
    public static final int THEME_TYPE_DARK = 1;
    /**
     * 主题类型：亮色
     */
    public static final int THEME_TYPE_LIGHT = 2;

    /**
     * Argument keys read once in onCreate. The SSL flag is handed to the engine factory, and the
     * theme is sent as the X-UP-THEME parameter and returned to script by getThemeType.
     */
    public static final String ARG_PROGRESS_TYPE = "PROGRESS_TYPE";
    public static final String ARG_THEME_TYPE = "THEME_TYPE";
    public static final String ARG_IGNORE_SSL_ERROR = "IGNORE_SSL_ERROR";

    /**
     * mLoadState moves to INIT when the view is created, to LOADING on page start, and to FINISHED
     * on page end unless an error arrived first and left it at ERROR.
     */
    public static final int LOAD_STATE_INIT = 0;
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_FINISHED = 2;
    public static final int LOAD_STATE_ERROR = 3;

    /**
     * Permission and activity request codes for the three upload routes. Any other code that
     * reaches the result callbacks is forwarded to the engine.
     */
    private static final int REQUEST_FILE_PERMISSION = 100;
    private static final int REQUEST_GALLERY_PERMISSION = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;
    private static final int REQUEST_CODE_FILE = 200;
    private static final int REQUEST_CODE_GALLERY = 201;
    private static final int REQUEST_CODE_CAMERA = 202;

    /**
     * Read by UserPlugin each time it builds the user-info JSON, so it must be assigned before
     * notifyUserChange is called.
     */
    private HybridInfo mUser;

    protected int mProgressType = PROGRESS_TYPE_DEFAULT;
    protected int mThemeType = THEME_TYPE_DARK;
    protected boolean mIgnoreSSLError = false;

    private WebEngine mEngine;
    private WebViewPlugin mWebViewPlugin;
    private UserPlugin mUserPlugin;
    private PopupWindow mPopupMenu;
    /**
     * Menu drop-down offset in pixels, resolved from resources the first time the popup is shown
     * and cached here.
     */
    private int mMenuOffsetY;

    private View mViewHeader;
    private TextView mViewTitle;
    private TextView mViewSubtitle;
    private WebImageButton mTitleIcon;
    private ImageView mViewBack;
    private ImageView mViewClose;
    private FrameLayout mViewFooter;

    private View mTitleLayout;
    private ImageView mMenuIcon;

    private TextView mMenuText;
    private WebImageButton mLeftMenuIcon;
    private WebImageButton mRightMenuIcon;

    private ViewGroup mErrorPage;
    private View mErrorView;
    private View mRefreshView;
    private View mDebugView;

    private View mWebView;
    private FrameLayout mWebViewViewContainer;
    private ProgressBar mProgressBar;

    private ProgressBar mProgressBarCircle;
    /**
     * Set true at the end of view setup. checkIsCreated refuses every public setter until then,
     * and onBackPressed reports the key as unhandled.
     */
    private boolean mIsCreated = false;
    private boolean mIsTitleLeft = false;
    private ScrollListener mScrollListener;

    /**
     * Created lazily by startLoadingProgress. It drives the simulated progress ticks and is
     * emptied on stop and in onDestroyView.
     */
    private Handler mProgressBarHandler;

    private int mLoadState = LOAD_STATE_INIT;

    /**
     * mOldOrientation restores the activity orientation when the custom view closes.
     * mNeedClearHistory is set by replaceUrl and consumed on the next history change.
     */
    private int mOldOrientation;
    private CustomViewContainer mCustomViewContainer;
    private boolean mNeedClearHistory;

    /**
     * Only one upload is pending at a time. These fields hold its accept type and callback until
     * clearFileUpload resets them.
     */
    private String mFileUploadAcceptType;
    private WebEngine.FileChooserCallback mFileUploadCallback;

    /**
     * Holds the page URL without query or fragment. statPageShow starts a tracking path for it and
     * statPageHide ends it.
     */
    private String mStatisticUrl;
    private UploadImageChooseDialog mUploadImageChooseDialog;
    private WebEngine.CustomViewCallback mCustomViewCallback;

    /**
     * True between onResume and onPause. It gates visibility events from setUserVisibleHint and
     * onHiddenChanged so they fire only while the fragment is resumed.
     */
    private boolean mIsResumed;
    /**
     * The time and count of rapid header taps, used by the click listener to open the debug
     * dialog.
     */
    private long mDebugLastHeaderClickTime = 0;
    private int mDebugHeaderClickCount = 0;

    /**
     * Header and menu values stored so that onPageLoadFinished can reapply them after the page
     * finishes loading. onPageLoadStarted resets the title, subtitle and menu list, so values set
     * before a new load are cleared.
     */
    private String mTitle;
    private String mSubtitle;
    private String mTitleIconURL;
    private List<MenuItem> mMenuList;
    private File mFileUploadCameraTempFile;
    private Uri mFileUploadCameraTempUri;

    /**
     * 设置是否关闭X5功能。
     * @param context Context
     * @param disableX5 是否关闭
     */
    public static void disableX5(Context context, boolean disableX5) {
        // Every flag helper shares the private "UPHybrid" preferences file. apply() writes in the
        // background, so a following read in the same process still sees the new value. The value
        // is used only when a fragment creates its engine in onViewCreated.
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putBoolean("UPHYBRID_DISABLE_X5", disableX5).apply();
    }

    /**
     * 获取是否关闭了X5功能。
     * @param context Context
     * @return 是否关闭了X5功能
     */
    public static boolean isX5Disable(Context context) {
        // Defaults to false, so the engine factory is asked for the alternative engine unless this
        // flag has been set.
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getBoolean("UPHYBRID_DISABLE_X5", false);
    }

    /**
     * 设置UPHybrid运行是否调试模式。
     * @param context Context
     * @param isDebug 是否调试模式
     */
    public static void setDebug(Context context, boolean isDebug) {
        // Read in onCreateView to show the debug button and in onViewCreated to tell the engine
        // factory, so it affects only fragments whose views are created after the change.
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit().putBoolean("UPHYBRID_DEBUG", isDebug).apply();
    }

    /**
     * 获取UPHybrid运行是否调试模式。
     * @param context Context
     * @return 是否调试模式
     */
    public static boolean isDebug(Context context) {
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getBoolean("UPHYBRID_DEBUG", false);
    }

    /**
     * 设置UPHybrid的UA版本及渠道。
     * @param context Context
     * @param version UA版本号
     * @param channel 渠道名
     */
    public static void setUserAgentVersionAndChannel(Context context, String version, String channel) {
        // Both values are stored together. onViewCreated combines them with the app version into
        // the user-agent suffix passed to the engine.
        context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).edit()
                .putString("UPHYBRID_USER_AGENT_VERSION", version)
                .putString("UPHYBRID_USER_AGENT_CHANNEL", channel)
                .apply();
    }

    /**
     * 获取UPHybrid的UA版本号
     * @param context Context
     * @return UA版本号
     */
    public static String getUserAgentVersion(Context context) {
        // Falls back to "1.0" when no version has been stored.
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getString("UPHYBRID_USER_AGENT_VERSION", "1.0");
    }

    /**
     * 获取UPHybrid的UA渠道
     * @param context Context
     * @return UA渠道
     */
    public static String getUserAgentChannel(Context context) {
        // Falls back to the empty string, which produces a bare "(; " prefix in the user-agent
        // suffix.
        return context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE).getString("UPHYBRID_USER_AGENT_CHANNEL", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The defaults are reset before arguments are read, so a recreated instance never keeps
        // values from an earlier configuration.
        this.mProgressType = PROGRESS_TYPE_DEFAULT;
        this.mThemeType = THEME_TYPE_DARK;
        this.mIgnoreSSLError = false;

        Bundle bundle = getArguments();
        // A null or empty bundle keeps the defaults, and each missing key inside a non-empty
        // bundle falls back to the same default on its own.
        if (bundle != null && !bundle.isEmpty()) {
            mProgressType = bundle.getInt(ARG_PROGRESS_TYPE, PROGRESS_TYPE_DEFAULT);
            mThemeType = bundle.getInt(ARG_THEME_TYPE, THEME_TYPE_DARK);
            mIgnoreSSLError = bundle.getBoolean(ARG_IGNORE_SSL_ERROR, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every header, footer, menu and error widget. All clickable ones share
        // mOnViewClickListener, which tells them apart by object identity.
        View rootView = inflater.inflate(R.layout.up_hybrid_sdk_layout, container, false);

        mViewHeader = rootView.findViewById(R.id.up_hybrid_sdk_header);
        mViewFooter = (FrameLayout) rootView.findViewById(R.id.up_hybrid_sdk_footer);
        mViewBack = (ImageView) rootView.findViewById(R.id.up_hybrid_sdk_back);
        mViewClose = (ImageView) rootView.findViewById(R.id.up_hybrid_sdk_close);
        mViewBack.setOnClickListener(mOnViewClickListener);
        mViewClose.setOnClickListener(mOnViewClickListener);

        mTitleLayout = rootView.findViewById(R.id.up_hybrid_sdk_title_layout);
        mViewTitle = (TextView) rootView.findViewById(R.id.up_hybrid_sdk_title);
        mViewSubtitle = (TextView) rootView.findViewById(R.id.up_hybrid_sdk_subtitle);
        mTitleIcon = (WebImageButton) rootView.findViewById(R.id.up_hybrid_sdk_title_icon);
        mTitleIcon.setEnabled(false);
        mTitleIcon.setCircle(true);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.up_hybrid_sdk_progressBar);
        mProgressBarCircle = (ProgressBar) rootView.findViewById(R.id.up_hybrid_sdk_progressBarCircle);

        mErrorPage = (ViewGroup) rootView.findViewById(R.id.up_hybrid_sdk_error_layout);
        mWebViewViewContainer = (FrameLayout) rootView.findViewById(R.id.up_hybrid_sdk_web_view_container);

        mMenuIcon = (ImageView) rootView.findViewById(R.id.up_hybrid_sdk_menu);
        mLeftMenuIcon = (WebImageButton) rootView.findViewById(R.id.up_hybrid_sdk_left_menu);
        mRightMenuIcon = (WebImageButton) rootView.findViewById(R.id.up_hybrid_sdk_right_menu);
        mMenuText = (TextView) rootView.findViewById(R.id.up_hybrid_sdk_text_menu);

        mDebugView = rootView.findViewById(R.id.up_hybrid_sdk_debug_view);
        // The debug button appears only when the debug preference was true at inflation time. The
        // header tap sequence can open the same dialog whatever the setting.
        if (isDebug(getContext())) {
            mDebugView.setVisibility(View.VISIBLE);
        }
        // The header itself is clickable only to count taps for the hidden debug dialog.
        mViewHeader.setOnClickListener(mOnViewClickListener);
        mMenuIcon.setOnClickListener(mOnViewClickListener);
        mLeftMenuIcon.setOnClickListener(mOnViewClickListener);
        mRightMenuIcon.setOnClickListener(mOnViewClickListener);
        mMenuText.setOnClickListener(mOnViewClickListener);
        mDebugView.setOnClickListener(mOnViewClickListener);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The engine is passed the preference flag negated, so the alternative engine is requested
        // unless disableX5 stored true.
        mEngine = WebEngineFactory.create(getContext(), !isX5Disable(getContext()), mIgnoreSSLError, isDebug(getContext()));
        mEngine.setCallback(this);
        mWebView = mEngine.getView();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebViewViewContainer.addView(mWebView);
        mWebView.addOnLayoutChangeListener(mOnViewLayoutChangeListener);
        // Parameters put here travel with the engine's requests (setUser's documentation describes
        // them as HTTP headers). The device GUID, XUA and theme are set once per view creation.
        mEngine.putParam("X-GUID", TAFManager.getGUIDString(getContext()));
        mEngine.putParam("X-XUA", TAFManager.getXUA(getContext()));
        mEngine.putParam("X-UP-THEME", String.valueOf(mThemeType));
        // Builds the user-agent suffix, e.g. version "1.0", channel "store" and app version "2.3"
        // give "UPHybridSDK/1.0 (store; 2.3)". If getAppVersion fails, the last part reads "null".
        mEngine.loadData("UPHybridSDK/" + getUserAgentVersion(getContext()) + " (" + getUserAgentChannel(getContext()) + "; " + getAppVersion() + ")");
        // Marked as created before the plugins are added and before the subclass callback, because
        // the subclass may immediately call checkIsCreated-guarded methods such as loadUrl.
        mIsCreated = true;
        mLoadState = LOAD_STATE_INIT;
        // The WebView and user plugins are kept in fields because the fragment pushes events
        // through them later. The remaining plugins are only registered.
        mWebViewPlugin = new WebViewPlugin();
        mUserPlugin = new UserPlugin();
        mEngine.addPlugin(mWebViewPlugin);
        mEngine.addPlugin(mUserPlugin);
        mEngine.addPlugin(new AppService());
        mEngine.addPlugin(new NetworkPlugin());
        mEngine.addPlugin(new StoragePlugin());
        mEngine.addPlugin(new WidgetPlugin());
        mEngine.addPlugin(new MediaService());
        mEngine.addPlugin(new TafPlugin());
        mEngine.addPlugin(new StatisticsPlugin());
        // Subclass hook, the earliest point at which loadUrl, setUser and the other public setters
        // may be called.
        onUPHybridFragmentCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FILE:
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
                // On success, the picker's Uri is used when present. Otherwise the camera's temp
                // Uri is used, since a capture intent given EXTRA_OUTPUT may return no data.
                if (resultCode == Activity.RESULT_OK) {
                    Uri file;
                    if (data != null) {
                        file = data.getData();
                    } else {
                        file = null;
                    }
                    if (file == null) {
                        file = mFileUploadCameraTempUri;
                    }
                    if (mFileUploadCallback != null) {
                        mFileUploadCallback.onFileSelected(file);
                    }
                    // Passing false resets upload state without sending a second, null result to
                    // the callback that just received the file.
                    clearFileUpload(false);
                } else {
                    // A cancelled or failed pick reports null to the page's chooser through
                    // clearFileUpload(true).
                    clearFileUpload(true);
                }
                break;
            default:
                // Request codes not owned by the upload flow belong to the engine or its plugins.
                mEngine.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_FILE_PERMISSION:
            case REQUEST_GALLERY_PERMISSION:
            case REQUEST_CAMERA_PERMISSION:
                // Granted only when the array is non-empty and every entry is granted. An empty
                // array, as delivered when the request is interrupted, counts as denied.
                boolean granted = grantResults != null && grantResults.length > 0;
                if (grantResults != null && grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }
                // Each route is retried with its permission check turned off, so a grant leads
                // straight to the picker instead of another request.
                if (granted) {
                    if (requestCode == REQUEST_GALLERY_PERMISSION) {
                        uploadFileFromGallery(false);
                    } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
                        uploadFileFromCamera(false);
                    } else {
                        uploadFileFromFile(false);
                    }
                } else {
                    // On denial the user sees a toast and the pending chooser receives null.
                    Toast.makeText(getContext(), R.string.up_hybrid_sdk_upload_file_no_permission, Toast.LENGTH_LONG).show();
                    clearFileUpload(true);
                }
                break;
            default:
                mEngine.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mEngine.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mEngine.onResume();

        mIsResumed = true;
        // A visible event needs all three: resumed, user-visible hint and not hidden. This matches
        // the checks in setUserVisibleHint and onHiddenChanged.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
        // Restarts page tracking for the URL stored at the last load end, without reading the URL
        // again.
        statPageShow(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        mEngine.onPause();

        mIsResumed = false;
        // Sends invisible only when the fragment was counted as visible, mirroring onResume.
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
        // Ends tracking but keeps mStatisticUrl so the next onResume can restart the same path.
        statPageHide(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        mEngine.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Any upload still pending is cancelled first so its callback gets null before the engine
        // is destroyed.
        clearFileUpload(true);

        mEngine.onDestroy();

        // Drops queued progress ticks so the handler does not touch the progress bar after the
        // view is gone.
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first onResume, or after onPause, hint changes only update the base state.
        // onResume handles visibility later.
        if (mIsResumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show and hide transitions map to visible and invisible events only while resumed.
        if (mIsResumed) {
            if (hidden) {
                onInvisible();
            } else {
                onVisible();
            }
        }
    }

    /**
     * UPHybridFragment被显示在用户眼前时被回调
     */
    public void onVisible() {
        // Page script receives a "visible" action event from the WebView plugin.
        mWebViewPlugin.sendVisible();
    }

    /**
     * UPHybridFragment被隐藏时被回调
     */
    public void onInvisible() {
        mWebViewPlugin.sendInvisible();
    }

    /**
     * 获取{@link WebEngine}, 该方法应该在{@link UPHybridFragment#onUPHybridFragmentCreated()}
     * 回调之后调用
     */
    protected WebEngine getEngine() {
        return mEngine;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageLoadStarted() {
        // A new load after a failure removes the error page first, since the error handler left it
        // showing.
        if (mLoadState == LOAD_STATE_ERROR) {
            showErrorView(false);
        }
        mLoadState = LOAD_STATE_LOADING;
        startLoadingProgress();
        // The previous page's menu and title are cleared so a page that never calls setTitle or
        // setMenu falls back to the defaults at finish time.
        mMenuList = null;
        mTitle = "";
        mSubtitle = "";
    }

    @Override
    public void onPageLoadProgressChanged(int newProgress) {
        // do nothing
    }

    @Override
    public void onPageLoadFinished() {
        stopLoadingProgress();
        if (mLoadState != LOAD_STATE_ERROR) {
            mLoadState = LOAD_STATE_FINISHED;
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setHorizontalScrollBarEnabled(true);
            // With no script-set title and no icon, the header shows the engine's document title,
            // centered. Otherwise it uses the stored values, including left alignment.
            if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mTitleIconURL)) {
                setTitleInternal(mEngine.getTitle(), mSubtitle, mTitleIconURL, false);
            } else {
                setTitleInternal(mTitle, mSubtitle, mTitleIconURL, mIsTitleLeft);
            }
            setMenuInternal(mMenuList);

            // Page script receives "onload" after the header and menu have been applied, so the
            // page can override them from its handler.
            mWebViewPlugin.sendOnload();

            // true recomputes mStatisticUrl from the current URL before tracking starts.
            statPageShow(true);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        String query = uri.getQuery();

        if ("tel".equals(scheme) || "sms".equals(scheme) || "mms".equals(scheme)
                || "mailto".equals(scheme) || "geo".equals(scheme)
                || "weixin".equals(scheme) || "alipay".equals(scheme)
                || (query != null && query.contains("_external_"))) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageLoadError(int errorCode) {
        // The error state is set first, so an onPageLoadFinished that follows will not mark the
        // page finished or show the web view again.
        mLoadState = LOAD_STATE_ERROR;
        showErrorView(true);
        // INVISIBLE keeps the web view's layout space while the error page sits on top of it.
        mWebView.setVisibility(View.INVISIBLE);
        stopLoadingProgress();
        setTitleInternal("", "", "", false);
        setMenuInternal(null);
        // true clears mStatisticUrl, so a later onResume does not restart tracking for the failed
        // page.
        statPageHide(true);
    }

    @Override
    public void onHistoryChange() {
        // The close button appears only when there is history to go back through. The back arrow
        // alone then goes back a page, and close finishes the activity.
        mViewClose.setVisibility(mEngine.canGoBack() ? View.VISIBLE : View.GONE);
        // The first history change after replaceUrl clears the stack, leaving the replacement page
        // as the only entry.
        if (mNeedClearHistory) {
            mEngine.clearHistory();
            mNeedClearHistory = false;
        }
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String contentDisposition) {
        if (!TextUtils.isEmpty(url)) {
            // The download is handed to any app that can view the URL. If none can, the exception
            // is swallowed and nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onJsAlert(String url, String message, WebEngine.JsResult result) {
        // All three script dialog hooks return false, reporting to the engine that the fragment
        // did not handle the dialog.
        return false;
    }

    @Override
    public boolean onJsConfirm(String url, String message, WebEngine.JsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(String url, String message, String defaultValue, WebEngine.PromptCallback callback) {
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebEngine.CustomViewCallback callback) {
        if (!isAdded()) {
            return;
        }
        // Only one custom view can be shown at a time. A second request is answered at once by
        // calling its callback's onHidden.
        if (mCustomViewContainer != null) {
            if (callback != null) {
                callback.onHidden();
            }
            return;
        }

        mCustomViewCallback = callback;

        mCustomViewContainer = new CustomViewContainer(getContext());
        // Saves the current requested orientation so that onHideCustomView can restore it after
        // forcing landscape.
        mOldOrientation = getActivity().getRequestedOrientation();
        ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mCustomViewContainer.addView(view, par);

        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mCustomViewContainer, par);
        // The container is added over the activity's decor view, then the window goes full screen
        // and landscape. onHideCustomView undoes these steps in reverse.
        toggledFullscreen(true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (!isAdded()) {
            return;
        }
        if (mCustomViewContainer == null) {
            return;
        }
        ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mCustomViewContainer);
        // Cleared before the callback so that a re-entrant show request made from onHidden is
        // accepted.
        mCustomViewContainer = null;

        if (mCustomViewCallback != null) {
            mCustomViewCallback.onHidden();
        }
        mCustomViewCallback = null;
        toggledFullscreen(false);
        // Restores the orientation saved when the custom view was shown.
        getActivity().setRequestedOrientation(mOldOrientation);
    }

    @Override
    public void onUploadFile(WebEngine.FileChooserCallback callback, String mimeTypes, boolean cameraCapture) {
        // Any earlier pending upload is cancelled first, so its callback receives null before it
        // is replaced.
        clearFileUpload(true);

        mFileUploadCallback = callback;
        mFileUploadAcceptType = mimeTypes;
        // Image or video types go to the camera when capture is requested, or otherwise to the
        // gallery/camera choice dialog. For example "image/png" without capture shows the dialog.
        // Any other type, such as "application/pdf", opens the generic file picker.
        if (StringUtil.startsWithIgnoreCase(mimeTypes, "image/") || StringUtil.startsWithIgnoreCase(mimeTypes, "video/")) {
            if (cameraCapture) {
                uploadFileFromCamera(true);
            } else {
                showUploadImageChooseDialog();
            }
        } else {
            uploadFileFromFile(true);
        }
    }

    /**
     * @return 返回键事件被消耗返回true，否则返回false
     */
    public boolean onBackPressed() {
        if (!mIsCreated) {
            return false;
        }
        // Back first closes a custom view, consuming the key.
        if (mCustomViewContainer != null) {
            onHideCustomView();
            return true;
        }
        // While a replaceUrl history clear is still pending, back is left to the host instead of
        // navigating within the old history.
        if (mNeedClearHistory) {
            return false;
        }
        // Returns whether the engine could go back. false lets the host activity handle the key.
        return mEngine.goBack();
    }

    /**
     * 设置H5页面滚动监听。
     * @param listener 滚动监听。不需要监听滚动事件时可以设为空
     */
    public void setScrollListener(ScrollListener listener) {
        checkIsCreated();
        // The old engine listener is removed first. A non-null listener is wrapped in an adapter
        // that reads the field on each scroll, and null leaves scrolling unobserved.
        if (mScrollListener != null) {
            mEngine.setScrollListener(null);
        }
        mScrollListener = listener;
        if (mScrollListener != null) {
            mEngine.setScrollListener(new WebEngine.ScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    if (mScrollListener != null) {
                        mScrollListener.onScroll(l, t, oldl, oldt);
                    }
                }
            });
        }
    }

    /**
     * 设置页面是否支持嵌套滚动。
     * @param enabled 是否支持嵌套滚动
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        checkIsCreated();
        mEngine.setNestedScrollingEnabled(enabled);
    }

    /**
     * Fragment创建完成，可以调用其他方法
     */
    public abstract void onUPHybridFragmentCreated();

    /**
     * 打开另一个URL，业务自行决定是否嵌套显示
     *
     * @param url 另一个URL
     */
    public abstract void onUPHybridFragmentOpenUrl(String url);

    /**
     * 打开URL
     *
     * @param url 要打开的URL
     */
    public void loadUrl(String url) {
        checkIsCreated();
        mEngine.loadUrl(url);
    }

    /**
     * 加载新URL的同时，清理之前的历史记录。
     *
     * @param url 要打开的URL
     */
    public void replaceUrl(String url) {
        checkIsCreated();
        // Sets the flag before loading, so the history change caused by this load clears the
        // stack.
        mNeedClearHistory = true;
        mEngine.loadUrl(url);
    }

    /**
     * 执行网页js脚本。
     *
     * @param javascript js脚本
     */
    public void executeJavascript(String javascript) {
        checkIsCreated();
        // No callback is passed, so the script's result is discarded.
        mEngine.evaluateJavascript(javascript, null);
    }

    /**
     * 获取当前URL
     *
     * @return 当前URL
     */
    public String getUrl() {
        checkIsCreated();
        return mEngine.getUrl();
    }

    /**
     * 设置用户信息。参见{@link HybridInfo}
     * <p>
     * 设置用户信息后会把{@link HybridInfo}中标识用户信息的成员变量添加到网络请求的Header中，并通知页面用户变化。
     * @param user 用户信息
     */
    public void setUser(HybridInfo user) {
        checkIsCreated();
        mUser = user;
        // A user adds the identity parameters and X-UP-LOGIN "1". null removes them and sets
        // X-UP-LOGIN "0", so the login parameter is always present.
        if (mUser != null) {
            mEngine.putParam("X-UP-CID", mUser.cid);
            mEngine.putParam("X-UP-UID", mUser.uid);
            mEngine.putParam("X-UP-SIGN", mUser.sign);
            mEngine.putParam("X-UP-TOKEN", mUser.token);
            mEngine.putParam("X-UP-CID-SIGN", mUser.cidSign);
            mEngine.putParam("X-UP-CID-TOKEN", mUser.cidToken);
            mEngine.putParam("X-UP-LOGIN", "1");
        } else {
            mEngine.removeParam("X-UP-CID");
            mEngine.removeParam("X-UP-UID");
            mEngine.removeParam("X-UP-SIGN");
            mEngine.removeParam("X-UP-TOKEN");
            mEngine.removeParam("X-UP-CID-SIGN");
            mEngine.removeParam("X-UP-CID-TOKEN");
            mEngine.putParam("X-UP-LOGIN", "0");
        }
        // Page script is told about every change, including logout, through a "userChange" event
        // carrying the new user info or null.
        mUserPlugin.notifyUserChange();
    }

    /**
     * 设置显示在主界面的标题，图标
     *
     * @param title       标题
     * @param subtitle    副标题
     * @param titleIcon   图标
     * @param isTitleLeft 标题是否左侧显示
     */
    public void setTitleWithIcon(String title, String subtitle, String titleIcon, boolean isTitleLeft) {
        checkIsCreated();

        // Stored before applying so onPageLoadFinished reapplies the same header. A page load that
        // starts afterwards resets the title and subtitle but keeps the icon and alignment.
        mTitle = title;
        mSubtitle = subtitle;
        mTitleIconURL = titleIcon;
        mIsTitleLeft = isTitleLeft;
        setTitleInternal(title, subtitle, titleIcon, isTitleLeft);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param colorId 背景颜色
     */
    public void setTitleColor(int colorId) {
        checkIsCreated();

        // The value is passed straight to setBackgroundColor, so it must be a resolved color int,
        // not a resource id.
        mViewHeader.setBackgroundColor(colorId);
    }

    /**
     * 设置header的背景
     *
     * @param back 背景 drawable资源id
     */
    public void setTitleBackground(@DrawableRes int back) {
        checkIsCreated();

        mViewHeader.setBackgroundResource(back);
    }

    /**
     * 设置webview的背景
     *
     * @param backgroundColor 背景
     */
    public void setBackgroundColor(int backgroundColor) {
        checkIsCreated();
        // Sets the background color of the engine's view directly.
        mWebView.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置显示在主界面的文字颜色
     *
     * @param colorId 文字颜色
     */
    public void setTitleTextColor(int colorId) {
        checkIsCreated();
        // Applies to both title lines and the single text menu, but not to the icon buttons.
        mViewTitle.setTextColor(colorId);
        mViewSubtitle.setTextColor(colorId);
        mMenuText.setTextColor(colorId);
    }

    /**
     * 设置标题栏返回按钮图标
     *
     * @param drawable 返回按钮图标
     */
    public void setBackIcon(Drawable drawable) {
        checkIsCreated();

        mViewBack.setImageDrawable(drawable);
    }

    /**
     * 设置标题栏关闭按钮图标
     *
     * @param drawable 关闭按钮图标
     */
    public void setCloseIcon(Drawable drawable) {
        checkIsCreated();

        mViewClose.setImageDrawable(drawable);
    }

    /**
     * 设置右上角菜单图标
     *
     * @param drawable 菜单图标
     */
    public void setMenuIcon(Drawable drawable) {
        checkIsCreated();

        mMenuIcon.setImageDrawable(drawable);
    }

    /**
     * 设置进度条样式
     *
     * @param drawable 样式
     */
    public void setProgressDrawable(Drawable drawable) {
        checkIsCreated();

        mProgressBar.setProgressDrawable(drawable);
    }

    /**
     * 隐藏标题栏
     *
     * @param isHide 是否隐藏
     */
    public void hideHeader(boolean isHide) {
        checkIsCreated();

        mViewHeader.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏底部
     *
     * @param isHide 是否隐藏
     */
    public void hideFooter(boolean isHide) {
        checkIsCreated();

        mViewFooter.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加自定义底部视图
     *
     * @param footer 自定义底部view
     */
    public void addFooter(View footer) {
        checkIsCreated();

        mViewFooter.addView(footer);
    }

    /**
     * 添加自定义插件
     *
     * @param plugin 插件
     */
    public void addPlugin(HybridPlugin plugin) {
        checkIsCreated();
        mEngine.addPlugin(plugin);
    }

    /**
     * 添加自定义http header
     *
     * @param key   key
     * @param value value
     */
    public void addHttpHeader(String key, String value) {
        checkIsCreated();
        mEngine.putParam(key, value);
    }

    /**
     * 添加自定义JavascriptInterface
     *
     * @param obj  obj
     * @param name 名称
     */
    public void addJavascriptInterface(Object obj, String name) {
        checkIsCreated();
        mEngine.addJavascriptInterface(obj, name);
    }

    /**
     * 获取页面加载状态
     *
     * @return {@link #LOAD_STATE_INIT} 初始化状态
     * {@link #LOAD_STATE_LOADING} 加载中
     * {@link #LOAD_STATE_FINISHED} 加载完成
     * {@link #LOAD_STATE_ERROR} 加载失败
     */
    public int getLoadState() {
        return mLoadState;
    }

    /**
     * 刷新当前页面
     */
    public void reload() {
        checkIsCreated();

        mEngine.reload();
    }

    /**
     * 获取加载失败对应view
     *
     * @return 加载失败对应view
     */
    protected View getErrorView() {
        // Subclasses may override this to supply their own error layout. This version also sets
        // mRefreshView, which the click listener matches to reload the page.
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_error_layout, mErrorPage, false);
        mRefreshView = errorView.findViewById(R.id.up_hybrid_sdk_refresh);
        mRefreshView.setOnClickListener(mOnViewClickListener);
        return errorView;
    }

    /**
     * 设置右上角菜单
     *
     * @param list 右上角菜单列表
     */
    void setMenuInternal(List<MenuItem> list) {
        checkIsCreated();

        // The old popup is dismissed and dropped, so the next showPopupMenu rebuilds it from the
        // new list.
        if (mPopupMenu != null) {
            if (mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            }
            mPopupMenu = null;
        }
        // A null or empty list hides all four menu controls.
        if (list == null || list.isEmpty()) {
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            MenuItem one = list.get(0);
            if (!TextUtils.isEmpty(one.icon)) {
                mRightMenuIcon.setVisibility(View.VISIBLE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setVisibility(View.GONE);
                mRightMenuIcon.setTag(one.id);
                mRightMenuIcon.setImageUrl(one.icon);
            } else {
                mMenuText.setVisibility(View.VISIBLE);
                mRightMenuIcon.setVisibility(View.GONE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setText(!TextUtils.isEmpty(one.title) ? one.title : one.id);
                mMenuText.setTag(one.id);
            }
        } else if (list.size() == 2 && !TextUtils.isEmpty(list.get(0).icon) && !TextUtils.isEmpty(list.get(1).icon)) {
            mLeftMenuIcon.setVisibility(View.VISIBLE);
            mRightMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mLeftMenuIcon.setTag(list.get(0).id);
            mRightMenuIcon.setTag(list.get(1).id);
            mLeftMenuIcon.setImageUrl(list.get(0).icon);
            mRightMenuIcon.setImageUrl(list.get(1).icon);
        } else {
            // Every other case, such as three items or two items where one has no icon, shows the
            // overflow icon. The whole list is stored as its tag for the popup.
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
            mMenuIcon.setTag(list);
        }
    }

    /**
     * Guards public setters that need the views and engine created in onViewCreated.
     */
    private void checkIsCreated() {
        if (!mIsCreated) {
            throw new IllegalStateException("UPHybridFragment is not create");
        }
    }

    private final View.OnClickListener mOnViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps within 500 ms of the previous one raise the count, and slower taps reset it to
            // zero. The first tap leaves the count at 0, five quick taps follow to reach 5, and
            // the seventh tap opens the debug dialog whatever its timing.
            if (v == mViewHeader) {
                // 快速连续点击标题栏打开调试菜单
                if (mDebugHeaderClickCount >= 5) {
                    mDebugHeaderClickCount = 0;
                    showDebugView();
                } else {
                    long t = SystemClock.elapsedRealtime();
                    if (t - mDebugLastHeaderClickTime <= 500) {
                        mDebugHeaderClickCount++;
                    } else {
                        mDebugHeaderClickCount = 0;
                    }
                    mDebugLastHeaderClickTime = t;
                }
            } else if (v == mViewBack) {
                // Back goes through page history first and finishes the activity only when there
                // is nothing to go back to.
                if (!mEngine.goBack()) {
                    close();
                }
            } else if (v == mViewClose) {
                close();
            } else if (v == mLeftMenuIcon || v == mRightMenuIcon || v == mMenuText) {
                // The tag holds the item id set by setMenuInternal. An empty id sends no event.
                String id = (String) v.getTag();
                if (!TextUtils.isEmpty(id)) {
                    mWebViewPlugin.sendMenuClick(id);
                }
            } else if (v == mMenuIcon) {
                Object obj = v.getTag();
                // The overflow icon's tag is the list set by setMenuInternal. Any other tag is
                // ignored.
                if (obj instanceof List) {
                    List<MenuItem> list = (List<MenuItem>) obj;
                    showPopupMenu(list);
                }
            } else if (v == mRefreshView) {
                mEngine.reload();
            } else if (v == mDebugView) {
                showDebugView();
            }
        }
    };

    private final View.OnLayoutChangeListener mOnViewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Every layout change of the web view, including a same-size relayout, sends
            // "sizeChange" to the page.
            mWebViewPlugin.sendSizeChange();
        }
    };

    /**
     * 关闭H5
     */
    private void close() {
        // Finishes the whole host activity, and only while the fragment is attached.
        if (isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * 右上角菜单
     *
     * @param list 右上角菜单列表
     */
    private void showPopupMenu(List<MenuItem> list) {
        // The popup is built once per menu list, because setMenuInternal drops it whenever the
        // menu changes.
        if (mPopupMenu == null) {
            ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_menu_layout, null);
            mPopupMenu = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupView(rootView, list);
            mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
            mPopupMenu.setFocusable(true);
            mPopupMenu.setOutsideTouchable(true);
        }
        // Clicking the overflow icon toggles the popup.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            // Zero is used as "not yet resolved". If the resource itself is 0, it is simply read
            // again on each show.
            if (mMenuOffsetY == 0) {
                mMenuOffsetY = getResources().getDimensionPixelOffset(R.dimen.up_hybrid_sdk_menu_offset_y);
            }
            mPopupMenu.showAsDropDown(mMenuIcon, 0, mMenuOffsetY);
        }
    }

    /**
     * 初始化弹出菜单内容
     *
     * @param root 弹出菜单布局
     * @param list 菜单项目列表
     */
    private void initPopupView(ViewGroup root, List<MenuItem> list) {
        if (root == null) {
            return;
        }

        // Rows are rebuilt from scratch, and an empty or null list leaves an empty popup.
        root.removeAllViews();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MenuItem item = list.get(i);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.up_hybrid_sdk_menu_item_layout, root, false);
                WebImageButton iconView = (WebImageButton) itemView.findViewById(R.id.up_hybrid_sdk_menu_icon);
                TextView textView = (TextView) itemView.findViewById(R.id.up_hybrid_sdk_menu_text);
                View lineView = itemView.findViewById(R.id.up_hybrid_sdk_menu_line);
                root.addView(itemView);

                if (!TextUtils.isEmpty(item.icon)) {
                    iconView.setImageUrl(item.icon);
                }
                textView.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                // The divider is hidden on the last row only. In a three-item list, rows one and
                // two show it.
                lineView.setVisibility((i == (list.size() - 1)) ? View.GONE : View.VISIBLE);

                // Each row carries its item, so the shared click code sends that id to the page
                // and closes the popup.
                itemView.setTag(item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof MenuItem) {
                            MenuItem menuItem = (MenuItem) v.getTag();
                            mWebViewPlugin.sendMenuClick(menuItem.id);
                            mPopupMenu.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * One menu entry parsed from setMenu. The id is returned to the page on click, the title is
     * shown, and the icon URL is optional.
     */
    class MenuItem {
        final String id;
        final String title;
        final String icon;

        public MenuItem(String id, String title, String icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * Full screen adds the window's full-screen and keep-screen-on flags and the decor view's
     * immersive, hide-navigation and full-screen flags. The false branch clears exactly those
     * bits, leaving other flags as they were.
     */
    private void toggledFullscreen(boolean fullscreen) {
        Window window = getActivity().getWindow();
        if (fullscreen) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(lp);
            if (Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= 14) {
                //noinspection all
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_IMMERSIVE & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    public interface ScrollListener {
        /**
         * 页面滚动回调
         * @param l 滚动后的x轴坐标
         * @param t 滚动后的y轴坐标
         * @param oldl 滚动前的x轴坐标
         * @param oldt 滚动前的y轴坐标
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Black full-screen layer that holds the engine's custom view. It consumes every touch so
     * nothing reaches the page beneath it.
     */
    class CustomViewContainer extends FrameLayout {

        public CustomViewContainer(Context context) {
            super(context);
            setBackgroundResource(android.R.color.black);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Plugin named "WebView" that answers header, menu, navigation and theme actions from page
     * script and sends the fragment's lifecycle events back.
     */
    class WebViewPlugin extends HybridPlugin {

        public WebViewPlugin() {
            super("WebView");
        }

        @Override
        public boolean onAction(String callbackId, String action, JSONObject data) throws JSONException {
            // setTitle stores and applies the title through setTitleWithIcon and then answers with
            // an empty success event. Missing fields become empty strings and false.
            if ("setTitle".equals(action)) {
                String title = data.optString("title");
                String subtitle = data.optString("subtitle");
                String icon = data.optString("icon");
                boolean isTitleLeft = data.optBoolean("left");
                setTitleWithIcon(title, subtitle, icon, isTitleLeft);
                fireEvent(callbackId, (JSONObject) null);
            } else if ("setMenu".equals(action)) {
                // A missing "items" array fails the call. Otherwise entries lacking an id or title
                // are skipped, and the rest replace the menu. An array whose entries are all
                // invalid clears the menu.
                JSONArray items = data.optJSONArray("items");
                if (items != null) {
                    List<MenuItem> list = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            String id = item.optString("id");
                            String title = item.optString("title");
                            String icon = item.optString("icon");
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(title)) {
                                list.add(new MenuItem(id, title, icon));
                            }
                        }
                    }
                    mMenuList = list;
                    setMenuInternal(mMenuList);
                    fireEvent(callbackId, (JSONObject) null);
                } else {
                    fireEventText(callbackId, "set menu failed");
                }
            } else if ("open".equals(action)) {
                String url = data.optString("url");
                // "external" sends the URL to another app, with start failures swallowed.
                // Otherwise the subclass decides how to open it. Both branches report success.
                boolean isExternal = data.optBoolean("external");
                if (!TextUtils.isEmpty(url)) {
                    if (isExternal) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {}
                    } else {
                        onUPHybridFragmentOpenUrl(url);
                    }
                    fireEvent(callbackId, (JSONObject) null);
                } else {
                    fireEventText(callbackId, "url is empty");
                }
            } else if ("close".equals(action)) {
                close();
                fireEvent(callbackId, (JSONObject) null);
            } else if (TextUtils.equals(action, "getThemeType")) {
                JSONObject result = new JSONObject();
                // The answer is {"ret": 1} for the dark theme or {"ret": 2} for the light one.
                result.put("ret", mThemeType);
                fireEvent(callbackId, result);
            } else {
                // Unknown actions return false, reporting that this plugin did not handle them.
                return false;
            }
            return true;
        }

        /**
         * Sends a "menu" event such as {"id":"share"} for the clicked item.
         */
        public void sendMenuClick(String id) {
            try {
                JSONObject data = new JSONObject();
                data.put("id", id);
                fireActionEvent("menu", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void sendVisible() {
            fireActionEvent("visible", null);
        }

        public void sendInvisible() {
            fireActionEvent("invisible", null);
        }

        public void sendSizeChange() {
            fireActionEvent("sizeChange", null);
        }

        public void sendOnload() {
            fireActionEvent("onload", null);
        }

        @Override
        public void onPermissionResult(String callbackId, int requestCode, boolean result) throws JSONException {
            super.onPermissionResult(callbackId, requestCode, result);
        }
    }

    /**
     * Plugin named "UPUser" that answers getUserInfo and pushes "userChange" events, both using
     * the current mUser.
     */
    class UserPlugin extends HybridPlugin {

        public UserPlugin() {
            super("UPUser");
        }

        @Override
        public boolean onAction(String callbackId, String action, JSONObject data) throws JSONException {
            if (TextUtils.equals(action, "getUserInfo")) {
                fireEvent(callbackId, buildUserInfo());
                return true;
            }
            return false;
        }

        public void notifyUserChange() {
            fireActionEvent("userChange", buildUserInfo());
        }

        /**
         * Returns null when no user is set. Otherwise the cid group is included only when cid is
         * non-empty, and "id" repeats cid. The uid group is included only when uid is non-empty,
         * and nickName and avatar only when present.
         */
        private JSONObject buildUserInfo() {
            if (mUser != null) {
                try {
                    JSONObject info = new JSONObject();
                    if (!TextUtils.isEmpty(mUser.cid)) {
                        info.put("id", mUser.cid);
                        info.put("cid", mUser.cid);
                        info.put("cidSign", mUser.cidSign);
                        info.put("cidToken", mUser.cidToken);
                    }
                    if (!TextUtils.isEmpty(mUser.uid)) {
                        info.put("uid", mUser.uid);
                        info.put("sign", mUser.sign);
                        info.put("token", mUser.token);
                    }
                    if (!TextUtils.isEmpty(mUser.nickName)) {
                        info.put("nickName", mUser.nickName);
                    }
                    if (!TextUtils.isEmpty(mUser.avatar)) {
                        info.put("avatar", mUser.avatar);
                    }
                    return info;
                } catch (JSONException e) {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Shows the subtitle and icon only when non-empty. Left alignment drops centering and places
     * the title right of the close button, while centered mode does the reverse.
     */
    private void setTitleInternal(String title, String subtitle, String titleIcon, boolean isTitleLeft) {
        mViewTitle.setText(title);
        mViewSubtitle.setText(subtitle);
        if (!TextUtils.isEmpty(subtitle)) {
            mViewSubtitle.setVisibility(View.VISIBLE);
        } else {
            mViewSubtitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleIcon)) {
            mTitleIcon.setVisibility(View.VISIBLE);
            mTitleIcon.setImageUrl(titleIcon);
        } else {
            mTitleIcon.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
        if (isTitleLeft) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.up_hybrid_sdk_close);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            lp.addRule(RelativeLayout.RIGHT_OF, 0);
        }
    }

    /**
     * Switches the header's icons, text colors and progress drawable to their dark-colored
     * resources for use on a light header.
     */
    private void setLightTheme() {
        int textColor = ContextCompat.getColor(getContext(), R.color.up_hybrid_sdk_dark_text_color);
        mViewBack.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_back_icon_dark));
        mViewClose.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_close_icon_dark));
        mViewTitle.setTextColor(textColor);
        mViewSubtitle.setTextColor(textColor);
        mMenuText.setTextColor(textColor);
        mMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_menu_icon_dark));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.up_hybrid_sdk_progress_bar_dark));
    }

    /**
     * Stops any previous run first so two tick chains never run at once. The circle type just
     * shows a spinner.
     */
    private void startLoadingProgress() {
        stopLoadingProgress();
        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            // Fake progress: every 16 ms it adds 18 out of 1000. After 52 ticks it is at 936, so
            // the 53rd tick reaches 954 at about 850 ms, and the bar holds there until
            // stopLoadingProgress hides it.
            mProgressBar.setMax(1000);
            if (mProgressBarHandler == null) {
                mProgressBarHandler = new Handler(new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        mProgressBar.setProgress(mProgressBar.getProgress() + 18);
                        if (mProgressBar.getProgress() < 950) {
                            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
                        }
                        return true;
                    }
                });
            }
            // The first tick is queued here. Each later tick is queued by the handler itself while
            // progress is below 950.
            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
        } else {
            mProgressBarCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both progress styles and drops pending ticks. It is called before each start, on
     * finish and on error.
     */
    private void stopLoadingProgress() {
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCircle.setVisibility(View.GONE);
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The dialog instance and its callback are reused for every image upload. Gallery, camera and
     * cancel lead to the matching upload step.
     */
    private void showUploadImageChooseDialog() {
        if (mUploadImageChooseDialog == null) {
            mUploadImageChooseDialog = new UploadImageChooseDialog();
            mUploadImageChooseDialog.setCallback(new UploadImageChooseDialog.Callback() {

                @Override
                public void onGalleryChosen() {
                    uploadFileFromGallery(true);
                }

                @Override
                public void onCameraChosen() {
                    uploadFileFromCamera(true);
                }

                @Override
                public void onChooseCancelled() {
                    clearFileUpload(true);
                }
            });
        }
        mUploadImageChooseDialog.show(getChildFragmentManager(), "uphybrid_image_choose_dialog");
    }

    /**
     * With the check on, a missing storage permission triggers a request.
     * onRequestPermissionsResult then calls back here with the check off.
     */
    private void uploadFileFromFile(boolean checkFilePermission) {
        if (checkFilePermission) {
            String[] permissions = getUngrantedPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_FILE_PERMISSION);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // An empty accept type widens the picker to all types.
        if (TextUtils.isEmpty(mFileUploadAcceptType)) {
            intent.setType("*/*");
        } else {
            intent.setType(mFileUploadAcceptType);
        }
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /**
     * The gallery pick is tried first. If no activity handles it, a generic image picker follows.
     * If both fail, nothing starts and the callback stays pending until clearFileUpload runs.
     */
    private void uploadFileFromGallery(boolean checkGalleryPermission) {
        boolean error = false;
        if (checkGalleryPermission) {
            String[] permissions = getUngrantedPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_GALLERY_PERMISSION);
                return;
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (ActivityNotFoundException e) {
            error = true;
        }
        if (error) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Camera capture needs both storage and camera permissions. Only the missing ones are
     * requested.
     */
    private void uploadFileFromCamera(boolean checkCameraPermission) {
        if (checkCameraPermission) {
            String[] permissions =
                    getUngrantedPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, REQUEST_CAMERA_PERMISSION);
                return;
            }
        }
        Intent intent;
        // Accept types starting with "image/" take a photo into a .jpg temp file. Anything else,
        // such as "video/mp4", records video into a .mp4 temp file.
        if (StringUtil.startsWithIgnoreCase(mFileUploadAcceptType, "image/")) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = createCameraTempUri(".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uri = createCameraTempUri(".mp4");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * true means the page must learn there is no file, so the callback gets null. false is used
     * after a result was already delivered.
     */
    private void clearFileUpload(boolean cancelled) {
        if (cancelled && mFileUploadCallback != null) {
            mFileUploadCallback.onFileSelected(null);
        }
        if (mUploadImageChooseDialog != null) {
            mUploadImageChooseDialog.dismissAllowingStateLoss();
        }
        // All upload state is reset together so the next upload starts clean.
        mFileUploadCallback = null;
        mFileUploadAcceptType = null;
        mFileUploadCameraTempUri = null;
        mFileUploadCameraTempFile = null;
    }

    /**
     * Creates a temp file in the external cache and a Uri for it, remembering both for
     * onActivityResult. If file creation fails the result is null.
     */
    private Uri createCameraTempUri(String extension) {
        try {
            mFileUploadCameraTempFile = File.createTempFile("uphybrid_upload_temp_file_", extension, getContext().getExternalCacheDir());
        } catch (Exception e) {
        }
        if (mFileUploadCameraTempFile != null) {
            // Before Android N a file Uri is used. From N on, a MediaStore images row is inserted
            // with the file path to obtain a content Uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mFileUploadCameraTempUri = Uri.fromFile(mFileUploadCameraTempFile);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mFileUploadCameraTempFile.getAbsolutePath());
                try {
                    //noinspection all
                    mFileUploadCameraTempUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } catch (Exception e) {
                }
            }
        }
        return mFileUploadCameraTempUri;
    }

    /**
     * The error view is inflated once and attached to the error page only while it has no parent.
     * Later calls just toggle visibility.
     */
    private void showErrorView(boolean show) {
        if (!isAdded()) {
            return;
        }
        if (show) {
            if (mErrorView == null) {
                mErrorView = getErrorView();
            }
            if (mErrorView != null && mErrorView.getParent() == null) {
                mErrorPage.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                mErrorPage.addView(mErrorView, lp);
            }
            mErrorPage.setVisibility(View.VISIBLE);
        } else {
            mErrorPage.setVisibility(View.GONE);
        }
    }

    private void statPageShow(boolean isLoadEnd) {
        if (!isAdded()) {
            return;
        }
        if (isLoadEnd) {
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    mStatisticUrl = uri.buildUpon().query(null).fragment(null).build().toString();
                }
            }
        }
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            PageTracker.startPath(mStatisticUrl, getStatExtInfo());
        }
    }

    /**
     * Ends the tracking path if one exists. needClear is true only on load error, so the page is
     * not tracked again on resume.
     */
    private void statPageHide(boolean needClear) {
        if (!isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            PageTracker.finishPath(mStatisticUrl, getStatExtInfo());
        }
        if (needClear) {
            mStatisticUrl = null;
        }
    }

    /**
     * Prefers the script-set title over the document title and returns e.g. {"title":"Home"}, or
     * "{}" when neither is set.
     */
    private String getStatExtInfo() {
        String title = mEngine.getTitle();
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
        }
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(title)) {
            try {
                json.put("title", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Returns only the permissions not yet granted, or null when all are granted or the input is
     * empty. Callers treat null as "go ahead".
     */
    private String[] getUngrantedPermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            List<String> list = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            if (!list.isEmpty()) {
                return list.toArray(new String[list.size()]);
            }
        }
        return null;
    }

    /**
     * Any lookup failure gives null, which then appears as "null" in the user-agent suffix.
     */
    private String getAppVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Untitled dialog offering gallery or camera. Button taps dismiss the dialog instead of
     * cancelling it, so onChooseCancelled runs only for a real cancel such as back or an outside
     * tap.
     */
    public static class UploadImageChooseDialog extends DialogFragment {

        Callback callback;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.up_hybrid_sdk_choose_file_layout, container, false);

            view.findViewById(R.id.from_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onGalleryChosen();
                    }
                    dismissAllowingStateLoss();
                }
            });
            view.findViewById(R.id.from_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCameraChosen();
                    }
                    dismissAllowingStateLoss();
                }
            });
            return view;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);

            if (callback != null) {
                callback.onChooseCancelled();
            }
        }

        /**
         * Implemented by the fragment to start the chosen upload route or to cancel the pending
         * upload.
         */
        public interface Callback {

            void onGalleryChosen();

            void onCameraChosen();

            void onChooseCancelled();
        }
    }

    /**
     * Builds the debug dialog in code. It shows the current URL and offers buttons to open or copy
     * a URL, go forward or back, reload, inject a page debugging console, run a script and close.
     */
    private void showDebugView() {
        final Activity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ScrollView root = new ScrollView(activity);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv = new TextView(activity);
        tv.setText("WebView测试菜单");
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        container.addView(tv, lp);

        tv = new TextView(activity);
        tv.setText(mEngine.getUrl());
        tv.setTextSize(18);
        tv.setTextColor(Color.BLUE);
        container.addView(tv, lp);

        final EditText urlView = new EditText(activity);
        urlView.setHint("请输入URL");
        urlView.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        container.addView(urlView, lp);

        final EditText scriptView = new EditText(activity);
        scriptView.setHint("请输入javascript");
        scriptView.setInputType(InputType.TYPE_CLASS_TEXT);
        container.addView(scriptView, lp);

        Button button = new Button(activity);
        button.setText("打开URL");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String url = urlView.getText().toString();
                // An entered URL first goes through shouldOverrideUrl, so external schemes launch
                // another app instead of loading in the page.
                if (!TextUtils.isEmpty(url) && !shouldOverrideUrl(url)) {
                    loadUrl(url);
                }
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("复制URL");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String url = mEngine.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Copies the current page URL to the clipboard as plain text labelled "URL".
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("URL", url);
                    clipboard.setPrimaryClip(clip);
                }
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("前进");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEngine.goForward();
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("后退");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEngine.goBack();
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("刷新");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEngine.reload();
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("页面调试");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Adds a script tag that loads a remote script and calls its init function once
                // loaded.
                String js = "javascript:(function () { var script = document.createElement('script');"
                        + " script.src='//cdn.jsdelivr.net/npm/eruda';"
                        + " document.body.appendChild(script);"
                        + " script.onload = function () {"
                        + " eruda.init() } })();";
                mEngine.evaluateJavascript(js, null);
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("执行javascript");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String js = scriptView.getText().toString();
                if (!TextUtils.isEmpty(js)) {
                    // The script's result string is shown in a long toast.
                    mEngine.evaluateJavascript("javascript:" + js, new WebEngine.StringCallback() {

                        @Override
                        public void onResult(String result) {
                            Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        button = new Button(activity);
        button.setText("关闭");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        container.addView(button, lp);

        root.addView(container);

        dialog.setContentView(root);

        dialog.show();
    }
}
