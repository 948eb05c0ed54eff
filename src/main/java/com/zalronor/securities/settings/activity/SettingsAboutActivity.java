/*
 * Runs the About settings screen: the app version, a SettingsAdapter list and a hidden secret
 * page. A tapped list row is matched by its title text. The row then opens the introduction
 * screen, a web agreement page or an upgrade check. The upgrade check's callback stores the result
 * in fields. After a user-started check it shows an upgrade dialog or an "already newest" message,
 * and otherwise it writes the status into the upgrade row. Hotline calls go through a confirm
 * dialog, with a CALL_PHONE permission request and a retry in onRequestPermissionsResult. Five
 * quick taps on the title open the secret activity.
 */
package com.zalronor.securities.settings.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.ListPickDialog;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.secret.UPHKSecretActivity;
import com.zalronor.securities.settings.adapter.SettingsAdapter;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.zalronor.securities.upgrade.UpgradeService;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;
import com.zalronor.securities.upgrade.view.UPHKUpgradeDialog;
import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;

import java.util.List;

public class SettingsAboutActivity extends UPHKBaseActivity implements View.OnClickListener,
        ListPickDialog.ListPickListener, SettingsAdapter.ItemClickListener {
    private static final String TAG = "SettingsAboutActivity";
    private SettingsAdapter mAdapter;
    /**
     * Holds the number last offered in the call dialog, so onRequestPermissionsResult can dial it
     * once permission is granted.
     */
    private String mPhoneNumber = "";
    private ConfirmDialog mCallDialog;
    private ListPickDialog mPickDialog;
    /**
     * Set true when the user taps the upgrade row, and never set back to false here. It chooses
     * between showing dialogs and updating the upgrade row text.
     */
    private boolean mCheckForUpgrade = false;
    /**
     * Filled by the upgrade callback and read later by showUpgradeDialog and goUpgradeActivity.
     */
    private String mUpgradeUrl, mUpgradeDesc, mUpgradeTitle;
    private UPHKUpgradeDialog mUpgradeDialog;
    private boolean mUpgradeIsForced;
    /**
     * Tap-timing state for showSecretView: the time of the previous title tap and the run of quick
     * taps so far.
     */
    private long mLastClickTime;
    private int mClickCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings_about);

        initView();

    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.settings_about));
        // The title is clickable so that onClick can count taps toward the secret page.
        findViewById(R.id.action_title).setOnClickListener(this);
        findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.background_color));

        ((TextView) findViewById(R.id.about_version_tv)).setText("V" + com.velrodor.sdk.base.util.AppUtil.getVersionName(this));

        mAdapter = new SettingsAdapter(this);
        mAdapter.setOnItemClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_about_recycler);
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(this);
        decoration.setDividerColor(0xff2d3540);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The rows are filled here, and onItemClick later finds each row by comparing its title
        // with string resources.
        mAdapter.showAboutSettings();
    }


    private void checkUpgrade() {
        // Each call builds a new UpgradeService with the application context, and its callback
        // writes into this activity's fields and views.
        UpgradeService mService = new UpgradeService(getApplicationContext(), new UpgradeService.UpgradeListener() {
            @Override
            public void onUpgradeAvailable(String appUrl, String updateTitle, String updateDesc, String newestVersion, boolean isForcible) {
                // An empty download URL counts as "no upgrade available".
                if (!TextUtils.isEmpty(appUrl)) {
                    mUpgradeUrl = appUrl;
                    mUpgradeDesc = updateDesc;
                    mUpgradeTitle = updateTitle;
                    mUpgradeIsForced = isForcible;

                    // After a user-started check a dialog is shown; otherwise only the upgrade
                    // row's value text is replaced.
                    if (mCheckForUpgrade) {
                        showUpgradeDialog();
                    } else {
                        // The row index is looked up by the upgrade title, so the row can move in
                        // the list without this breaking.
                        mAdapter.setValues(mAdapter.getItemIndex(getString(R.string.settings_about_upgrade)), getString(R.string.settings_upgrade_find_new));
                    }
                } else {
                    // The message dialog is shown only while the activity is alive, because
                    // showing a dialog on a finishing or destroyed activity fails.
                    if (mCheckForUpgrade && !isFinishing() && !isDestroyed()) {
                        new MessageDialog(SettingsAboutActivity.this).build()
                                .setMessage(getString(R.string.settings_upgrade_already_newest))
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        // Reached when no check was started by the user, or when the activity is
                        // already finishing; the row shows "already newest".
                        mAdapter.setValues(mAdapter.getItemIndex(getString(R.string.settings_about_upgrade)), getString(R.string.settings_upgrade_already_newest));
                    }

                }
            }
        });
        mService.checkUpgrade();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_title) {
            showSecretView();
        }
    }

    @Override
    public void onItemClick(String value, int position) {
        // These positions follow the order of the items given to the pick dialog: 0 is the
        // mainland hotline and 1 is the Hong Kong hotline.
        if (position == 0) {
            showCallDialog(getString(R.string.settings_mainland_hotline_number));
        } else if (position == 1) {
            showCallDialog(getString(R.string.settings_hk_hotline_number));
        }
    }


    private void showPickDialog() {
        // The pick dialog is built once and reused on later calls.
        if (mPickDialog == null) {
            mPickDialog = new ListPickDialog(this, new String[]{getString(R.string.settings_mainland_hotline), getString(R.string.settings_hk_hotline)});
            mPickDialog.setListener(this);
        }
        mPickDialog.show();
    }

    private void showCallDialog(final String phoneNumber) {
        // Any open call dialog is closed before the field is replaced, so the old one is not left
        // on screen.
        dismissCallDialog();
        mPhoneNumber = phoneNumber;
        mCallDialog = new ConfirmDialog(SettingsAboutActivity.this)
                .setContentLayout(R.layout.up_hk_layout_call_dialog)
                .bindCancelButton()
                .setContentText(phoneNumber)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // makeCall returns false without CALL_PHONE permission. The request uses
                        // code 1, which onRequestPermissionsResult checks, and mPhoneNumber keeps
                        // the number for the retry.
                        if (!makeCall(phoneNumber)) {
                            ActivityCompat.requestPermissions(SettingsAboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                        // The dialog closes whether the call started or a permission request was
                        // made.
                        mCallDialog.dismiss();
                    }
                }).setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallDialog.dismiss();
                    }
                });
        mCallDialog.show();
        // Set after show, so taps outside the dialog do not close it and the user must choose
        // confirm or cancel.
        mCallDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // flag becomes true only when CALL_PHONE is in the results with grant value 0
        // (PERMISSION_GRANTED). For example, permissions [CALL_PHONE] with grantResults [-1]
        // leaves flag false and shows the denied toast.
        boolean flag = false;
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // The length check stops an index error when grantResults is shorter than
                // permissions, as with an empty array from an interrupted request.
                if (permissions[i].equals(Manifest.permission.CALL_PHONE) && (grantResults.length > i && grantResults[i] == 0)) {
                    flag = true;
                }
            }
        }
        // When the permission is granted but no number was stored, nothing happens and no toast is
        // shown.
        if (flag && !TextUtils.isEmpty(mPhoneNumber)) {
            makeCall(mPhoneNumber);
        } else if (!flag) {
            showToast(getString(R.string.permission_call_denied));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean makeCall(String phoneNumber) {
        // Checked again on every call, because the user can revoke the permission at any time.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            // ACTION_CALL places the call at once without the dialer, which is why CALL_PHONE is
            // required.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
            return true;
        }
    }

    private void dismissCallDialog() {
        if (mCallDialog != null && mCallDialog.isShowing()) {
            mCallDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super.onDestroy keeps a shown window from outliving the
        // activity.
        dismissCallDialog();
        super.onDestroy();
    }

    // Five taps on the title within short intervals open the hidden secret page
    private void showSecretView() {
        // A gap of 500 ms or more restarts the count. mLastClickTime starts at 0, so the first tap
        // always resets and then counts 1. For example, taps at 0, 300, 600, 900 and 1200 ms give
        // counts 1 to 5 and open the page, while a tap 600 ms after the last one starts again at
        // 1.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime >= 500) {
            mClickCount = 0;
        }
        mLastClickTime = currentTime;
        mClickCount++;
        if (mClickCount >= 5) {
            Intent intent = new Intent(this, UPHKSecretActivity.class);
            startActivity(intent);
        }
    }

    private void showUpgradeDialog() {
        if (!isFinishing() && !isDestroyed()) {
            // The literal text "null" is treated like an empty title, as when the server sends a
            // missing value as text, and the default upgrade tip is used.
            if (TextUtils.isEmpty(mUpgradeTitle) || mUpgradeTitle.equals("null")) {
                mUpgradeTitle = getString(R.string.upgrade_tip);
            }
            mUpgradeDialog = new UPHKUpgradeDialog(this).init(R.layout.up_hk_layout_upgrade_dialog)
                    .setTitleName(mUpgradeTitle).setContentName(mUpgradeDesc)
                    .setBtnConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goUpgradeActivity();
                            // For a forced upgrade this screen closes after the upgrade activity
                            // starts, so the user cannot go back to it.
                            if (mUpgradeIsForced) {
                                finish();
                            }
                        }
                    }).setBtnCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A cancel button with empty text does nothing when tapped, and the
                            // dialog stays open.
                            if (TextUtils.isEmpty(mUpgradeDialog.getBtnCancel())) {
                                return;
                            }
                            if (mUpgradeIsForced) {
                                finish();
                            }
                        }
                    });
            mUpgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed only for forced upgrades, so back cannot close a forced
                    // dialog; for optional upgrades it passes through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mUpgradeIsForced) {
                        return true;
                    }
                    return false;
                }
            });
            // Hiding cancel on forced upgrades, together with the back-key block and no
            // outside-tap cancel, leaves confirm as the only way out.
            if (mUpgradeIsForced) {
                mUpgradeDialog.btnCancelVisibility(View.GONE);
            } else {
                mUpgradeDialog.btnCancelVisibility(View.VISIBLE);
            }
            mUpgradeDialog.setCanceledOnTouchOutside(false);
            mUpgradeDialog.show();
        }
    }

    private void goUpgradeActivity() {
        // Passes the stored URL, description and forced flag as extras under the keys "url",
        // "desc" and "isForced".
        Intent intent = new Intent(getApplicationContext(), UPHKUpgradeActivity.class);
        intent.putExtra("url", mUpgradeUrl);
        intent.putExtra("desc", mUpgradeDesc);
        intent.putExtra("isForced", mUpgradeIsForced);
        startActivity(intent);
    }

    @Override
    public void cancelItemClick() {
    }

    @Override
    public void onItemClick(List<SparseArray> dataList, int position) {
        // A null list or a null row makes the tap be ignored.
        if (dataList == null || dataList.get(position) == null || dataList.size() <= position) {
            return;
        }
        // The row's first SparseArray value is taken as its title. The "" + turns a null value
        // into the text "null", which matches no title.
        String title = "" + dataList.get(position).valueAt(0);
        // Matching by localized title text, not by position, keeps these actions tied to the right
        // rows if the order changes.
        if (TextUtils.equals(title, getString(R.string.settings_about_scroe))) {
            showToast(getString(R.string.to_be_continued));
        } else if (TextUtils.equals(title, getString(R.string.settings_about_intro))) {
            Intent intent = new Intent(this, SettingsIntroductionActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(title, getString(R.string.settings_about_user_agreement))) {
            UrlRouter.openLink(this, "https://app.securities.example/newIpo/serviceProtocol");
        } else if (TextUtils.equals(title, getString(R.string.settings_about_user_privacy_statement))) {
            UrlRouter.openLink(this, "https://app.securities.example/newIpo/privacyProtocol");
        } else if (TextUtils.equals(title, getString(R.string.settings_about_upgrade))) {
            // The flag is set before checkUpgrade, so the result is shown as a dialog, not only as
            // row text.
            showToast(getString(R.string.settings_upgrade_detecting));
            mCheckForUpgrade = true;
            checkUpgrade();
        }
    }
}
