/*
 * Base activity that gives subclasses shared UI helpers: one reused plain toast, status toasts
 * with a success or error icon through a ToastHelper created on first use, a loading dialog also
 * created on first use, back handling that hides the keyboard first, and simple activity launches.
 * It keeps its own destroyed flag, cleared in onCreate and set in onDestroy. The toast and dialog
 * methods check that flag together with isFinishing, so nothing is shown on a closing activity.
 */
package com.zalronor.securities.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.ToastHelper;
import com.zalronor.securities.base.view.LoadingDialog;

public class UPHKBaseActivity extends AppCompatActivity {
    private static final String TAG = "UPHKBaseActivity";

    private ToastHelper mToastUtils;
    private LoadingDialog mProgressDialog;
    private Toast mToast;
    private boolean mIsDestroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    /**
     * One Toast is created on first use and after that only has its text replaced, so rapid calls
     * update the visible toast instead of queuing new ones. Null or empty messages are ignored.
     */
    public void showToast(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(msg);
        mToast.show();
    }

    public void showToast(int msgId) {
        showToast(getString(msgId));
    }

    public void showSuccessToast(String msg) {
        if (mToastUtils == null) {
            mToastUtils = new ToastHelper(this, 0);
        }
        mToastUtils.setStatus(R.drawable.up_hk_icon_success, msg).show();
    }

    /**
     * Messages longer than 16 characters go to the plain toast, so a 20-character error shows as
     * text only. Shorter, empty or null messages use the status toast with the error icon.
     */
    public void showFailToast(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.length() > 16) {
            showToast(msg);
        } else {
            if (mToastUtils == null) {
                mToastUtils = new ToastHelper(this, 0);
            }
            mToastUtils.setStatus(R.drawable.up_hk_icon_errors, msg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
    }

    /**
     * Returns the flag kept by onCreate and onDestroy, not the framework's own state.
     */
    @Override
    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * The dialog is created before the lifecycle check, so it exists even when nothing is shown.
     * stopLoading dismisses the dialog only if it has been created and the activity is still live.
     */
    public void startLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mProgressDialog.show();
    }

    public void stopLoading() {
        if (mProgressDialog != null && !isDestroyed() && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

    public void onBackClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    public void goActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void goActivity(Class<?> clazz, String name, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    /**
     * Does nothing when the current layout has no view with the base action bar id.
     */
    public void setTitleBarColor(@ColorRes int colorId) {
        View view = findViewById(R.id.base_action_bar_layout);
        if (view != null) {
            view.setBackgroundResource(colorId);
        }
    }
}
