/*
 * Shrinks encoded image bytes to fit a byte budget. It first decodes a downsampled bitmap, then
 * re-encodes it as JPEG at falling quality. compressImage picks a target width and height, and
 * decodeScaled turns that target into a BitmapFactory sample size plus an optional matrix scale.
 * decodeBitmap performs every actual decode, from resource ids, files, paths, Uris or byte arrays.
 * Each image is read at least twice, because the first pass uses inJustDecodeBounds to read only
 * its dimensions. Decode failures are swallowed and surface as a null result.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import com.velrodor.taf.util.IoUtil;

/**
 * 图片处理
 *
 */
public final class ImageUtil {

    /**
     * 压缩图片
     *
     * @param context  上下文
     * @param data     待压缩图片的数据
     * @param maxSize  压缩后的最大图片大小
     * @return 压缩成功时，返回压缩后的图片数据，否则返回null
     */
    public static byte[] compressImage(Context context, byte[] data, long maxSize) {
        if (context == null || data == null) {
            return null;
        }
        // The budget is clamped to 8 MiB (8388608 bytes), so zero, negative or larger requests all
        // become that cap.
        if (maxSize <= 0 || maxSize > 8 * 1024 * 1024) {
            maxSize = 8 * 1024 * 1024;
        }
        // Input already within the budget is returned as the same array, not a copy.
        if (data.length <= maxSize) {
            return data;
        }
        int width = 0;
        int height = 0;
        // Long division truncates, so data 4.5 times the budget gives 4 and takes the proportional
        // branch, while 3.9 times gives 3 and falls back to the screen size.
        if (data.length / maxSize >= 4) {
            // 计算压缩缩放比例
            BitmapFactory.Options outOptions = new BitmapFactory.Options();
            outOptions.inJustDecodeBounds = true;
            decodeBitmap(context, data, outOptions);
            // Byte size grows with area, so the side ratio is the square root of the size ratio,
            // enlarged by 1.5 to leave the rest to JPEG quality; e.g. a 1 MiB budget and 5 MiB of
            // data give sqrt(0.2)*1.5≈0.67, turning 4000x3000 into about 2683x2012.
            double scaleRate = Math.sqrt(maxSize * 1.0 / data.length) * 1.5;
            width = (int) (outOptions.outWidth * scaleRate);
            height = (int) (outOptions.outHeight * scaleRate);
        } else {
            // 压缩缩放比例不超过4倍，按屏幕大小缩放
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        Bitmap bitmap = decodeScaled(context, data, width, height);
        if (bitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int quality = 95;
            // Qualities tried are 95, 85 and so on down to 25, at most eight encodes, and the loop
            // stops at the first result that fits.
            do {
                os.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                quality -= 10;
            } while (quality >= 20 && os.size() > maxSize);
            // The bitmap is no longer needed once the bytes are in os.
            bitmap.recycle();
            // If even quality 25 overshoots, the caller gets null rather than oversized bytes.
            if (os.size() > maxSize) {
                return null;
            }
            return os.toByteArray();
        }
        // Reached when no bitmap could be decoded from the data.
        return null;
    }

    /**
     * 根据指定的大小，返回缩放过的图片
     *
     * @param context   上下文
     * @param source    图片源数据，资源id、文件路径、文件、Uri或图片数据
     * @param reqWidth  返回图片的宽度
     * @param reqHeight 返回图片的高度
     * @return 缩放后的图片，出错时返回null
     */
    private static Bitmap decodeScaled(Context context, Object source, int reqWidth, int reqHeight) {
        Bitmap retBitmap = null;

        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inJustDecodeBounds = true;
        decodeBitmap(context, source, outOptions);
        int width = outOptions.outWidth;
        int height = outOptions.outHeight;
        // A failed bounds decode leaves the size non-positive, and the method then returns null.
        if (width > 0 && height > 0) {
            outOptions.inJustDecodeBounds = false;
            // A non-positive requested side means that side keeps the image's own size.
            reqWidth = reqWidth > 0 ? reqWidth : width;
            reqHeight = reqHeight > 0 ? reqHeight : height;
            if (width > reqWidth || height > reqHeight) {
                // 计算最接近的偶数缩放比，最小为1
                float scaleRate = Math.max(width / (float) reqWidth, height / (float) reqHeight);
                int halfRate = ((int) scaleRate) / 2;
                int smallSampleSize = Math.max(halfRate * 2, 1);
                int bigSampleSize = (halfRate + 1) * 2;
                // Picks whichever of the two even candidates is nearer, with ties going to the
                // smaller; e.g. scaleRate 5.3 gives halfRate 2, candidates 4 and 6, and 6 wins,
                // while 1.5 gives candidates 1 and 2 at equal distance, so 1 is used.
                int sampleSize = Math.abs(scaleRate - smallSampleSize) <= Math.abs(scaleRate - bigSampleSize) ? smallSampleSize : bigSampleSize;
                outOptions.inSampleSize = sampleSize;

                // 按压缩比例读取缩略图
                retBitmap = decodeBitmap(context, source, outOptions);
                // decode的结果为Null时，换另一种Size再尝试一次
                if (retBitmap == null && sampleSize != bigSampleSize) {
                    outOptions.inSampleSize = bigSampleSize;
                    retBitmap = decodeBitmap(context, source, outOptions);
                }
                if (retBitmap != null) {
                    try {
                        // 计算图片缩为目标大小的比例，继续缩小图片
                        width = retBitmap.getWidth();
                        height = retBitmap.getHeight();
                        // The sample size only approximates the target, so a bitmap still above
                        // the request is shrunk by one uniform factor, the smaller side ratio,
                        // which keeps the aspect ratio and fits both sides.
                        if (width > reqWidth || height > reqHeight) {
                            scaleRate = Math.min(reqWidth / (float) width, reqHeight / (float) height);
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleRate, scaleRate);
                            Bitmap scaleBitmap = Bitmap.createBitmap(retBitmap, 0, 0, width, height, matrix, false);
                            // The larger source is recycled only after the scaled copy exists.
                            retBitmap.recycle();
                            retBitmap = scaleBitmap;
                        }
                    } catch (Throwable e) {
                        // 缩放失败时保留已解码的图片
                    }
                }
            } else {
                // 不需缩放
                retBitmap = decodeBitmap(context, source, outOptions);
            }
        }
        return retBitmap;
    }

    /**
     * Dispatches on the runtime type of source; any other type, and any Throwable from the decoder
     * or the Uri stream, yields null. The options are passed straight through, so a bounds-only
     * call just fills outWidth and outHeight.
     */
    private static Bitmap decodeBitmap(Context context, Object source, BitmapFactory.Options options) {
        InputStream is = null;
        Bitmap retValue = null;
        try {
            if (source instanceof Integer) {
                retValue = BitmapFactory.decodeResource(context.getResources(), (Integer) source, options);
            } else if (source instanceof File) {
                retValue = BitmapFactory.decodeFile(((File) source).getCanonicalPath(), options);
            } else if (source instanceof String) {
                retValue = BitmapFactory.decodeFile((String) source, options);
            } else if (source instanceof Uri) {
                is = context.getContentResolver().openInputStream((Uri) source);
                retValue = BitmapFactory.decodeStream(is, null, options);
            } else if (source instanceof byte[]) {
                byte[] temp = (byte[]) source;
                retValue = BitmapFactory.decodeByteArray(temp, 0, temp.length, options);
            }
        } catch (Throwable ignored) {
        } finally {
            IoUtil.closeQuietly(is);
        }
        return retValue;
    }
}
