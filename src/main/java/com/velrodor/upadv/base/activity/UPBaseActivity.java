/*
 * Base activity that registers itself with AdManager while in the foreground, keeps one reusable
 * centered short Toast, and finishes without a transition animation. onResume attaches and onPause
 * detaches, so the activity is attached only between those two callbacks, and onStop cancels any
 * visible toast. A static helper uses reflection to clear view references held by the input method
 * service.
 */
package com.velrodor.upadv.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velrodor.upadv.manager.AdManager;

import java.lang.reflect.Field;

/**
 * 基础 Activity 类
 */
public class UPBaseActivity extends FragmentActivity {
    /**
     * Created lazily by showToast and reused afterwards, so a new message replaces the text of the
     * current toast instead of stacking another one.
     */
    protected Toast mToast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.attachActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.detachActivity(this);
    }

    /**
     * Walks four private InputMethodManager fields in order and nulls each one holding a view
     * whose context is destContext or whose context class is named DecorContext. A view from any
     * other context ends the whole scan and leaves later fields untouched. Views with a null
     * context are skipped. A reflection failure, such as a field that does not exist on the
     * running platform, is ignored for that field only.
     */
    protected static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        for (String param : arr) {
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == null) {
                        continue;
                    }
                    if (v_get.getContext() == destContext || "DecorContext"
                            .equals(v_get.getContext().getClass().getSimpleName())) {
                        // 释放 InputMethodManager 对该 View 的引用
                        f.set(imm, null);
                    } else {
                        return;
                    }
                }
            } catch (Throwable t) {
            }
        }

    }

    /**
     * Toast 提示框
     */
    protected void showToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * 取消Toast
     */
    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps a pending toast from staying on screen after the activity is no
        // longer visible.
        cancelToast();
    }

    /**
     * 重写finish,去掉finish时的滑动动画
     */
    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(); passing 0 for both animations suppresses the exit
        // transition.
        overridePendingTransition(0, 0);
    }

}
