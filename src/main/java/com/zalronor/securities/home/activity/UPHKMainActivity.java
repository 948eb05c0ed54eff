/*
 * Hosts the four-tab home screen (market, trade, news, mine) and reacts to login, locale,
 * deep-link, upgrade and permission events. onCreate builds the tab host and registers the
 * activity as a LoginStateManager listener and a network receiver; onDestroy undoes both. It also
 * starts auto login, the storage permission request and the upgrade check. checkUserState fills
 * the trade tab with UPHKTradeFragment or UPHKOverMainFragment, based on the user manager's
 * registered and locked flags. A login change that arrives while paused only sets mNeedCheckState,
 * and the next onResume runs the check, so mIsActivityResumed and mNeedCheckState together decide
 * when the swap happens.
 */
package com.zalronor.securities.home.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.common.NetworkChangeReceiver;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.home.fragment.UPHKMineNewFragment;
import com.zalronor.securities.home.fragment.UPHKTradeFragment;
import com.zalronor.securities.market.MarketMainFragment;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.fragment.UPHKOverMainFragment;
import com.zalronor.securities.upgrade.UpgradeService;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;
import com.zalronor.securities.upgrade.view.UPHKBacnDialog;
import com.zalronor.securities.upgrade.view.UPHKUpgradeDialog;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

import java.util.List;
import java.util.Locale;

public class UPHKMainActivity extends UPHKBaseActivity implements LoginStateManager.LoginStateListener,
        UPHKFragmentTabHost.OnTabChangedListener {

    private static final String TAG = "UPHKMainActivity";
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentTab and onCreate reads it back.
     */
    private static final String KEY_LAST_TAB = "last_tab";
    private static final int TRADE_TAB_INDEX = 1;
    private static final int REQUEST_PERMISSION_FOR_STORAGE = 1;

    /**
     * -1 means no tab is selected yet, so updateTabView has nothing to deselect on its first call.
     */
    private int mCurrentTab = -1;
    /**
     * Stays -1 unless a saved state held a tab, in which case initTabHost selects that tab instead
     * of mDefaultTab.
     */
    private int mSavedTabIndex = -1;
    /**
     * Changed by goTabIfNecessary from a deep-link host, and also used by initTabHost when nothing
     * was restored.
     */
    private int mDefaultTab = 0;
    private int mTradeTabIndex = TRADE_TAB_INDEX;

    private Fragment[] mTabFragments;
    private UPHKFragmentTabHost mTabHost;

    private boolean mIsActivityResumed = false;
    /**
     * Starts true so the first onResume runs checkUserState once; checkUserState resets it and
     * login or locale changes set it again.
     */
    private boolean mNeedCheckState = true;

    /**
     * The four upgrade fields are filled by the UpgradeService listener and then read by
     * showDialog and goUpgradeActivity.
     */
    private String mUpgradeUrl;
    private String mUpgradeTitle;
    private String mUpgradeDesc;
    private boolean mUpgradeIsForced;

    private NetworkChangeReceiver mNetWorkChangReceiver;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    private long mExitTime;

    private UPHKUserManager mUserManager;
    private Locale mCurrentLanguageLocale;
    private UPHKUpgradeDialog mUpgradeDialog;

    /**
     * checkPermission overwrites each granted entry with an empty string, so later requests only
     * carry the permissions still missing.
     */
    private String[] mNeedPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_main);

        // Restores the tab that was selected before the activity was recreated; initTabHost reads
        // it.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAST_TAB)) {
            mSavedTabIndex = savedInstanceState.getInt(KEY_LAST_TAB);
        }

        mUserManager = new UPHKUserManager(this);
        mCurrentLanguageLocale = LanguageUtil.getLocale(this);
        initTabHost();

        LoginStateManager.getInstance().addListener(this);

        // Auto login only runs when the user manager is not active, and the success toast shows
        // only when the callback's result is empty.
        if (!mUserManager.isActive()) {
            mUserManager.autoLogin(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (result.isEmptyResult()) {
                        showToast(getString(R.string.auto_login_success));
                    }
                }
            });
        }

        checkAndRequestPermissions(REQUEST_PERMISSION_FOR_STORAGE);
        checkUpgrade();

        // The "url" extra is routed only on a fresh start, so recreating the activity does not
        // open the same link again.
        if (savedInstanceState == null) {
            checkURL(getIntent());
        }

        rigisterNetWorkChangeReceiver();

    }

    @Override
    protected void onResume() {
        super.onResume();
        TradeLog.logDebug(TAG, "onResume - mNeedCheckState:" + mNeedCheckState);
        mIsActivityResumed = true;

        // 如果语言有变化，界面需要刷新
        if (!LanguageUtil.isCurrentLocale(this, mCurrentLanguageLocale)) {
            mNeedCheckState = true;
            mCurrentLanguageLocale = LanguageUtil.getLocale(this);
        }

        // 在onResume时做状态检查
        if (mNeedCheckState) {
            // Posted to the Handler of the current (main) thread so the fragment swap runs after
            // onResume has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    checkUserState();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityResumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores -1 if no tab was ever selected; onCreate then treats it like no saved tab.
        outState.putInt(KEY_LAST_TAB, mCurrentTab);
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts; onDestroy unregisters
     * the receiver.
     */
    private void rigisterNetWorkChangeReceiver() {
        mNetWorkChangReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkChangReceiver, filter);
    }


    /**
     * 根据用户状态切换交易tab的界面
     */
    public void checkUserState() {
        // Also called from posted runnables and dialog buttons, which can run after the activity
        // has finished.
        if (this.isDestroyed() || isFinishing()) {
            return;
        }

        // 没有登录账户
        if (!mUserManager.isRegistered() && !mUserManager.isLocked()) {
            TradeLog.logDebug(TAG, "checkUserState - didLoginTradeAccount false");
            mTabHost.replaceTab(getSupportFragmentManager(), mTradeTabIndex, new UPHKTradeFragment());

        }
        // 已经登录账户
        else {
            TradeLog.logDebug(TAG, "checkUserState - didLoginTradeAccount");
            // Removes every UPHKOverMainFragment still held by the fragment manager before a new
            // one is put in the trade tab.
            removeOldTradeFragment();
            mTabHost.replaceTab(getSupportFragmentManager(), mTradeTabIndex, new UPHKOverMainFragment());
        }

        mNeedCheckState = false;
    }

    /**
     * 显示打开背纳的提示框
     */
    private void checkBacnTag() {
        // Shows the prompt only for a registered user whose user level is 0.
        if (mUserManager.isRegistered() && mUserManager.getUserLevel()==0) {
            showBacnDialog();
        }
    }

    private void showBacnDialog() {
        final UPHKBacnDialog dialog = new UPHKBacnDialog(this);
        // Confirm sends 1, cancel sends 2 when the no-tip box is checked and 0 otherwise; the
        // local flag is set to the same value only when the callback's result is empty.
        dialog.init(R.layout.up_hk_layout_bacn_dialog).showCkTip().setBtnConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserManager.setBacnAgree(1, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (result.isEmptyResult()) {
                            mUserManager.setIsBacn(1);
                        }
                    }
                });
            }
        }).setBtnCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isNoTip()) {
                    mUserManager.setBacnAgree(2, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isEmptyResult()) {
                                mUserManager.setIsBacn(2);
                            }
                        }
                    });
                } else {
                    mUserManager.setBacnAgree(0, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isEmptyResult()) {
                                mUserManager.setIsBacn(0);
                            }
                        }
                    });
                }

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void removeOldTradeFragment() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment instanceof UPHKOverMainFragment) {
                transaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss lets this run after the state has been saved, where a plain
        // commit would throw.
        transaction.commitAllowingStateLoss();
    }


    private void initTabHost() {
        // Only isRegistered is checked here; a locked but unregistered user still gets the right
        // fragment from the first onResume check, because mNeedCheckState starts true.
        UPHKBaseFragment tradeFragment = new UPHKTradeFragment();
        if (mUserManager.isRegistered()) {
            tradeFragment = new UPHKOverMainFragment();
        }

        mTabHost = (UPHKFragmentTabHost) findViewById(R.id.id_tab);
        // The loop below indexes tabIcons by this array's length, so the array must not have more
        // entries than the four icons.
        String[] strTabs = getResources().getStringArray(R.array.main_tab_texts_debug);
        Fragment[] fragments = new Fragment[]{
                new MarketMainFragment(),
                tradeFragment,
                new UPHKNewsFragment(),
                new UPHKMineNewFragment()
        };
        mTabFragments = fragments;
        int[] tabIcons = new int[]{
                R.drawable.main_tab_market_selector, R.drawable.main_tab_trade_selector,
                R.drawable.main_tab_news_selector, R.drawable.main_tab_mine_selector};

        // Fragments are attached before the tab views; each array index (0 market, 1 trade, 2
        // news, 3 mine) is the tab index used everywhere else.
        mTabHost.setupFragments(R.id.id_content, mTabFragments);
        View[] tabViews = new View[strTabs.length];
        for (int i = 0; i < strTabs.length; i++) {
            tabViews[i] = LayoutInflater.from(this).inflate(R.layout.up_hk_layout_main_tab_item, null);
            ImageView ivIcon = (ImageView) tabViews[i].findViewById(R.id.main_tab_icon);
            ivIcon.setBackgroundResource(tabIcons[i]);
            ((TextView) tabViews[i].findViewById(R.id.main_tab_text)).setText(strTabs[i]);
        }
        mTabHost.setTabViews(tabViews);

        if (mSavedTabIndex != -1) {
            updateTabView(mSavedTabIndex);
        } else {
            updateTabView(mDefaultTab);
        }

        mTabHost.setOnTabChangedListener(this);
    }

    private void updateTabView(int index) {
        // Same index returns early. For example, with current 0 and index 2, tab 0 is deselected,
        // tab 2 is selected and the host switches to fragment 2.
        if (mCurrentTab == index) {
            return;
        }
        if (mCurrentTab >= 0) {
            setTabSelected(mCurrentTab, false);
        }
        mCurrentTab = index;
        setTabSelected(mCurrentTab, true);
        mTabHost.switchTab(getSupportFragmentManager(), index);
    }

    private void setTabSelected(int index, boolean selected) {
        View tabView = mTabHost.getTabView(index);
        // getTabView may return null for an index with no view, in which case the styling is
        // skipped.
        if (tabView != null) {
            TextView tvText = (TextView) tabView.findViewById(R.id.main_tab_text);
            tvText.setTextColor(getResources().getColor(
                    selected ? R.color.home_tab_selected_color : R.color.home_tab_unselected_color));
            ((ImageView) tabView.findViewById(R.id.main_tab_icon)).setSelected(selected);
        }
    }

    @Override
    public void onTabChanged(int newTabIndex) {
        updateTabView(newTabIndex);
    }

    /**
     * 检查更新
     */
    private void checkUpgrade() {
        // The static flag is set only after a non-forced upgrade is offered, so later instances in
        // the same process skip the check; a forced upgrade is offered again each time.
        if (UpgradeService.sUpgradeFlag) {
            Log.d(TAG, "checkUpgrade - Test Upgrade Complete !");
            return;
        }

        UpgradeService upgradeService = new UpgradeService(getApplicationContext(),
                new UpgradeService.UpgradeListener() {
                    @Override
                    public void onUpgradeAvailable(String url, String title, String desc, String instructions, boolean isForced) {
                        // Without a download URL the offer is ignored and the flag stays unset.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (!isForced) {
                            UpgradeService.sUpgradeFlag = true;
                        }
                        mUpgradeUrl = url;
                        mUpgradeDesc = desc;
                        mUpgradeTitle = title;
                        mUpgradeIsForced = isForced;
                        showDialog();
                    }
                });

        upgradeService.checkUpgrade();
    }


    private void showDialog() {
        // The upgrade callback can arrive after the activity has started finishing.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The literal text "null" is treated as a missing title, like an empty one.
        if (TextUtils.isEmpty(mUpgradeTitle) || mUpgradeTitle.equals("null")) {
            mUpgradeTitle = getString(R.string.upgrade_tip);
        }

        mUpgradeDialog = new UPHKUpgradeDialog(this)
                .init(R.layout.up_hk_layout_upgrade_dialog)
                .setTitleName(mUpgradeTitle)
                .setContentName(mUpgradeDesc)
                .setBtnConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goUpgradeActivity();
                        // For a forced upgrade the home screen closes after the upgrade screen
                        // starts, so the old version cannot be used.
                        if (mUpgradeIsForced) finish();
                    }
                }).setBtnCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cancel button with empty text does nothing when pressed.
                        if (TextUtils.isEmpty(mUpgradeDialog.getBtnCancel())) return;
                        if (mUpgradeIsForced) {
                            finish();
                        }
                    }
                });

        mUpgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes Back for a forced upgrade, so the dialog cannot be
                    // dismissed; otherwise Back is handled as usual.
                    return mUpgradeIsForced;
                }
                return false;
            }
        });
        if (mUpgradeIsForced) {
            mUpgradeDialog.btnCancelVisibility(View.GONE);
        } else {
            mUpgradeDialog.btnCancelVisibility(View.VISIBLE);
        }
        mUpgradeDialog.setCanceledOnTouchOutside(false);
        mUpgradeDialog.show();
    }

    private void goUpgradeActivity() {
        // The title is not passed on; only the url, the description and the forced flag are.
        Intent intent = new Intent(getApplicationContext(), UPHKUpgradeActivity.class);
        intent.putExtra("url", mUpgradeUrl);
        intent.putExtra("desc", mUpgradeDesc);
        intent.putExtra("isForced", mUpgradeIsForced);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginStateManager.getInstance().removeListener(this);
        // Null check in case onCreate did not get far enough to register the receiver.
        if (mNetWorkChangReceiver != null) unregisterReceiver(mNetWorkChangReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the host of the data URI is used; an intent with no data is ignored.
        if (intent == null || intent.getData() == null) {
            return;
        }
        String host = intent.getData().getHost();
        // Host "logout" opens the login screen and closes this one; any other host goes to the tab
        // switch.
        if ("logout".equals(host)) {
            goActivity(UPHKTFUserLoginActivity.class);
            finish();
        } else {
            goTabIfNecessary(host);
        }
    }

    /**
     * 通过url切换主界面tab
     */
    private void goTabIfNecessary(String tabKey) {
        // For example, host "news" sets mDefaultTab to 2 and selects the news tab; the mine tab
        // (3) has no host.
        if ("market".equals(tabKey)) {
            mDefaultTab = 0;
        } else if ("news".equals(tabKey)) {
            mDefaultTab = 2;
        } else if ("trade".equals(tabKey)) {
            mDefaultTab = 1;
        }
        // An unknown host keeps the previous mDefaultTab, which updateTabView ignores if that tab
        // is already selected.
        if (mTabHost != null) {
            updateTabView(mDefaultTab);
        }
    }

    /**
     * 登录状态发生修改时回调
     */
    @Override
    public void onLoginStateChange(int state) {

        TradeLog.logDebug(TAG, "onLoginStateChange - state: " + state);
        TradeLog.logDebug(TAG, "onLoginStateChange - state: " + mIsActivityResumed);

        // State 4 skips the trade tab check but still reaches showStateChangeDialog; any other
        // state checks now if resumed, or defers to onResume.
        if (state != 4) {
            // 在onResume时做账户状态检查
            if (mIsActivityResumed) {
                checkUserState();
            } else {
                mNeedCheckState = true;
            }
        }
        showStateChangeDialog(state);
    }

    private void showStateChangeDialog(int kickState) {
        // Only states 128, 32 and 256 show a dialog; every other state shows nothing.
        if (kickState == 128) {
            new MessageDialog(this).build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_kicked_msg))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //在其他设备登陆
                            checkUserState();
                        }
                    })
                    .setCancelableOnTouchOutside(false)
                    .show();
        } else if (kickState == 32) {
            // For state 32, confirm closes the home screen and opens the login screen.
            new MessageDialog(this).build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_timeout_msg))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            goActivity(UPHKTFUserLoginActivity.class);
                        }
                    })
                    .setCancelableOnTouchOutside(false)
                    .show();
        } else if (kickState == 256) {
            new MessageDialog(this).build()
                    .setTitle(getString(R.string.account_kicked_title))
                    .setMessage(getString(R.string.account_frozen))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 冻结暂不进行处理
                        }
                    })
                    .setCancelableOnTouchOutside(false)
                    .show();
        }
    }

    private boolean checkAndRequestPermissions(int requestCode) {
        // Requests only when something is missing; true means every listed permission is already
        // granted.
        boolean hasPermissions = checkPermission();
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(this, mNeedPermissions, requestCode);
            return false;
        }

        return true;
    }

    public boolean checkPermission() {
        boolean hasPermissions = true;

        // Entries blanked by an earlier call are skipped, so they count as granted.
        for (int i = 0; i < mNeedPermissions.length; i++) {
            if (TextUtils.isEmpty(mNeedPermissions[i])) {
                continue;
            }
            int permission;
            permission = ContextCompat.checkSelfPermission(this, mNeedPermissions[i]);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
            } else {
                mNeedPermissions[i] = "";
            }
        }

        return hasPermissions;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted = false;
        switch (requestCode) {
            case REQUEST_PERMISSION_FOR_STORAGE: {
                for (int i = 0; i < permissions.length; i++) {
                    // The length check keeps a shorter grantResults array from being indexed out
                    // of range.
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults.length>i &&
                            grantResults[i] == PackageManager
                                    .PERMISSION_GRANTED) {
                        isGranted = true;
                    }
                }
                // An empty result, such as a cancelled request, also shows the denied toast.
                if (!isGranted) {
                    showToast(getString(R.string.permission_sdcard_denied));
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkURL(Intent intent) {
        if (intent != null && intent.hasExtra("url")) {
            UrlRouter.openLink(this, intent.getStringExtra("url"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second Back within 2000 ms exits. For example, a press at t shows the toast, a
            // press at t+1500 finishes, and a press at t+2500 shows the toast again and resets the
            // timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {

                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes Back so the default handler does not also finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
