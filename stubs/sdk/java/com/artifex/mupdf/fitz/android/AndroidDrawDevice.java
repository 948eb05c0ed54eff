/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.artifex.mupdf.fitz.Device;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;

/** Draws pages into a bitmap whose top-left corner is at (originX, originY) in device space. */
public class AndroidDrawDevice extends Device {

    private final Bitmap bitmap;
    private final int originX;
    private final int originY;

    public AndroidDrawDevice(Bitmap bitmap, int originX, int originY) {
        this.bitmap = bitmap;
        this.originX = originX;
        this.originY = originY;
    }

    /** The scale that makes the page {@code width} pixels wide. */
    public static Matrix fitPageWidth(Page page, int width) {
        Rect b = page.getBounds();
        float w = b.x1 - b.x0;
        return new Matrix(w > 0 ? width / w : 1f);
    }

    @Override
    protected void fillPage(Rect area) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(area.x0 - originX, area.y0 - originY, area.x1 - originX, area.y1 - originY, paint);
    }
}
