/*
 * Loads a picture from a path into a bitmap capped near 640x960, rotates it upright from its EXIF
 * orientation, and recompresses it as JPEG until the encoded size is at most about 1 MB.
 * loadBitmap chains decodeScaledBitmap, which calls rotateByExif, into compressForQuality after
 * asking for storage permission. saveBitmapToFile writes a bitmap to external storage and recycles
 * it. getRealPathFromUri maps a content Uri to a file path through the media store.
 */
package com.zalronor.securities.trade.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Both storage permissions are requested together, though only the write permission is checked
     * before asking.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 申请存储权限后读取并压缩图片
     *
     * @param filePath 文件路径
     * @return 位图
     */
    public static Bitmap loadBitmap(final Activity context, final String filePath) {
        // The permission request is asynchronous, so decoding goes ahead in this same call
        // whatever the user answers.
        requestStoragePermission(context);
        return compressForQuality(decodeScaledBitmap(filePath));
    }

    public static Bitmap decodeScaledBitmap(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String file = null;
            if (filePath.startsWith("file://")) {
                file = filePath.replace("file://", "");
            } else {
                file = filePath;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight without allocating pixels; the
            // real decode follows once inSampleSize is known.
            options.inJustDecodeBounds = true;
            Bitmap tBitmap = BitmapFactory.decodeFile(file, options);
            options.inJustDecodeBounds = false;
            int w = options.outWidth;
            int h = options.outHeight;
            int size = 1;
            // 按640x960的上限计算采样率
            if (w >= h && w > 640) {
                size = (int) (w / 640f);
            } else if (w < h && h > 960) {
                size = (int) (h / 960f);
            }
            if (size <= 0) {
                size = 1;
            }
            options.inSampleSize = size;
            tBitmap = BitmapFactory.decodeFile(file, options);
            return rotateByExif(file, tBitmap);
        }
        return null;
    }

    public static Bitmap compressForQuality(Bitmap tBitmap) {
        if (tBitmap != null) {
            Log.e("UPHKCompressUtil", "compressForQuality before :  h - " + tBitmap.getHeight() + "" + tBitmap.getWidth()
                    + " size - " + tBitmap.getByteCount() / 1024);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            // Starts at quality 100 and drops by 10 per pass while the JPEG is above 1024 KB in
            // whole kilobytes; the returned bitmap is freshly decoded from those bytes and the
            // input bitmap is left as it is.
            tBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.toByteArray().length / 1024 > 1024) {
                baos.reset();
                quality -= 10;
                tBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            tBitmap = BitmapFactory.decodeStream(bais, null, null);

            Log.e("UPHKCompressUtil", "compressForQuality behind :  h - " + tBitmap.getHeight() + "" + tBitmap.getWidth()
                    + " size - " + tBitmap.getByteCount() / 1024);
            return tBitmap;
        }
        return null;
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The file is named by the current time in milliseconds, sits in the external storage
            // root and is always encoded at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                // The bitmap is recycled after a successful write, so callers must not draw it
                // afterwards; if writing throws, it is not recycled and the File is still
                // returned, though its content may be missing.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    /**
     * Try to return the absolute file path from the given Uri 将图片的uri转换成实际路径
     *
     * @param imgUri the Uri of the image
     * @return the file path, or an empty string if the context is null or the query finds no path
     */
    public static String getRealPathFromUri(Context context, Uri imgUri) {
        String path = "";
        if (context != null && !TextUtils.isEmpty(imgUri + "")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(imgUri, filePathColumn, null, null, null);
            // With no cursor the Uri's own path is used; a cursor without the data column or
            // without rows leaves the empty string.
            if (cursor != null) {
                int column = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && column >= 0) {
                    path = cursor.getString(column);
                }
                cursor.close();
            } else {
                path = imgUri.getPath();
            }
        }
        return path;
    }

    public static Bitmap rotateByExif(String imgPath, Bitmap tBitmap) {
        if (!TextUtils.isEmpty(imgPath) && tBitmap != null) {
            int time = 0;
            try {
                ExifInterface exif = new ExifInterface(imgPath);
                int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three rotate orientations are handled; normal, mirrored and transposed
                // values, or a failed EXIF read, leave the bitmap unrotated.
                switch (degree) {
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        time = 90;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_180: {
                        time = 180;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        time = 270;
                        break;
                    }
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (time != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(time);
                // The rotated copy is a new bitmap with filtering on, and its width and height
                // swap for 90 and 270.
                tBitmap = Bitmap.createBitmap(tBitmap, 0, 0, tBitmap.getWidth(), tBitmap.getHeight(), matrix, true);
            }

            return tBitmap;
        }
        return null;
    }

    private static void requestStoragePermission(final Activity activity) {
        int permissionCallCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCallCamera != PackageManager.PERMISSION_GRANTED) {
            // 100 is the request code that the activity's onRequestPermissionsResult receives.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 100);
        }
    }

}
