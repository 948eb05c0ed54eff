/*
 * Shows the settings screen, a list of rows from SettingsAdapter plus a logout button, both chosen
 * by the user's login and registration state from UPHKUserManager. Each onResume rebuilds the rows
 * and then writes the cache size into the clear-cache row. A row tap comes back through
 * onItemClick, which matches the row's key text against string resources and then opens another
 * screen, shows a pick dialog or the Bacn dialog, or clears the cache. The activity listens to
 * LoginStateManager from onCreate to onDestroy and closes itself for some login states.
 */
package com.zalronor.securities.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.common.FileUtils;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.view.ListPickDialog;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.zalronor.securities.trade.activity.UPHKDeviceManagerNewActivity;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.upgrade.view.UPHKBacnDialog;
import com.zalronor.securities.user.activity.UPHKEmailNotifySettingActivity;
import com.zalronor.securities.user.activity.UPHKModifyTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPhoneActivity;
import com.zalronor.securities.user.activity.UPHKUserInfoActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class SettingsNewActivity extends UPHKBaseActivity implements OnClickListener, LoginStateManager.LoginStateListener, SettingsAdapter.ItemClickListener {
    private Button mSettingsLogoutBtn;
    private SettingsAdapter mAdapter;
    private ListPickDialog mPickDialog;
    private ListPickDialog mPickLanguageDialog;
    private UPHKUserManager mUserManager;
    /**
     * Position of the last row passed to onItemClick; the colour dialog writes its choice into
     * that row, so this must be set before showPickDialog runs.
     */
    private int mIndex;

    /**
     * Parallel to SUPPORT_LANGUAGE_NAME: entry i of one names the locale at entry i of the other,
     * and the language dialog's positions 0 to 2 index both arrays.
     */
    private static final Locale[] SUPPORT_LANGUAGE = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH};
    private static final int[] SUPPORT_LANGUAGE_NAME = {R.string.language_select_sim, R.string.language_select_tra, R.string.language_select_eng};
    private static final int REQUEST_CODE_LANGUAGE = 1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings);

        mUserManager = new UPHKUserManager(this);
        initView();
        // Paired with removeListener in onDestroy; between the two calls, onLoginStateChange can
        // close this screen.
        LoginStateManager.getInstance().addListener(this);
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.action_title);
        titleTv.setText(getString(R.string.settings));
        View backBtn = findViewById(R.id.action_back);
        backBtn.setVisibility(View.VISIBLE);

        mAdapter = new SettingsAdapter(this);
        mAdapter.setOnItemClickListener(this);
        RecyclerView resultRv = (RecyclerView) findViewById(R.id.settings_recycler);
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultRv.setAdapter(mAdapter);

        mSettingsLogoutBtn = (Button) findViewById(R.id.settings_logout_btn);
        mSettingsLogoutBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_logout_btn:
                // A tap outside the dialog does not dismiss it, the cancel button gets no
                // listener, and only confirm leads to logout.
                new MessageDialog(this).build().setMessage("确认退出示例证券？").setCancelableOnTouchOutside(false).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered users at level 0 or 2 get the list variant with the Bacn row; unregistered
        // users and level 1 do not.
        boolean needShowBacnSetting = mUserManager.isRegistered() && (mUserManager.getUserLevel() == 0 || mUserManager.getUserLevel() == 2);

        showUserSettings(mUserManager.isActive(), mUserManager.isRegistered(), needShowBacnSetting);
        // Must follow showUserSettings, because that call replaces every row and a size written
        // earlier would be lost.
        getCache();
    }

    /**
     * The logout button shows only for an active user. The list follows the same user state.
     */
    private void showUserSettings(boolean isActiveUser, boolean isRegistered, boolean needShowBacnSetting) {
        int visibility = isActiveUser ? View.VISIBLE : View.GONE;
        mSettingsLogoutBtn.setVisibility(visibility);

        mAdapter.showUserSettings(isActiveUser, isRegistered, needShowBacnSetting);
    }

    @Override
    public void onItemClick(List<SparseArray> adapter, int position) {
        // Drops a null list, a position outside it (getAdapterPosition gives a negative value
        // while a row has no position) or an empty slot, so such a tap does nothing.
        if (adapter == null || position < 0 || adapter.size() <= position || adapter.get(position) == null) {
            return;
        }
        mIndex = position;
        // Rows are matched by their displayed key text, so a branch fires only when the adapter's
        // string array holds the same text as the resource compared here; a null key becomes the
        // text "null".
        String mKey = adapter.get(position).valueAt(0) + "";

        if (TextUtils.equals(mKey, getString(R.string.settings_modify_login_mobile))) {
            startActivity(new Intent(this, UPHKModifyUserPhoneActivity.class));
        } else if (TextUtils.equals(mKey, getString(R.string.settings_modify_login_password))) {
            startActivity(new Intent(this, UPHKModifyUserPasswordActivity.class));
        } else if (TextUtils.equals(mKey, getString(R.string.settings_modify_trade_password))) {
            startActivity(new Intent(this, UPHKModifyTradePasswordActivity.class));
        } else if (TextUtils.equals(mKey, getString(R.string.settings_ups_and_downs_color))) {
            showPickDialog();
        } else if (TextUtils.equals(mKey, getString(R.string.settings_trade_language_settings))) {
            showPickLanguageDialog();
        } else if (TextUtils.equals(mKey, getString(R.string.settings_clear_cache))) {
            // Slot 1 holds the size text written by getCache; "0B" is also what this branch writes
            // after clearing, so a second tap shows the no-cache toast instead of deleting again.
            String value = (String) adapter.get(position).valueAt(1);
            if ("0B".equals(value)) {
                showToast(getString(R.string.settings_toast_no_cache));
                return;
            }
            File dir = getApplicationContext().getCacheDir();
            FileUtils.deleteRecursively(dir);
            mAdapter.setValues(position, "0B");
            showToast(getString(R.string.settings_toast_clean_cache_success));
        } else if (TextUtils.equals(mKey, getString(R.string.settings_about))) {
            goActivity(SettingsAboutActivity.class);
        } else if (TextUtils.equals(mKey, getString(R.string.settings_trade_email_settings))) {
            goActivity(UPHKEmailNotifySettingActivity.class);
        } else if (TextUtils.equals(mKey, getString(R.string.settings_device_manager))) {
            goActivity(UPHKDeviceManagerNewActivity.class);
        } else if (TextUtils.equals(mKey, getString(R.string.settings_bacn_tag))) {
            showBacnDialog();
        } else if (TextUtils.equals(mKey, getString(R.string.settings_account_and_security))) {
            goActivity(SettingsAccountActivity.class);
        } else if (TextUtils.equals(mKey, getString(R.string.settings_user_info))) {
            goActivity(UPHKUserInfoActivity.class);
        } else if (TextUtils.equals(mKey, getString(R.string.settings_market))) {
            showToast(getString(R.string.to_be_continued));
        } else if (TextUtils.equals(mKey, getString(R.string.settings_trade))) {
            showToast(getString(R.string.to_be_continued));
        }
    }

    private void showPickLanguageDialog() {
        // The dialog is built once and reused, so its preselected position comes from the current
        // locale only when it is first created.
        if (mPickLanguageDialog == null) {
            mPickLanguageDialog = new ListPickDialog(this,
                    new String[]{getString(SUPPORT_LANGUAGE_NAME[0]), getString(SUPPORT_LANGUAGE_NAME[1]), getString(SUPPORT_LANGUAGE_NAME[2])});
            mPickLanguageDialog.setSelectedPosition(getCurrentLanguageIndex());
            mPickLanguageDialog.setListener(new ListPickDialog.ListPickListener() {
                @Override
                public void onItemClick(String name, int position) {
                    Locale to = SUPPORT_LANGUAGE[position];
                    // applyLocale runs only when the pick differs from the current locale, while
                    // saveLocale runs on every pick.
                    if (!LanguageUtil.isCurrentLocale(SettingsNewActivity.this, to)) {
                        LanguageUtil.applyLocale(SettingsNewActivity.this, to);
                    }

                    LanguageUtil.saveLocale(SettingsNewActivity.this, to);
                    // The language row is found by key text; getItemIndex returns 0 when no key
                    // matches, so the name would then go into the first row.
                    mAdapter.setValues(mAdapter.getItemIndex(getString(R.string.settings_trade_language_settings)), getString(SUPPORT_LANGUAGE_NAME[position]));
                }
                @Override
                public void cancelItemClick() {

                }
            });
        }

        mPickLanguageDialog.show();
    }

    /**
     * Returns the first SUPPORT_LANGUAGE index that LanguageUtil reports as current, or 0 when
     * none matches, so an unlisted locale preselects the first entry.
     */
    private int getCurrentLanguageIndex() {
        for (int i = 0; i < SUPPORT_LANGUAGE.length; i++) {
            if (LanguageUtil.isCurrentLocale(this, SUPPORT_LANGUAGE[i])) {
                return i;
            }
        }

        return 0;
    }

    private void showPickDialog() {

        if (mPickDialog == null) {
            // Positions 0 and 1 are the two options listed here; the chosen name is shown in row
            // mIndex, the row tapped to open this dialog.
            mPickDialog = new ListPickDialog(this, new String[]{getString(R.string.settings_red_up_green_down),
                    getString(R.string.settings_green_up_red_down)});
            mPickDialog.setListener(new ListPickDialog.ListPickListener() {
                @Override
                public void onItemClick(String name, int position) {
                    if (position == 0) {
                        mAdapter.setValues(mIndex, name);
                    } else if (position == 1) {
                        mAdapter.setValues(mIndex, name);
                    }
                }


                @Override
                public void cancelItemClick() {
                }
            });
        }
        mPickDialog.show();
    }

    private void logout() {
        // The loading indicator stays up until the callback; whatever the result, the callback
        // stops it, opens the logout route and closes this screen.
        startLoading();
        mUserManager.newUserLogout(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                UrlRouter.openLogout(SettingsNewActivity.this);
                finish();
            }
        });
    }

    private void getCache() {
        File dir = getApplicationContext().getCacheDir();
        // Measures the app cache directory, formats the byte count and shows it in the clear-cache
        // row; nothing is written while the adapter is still null.
        String dirSize = FileUtils.formatSize(FileUtils.getDirSize(dir));
        if (mAdapter != null) {
            mAdapter.setValues(mAdapter.getItemIndex(getString(R.string.settings_clear_cache)), dirSize);
        }
    }

    @Override
    public void onLoginStateChange(int state) {
        // States 2, 32 and 128 close this screen; every other state is ignored.
        switch (state) {
            case 2:
            case 32:
            case 128:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With the language request code and RESULT_OK the screen finishes and starts a fresh copy
        // of itself with no transition animation, so every row is rebuilt; any other code or
        // result is ignored.
        switch (requestCode) {
            case REQUEST_CODE_LANGUAGE:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    startActivity(new Intent(this, getClass()));
                    this.overridePendingTransition(0, 0);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginStateManager.getInstance().removeListener(this);
    }

    private void showBacnDialog() {
        UPHKBacnDialog dialog = new UPHKBacnDialog(this);
        // Confirm sends 1; on an empty result 1 is stored and the list rebuilt, keeping the Bacn
        // row only for registered users whose level is not 1.
        dialog.init(R.layout.up_hk_layout_bacn_dialog).setBtnConfirmOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserManager.setBacnAgree(1, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (result.isEmptyResult()) {
                            mUserManager.setIsBacn(1);
                            boolean needShowBacnSetting = mUserManager.isRegistered() && mUserManager.getUserLevel() != 1;
                            showUserSettings(mUserManager.isActive(), mUserManager.isRegistered(), needShowBacnSetting);
                        }
                    }
                });
            }
        }).setBtnCancelOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the user's current level back and stores it locally only on an
                // empty result; the list is not rebuilt.
                final int level = mUserManager.getUserLevel();
                mUserManager.setBacnAgree(level, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (result.isEmptyResult()) {
                            mUserManager.setIsBacn(level);
                        }
                    }
                });
            }
        });
        // A tap outside does not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
