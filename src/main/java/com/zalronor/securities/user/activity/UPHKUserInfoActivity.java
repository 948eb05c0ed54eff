/*
 * User center screen that shows the logged-in user's nickname, ID, masked phone and trade account,
 * and holds a flow for replacing the avatar. Each onResume reads user info from mUserManager,
 * refreshing it remotely when the manager asks for that, and finishes the screen when no user is
 * logged in. The avatar flow runs through several steps: permission check, camera or album via
 * ImagePicker, crop into the shared mTempPhotoUri file, upload, modifyAvatar, and a cache-backed
 * avatar reload. Permission state is passed between these steps through mNeedPermissions and the
 * request codes.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.image.ImageCache;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.PicturePickDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ImagePicker;
import com.zalronor.securities.user.fragment.UPHKModifyUserNameFragment;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.base.ui.widget.UPRoundImageView;

import java.io.File;

/**
 * Description:用户中心
 */

public class UPHKUserInfoActivity extends UPHKUserBaseActivity implements View.OnClickListener {

    private TextView mTextUserId;
    private TextView mTextNickName;
    private RelativeLayout mLayoutHeader;
    private RelativeLayout mLayoutNickname;
    private RelativeLayout mLayoutPhoneNumber;
    private TextView mTextPhoneNumber;
    private TextView mTextTradeNumber;
    private String mPhone;
    private String mTradeAccount;
    private RelativeLayout mLayoutTradeAccount;
    /**
     * Created lazily on first showPickView and reused afterwards.
     */
    private PicturePickDialog mPickDialog;
    private UPRoundImageView mUserInfoHead;
    private UserInfo mUserInfo;
    /**
     * One file URI serves as the camera output, the crop output and the upload source, so each
     * step overwrites the previous image.
     */
    private Uri mTempPhotoUri;
    // 选择图片时需要申请的权限
    private String[] mNeedPermissions = new String[]{};

    /**
     * Permission request codes (1, 2) are kept apart from activity request codes (100–102) because
     * they go through different callbacks.
     */
    private static final int REQUEST_PERMISSION_FOR_CAMERA = 1;
    private static final int REQUEST_PERMISSION_FOR_ALUMB = 2;
    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_ALBUM_PHOTO = 101;
    private static final int REQUEST_CROP_IMAGE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_user_info);
        initView();

        // 生成原始图片和裁剪后的图片的临时uri
        mTempPhotoUri = Uri.fromFile(ImagePicker.createTempFile());

        // 修复系统BUG
        repairSystemBug();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The login check is repeated on every resume, so a session lost while the screen was in
        // the background closes it.
        mUserInfo = mUserManager.getUserInfo();
        if (mUserManager.isLoggedIn() && null != mUserInfo) {
            if (mUserManager.needRefreshUserInfo()) {
                // 需要远程获取用户信息
                mUserManager.queryUserInfo(mUserInfo.userId, new DataCallback<UserInfo>() {
                    @Override
                    public void onResult(DataResult<UserInfo> result) {
                        // Only a successful remote refresh replaces mUserInfo and redraws; on
                        // failure the toast shows and the fields stay as they were.
                        if (result.isEmptyResult()) {
                            mUserInfo = result.getData();
                            updateUI();
                        } else {
                            showToast(getString(R.string.get_user_info_error));
                        }
                    }
                });
            } else {
                // 直接显示本地信息
                mUserInfo = mUserManager.getUserInfo();
                updateUI();
            }
        } else {
            showToast(getString(R.string.login_status_error));
            finish();
        }
    }

    /**
     * With no nickname the masked phone number is shown instead; the avatar is reloaded only when
     * its URL is non-empty.
     */
    private void updateUI() {
        if (null != mUserInfo) {
            // 更新基本信息：昵称，ID，头像
            if (!TextUtils.isEmpty(mUserInfo.nickName)) {
                mTextNickName.setText(mUserInfo.nickName);
            } else {
                mTextNickName.setText(PhoneUtil.maskPhoneNumber(this, mUserInfo.phone));
            }
            mTextUserId.setText(mUserInfo.userId);

            if (!TextUtils.isEmpty(mUserInfo.avatar)) {
                updateUserAvatar(mUserInfo.avatar);
            }
        }
    }

    private void initView() {
        TextView titleView = findViewById(R.id.action_title);
        titleView.setText(getString(R.string.user_info));
        View backView = findViewById(R.id.action_back);
        backView.setVisibility(View.VISIBLE);

        mLayoutHeader = findViewById(R.id.layout_header);
        mUserInfoHead = findViewById(R.id.user_info_head);
        mLayoutNickname = findViewById(R.id.layout_nickname);
        mLayoutPhoneNumber = findViewById(R.id.layout_phone_number);
        mLayoutTradeAccount = findViewById(R.id.layout_trade_account);

        mTextNickName = findViewById(R.id.text_nick_name);
        mTextUserId = findViewById(R.id.text_user_id);
        mTextPhoneNumber = findViewById(R.id.text_phone_number);
        mTextTradeNumber = findViewById(R.id.text_trade_number);

        // Reads user info directly, so onCreate requires the manager to already hold a user info
        // object.
        mPhone = mUserManager.getUserInfo().phone;

        // Without a trade account the label becomes a link into the account-opening page;
        // otherwise it shows the account string.
        if (null == mUserManager.getTradeAccount()) {
            setClickableSpan();
        } else {
            mTextTradeNumber.setText(mUserManager.getTradeAccount().account);
        }

        if (!TextUtils.isEmpty(mPhone)) {
            mTextPhoneNumber.setText(PhoneUtil.maskPhoneNumber(this, mPhone));
            mTextTradeNumber.setOnClickListener(this);
        }
        assignEvent();
    }

    private void assignEvent() {
        mLayoutHeader.setOnClickListener(this);
        mLayoutNickname.setOnClickListener(this);
        mLayoutPhoneNumber.setOnClickListener(this);
    }

    private void setClickableSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlRouter.openLink(UPHKUserInfoActivity.this, UrlConfig.getOpenAccountUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        String text = getString(R.string.no_trade_account);
        // The color and click spans both cover characters from index 2 to the end; for a
        // 10-character string that is indices 2 to 9. A string shorter than 2 characters would
        // make setSpan throw.
        int colorStart = 2;
        int colorEnd = text.length();
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(UPHKUserInfoActivity.this, R.color.fz_common_line_yellow)),
                colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickableSpan, colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTradeNumber.setText(spanText);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        mTextTradeNumber.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        // The header, nickname and phone rows each only show the same toast; no id other than
        // these three reaches a branch with an action.
        int id = v.getId();
        if (id == R.id.layout_header) {
            showToast(getString(R.string.modify_to_be_continued));
        } else if (id == R.id.layout_nickname) {
            showToast(getString(R.string.modify_to_be_continued));

        } else if (id == R.id.layout_phone_number) {
            showToast(getString(R.string.modify_to_be_continued));
        } else if (id == R.id.text_phone_number) {
            // 暂无操作
        }
    }

    /**
     * 注意检查相关权限
     */
    private void showPickView() {
        // The dialog reports source 1 for the camera and 2 for the album; any other value does
        // nothing.
        if (null == mPickDialog) {
            mPickDialog = new PicturePickDialog(this);
            mPickDialog.setListener(new PicturePickDialog.PicturePickListener() {
                @Override
                public void onSourceSelected(int type) {
                    // 1: 拍照，2: 相册
                    if (type == 1) {
                        pickPhotoFromCamera();
                    } else if (type == 2) {
                        pickPhotoFromAlbum();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mPickDialog.show();
    }


    /**
     * The camera needs both storage and camera permissions, while the album only needs storage;
     * each call replaces mNeedPermissions before the check.
     */
    private void pickPhotoFromCamera() {
        // 先检查相关权限
        mNeedPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // When permissions are already held, the picker opens at once; otherwise it opens later
        // from onRequestPermissionsResult.
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_CAMERA)) {
            permissionGranted(REQUEST_PERMISSION_FOR_CAMERA);
        }
    }

    private void pickPhotoFromAlbum() {
        // 先检查相关权限
        mNeedPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_ALUMB)) {
            permissionGranted(REQUEST_PERMISSION_FOR_ALUMB);
        }
    }

    /**
     * Returns true only when every listed permission is already granted; otherwise it starts the
     * system request for the ones still listed and returns false.
     */
    private boolean checkAndRequestPermissions(int requestPermission) {
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(this,
                    mNeedPermissions,
                    requestPermission);
            return false;
        }
        return true;
    }

    public boolean checkPermission() {
        boolean permissionGranted = true;
        for (int i = 0; i < mNeedPermissions.length; i++) {
            // Granted entries are blanked in place, so requestPermissions is given only the
            // missing ones plus empty strings, and blank entries are skipped on later passes.
            if (!TextUtils.isEmpty(mNeedPermissions[i])) {
                if (ContextCompat.checkSelfPermission(this, mNeedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                } else {
                    // 已经获得的权限置空
                    mNeedPermissions[i] = "";
                }
            }
        }

        return permissionGranted;
    }

    /**
     * For each returned permission, a missing grantResults entry counts as denied, the same as an
     * explicit denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA || requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            boolean cameraGranted = true;
            boolean readSdCardGranted = true;

            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals("android.permission.CAMERA")) { // camera
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            cameraGranted = false;
                        }
                    } else {
                        cameraGranted = false;
                    }
                }

                if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            readSdCardGranted = false;
                        }
                    } else {
                        readSdCardGranted = false;
                    }
                }
            }

            // When both are denied, the camera message takes priority; when both are granted, the
            // picker for the original request code opens.
            if (!cameraGranted || !readSdCardGranted) {
                if (!cameraGranted) {
                    showToast(getString(R.string.permission_camera_denied));
                } else {
                    showToast(getString(R.string.permission_sdcard_denied));
                }
            } else {
                // 获得权限后即刻调用打开图片选择器
                permissionGranted(requestCode);
            }
        } else {
            // Any other request code shows the camera-denied message.
            showToast(getString(R.string.permission_camera_denied));
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any exception from launching the camera is reported as a camera-permission denial.
     */
    private void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA) {
            try {
                ImagePicker.takePhoto(UPHKUserInfoActivity.this, mTempPhotoUri, REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
                showToast(getString(R.string.permission_camera_denied));
            }
        } else if (requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            ImagePicker.pickFromAlbum(UPHKUserInfoActivity.this, REQUEST_ALBUM_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, including a cancelled crop or picker, deletes the temp file.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_PHOTO) {
                // 裁剪从相册选取的图片
                if (null != data && data.getData() != null) {
                    ImagePicker.cropImage(UPHKUserInfoActivity.this, data.getData(), mTempPhotoUri, REQUEST_CROP_IMAGE);
                } else {
                    // 拿到图片失败
                    showToast(getString(R.string.pick_photo_fail));
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // 裁剪拍照得到的图片
                Uri imageUri = null != data && null != data.getData() ? data.getData() : mTempPhotoUri;
                // Prefers a URI returned in the camera result and otherwise uses mTempPhotoUri;
                // the crop output overwrites the same temp file either way.
                ImagePicker.cropImage(UPHKUserInfoActivity.this, imageUri, mTempPhotoUri, REQUEST_CROP_IMAGE);
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // Continues only when the cropped file exists on disk; otherwise it shows the
                // failure message and cleans up.
                File tempFile = new File(mTempPhotoUri.getPath());
                if (tempFile.exists()) {
                    startLoading();

                    // Loading stays up through both the upload and the modifyAvatar call; each
                    // final branch calls stopLoading exactly once.
                    mUserManager.uploadFile(tempFile, new DataCallback<String>() {
                        @Override
                        public void onResult(DataResult<String> result) {
                            if (result.isEmptyResult()) {
                                // 上传成功，修改用户头像
                                final String newAvatarUrl = result.getData();

                                // The uploaded file's URL from the server becomes the new avatar;
                                // an empty URL is treated as a failed change.
                                if (!TextUtils.isEmpty(newAvatarUrl)) {
                                    // The avatar is redrawn only after the server accepts the
                                    // change, not right after the upload.
                                    mUserManager.modifyAvatar(mUserInfo.userId, newAvatarUrl, new ResultCallback() {
                                        @Override
                                        public void onResult(Result result) {
                                            stopLoading();

                                            if (result.isEmptyResult()) {
                                                showToast(getString(R.string.modify_user_info_success));
                                                updateUserAvatar(newAvatarUrl);
                                            } else {
                                                showToast(getString(R.string.modify_user_info_failed));
                                            }
                                        }
                                    });
                                } else {
                                    stopLoading();
                                    showToast(getString(R.string.modify_user_info_failed));
                                }
                            } else {
                                stopLoading();
                                showToast(getString(R.string.modify_user_info_failed));
                            }

                            // 清除临时文件
                            ImagePicker.deleteTempFile();
                        }
                    });
                } else {
                    showToast(getString(R.string.pick_photo_fail));
                    ImagePicker.deleteTempFile();
                }
            }
        } else {
            ImagePicker.deleteTempFile();
        }
    }

    /**
     * A cache hit draws the avatar at once; a miss downloads the bytes and draws them when the
     * callback returns.
     */
    private void updateUserAvatar(final String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Bitmap avatar = ImageCache.getInstance(UPHKUserInfoActivity.this).get(avatarUrl);
            if (null != avatar) {
                setHeaderView(avatar);
            } else {
                mUserManager.downloadBytes(avatarUrl, new DataCallback<byte[]>() {
                    @Override
                    public void onResult(DataResult<byte[]> result) {
                        if (result.isEmptyResult()) {
                            byte[] imageData = result.getData();
                            if (null != imageData) {
                                // A decode failure gives a null bitmap, which setHeaderView
                                // ignores; the return skips the error toast in that case too, so
                                // only a failed or empty download shows it.
                                Bitmap img = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                                if (null != img) {
                                    // The whole cache is cleared before storing, so it holds at
                                    // most this one avatar after a download.
                                    ImageCache.getInstance(UPHKUserInfoActivity.this).clear();
                                    ImageCache.getInstance(UPHKUserInfoActivity.this).put(avatarUrl, img);
                                }

                                setHeaderView(img);

                                return;
                            }
                        }

                        showToast(getString(R.string.load_head_image_error));
                    }
                });
            }
        }
    }

    /**
     * Null bitmaps and an unbound head view are both ignored.
     */
    private void setHeaderView(Bitmap avatar) {
        if (null != avatar && null != mUserInfoHead) {
            mUserInfoHead.setImageBitmap(avatar);
        }
    }

    private void repairSystemBug() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Opens the nickname dialog; once it reports a change, user info is read again from the
     * manager and the UI is redrawn.
     */
    private void showModifyFragment(UserInfo userInfo) {
        UPHKModifyUserNameFragment fragment = UPHKModifyUserNameFragment.newInstance(userInfo);
        fragment.setOnNickNameModifyListener(new UPHKModifyUserNameFragment.OnNickNameModifyListener() {
            @Override
            public void onNickNameModified() {
                mUserInfo = mUserManager.getUserInfo();
                updateUI();
            }
        });
        fragment.show(getSupportFragmentManager(), "ModifyDialog");
    }
}
