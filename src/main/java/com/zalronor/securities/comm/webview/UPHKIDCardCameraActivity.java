/*
 * Full-screen camera screen for photographing one side of an ID card, returning the saved
 * picture's path to the caller as a URI. Creating the surface resets the state and opens the
 * camera after a short delay. CameraInterface then calls back cameraHasOpened, which starts the
 * preview and centers a mask frame 70% of the screen height tall with a 1.585 width-to-height
 * ratio. The first shutter press shows a loading popup and requests a picture, and picHasTake
 * stores the path it gets back. A second shutter press, or the back key, ends the activity with
 * that path; cancel discards the path and either leaves or restarts the preview.
 */
package com.zalronor.securities.comm.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.comm.webview.camera.CameraInterface;
import com.zalronor.securities.comm.webview.camera.CameraUtils;
import com.zalronor.securities.comm.webview.camera.UPHKCameraSurfaceView;
import com.zalronor.securities.comm.webview.camera.UPHKIDCardMaskView;

public class UPHKIDCardCameraActivity extends UPHKBaseActivity implements SurfaceHolder.Callback, View.OnClickListener, CameraInterface.CaptureCallback {
    private static final String TAG = "CameraActivity";

    private UPHKCameraSurfaceView mSurfaceView = null;
    private UPHKIDCardMaskView mMaskView = null;
    /**
     * Obtained from CameraUtils in initViewParams and handed to startPreviewDisplay when the
     * camera opens.
     */
    private float mPreviewRate = -1f;
    private ImageButton mShutterBtn;
    private TextView mBotText, mTopText;
    private ImageButton mCancelBtn;
    /**
     * Passed to takePicture as an int together with the crop size.
     */
    private float mVBarHeight;
    /**
     * Computed lazily on the first shutter press and reused for every later capture in this
     * activity.
     */
    private Point mRectPictureSize = null;
    private PopupWindow mLoadingPopWindow;
    /**
     * Width-to-height ratio of the card frame. With a 1000 px screen height, the frame is 700 px
     * tall and (int)(1.585 × 700) = 1109 px wide.
     */
    private static final double SFZ_RATE = 1.585;

    //区分正反面
    public static final String KEY_ID_CARD_TYPE = "KEY_ID_CARD_TYPE";
    public static final int ID_PHOTO_TYPE_NONE = -1;
    public static final int ID_PHOTO_TYPE_BACK = 0;
    public static final int ID_PHOTO_TYPE_FRONT = 1;
    /**
     * Read from the intent in onCreate. It selects the top prompt text and is passed to the mask
     * view. NONE leaves the top text as the layout sets it.
     */
    private int mIDCardType = ID_PHOTO_TYPE_NONE;

    /**
     * Empty means no picture has been taken yet, and non-empty holds the captured picture's path.
     */
    private String mUrl = "";
    /**
     * Set in cameraHasOpened and stay zero until the camera has opened.
     */
    private int mPicHigh, mPicWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_id_card_camera);
        mIDCardType = getIntent().getIntExtra(KEY_ID_CARD_TYPE, ID_PHOTO_TYPE_NONE);
        initViews();
        initViewParams();
    }

    @Override
    public void onClick(View v) {
        if (v == mShutterBtn) {
            if (mUrl == null || mUrl.isEmpty()) {
                // Depends on mPicWidth and mPicHigh, which are valid only after cameraHasOpened
                // has run.
                if (mRectPictureSize == null) {
                    mRectPictureSize = createCenterPictureRect(mPicWidth, mPicHigh);
                }
                Log.i(TAG, "mRectPictureSize ---- X = " + mRectPictureSize.x + "<===> Y =" + mRectPictureSize.y);
                showImgPopWindow();
                // The capture finishes asynchronously, and its result arrives in picHasTake, which
                // also closes the popup.
                CameraInterface.getInstance().takePicture(mRectPictureSize.x, mRectPictureSize.y, (int) mVBarHeight);
            } else if (!mUrl.isEmpty()) {
                // A picture already exists, so this press hands it back to the caller instead of
                // taking another one.
                UPHKIDCardCameraActivity.this.onBackPressed();
            }
        } else if (v == mCancelBtn) {
            mUrl = "";
            // While previewing there is no picture to discard, so the activity closes. Otherwise
            // the shutter icon is restored and the preview restarts so the user can retake the
            // picture.
            if (CameraInterface.getInstance().isPreviewing()) {
                finish();
            } else {
                mShutterBtn.setBackgroundResource(R.drawable.up_hk_id_card_photo_selector);
                CameraInterface.getInstance().startPreview();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // With no path, the caller gets RESULT_CANCELED. Otherwise the path is parsed into a URI
        // and returned as the intent data with RESULT_OK.
        if (mUrl == null || mUrl.isEmpty()) {
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            Uri uri = Uri.parse(mUrl);
            intent.setData(uri);
            setResult(Activity.RESULT_OK, intent);
        }
        mUrl = null;
        finish();
    }

    private void openCamera() {
        Handler handler = new Handler();
        // Opening is posted 100 ms later on the main looper rather than done inside
        // surfaceCreated.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //检查权限
                try {
                    // Any exception while opening is treated as a missing camera permission: a
                    // toast is shown and the activity finishes without calling setResult, so the
                    // caller receives the default canceled result.
                    CameraInterface.getInstance().openCamera(UPHKIDCardCameraActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(UPHKIDCardCameraActivity.this, getString(R.string.up_hk_camera_permission), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, 100);
    }

    private void showImgPopWindow() {
        // The popup is built once, then shown again for each capture, centered on the camera body
        // view.
        if (mLoadingPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.up_hk_pop_loading_dialog, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            mLoadingPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mLoadingPopWindow.setOutsideTouchable(false);
            mLoadingPopWindow.setFocusable(true);
        }
        mLoadingPopWindow.showAtLocation((View) findViewById(R.id.camera_body), Gravity.CENTER, 0, 0);
    }

    private void closeImgPopWindow() {
        // Posting to the UI thread lets the popup be closed from whatever thread delivers the
        // capture callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPopWindow != null && mLoadingPopWindow.isShowing()) {
                    mLoadingPopWindow.dismiss();
                }
            }
        });
    }

    private void initViews() {
        mSurfaceView = (UPHKCameraSurfaceView) findViewById(R.id.camera_surfaceview);
        // Registering for surface events is what drives the camera: surfaceCreated opens it and
        // surfaceDestroyed closes it.
        mSurfaceView.getSurfaceHolder().addCallback(this);

        mShutterBtn = (ImageButton) findViewById(R.id.btn_shutter);
        mMaskView = (UPHKIDCardMaskView) findViewById(R.id.view_mask);
        mCancelBtn = (ImageButton) findViewById(R.id.btn_cancel);

        mBotText = (TextView) findViewById(R.id.bot_details);
        mTopText = (TextView) findViewById(R.id.top_details);

        mShutterBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mBotText.setVisibility(View.VISIBLE);
        mTopText.setVisibility(View.VISIBLE);
    }

    private void initViewParams() {
        // Runs both from onCreate and from every surfaceCreated, so the full-screen sizing and the
        // prompt text are applied again whenever the surface comes back.
        mVBarHeight = CameraUtils.getVBarHeight(this);
        ViewGroup.LayoutParams p = mSurfaceView.getLayoutParams();
        Point pXY = CameraUtils.getScreenSize(this);
        p.width = pXY.x;
        p.height = pXY.y;
        Log.i(TAG, "screen: w = " + pXY.x + " y = " + pXY.y);
        mPreviewRate = CameraUtils.getPreviewRate(this);
        mSurfaceView.setLayoutParams(p);

        // 手动设置拍照ImageButton的大小为60dp*60dp
        ViewGroup.LayoutParams p2 = mShutterBtn.getLayoutParams();
        p2.width = CameraUtils.dpToPx(this, 60f);
        p2.height = CameraUtils.dpToPx(this, 60f);
        mShutterBtn.setLayoutParams(p2);
        //设置文本
        if (mIDCardType == ID_PHOTO_TYPE_FRONT) {
            mTopText.setText(R.string.up_hk_id_camera_front_msg);
        } else if (mIDCardType == ID_PHOTO_TYPE_BACK) {
            mTopText.setText(R.string.up_hk_id_camera_back_msg);
        }
        mMaskView.setIDCardType(mIDCardType);
    }

    /**
     * Converts the on-screen frame size to picture pixels. A scale is computed per axis as picture
     * size over screen size, and the smaller scale is used for both. The frame's height becomes x
     * and its width becomes y. Example: with a 2000×1000 screen and a 4000×3000 picture, the
     * scales are 2.0 and 3.0, so 2.0 is used, and a 1109×700 frame gives Point(1400, 2218).
     */
    private Point createCenterPictureRect(int width, int height) {
        int screenWidth = CameraUtils.getScreenSize(this).x;
        int screenHeight = CameraUtils.getScreenSize(this).y;
        //优化切图
        int rSize2Y = CameraInterface.getInstance().getPictureSize2().y;
        int rSize2X = CameraInterface.getInstance().getPictureSize2().x;
        float rateWidth = (float) rSize2X / screenWidth;
        float rateHigh = (float) rSize2Y / screenHeight;
        if (rateWidth > rateHigh) {
            rateWidth = rateHigh;
        } else {
            rateHigh = rateWidth;
        }
        int pWidth = (int) (height * rateWidth);
        int pHigh = (int) (width * rateHigh);
        return new Point(pWidth, pHigh);
    }

    private Rect createCenterScreenRect(int width, int height) {
        // Centers a rectangle on the screen. For a 2000×1000 screen and a 1109×700 frame, x = 1000
        // − 554 = 446 and y = 500 − 350 = 150, which gives the rectangle (446, 150, 1555, 850).
        int x = CameraUtils.getScreenSize(this).x / 2 - width / 2;
        int y = CameraUtils.getScreenSize(this).y / 2 - height / 2;
        return new Rect(x, y, (x + width), (y + height));
    }

    @Override
    public void cameraHasOpened() {
        Log.i(TAG, "cameraHasOpened...");
        Point pXY = CameraUtils.getScreenSize(this);
        SurfaceHolder holder = mSurfaceView.getSurfaceHolder();
        CameraInterface.getInstance().startPreviewDisplay(holder, mPreviewRate);
        CameraInterface.getInstance().cropMargin = 0;
        // The frame is 70% of the screen height, and its width follows from SFZ_RATE.
        mPicHigh = (int) (0.7 * pXY.y);
        mPicWidth = (int) (SFZ_RATE * mPicHigh);
        // The mask draws the same centered rectangle that createCenterPictureRect later scales to
        // picture pixels.
        if (mMaskView != null) {
            Rect rect = createCenterScreenRect(mPicWidth, mPicHigh);
            mMaskView.setCenterRect(rect);
        }
    }

    @Override
    public void picHasTake(String urlPath) {
        mUrl = urlPath;
        // A null or empty path leaves the shutter icon unchanged, but the loading popup is closed
        // in either case.
        if (mUrl != null && !mUrl.isEmpty()) {
            mShutterBtn.setBackgroundResource(R.drawable.up_hk_icon_takc_pic_ok);
        }
        closeImgPopWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated...");
        // Each new surface re-applies the layout, reopens the camera and clears any previous path,
        // so a returning surface starts with no captured picture.
        initViewParams();
        openCamera();
        mUrl = "";
        mBotText.setVisibility(View.VISIBLE);
        mTopText.setVisibility(View.VISIBLE);
        mShutterBtn.setBackgroundResource(R.drawable.up_hk_id_card_photo_selector);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged...");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "surfaceDestroyed...");
        // Pairs with the open in surfaceCreated, so the camera is released whenever the surface
        // goes away.
        CameraInterface.getInstance().closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the surface holder so no surface callbacks reach it after
        // destruction.
        if (mSurfaceView != null && mSurfaceView.getSurfaceHolder() != null) {
            mSurfaceView.getSurfaceHolder().removeCallback(this);
        }
    }

}
