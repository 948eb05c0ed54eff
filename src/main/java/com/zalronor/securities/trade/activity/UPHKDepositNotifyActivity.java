/*
 * Collects the last step of a deposit notice: the amount, a remark and up to three proof photos,
 * then submits them. Photos come from the camera or the gallery after a runtime permission check.
 * Each photo is decoded, shown as a tile, saved to a file and uploaded, and the returned URL is
 * kept in mUploadImgs. mBitmapList mirrors the photo tiles on screen and controls both the
 * three-photo limit and whether a late upload result is kept. Submitting checks the inputs, calls
 * commitRemit with the URLs and the bank info taken from the launching intent, and on success
 * opens the deposit history and closes the earlier steps.
 */
package com.zalronor.securities.trade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.view.PicturePickDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.cache.SharedBitmapHolder;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.ImageUtil;
import com.zalronor.securities.trade.model.ParcelableItem;
import com.zalronor.securities.trade.view.DepositProofItem;
import com.zalronor.securities.trade.view.UPHKDepositStepView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.velrodor.hk.money.MoneyServer;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.money.model.BankAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UPHKDepositNotifyActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_ALBUM_PHOTO = 101;
    private static final String PHOTO_TYPE = ".jpg";
    private static final int REQUEST_PERMISSION_FOR_CAMERA = 1;
    private static final int REQUEST_PERMISSION_FOR_ALUMB = 2;

    private EditText mAmount;
    private TextView mCurrency;
    private TextView mAccountTv;
    private EditText mRemark;
    private PicturePickDialog mPickDialog;
    private LinearLayout mProofLayout;
    private TradeManager mTradeManager;
    /**
     * Server URLs of proof images whose upload finished while their tile was still shown. Each URL
     * is also the tag of its tile, so deleting the tile can remove it here.
     */
    private List mUploadImgs = new ArrayList();
    private Uri mTakePhotoUri;
    private BankAccount mUPHKBankInfo;
    private int mAccountType;
    private String mDepositAccount;
    /**
     * Currency code read from the launching intent in onCreate; -1 means none was passed. Because
     * the field is static, every instance shares it and each create overwrites it.
     */
    private static byte CURRENCY = -1;
    private UPHKDepositStepView mStepView;
    /**
     * Permissions for the pending pick. pickPhotoFromTake or pickPhotoFromAlbum sets the array,
     * then checkPermission edits it in place and blanks the entries already granted.
     */
    private String[] mNeedPermissions = new String[0];
    /**
     * Bitmaps of the proof tiles now on screen, including ones still uploading. Its size enforces
     * the three-photo limit, and onDestroy recycles whatever remains.
     */
    private List<Bitmap> mBitmapList;
    private boolean isHKBank;
    private UPHKUserManager mUserManager;

    /**
     * Posts the delayed success navigation. onDestroy clears it and sets it to null, so a pending
     * post never runs and a late server reply returns early.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_notify_beiniu);
        // The camera writes each photo to this one fixed file, so every capture overwrites the one
        // before.
        mTakePhotoUri = Uri.fromFile(getTempFile());
        mTradeManager = TradeManager.getInstance(this);
        mUserManager = new UPHKUserManager(this);
        mBitmapList = new ArrayList<>();
        isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
        CURRENCY = getIntent().getByteExtra("deposit_currency", (byte) -1);
        AccountInfo loginInfo = mUserManager.getLoginInfo();
        mDepositAccount = loginInfo.accountNumber;
        mAccountType = loginInfo.accountType;
        initView();
        initDepositTypeView();
        initProofView();
        repairSystemBug();
        mHandler = new Handler();
    }

    public static File getTempFile() {
        return getImageFile("up_hk_deposit_proof" + PHOTO_TYPE);
    }

    public static File getImageFile(String filename) {
        // Creates the UPHK folder directly under the external storage root on first use; mkdir
        // makes only this one level.
        File file = new File(Environment.getExternalStorageDirectory() + "/UPHK");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, filename);
    }

    private void initView() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        TextView textView1 = (TextView) findViewById(R.id.action_title);
        textView1.setText(R.string.deposit_title);
        mProofLayout = (LinearLayout) findViewById(R.id.proof_layout);
        mAccountTv = (TextView) findViewById(R.id.tv_account);
        mAmount = (EditText) findViewById(R.id.deposit_money);
        mRemark = (EditText) findViewById(R.id.deposit_remark);
        mCurrency = (TextView) findViewById(R.id.deposit_currency);
        // Empties the strip so the tiles added by initProofView come first.
        mProofLayout.removeAllViews();
        mStepView = (UPHKDepositStepView) findViewById(R.id.step_view);
        mStepView.setStep(3);
        // Maps the intent's currency code to a display string: 50 to the dollar name, 48 to HKD
        // and 49 to RMB. Any other value, including the default -1, leaves the label untouched.
        if (CURRENCY == 50) {
            mCurrency.setText(getString(R.string.money_type_dollar_name));
        } else if (CURRENCY == 48) {
            mCurrency.setText(getString(R.string.money_type_hkd_name));
        } else if (CURRENCY == 49) {
            mCurrency.setText(getString(R.string.money_type_rmb_name));
        }
        // Account type 0 uses the plain account string and any other type uses the margin one;
        // both are formatted with the account number.
        mAccountTv.setText(mAccountType == 0 ? getString(R.string.deposit_account_input, mDepositAccount) : getString(R.string.deposit_margin_account_input, mDepositAccount));
        findViewById(R.id.deposit_type_modify).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.tv_hot_line).setOnClickListener(this);
    }

    private void showPickView() {
        // The dialog and its listener are built once and reused. Source 1 opens the camera and 2
        // the gallery; any other value, or a cancel, does nothing.
        if (mPickDialog == null) {
            mPickDialog = new PicturePickDialog(this);
            mPickDialog.setListener(new PicturePickDialog.PicturePickListener() {
                @Override
                public void onSourceSelected(int way) {
                    if (way == 1) {
                        pickPhotoFromTake();
                    } else if (way == 2) {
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

    private void initDepositTypeView() {
        // Without this extra, mUPHKBankInfo stays null and submitDeposit refuses to submit.
        ParcelableItem deposit_bank = getIntent().getParcelableExtra("deposit_bank");
        // value3 and value4 are each split at fixed positions: the first four characters become
        // the label and everything after the fifth becomes the text, so "abcd:xyz" shows "abcd"
        // and "xyz". A string shorter than five characters makes substring throw.
        if (deposit_bank != null) {
            ((TextView) findViewById(R.id.deposit_type)).setText(getString(R.string.deposit_type));
            ((TextView) findViewById(R.id.deposit_type_text)).setText(getIntent().getStringExtra("deposit_type"));
            ((TextView) findViewById(R.id.deposit_fee)).setText(deposit_bank.value3.substring(0, 4));
            ((TextView) findViewById(R.id.deposit_fee_text)).setText(deposit_bank.value3.substring(5));
            ((TextView) findViewById(R.id.deposit_time)).setText(deposit_bank.value4.substring(0, 4));
            ((TextView) findViewById(R.id.deposit_time_text)).setText(deposit_bank.value4.substring(5));
            // Only the name, fee and arrival time are copied. This object is what commitRemit
            // receives, and its bankName is saved after submission.
            mUPHKBankInfo = new BankAccount();
            mUPHKBankInfo.bankName = deposit_bank.value1;
            mUPHKBankInfo.bankFee = deposit_bank.value3;
            mUPHKBankInfo.arriveTime = deposit_bank.value4;
        }
    }

    private void initProofView() {
        // The first tile is the add button. It opens the picker only while fewer than three photos
        // are shown, counting those still uploading.
        final DepositProofItem item1 = new DepositProofItem(this, mProofLayout);
        item1.setImageResource(R.drawable.up_hk_deposit_add_img);
        item1.hideDetailIcon();
        item1.attach();
        item1.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mBitmapList.size() >= 3){
                   showToast(getString(R.string.deposit_photo_impose_tip));
               }else {
                   KeyboardUtils.hideKeyboard(UPHKDepositNotifyActivity.this);
                   showPickView();
               }
            }
        });
        // The second tile is a sample. Tapping it previews the HK or mainland example drawable,
        // chosen by isHKBank, rather than a user photo.
        final DepositProofItem item2 = new DepositProofItem(this, mProofLayout);
        item2.setImageResource(R.drawable.up_hk_deposit_example_img);
        item2.attach();
        item2.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHKBank) {
                    goPreviewActivity(false, R.drawable.up_hk_deposit_hk_proof);
                } else {
                    goPreviewActivity(false, R.drawable.up_hk_deposit_mainland_proof);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pick_space_view) {
            // clicks on the space view are ignored
        } else if (id == R.id.deposit_type_modify) {
            // Returns result code 1100 to the launching screen, then closes this one.
            setResult(1100);
            finish();
        } else if (id == R.id.last_step_btn) {
            finish();
        } else if (id == R.id.submit_btn) {
            submitDeposit();
        } else if (v.getId() == R.id.tv_hot_line) {
            CommonUtils.showCallDialog(this, getString(R.string.deposit_hot_line));
        }
    }

    // Installs an empty VM policy so that file:// URIs can be handed to the camera app
    private void repairSystemBug() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    private void pickPhotoFromTake() {
        String state = Environment.getExternalStorageState();
        mNeedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // A capture needs mounted external storage for the temp file. Otherwise only a toast
        // appears and no permission is requested.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // If every permission is already held, the camera opens at once. Otherwise the system
            // dialog appears and onRequestPermissionsResult continues the flow.
            if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_CAMERA)) {
                permissionGranted(REQUEST_PERMISSION_FOR_CAMERA);
            }
        } else {
            showToast(getString(R.string.deposit_sdcard_state_tip));
        }
    }

    private void pickPhotoFromAlbum() {
        // A gallery pick asks only for storage, so on this path the camera flag in
        // onRequestPermissionsResult stays true.
        mNeedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_ALUMB)) {
            permissionGranted(REQUEST_PERMISSION_FOR_ALUMB);
        }
    }

    private boolean checkAndRequestPermissions(int requestCode) {
        boolean checkPermission = checkPermission();
        if (!checkPermission) {
            // Requests the whole array, in which checkPermission has already blanked the granted
            // entries.
            ActivityCompat.requestPermissions(UPHKDepositNotifyActivity.this, mNeedPermissions, requestCode);
            return false;
        }
        return true;
    }

    public boolean checkPermission() {
        // Starts true, so an empty array counts as granted. Each granted entry is replaced by an
        // empty string and skipped on later calls. For {STORAGE granted, CAMERA denied} it returns
        // false and leaves {"", CAMERA}.
        boolean result = true;
        for (int i = 0; i < mNeedPermissions.length; i++) {
            if (!TextUtils.isEmpty(mNeedPermissions[i])) {
                if (ContextCompat.checkSelfPermission(this, mNeedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                } else {
                    mNeedPermissions[i] = "";
                }
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any request code other than the two pick requests is reported as a camera denial.
        if (requestCode != REQUEST_PERMISSION_FOR_CAMERA && requestCode != REQUEST_PERMISSION_FOR_ALUMB) {
            showToast(getString(R.string.permission_camera_denied));
        } else {
            // Both flags start true, so a permission that was not requested, or a blank entry,
            // cannot fail the check. A missing result slot, when grantResults is shorter than
            // permissions, counts as denied.
            boolean cameraGranted = true;
            boolean externalGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            cameraGranted = false;
                        }
                    } else {
                        cameraGranted = false;
                    }
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            externalGranted = false;
                        }
                    } else {
                        externalGranted = false;
                    }
                }
            }
            // When both are denied, the camera denial is the one reported.
            if (cameraGranted && externalGranted) {
                permissionGranted(requestCode);
            } else {
                if (!cameraGranted) {
                    showToast(getString(R.string.permission_camera_denied));
                } else {
                    showToast(getString(R.string.permission_sdcard_denied));
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA) {
            // EXTRA_OUTPUT makes the capture app write the full image to mTakePhotoUri. If no app
            // can handle the intent, the start throws and the camera-denied toast appears.
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
            try {
                startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
                showToast(getString(R.string.permission_camera_denied));
            }
        } else if (requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
            pickPhotoIntent.setType("image/*");
            pickPhotoIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhotoIntent, REQUEST_ALBUM_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_PHOTO) {
                if (data == null || data.getData() == null) {
                    showToast(getString(R.string.deposit_pick_photo_fail));
                } else {
                    // Turns the content URI into a file path; showAndUploadImage catches an empty
                    // result.
                    showAndUploadImage(ImageUtil.getRealPathFromUri(this, data.getData()));
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                showAndUploadImage(mTakePhotoUri.toString());
            }
        }
    }

    /**
     * Decodes the image for display, adds a tile with a progress indicator, then decodes it again
     * and saves that copy for upload. On delete or a failed upload the tile is removed, and its
     * bitmap leaves mBitmapList and is recycled.
     */
    private void showAndUploadImage(String fileUri) {
        if (TextUtils.isEmpty(fileUri)) {
            showToast(getString(R.string.deposit_pick_photo_fail));
            return;
        }
        final Bitmap bitmap = ImageUtil.loadBitmap(this, fileUri);
        if (bitmap == null) {
            showToast(getString(R.string.deposit_pick_photo_fail));
            return;
        }
        final DepositProofItem proofItem = new DepositProofItem(this, mProofLayout);
        proofItem.setImageBitmap(bitmap);
        proofItem.showDeleteIcon();
        proofItem.showProgress();
        proofItem.attach();
        // Added before the upload starts, so the three-photo limit counts the photo at once.
        mBitmapList.add(bitmap);
        proofItem.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bitmap to the preview screen through the static holder, because the
                // intent carries only a flag and a resource id.
                SharedBitmapHolder.sharedBitmap = bitmap;
                goPreviewActivity(true, 0);
            }
        });
        proofItem.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proofItem.detach();
                // Until the upload returns, the tag is unset and nothing is removed here; the
                // contains check in the callback then drops the late URL.
                mUploadImgs.remove(proofItem.getTag());
                if (bitmap != null) {
                    mBitmapList.remove(bitmap);
                    bitmap.recycle();
                }
            }
        });

        // A second decode is written to file for upload, so the displayed bitmap is left as it is;
        // a null file leads to the else branch.
        final File imageFile = ImageUtil.saveBitmapToFile(ImageUtil.loadBitmap(this, fileUri));
        if (imageFile != null && imageFile.exists()) {
            mUserManager.uploadFile(imageFile, new DataCallback<String>() {
                @Override
                public void onResult(DataResult<String> result) {
                    proofItem.hideProgress();
                    // When isEmptyResult() is true, this branch takes the uploaded URL from
                    // getData().
                    if (result.isEmptyResult()) {
                        // Keeps the URL only if the tile was not deleted during the upload.
                        if (mBitmapList.contains(bitmap)) {
                            String imgUrl = result.getData();
                            proofItem.setTag(imgUrl);
                            mUploadImgs.add(imgUrl);
                        }
                    } else {
                        showToast(getString(R.string.deposit_upload_image_fail_tip));
                        proofItem.detach();
                        if (bitmap != null) {
                            mBitmapList.remove(bitmap);
                            bitmap.recycle();
                        }
                    }
                    // The upload file is deleted whether or not the upload succeeded.
                    if (imageFile != null && imageFile.exists()) {
                        imageFile.delete();
                    }
                }
            });
        } else {
            showToast(getString(R.string.deposit_upload_image_fail_tip));
            proofItem.detach();
            mBitmapList.remove(bitmap);
            bitmap.recycle();
        }
    }

    /**
     * When isBitmap is true, the preview reads SharedBitmapHolder and ignores resId; otherwise it
     * shows the drawable resId.
     */
    private void goPreviewActivity(boolean isBitmap, int resId) {
        Intent intent = new Intent(UPHKDepositNotifyActivity.this, UPHKDepositPreviewActivity.class);
        intent.putExtra("is_bitmap", isBitmap);
        intent.putExtra("preview_image", resId);
        startActivity(intent);
    }

    private void submitDeposit() {
        // Checks run in order: proof images, account, bank info, then amount. The first failure
        // shows its toast and stops.
        if (mUploadImgs.isEmpty() || mUploadImgs.size() == 0) {
            showToast(getString(R.string.deposit_upload_proof_tip));
            return;
        }
        // Copies the URLs into the array that commitRemit takes, in the order the uploads
        // finished.
        String[] imgData = new String[mUploadImgs.size()];
        for (int i = 0; i < mUploadImgs.size(); i++) {
            imgData[i] = mUploadImgs.get(i) + "";
        }
        // An int always formats as digits, so only an empty account number fails this check.
        if (TextUtils.isEmpty(mAccountType + "") || TextUtils.isEmpty(mDepositAccount)) {
            showToast(getString(R.string.deposit_get_account_fail));
            return;
        }
        if (null == mUPHKBankInfo) {
            showToast(getString(R.string.deposit_get_bank_fail));
            return;
        }
        if (TextUtils.isEmpty(mAmount.getText())) {
            showToast(getString(R.string.deposit_input_amount_tip));
            return;
        }
        double amount;
        try {
            // Text that is not a number, such as a lone ".", is rejected here; "0" or "-5" parse
            // and are caught by the next check.
            amount = Double.parseDouble(mAmount.getText() + "");
        } catch (NumberFormatException e) {
            showToast(getString(R.string.deposit_input_amount_tip));
            return;
        }
        if (amount <= 0) {
            showToast(getString(R.string.deposit_input_amount_more_zero_tip));
            return;
        }
        // Loading ends either in the delayed success task or straight away on failure.
        startLoading();
        // The amount is parsed again from the same text that passed the checks above.
        MoneyServer.getInstance(getApplicationContext()).commitRemit(mUPHKBankInfo, imgData, mDepositAccount, Double.parseDouble(mAmount.getText() + ""), CURRENCY, mRemark.getText() + "", new ResultCallback() {
            @Override
            public void onResult(Result result) {
                // The chosen bank name is saved under a key chosen by isHKBank, whether or not the
                // submission succeeded.
                String bankKey = isHKBank ? "hk_bank_name" : "main_bank_name";
                SettingStore.open(UPHKDepositNotifyActivity.this).putString(bankKey, mUPHKBankInfo.bankName);
                if (result.isEmptyResult()) {
                    // mHandler is null after onDestroy, so a reply that arrives once the screen is
                    // gone does nothing more.
                    if (mHandler == null) {
                        return;
                    }
                    // On success the screen stays for 1000 ms, then opens the deposit history
                    // (fragment type 1005) and closes the earlier deposit steps. The first step's
                    // static instance is cleared when it is destroyed; the other must still be set.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopLoading();
                            showToast(getString(R.string.deposit_commit_success_tip));
                            Intent intent = new Intent(UPHKDepositNotifyActivity.this, UPHKQueryActivity.class);
                            intent.putExtra("fragment_title", getString(R.string.deposit_history_record_text));
                            intent.putExtra("fragment_type", 1005);
                            startActivity(intent);
                            if (UPHKDepositStepOneActivity.sInstance != null) {
                                UPHKDepositStepOneActivity.sInstance.finish();
                            }
                            UPHKDepositFinishActivity.sIntance.finish();
                            finish();
                        }
                    }, 1000);
                } else {
                    stopLoading();
                    // Falls back to a generic error when the server message is empty.
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Recycles the bitmap last passed to the preview screen. It may also be in mBitmapList, or
        // already recycled by a delete, which is why both places check isRecycled.
        if (SharedBitmapHolder.sharedBitmap != null && !SharedBitmapHolder.sharedBitmap.isRecycled()) {
            SharedBitmapHolder.sharedBitmap.recycle();
            SharedBitmapHolder.sharedBitmap = null;
        }
        if (mBitmapList != null && !mBitmapList.isEmpty()) {
            for (int i = 0; i < mBitmapList.size(); i++) {
                Bitmap bit = mBitmapList.get(i);
                if (bit != null && !bit.isRecycled()) {
                    bit.recycle();
                }
            }
        }
        if (mHandler != null){
            // Drops the pending success task so it cannot start activities after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
