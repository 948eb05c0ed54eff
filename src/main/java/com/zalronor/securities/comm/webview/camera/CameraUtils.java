package com.zalronor.securities.comm.webview.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen measures for the ID-card camera screen. */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** The whole display, navigation bar included. */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Height of the navigation bar: the real display minus the usable display. */
    public static int getVBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(usable);
        return Math.max(0, getScreenSize(context).y - usable.heightPixels);
    }

    /** Height over width of the screen, the aspect the preview should match. */
    public static float getPreviewRate(Context context) {
        Point p = getScreenSize(context);
        return (float) Math.max(p.x, p.y) / Math.max(1, Math.min(p.x, p.y));
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
