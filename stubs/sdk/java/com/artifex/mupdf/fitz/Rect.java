/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz;

public class Rect {
    public float x0;
    public float y0;
    public float x1;
    public float y1;

    public Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /** Transforms this rectangle in place to the bounding box of its image under {@code m}; returns it. */
    public Rect transform(Matrix m) {
        float[] xs = {x0 * m.a + y0 * m.c + m.e, x1 * m.a + y0 * m.c + m.e, x0 * m.a + y1 * m.c + m.e, x1 * m.a + y1 * m.c + m.e};
        float[] ys = {x0 * m.b + y0 * m.d + m.f, x1 * m.b + y0 * m.d + m.f, x0 * m.b + y1 * m.d + m.f, x1 * m.b + y1 * m.d + m.f};
        x0 = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        x1 = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        y0 = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        y1 = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        return this;
    }
}
