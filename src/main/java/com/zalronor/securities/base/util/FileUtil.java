/*
 * Writes byte arrays to private files and reads private files or assets back as UTF-8 text. Both
 * readers go through one shared helper that always closes the stream. saveFile reports any failure
 * as false. The readers turn any exception, not only a missing file, into "".
 */
package com.zalronor.securities.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Small files in the app's private file area and in assets. */
public final class FileUtil {

    private FileUtil() {
    }

    public static boolean saveFile(Context context, byte[] data, String name) {
        // MODE_PRIVATE replaces any earlier content of the file.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text, "" when it is missing. */
    public static String readFile(Context context, String name) {
        try {
            return read(context.openFileInput(name));
        } catch (Exception e) {
            return "";
        }
    }

    /** The asset's text, "" when it is missing. */
    public static String readAsset(Context context, String name) {
        try {
            return read(context.getAssets().open(name));
        } catch (Exception e) {
            return "";
        }
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only once all are read, so a multi-byte character split across
            // two reads stays intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
