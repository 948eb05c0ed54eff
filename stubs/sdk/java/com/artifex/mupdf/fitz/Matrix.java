/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz;

/** An affine transform [a b c d e f]. */
public class Matrix {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;

    public Matrix(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public Matrix(float scale) {
        this(scale, 0, 0, scale, 0, 0);
    }
}
