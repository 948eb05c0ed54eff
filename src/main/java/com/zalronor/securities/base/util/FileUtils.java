package com.zalronor.securities.base.util;

import com.zalronor.securities.base.data.UPHKException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Whole-file reads for uploads. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's bytes; an unreadable file fails as the upload does (-70005). */
    public static byte[] readBytes(File file) throws UPHKException {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) f.length()];
            f.readFully(data);
            return data;
        } catch (IOException e) {
            throw new UPHKException(-70005, "文件读取失败");
        }
    }
}
