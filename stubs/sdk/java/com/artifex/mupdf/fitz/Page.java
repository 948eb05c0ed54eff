/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz;

public class Page {

    private final Rect bounds;

    Page(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return new Rect(bounds.x0, bounds.y0, bounds.x1, bounds.y1);
    }

    /** Draws the page on {@code device}: a blank sheet. */
    public void run(Device device, Matrix ctm, Cookie cookie) {
        device.fillPage(getBounds().transform(ctm));
    }

    /** Frees the page. */
    public void destroy() {
    }
}
