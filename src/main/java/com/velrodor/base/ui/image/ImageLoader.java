/*
 * Builds a load request, then either reads the bitmap on the calling thread with getBitmap or,
 * through intoWithCallback, shows the placeholder, runs getBitmap on a two-thread pool and posts
 * the result to the main thread. There the view gets the bitmap or the error image and the
 * callback hears onSuccess or onError. Size and resource ids stay 0 unless set, and 0 means not
 * used.
 */
package com.velrodor.base.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from an http(s) URL, a content/file URI or a local path:
 * {@code ImageLoader.load(ctx, url).resize(w, h).placeholder(id).error(id).into(view)}.
 */
public final class ImageLoader {

    /**
     * Shared by every request, so at most two loads run at once and the rest wait in its queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Used to get results back onto the main thread, where views may be changed.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static Request load(Context context, String url) {
        // The request keeps the application context, not the one passed in.
        return new Request(context.getApplicationContext(), url);
    }

    /** One load; set it up, then call {@link #into}, {@link #intoWithCallback} or {@link #getBitmap}. */
    public static final class Request {
        private final Context context;
        private final String url;
        /**
         * Width and height stay 0 unless resize is called; then no scaling happens.
         */
        private int width;
        private int height;
        private int placeholderRes;
        private int errorRes;

        Request(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Request resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request placeholder(int resId) {
            this.placeholderRes = resId;
            return this;
        }

        public Request error(int resId) {
            this.errorRes = resId;
            return this;
        }

        /** Loads on the calling thread; null when the image cannot be read. */
        public Bitmap getBitmap() {
            // An empty or null URL returns null before any stream is opened.
            if (url == null || url.length() == 0) {
                return null;
            }
            InputStream in = null;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 15 seconds each for connecting and reading; a timeout throws and ends in
                    // null.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    in = conn.getInputStream();
                } else if (url.contains("://")) {
                    in = context.getContentResolver().openInputStream(Uri.parse(url));
                } else {
                    in = new java.io.FileInputStream(url);
                }
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Scaling needs both sides positive and stretches to exactly width by height, not
                // keeping the aspect ratio.
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        public void into(ImageView view) {
            intoWithCallback(view, null);
        }

        public void intoWithCallback(final ImageView view, final Callback callback) {
            // Set at once on the calling thread, which therefore has to be the main thread.
            if (placeholderRes != 0) {
                view.setImageResource(placeholderRes);
            }
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, so the network or disk read stays off the main
                    // thread.
                    final Bitmap bitmap = getBitmap();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                // With no error resource the placeholder, if any, stays shown.
                                if (errorRes != 0) {
                                    view.setImageResource(errorRes);
                                }
                                if (callback != null) {
                                    callback.onError();
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
