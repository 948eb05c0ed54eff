/*
 * Decodes a byte array to a Bitmap with BitmapFactory, giving null for null input or data it
 * cannot decode.
 */
package com.zalronor.securities.comm.webview.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes the camera's JPEG frame. */
public final class JpegDecoder {

    private JpegDecoder() {
    }

    public static Bitmap decode(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
