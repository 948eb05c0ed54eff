/*
 * Shows the trade tab, where the user can open an account through a configured link or open a bind
 * fragment for an existing account. When the bind fragment reports an unlock, the host activity
 * re-checks the user state. The fragment also keeps a hotline flow: a pick dialog leads to a
 * confirm dialog, which dials or asks for CALL_PHONE under request code 3001. The chosen number is
 * stored in mPhoneNumber so the permission callback can dial it. The root view consumes every
 * touch that reaches it.
 */
package com.zalronor.securities.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.view.ListPickDialog;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.tfisec.hksecurities.R;

public class UPHKTradeFragment extends UPHKBaseFragment
        implements View.OnClickListener, View.OnTouchListener, ListPickDialog.ListPickListener {
    /**
     * Tags the CALL_PHONE request so onRequestPermissionsResult handles only the requests this
     * fragment sent.
     */
    private static final int REQUEST_PERMISSION_FOR_CALL = 3001;
    /**
     * Built on the first showPickDialog call and then reused, so its listener is set only once.
     */
    private ListPickDialog mPickDialog;
    private RelativeLayout mLayoutOpenAccount;
    private Button mBtnOpenAccount;
    private UPHKUserManager mUserManager;
    /**
     * At most one call dialog is kept. showCallDialog dismisses the previous one before building a
     * new one, and onDestroy dismisses it too.
     */
    private ConfirmDialog mCallDialog;
    /**
     * The number chosen last in showCallDialog. The permission callback dials it after a grant.
     */
    private String mPhoneNumber = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_trade;
    }

    @Override
    public void initView(View view) {
        mUserManager = new UPHKUserManager(getContext());
        mLayoutOpenAccount = (RelativeLayout) view.findViewById(R.id.layout_open_account);
        // Looked up through mRootView rather than the view passed in. It is null-checked because
        // the layout may not contain a title bar.
        View titleBar = mRootView.findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setBackgroundResource(R.color.background_color);
        }
        TextView title = (TextView) view.findViewById(R.id.action_title);
        title.setText(getString(R.string.trade_title));
        mBtnOpenAccount = (Button) view.findViewById(R.id.btn_open_account);
        TextView tvLogin = (TextView) view.findViewById(R.id.tv_login_account);
        mBtnOpenAccount.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The open-account layout is made visible again on every resume.
        mLayoutOpenAccount.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open_account) {
            UrlRouter.openLink(getContext(), UrlConfig.getOpenAccountUrl());
        } else if (id == R.id.tv_login_account) {
            showBindFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean phoneCallPermission = false;
        switch (requestCode) {
            // The flag turns true only when CALL_PHONE comes back granted at a matching index.
            // Dialing needs a non-empty stored number, and a refusal shows the denied toast.
            case REQUEST_PERMISSION_FOR_CALL: // CALL_PHONE权限
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.CALL_PHONE)
                            && grantResults.length > i
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        phoneCallPermission = true;
                    }
                }
                if (phoneCallPermission && !TextUtils.isEmpty(mPhoneNumber)) {
                    makeCall(mPhoneNumber);
                } else if (!phoneCallPermission) {
                    showToast(getString(R.string.permission_call_denied));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The item order fixes the positions used in onItemClick: 0 is the mainland hotline and 1 is
     * the Hong Kong hotline.
     */
    private void showPickDialog() {
        if (mPickDialog == null) {
            mPickDialog = new ListPickDialog(getContext(), new String[] {
                    getString(R.string.settings_mainland_hotline),
                    getString(R.string.settings_hk_hotline)
            });
            mPickDialog.setListener(this);
        }
        mPickDialog.show();
    }

    @Override
    public void onItemClick(String item, int position) {
        // Turns the picked position into a hotline number. Any other position opens no dialog.
        if (position == 0) {
            showCallDialog(getString(R.string.settings_mainland_hotline_number));
        } else if (position == 1) {
            showCallDialog(getString(R.string.settings_hk_hotline_number));
        }
    }

    @Override
    public void cancelItemClick() {

    }

    /**
     * The number is stored before the dialog is built, so a later permission grant dials the
     * number the user just confirmed.
     */
    private void showCallDialog(final String phoneNumber) {
        dismissCallDialog();
        mPhoneNumber = phoneNumber;
        mCallDialog = new ConfirmDialog(getContext())
                .setContentLayout(R.layout.up_hk_layout_call_dialog)
                .bindCancelButton()
                .setContentText(phoneNumber)
                .setConfirmListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // When makeCall reports that permission is missing, a request is sent and
                        // the dialing continues in onRequestPermissionsResult. The dialog closes
                        // in both cases.
                        if (!makeCall(phoneNumber)) {
                            requestPermissions(
                                    new String[] {Manifest.permission.CALL_PHONE},
                                    REQUEST_PERMISSION_FOR_CALL);
                        }
                        mCallDialog.dismiss();
                    }
                }).setCancelListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCallDialog.dismiss();
                    }
                });
        mCallDialog.show();
        // Applied after show(), so from then on a tap outside the dialog does not close it.
        mCallDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissCallDialog() {
        if (mCallDialog != null && mCallDialog.isShowing()) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCallDialog();
    }


    /**
     * Returns true only after starting ACTION_CALL with a "tel:" URI. Without CALL_PHONE it
     * returns false, which tells callers to ask for permission.
     */
    private boolean makeCall(String phoneNumber) {
        boolean success = false;
        int result =
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            success = false;
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
            success = true;
        }
        return success;
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    private void showBindFragment() {
        // Passes state 2 when the user manager reports the account locked, and 1 otherwise.
        int state = (new UPHKUserManager(getContext()).isLocked()) ? 2 : 1;
        UPHKTradeBindFragment.showBindFragment(state, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                // Skips the callback once the fragment is detached. The cast requires the host to
                // be UPHKMainActivity; any other host throws ClassCastException.
                if(isAdded() && getActivity() != null){
                    ((UPHKMainActivity)getActivity()).checkUserState();
                }
            }

            @Override
            public void onCancelled() {

            }
        }, getChildFragmentManager());
    }

    private void bindPhone(){
        // Starts the phone-login activity with the extra "type" set to 2.
        Intent intent = new Intent(getContext(), UPHKFZUserPhoneLoginActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event that reaches the root view, so the event goes
        // no further.
        return true;
    }
}
