/*
 * Streams a fixed request payload as an octet-stream body: writeTo copies the byte array when one
 * is present, and only otherwise copies the file, so the array is checked first.
 */
package com.velrodor.taf.http;

import com.velrodor.taf.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 基于byte或文件（两者都有时优先使用byte）的数据体
 */
public class ByteOrFileBody implements RequestBody {

    private final byte[] data;
    private final File file;

    public ByteOrFileBody(byte[] data) {
        this.data = data;
        this.file = null;
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        // A null array with no file writes nothing, which leaves the body empty.
        if (data != null) {
            os.write(data);
        } else if (file != null) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                IoUtil.copy(is, os);
            } finally {
                IoUtil.closeQuietly(is);
            }
        }
    }
}
