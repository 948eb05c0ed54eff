/*
 * Decodes a file or byte array into a bitmap and re-encodes it as JPEG until the bytes fit
 * maxBytes: quality steps 90, 70, 50, 30, 10, then at quality 10 the bitmap is halved each round.
 * A byte array already within the limit is returned as it is; a missing file or undecodable data
 * gives null.
 */
package com.velrodor.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Re-encodes an image as JPEG no larger than a byte limit (lower quality first, then smaller). */
public final class ImageCompressor {

    private ImageCompressor() {
    }

    public static byte[] compressFile(Context context, File file, int maxBytes) {
        if (file == null || !file.exists()) {
            return null;
        }
        return compress(BitmapFactory.decodeFile(file.getAbsolutePath()), maxBytes);
    }

    public static byte[] compressImage(Context context, byte[] data, int maxBytes) {
        if (data == null) {
            return null;
        }
        if (data.length <= maxBytes) {
            return data;
        }
        return compress(BitmapFactory.decodeByteArray(data, 0, data.length), maxBytes);
    }

    private static byte[] compress(Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        byte[] out;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            out = baos.toByteArray();
            // Also stops over the limit once quality is 10 and width is at most 16; a 1000 px
            // image halves through 500, 250, 125, 62, 31 to 15.
            if (out.length <= maxBytes || (quality <= 10 && bitmap.getWidth() <= 16)) {
                return out;
            }
            if (quality > 10) {
                quality -= 20;
            } else {
                // Math.max keeps each side at least 1 pixel.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
    }
}
