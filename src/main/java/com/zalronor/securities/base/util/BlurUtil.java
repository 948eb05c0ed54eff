/*
 * Shrinks the bitmap by scale into a mutable ARGB_8888 copy. It then runs two box passes,
 * horizontal then vertical, each averaging up to 2*radius+1 pixels per channel. Pixels outside the
 * bitmap are skipped, so edge pixels average fewer neighbours. The arrays swap after each pass, so
 * the second pass reads the first pass's output.
 */
package com.zalronor.securities.base.util;

import android.graphics.Bitmap;

/** Box blur of a bitmap (a copy); scale shrinks it first, radius is in pixels. */
public final class BlurUtil {

    private BlurUtil() {
    }

    public static Bitmap blur(Bitmap src, float scale, int radius) {
        // The Math.max(1, ...) keeps a small scale from giving a zero size: a width of 10 at scale
        // 0.04 rounds to 0 and becomes 1.
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap bmp = Bitmap.createScaledBitmap(src, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        int[] out = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boolean horizontal = pass == 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = -radius; k <= radius; k++) {
                        int xx = horizontal ? x + k : x;
                        int yy = horizontal ? y : y + k;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                            continue;
                        }
                        int c = px[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // With radius ≥ 0 the k = 0 pixel always counts, so n ≥ 1. With radius 2 at x
                    // = 0, only x = 0..2 count, so n = 3.
                    out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            // After the swap, px holds this pass's result, which the next pass reads and setPixels
            // finally writes.
            int[] t = px;
            px = out;
            out = t;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
        return bmp;
    }
}
