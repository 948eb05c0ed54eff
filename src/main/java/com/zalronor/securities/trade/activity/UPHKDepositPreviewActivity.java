/*
 * Shows one proof image full screen with no title bar. The image is either the bitmap the notify
 * screen left in SharedBitmapHolder or a drawable id passed in the intent. Tapping the image
 * toggles the cancel button, and the cancel button closes the screen.
 */
package com.zalronor.securities.trade.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.cache.SharedBitmapHolder;

public class UPHKDepositPreviewActivity extends UPHKTradeBaseActivity implements View.OnClickListener
{
    private ImageButton mCancelBtn;
    /**
     * Starts false, so the first tap on the image sets the cancel button visible.
     */
    private boolean isShowCancelBtn;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.up_hk_activity_deposit_preview);
        initView();
        setImageView();
    }

    private void initView() {
        mCancelBtn = (ImageButton) findViewById(R.id.cancel_preview);
        mImageView = (ImageView) findViewById(R.id.preview_iv);
        mImageView.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageView) {
            if (isShowCancelBtn) {
                mCancelBtn.setVisibility(View.GONE);
                isShowCancelBtn = false;
            } else {
                mCancelBtn.setVisibility(View.VISIBLE);
                isShowCancelBtn = true;
            }
        } else if (v == mCancelBtn) {
            finish();
        }
    }

    private void setImageView() {
        boolean isBitmap = getIntent().getBooleanExtra("is_bitmap",false);
        if (isBitmap){
            Bitmap bitmap = SharedBitmapHolder.sharedBitmap;
            // A null holder leaves the image view empty.
            if (bitmap != null)
                mImageView.setImageBitmap(bitmap);
        }else {
            // Without the extra, the HK example proof is shown.
            mImageView.setImageResource(getIntent().getIntExtra("preview_image",R.drawable.up_hk_deposit_hk_proof));
        }
    }
}
