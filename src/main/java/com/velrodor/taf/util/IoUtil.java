/*
 * Stream and file helpers that share one ByteArrayPool capped at 8192 bytes, so at most one
 * 8192-byte copy buffer is kept between calls. copy moves bytes in pooled chunks and underlies
 * zipStream and writeFile. readFile wraps a file's bytes in a single zip entry, and
 * readStreamLimited reads up to a byte limit. Failures come back as null or false, while copy and
 * readStreamLimited throw IOException.
 */
package com.velrodor.taf.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件读取工具类。
 *
 */
public final class IoUtil {
    /** 默认内存字节池 */
    public static final ByteArrayPool defaultPool = new ByteArrayPool(8192);

    /**
     * 读取文件内容并压缩
     *
     * @param file 文件路径
     * @return 压缩后的byte[]
     */
    public static byte[] readFile(File file){
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Returns null when the file is missing or zipping fails; the stream is closed either
            // way.
            return zipStream(fis);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            closeQuietly(fis);
        }
    }

    /**
     * 压缩流
     *
     * @param stream 输入流
     * @return byte[]
     */
    public static byte[] zipStream(InputStream stream){
        try{
            ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
            ZipOutputStream zos = new ZipOutputStream(bos);
            ZipEntry zipEntry = new ZipEntry("data");
            zos.putNextEntry(zipEntry);
            copy(stream,zos);
            zos.closeEntry();
            zos.flush();
            // Closing the zip stream writes the archive's trailing directory, so it must come
            // before toByteArray.
            zos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 从输入流拷贝至输出流。
     *
     * @param in
     *            输入流
     * @param out
     *            输出流
     * @return 拷贝的字节数
     * @throws IOException 发生IO错误
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = defaultPool.obtain(8192);
        try {
            int size;
            long total = 0;
            // The pooled buffer may be longer than 8192; each read fills at most its length.
            while ((size = in.read(buf)) != -1) {
                out.write(buf, 0, size);
                total += size;
            }
            return total;
        } finally {
            // Returned to the pool even when reading or writing throws.
            defaultPool.recycle(buf);
        }
    }

    /**
     * 写文件
     *
     * @param bytes 二进制内容
     * @param file 文件路径
     */
    public static boolean writeFile(byte[] bytes, File file) {
        // Null or empty bytes, or a null file, write nothing and return false.
        if (bytes != null && bytes.length > 0 && file != null) {
            FileOutputStream fis = null;
            try {
                fis = new FileOutputStream(file);
                copy(new ByteArrayInputStream(bytes), fis);
            } catch (IOException e) {
                // 写文件存在错误
                return false;
            } finally {
                closeQuietly(fis);
            }
            // An error on close is ignored, so true means the copy finished.
            return true;
        }
        return false;
    }

    /**
     * 读取文件内容，最大maxLen字节。
     *
     * @param file
     *         文件
     * @param maxLen
     *         最大长度
     *
     * @return 文件内容
     */
    public static byte[] readFileLimited(File file, long maxLen) {
        // Returns null for a null or missing file and on any read error.
        if (file != null && file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                return readStreamLimited(in, maxLen);
            } catch (IOException e) {
                return null;
            } finally {
                closeQuietly(in);
            }
        }
        return null;
    }

    /**
     * 从输入流里读取字节数据，最大maxLen字节。
     *
     * @param in
     *         输入流
     * @param maxLen
     *         最大长度
     *
     * @return 字节数据
     */
    public static byte[] readStreamLimited(InputStream in, long maxLen) throws IOException {
        // A limit of zero or less means no limit.
        if (maxLen <= 0) {
            maxLen = Long.MAX_VALUE;
        }
        int initSize = maxLen > 8192 ? 8192 : (int) maxLen;
        ByteArrayOutputStream out = new ByteArrayOutputStream(initSize);
        byte[] buf = defaultPool.obtain(initSize);
        try {
            int bytesRead = 0;
            // Each read is capped at the bytes still allowed. Example: maxLen 10000 with an
            // 8192-byte buffer reads at most 8192, then at most 1808, and stops when maxLen
            // reaches 0 or the stream ends.
            while (maxLen > 0 && (bytesRead = in.read(buf, 0, maxLen > buf.length ? buf.length : (int) maxLen)) != -1) {
                out.write(buf, 0, bytesRead);
                maxLen -= bytesRead;
            }
            return out.toByteArray();
        } finally {
            defaultPool.recycle(buf);
        }
    }

    /**
     * 关闭Closeable，关闭失败直接略过
     * @param closeable 可 Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                //ignore
            }
        }
    }
}
