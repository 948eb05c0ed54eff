package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

/** What to load and how to size it, as a {@link RequestHandler} sees it. */
public final class Request {

    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;
    /** Scale down until the image fits inside the target (the larger sample ratio wins). */
    public final boolean centerInside;
    public final Bitmap.Config config;

    public Request(Uri uri, int targetWidth, int targetHeight, boolean centerInside, Bitmap.Config config) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerInside = centerInside;
        this.config = config;
    }

    /** True when a target size was given, so the bounds are read before decoding. */
    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
