package com.zalronor.securities.comm.webview.camera;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** The one file the ID-card camera writes its capture to. */
public final class CaptureFileHelper {

    private static final String NAME = "up_hk_id_card_capture.jpg";

    private CaptureFileHelper() {
    }

    public static String getCapturePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        dir.mkdirs();
        return new File(dir, NAME).getAbsolutePath();
    }

    /** Saves the bitmap as JPEG and returns its path, or "" on failure. */
    public static String saveBitmap(Bitmap bitmap) {
        String path = getCapturePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
