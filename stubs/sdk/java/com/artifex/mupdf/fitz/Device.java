/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz;

/** What a page draws on. */
public abstract class Device {
    /** Paints the page area (already in device coordinates). */
    protected abstract void fillPage(Rect area);

    /** Ends drawing. */
    public void close() {
    }

    /** Frees the device. */
    public void destroy() {
    }
}
