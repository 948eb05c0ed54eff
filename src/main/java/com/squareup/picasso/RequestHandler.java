/*
 * Defines the contract for an image loader: canHandleRequest reports whether a handler accepts a
 * Request, and load returns a Result holding either a Bitmap or an InputStream, together with its
 * source. Retry and replay hooks default to none. The static helpers serve a two-pass decode:
 * createBitmapOptions asks for bounds only when a target size is set, and calculateInSampleSize
 * turns the decoded bounds into a sample size and switches full decoding back on.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * 加载Bitmap的抽象类
 */

public abstract class RequestHandler {

    /**
     * 结果
     */
    public static final class Result {
        /** 来源 */
        private final Picasso.LoadedFrom loadedFrom;
        /** 因处理exif而可能改变的方向 */
        private final int exifOrientation;
        /** 图片流 */
        private final InputStream stream;
        /** 图片 */
        private final Bitmap bitmap;

        /**
         * 构造器
         * @param bitmap 图片
         * @param loadedFrom 来源
         */
        public Result(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Checks the bitmap for null with its own message, then delegates with no stream and
            // an exif orientation of 0.
            this(Utils.checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
        }

        /**
         * 构造器
         * @param stream 图片流
         * @param loadedFrom 来源
         */
        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(stream, "stream == null"), loadedFrom, 0);
        }

        Result(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom,
               int exifOrientation) {
            boolean hasBitmap = bitmap != null;
            boolean hasStream = stream != null;
            // Exactly one of bitmap and stream must be present; passing both or neither throws
            // AssertionError, so the getters never both return non-null.
            if (hasBitmap == hasStream) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.stream = stream;
            this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifOrientation = exifOrientation;
        }

        /**
         * 获取图片
         * @return 图片
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * 获取流
         * @return 图片流
         */
        public InputStream getStream() {
            return stream;
        }

        /**
         * 获取图片来源
         */
        public Picasso.LoadedFrom getLoadedFrom() {
            return loadedFrom;
        }

        int getExifOrientation() {
            return exifOrientation;
        }
    }

    /**
     * 判断是否可以处理当前请求
     * @param data 请求数据
     * @return 是否可以处理
     */
    public abstract boolean canHandleRequest(Request data);

    /**
     * 加载图片的主要方法
     */
    public abstract Result load(Request request, int networkPolicy) throws IOException;

    /**
     * Defaults for handlers without retry support are zero retries, never retry and no replay;
     * subclasses in this package may override them.
     */
    int getRetryCount() {
        return 0;
    }

    boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    boolean supportsReplay() {
        return false;
    }

    /**
     * 创建BitmapFactory.Options
     * @param data 请求数据
     * @return 用户声明的配置参数
     */
    static BitmapFactory.Options createBitmapOptions(Request data) {
        // A target size asks for a bounds-only first decode, while a config alone still needs an
        // options object to carry inPreferredConfig.
        final boolean justBounds = data.hasSize();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        // The result is null when the request has neither a size nor a config, so callers must
        // accept null; requiresInSampleSize does.
        return options;
    }

    /**
     * 判断是否只解码图片的尺寸，不解码图片内容
     * @param options 用户声明的配置参数
     * @return 是否只解码图片的尺寸，不解码图片内容
     */
    static boolean requiresInSampleSize(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /**
     * 计算inSampleSize
     * @param targetWidth 目标宽
     * @param targetHeight 目标高
     * @param options 配置
     * @param request 请求数据
     */
    static void calculateInSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options options,
                                      Request request) {
        // Uses outWidth and outHeight, so it only gives a useful result after a bounds-only decode
        // has filled them.
        calculateInSampleSize(targetWidth, targetHeight, options.outWidth, options.outHeight, options,
                request);
    }

    static void calculateInSampleSize(int targetWidth, int targetHeight, int width, int height,
                                      BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        // Sample size stays 1 unless the source is larger than the target in some dimension; for
        // example, 800x600 into 1000x1000 keeps 1.
        if (height > targetHeight || width > targetWidth) {
            int heightRatio;
            int widthRatio;
            // A zero target height leaves width alone to decide: 4000 wide into 1000 gives 4.
            // Flooring favours less shrinking, so 1500 into 1000 gives 1.
            if (targetHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) targetWidth);
            } else if (targetWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) targetHeight);
            } else {
                heightRatio = (int) Math.floor((float) height / (float) targetHeight);
                widthRatio = (int) Math.floor((float) width / (float) targetWidth);
                // For 4000x3000 into 1000x1000 the floored ratios are 3 and 4. request.centerInside picks the
                // larger, 4; otherwise 3 is used.
                sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        // Clearing inJustDecodeBounds lets the caller reuse the same options for the decode that
        // loads pixels.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }
}
