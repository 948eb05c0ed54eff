/*
 * Shows or hides the soft keyboard for a view through InputMethodManager. It guesses whether the
 * keyboard is open from how much of the screen the window's visible frame leaves out.
 */
package com.velrodor.sdk.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard show and hide. */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void showKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The input method only serves the focused view, so focus is taken before asking to
            // show.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the visible window is shorter than the screen by more than a quarter (the keyboard). */
    public static boolean isKeyboardShown(Activity activity) {
        if (activity == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // Example: a root height of 2000 with a visible bottom of 1400 leaves 600, which is above
        // 500, so the keyboard counts as shown; a 100 pixel navigation bar alone stays below the
        // limit. A height of zero before layout gives false.
        return height > 0 && height - visible.bottom > height / 4;
    }
}
