/*
 * Keeps one Bitmap in a public static field that any code in the process can read or replace.
 */
package com.zalronor.securities.trade.cache;

import android.graphics.Bitmap;

/**
 * 非安全的的 Bitmap 放缓存用的类
 */
public class SharedBitmapHolder {
    public static Bitmap sharedBitmap;
}
