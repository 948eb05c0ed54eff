package com.velrodor.base.cache;

import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/** One JCE struct kept in a file: {@link #write} replaces it, {@link #read} fills a fresh struct. */
public class FileCache<T extends JceStruct> {

    private final File file;

    public FileCache(File dir, String name) {
        this.file = new File(dir, name);
    }

    /** Writes to a temporary file first, so a failed write leaves the old content. */
    public synchronized boolean write(T value) {
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.toByteArray());
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Fills {@code value} from the file; null if there is none or it cannot be read. */
    public synchronized T read(T value) {
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            value.readFromBytes(buf.toByteArray());
            return value;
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

    public boolean save(T value) {
        return write(value);
    }

    public T load(T value) {
        return read(value);
    }
}
