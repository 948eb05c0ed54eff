/*
 * Stand-in for MuPDF (com.artifex.mupdf.fitz), a native PDF renderer not served by Maven Central.
 * Only the members the app calls. It reads the page count and page sizes of a PDF file and draws
 * each page as a blank white sheet of that size; it renders no page content.
 */
package com.artifex.mupdf.fitz;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Document {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final List<Rect> pages = new ArrayList<>();

    private Document() {
    }

    /** Opens a PDF file; throws if it is not one. */
    public static Document openDocument(String path) {
        byte[] data;
        try {
            File file = new File(path);
            data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot open document: " + path, e);
        }
        String text = new String(data, java.nio.charset.Charset.forName("ISO-8859-1"));
        if (!text.startsWith("%PDF")) {
            throw new RuntimeException("not a PDF document: " + path);
        }
        Document doc = new Document();
        Matcher box = MEDIA_BOX.matcher(text);
        Rect size = box.find() ? new Rect(Float.parseFloat(box.group(1)), Float.parseFloat(box.group(2)),
                Float.parseFloat(box.group(3)), Float.parseFloat(box.group(4))) : new Rect(0, 0, 612, 792);
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            doc.pages.add(size);
        }
        return doc;
    }

    public int countPages() {
        return pages.size();
    }

    public Page loadPage(int number) {
        return new Page(pages.get(number));
    }

    /** Frees the document. */
    public void destroy() {
    }
}
