/*
 * Shows the current user's "mine" page: nickname, user id and avatar while the user manager
 * reports an active session, and a default head image otherwise. The login view is refreshed when
 * the view is set up, on every resume and on every change reported by LoginStateManager, which the
 * fragment joins in initView and leaves in onDestroy. User info is re-queried when
 * needRefreshUserInfo asks for it, and the avatar comes from ImageCache or is downloaded, decoded
 * and cached. Row clicks lead to the login screen while no session is active; otherwise they open
 * pages or activities, or a dialog that dials the hotline and first asks for CALL_PHONE permission
 * when it is missing.
 */
package com.zalronor.securities.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.image.ImageCache;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.util.LoginStateManager.LoginStateListener;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.base.ui.widget.UPRoundImageView;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.settings.activity.SettingsNewActivity;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;
import com.zalronor.securities.user.activity.UPHKUserInfoActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.tfisec.hksecurities.R;

public class UPHKMineNewFragment extends UPHKBaseFragment
        implements View.OnClickListener, LoginStateListener {

    private static final String TAG = "UPHKMineFragment";
    /**
     * Created in onCreate; every session check, user-info query and avatar download in this
     * fragment goes through this one instance.
     */
    private UPHKUserManager mUserManager;
    private UPRoundImageView mUserPortrait;
    private TextView mTextUserNickname;
    private TextView mTextUserId;
    private TextView mine_title;

    /**
     * Set from the hotline resource in initView. onRequestPermissionsResult dials this number,
     * because the dialog's click listener cannot pass its number through the permission request.
     */
    private String mPhoneNumber = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_mine_new;
    }

    @Override
    public void initView(View view) {
        mPhoneNumber = getResources().getString(R.string.settings_mainland_hotline_number);
        mTextUserNickname = (TextView) view.findViewById(R.id.text_user_nickname);
        mine_title = (TextView) view.findViewById(R.id.mine_title);
        mTextUserId = (TextView) view.findViewById(R.id.text_user_id);
        mUserPortrait = (UPRoundImageView) view.findViewById(R.id.user_portrait);

        mine_title.setText(R.string.user_title);
        view.findViewById(R.id.rl_invate).setOnClickListener(this);
        view.findViewById(R.id.rl_market).setOnClickListener(this);
        view.findViewById(R.id.rl_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_help).setOnClickListener(this);
        view.findViewById(R.id.rl_user_portrait).setOnClickListener(this);
        view.findViewById(R.id.rl_customer_service).setOnClickListener(this);

        // The view is filled once before the listener is added, so it is correct even if no login
        // change is ever reported; onDestroy removes the same listener.
        updateUIForLogin();
        LoginStateManager.getInstance().addListener(this);

    }

    /**
     * Picks one of two layouts from isActive(): logged in shows the nickname and user details,
     * logged out hides the nickname and resets the portrait to the default head.
     */
    private void updateUIForLogin() {
        TradeLog.logDebug(TAG, "updateUIForLogin - :" + mUserManager.isActive());
        if (mUserManager.isActive()) {
            mTextUserNickname.setVisibility(View.VISIBLE);
            UserInfo userInfo = mUserManager.getUserInfo();
            // A remote query runs only when cached info exists and a refresh is due, and it is
            // keyed by the cached user id. The callback shows the returned data when
            // isEmptyResult() is true and shows an error toast otherwise.
            if (userInfo != null && mUserManager.needRefreshUserInfo()) {
                mUserManager.queryUserInfo(userInfo.userId, new DataCallback<UserInfo>() {
                    @Override
                    public void onResult(DataResult<UserInfo> result) {
                        if (result.isEmptyResult()) {
                            updateUi(result.getData());
                        }else{
                            showToast(getStringSafely(R.string.get_user_info_error));
                        }
                    }
                });
            } else {
                // The cached info may be null here; updateUi then leaves the views as they are.
                updateUi(userInfo);
            }

        } else {
            mTextUserNickname.setVisibility(View.GONE);
            mUserPortrait.setImageResource(R.drawable.up_hk_user_default_head);
        }
    }


    private void updateUi(UserInfo userInfo) {
        // The user info may come back after the fragment has left its activity; nothing is shown
        // then.
        if (userInfo != null && isAdded()) {
            // The masked phone number is the fallback label: an empty or null nickname makes the
            // nickname view show the masked number instead.
            String maskedPhoneNumber = PhoneUtil.maskPhoneNumber(getContext(), userInfo.phoneNumber);
            String nickname = TextUtils.isEmpty(userInfo.nickname) ? maskedPhoneNumber
                    : userInfo.nickname;
            mTextUserNickname.setText(nickname);
            mTextUserId.setText(getString(R.string.user_id, userInfo.userId));
            // With an empty avatar URL nothing is loaded, so the portrait keeps whatever image it
            // already shows.
            if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                updateUserAvatar(userInfo.avatarUrl);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as on listener callbacks, so the page reflects the session
        // each time it returns to the foreground.
        updateUIForLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that initView registered, so LoginStateManager no longer calls back
        // into this fragment after it is destroyed.
        LoginStateManager.getInstance().removeListener(this);
    }


    @Override
    public void onClick(View v) {
        // Guards every row: without an active session, any click opens the login activity and the
        // row's own action is skipped.
        if (!mUserManager.isActive()) {
            goActivity(UPHKTFUserLoginActivity.class);
            return;
        }
        int id = v.getId();
        if(id == R.id.rl_user_portrait){
            if (mUserManager.isActive()) {
                goActivity(UPHKUserInfoActivity.class);
            }
        }else if(id == R.id.rl_help){
            UrlRouter.openWebPage(getContext(), "http://help.example/help.html", 2);
        }else if(id == R.id.rl_invate){
            showToast(getString(R.string.to_be_continued));
        } else if(id == R.id.rl_market){
            UrlRouter.openWebPage(getContext(), "https://app.example/market", 1);
        }else if(id == R.id.rl_setting){
            goActivity(SettingsNewActivity.class);
        }else if(id == R.id.rl_customer_service){
            // The positive button tries to dial at once. If permission is missing it asks for
            // CALL_PHONE with request code 100, and onRequestPermissionsResult finishes the call.
            MessageDialog dialog = new MessageDialog(getContext()).build();
            dialog.setCancelableOnTouchOutside(false);
            dialog.setMessage(getString(R.string.call_customer_service_number));
            dialog.setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!makeCall(getResources().getString(R.string.settings_mainland_hotline_number))) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
                    }
                }
            });
            dialog.setNegativeButton(getString(R.string.no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        }
    }

    /**
     * Returns false without dialing when CALL_PHONE is not granted. Otherwise it starts
     * ACTION_CALL with a "tel:" URI and returns true, which tells callers whether they still need
     * to ask for permission.
     */
    private boolean makeCall(String phoneNumber) {
        boolean success = false;
        int result = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            success = false;
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
            success = true;
        }
        return success;
    }

    /**
     * User has responded to the permission request, handle it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The flag turns true only under request code 100, and only when CALL_PHONE appears in
        // permissions with a granted result at the same index. The length check keeps a shorter
        // grantResults array from being read past its end.
        boolean phoneCallPermission = false;
        switch (requestCode) {
            case 100: // CALL_PHONE权限
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.CALL_PHONE)
                            && grantResults.length > i
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        phoneCallPermission = true;
                    }
                }
                break;
        }
        // Dials the stored hotline number only when permission was granted and the number is not
        // empty. A refusal shows the denied toast.
        if (phoneCallPermission && !TextUtils.isEmpty(mPhoneNumber)) {
            makeCall(mPhoneNumber);
        } else if (!phoneCallPermission) {
            showToast(getString(R.string.permission_call_denied));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 更新头像
     */
    private void updateUserAvatar(final String url) {
        // A cache hit is shown straight away. A miss downloads the bytes, decodes them, stores the
        // bitmap under its URL and shows it. Null data, or isEmptyResult() being false, shows the
        // load-error toast. Bytes that fail to decode give a null bitmap, which setHeaderView
        // ignores, and no toast is shown.
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = ImageCache.getInstance(getContext()).get(url);
            if (bitmap != null) {
                setHeaderView(bitmap);
            } else {
                mUserManager.downloadBytes(url, new DataCallback<byte[]>() {

                    @Override
                    public void onResult(DataResult<byte[]> response) {
                        if (response.isEmptyResult()) {
                            Bitmap bitmap = null;
                            byte[] data = response.getData();
                            if (data != null) {
                                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                if(bitmap != null ){
                                    ImageCache.getInstance(getContext()).clear();
                                    ImageCache.getInstance(getContext()).put(url, bitmap);
                                }
                                setHeaderView(bitmap);
                                return;
                            }
                        }
                        showToast(getStringSafely(R.string.load_head_image_error));
                    }
                });
            }
        }
    }

    /**
     * Ignores a null bitmap and a portrait view that has not been bound yet, so callbacks may call
     * it at any time.
     */
    private void setHeaderView(Bitmap bitmap){
        if(bitmap != null && mUserPortrait != null){
            mUserPortrait.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onLoginStateChange(int state) {
        // The state value is only logged. The view is rebuilt from isActive() rather than from the
        // reported state.
        TradeLog.logDebug(TAG, "onLoginStateChange - state:" + state);
        updateUIForLogin();
    }
}
