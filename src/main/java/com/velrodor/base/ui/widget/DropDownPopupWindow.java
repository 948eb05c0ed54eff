/*
 * Extends PopupWindow so that, on Android N and later, a drop-down whose height is not
 * WRAP_CONTENT is resized just before showing to fill the screen below its anchor.
 */
package com.velrodor.base.ui.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉窗口
 */
public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow() {
        this(null, 0, 0);
    }

    public DropDownPopupWindow(int width, int height) {
        this(null, width, height);
    }

    public DropDownPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public DropDownPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Fixed and MATCH_PARENT heights are replaced, while WRAP_CONTENT is left to the platform.
        // Example: a 1920 px screen, an anchor bottom of 300 and a yoff of 20 give a height of
        // 1600.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
