/*
 * Returns a file's lines last to first by reading fixed-size blocks backwards from the end.
 * readLine collects one line's bytes in reverse order, crossing block boundaries as needed, then
 * restores their order and decodes them at once, so a multi-byte UTF-8 character split across
 * blocks still decodes. Each call consumes the newline ending its line and leaves the one before
 * it for the next call. The file length is read once at construction and the file is never closed
 * here.
 */
package com.velrodor.taf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 从文件末尾向前逐行读取（UTF-8），"\n"或"\r\n"分行
 */
public final class ReverseLineReader {

    private final RandomAccessFile file;
    private final byte[] buffer;
    // file offset of buffer[0]
    private long bufferStart;
    // bytes of buffer still unread, read from the end backwards
    private int bufferPos;

    public ReverseLineReader(RandomAccessFile file, int bufSize) throws IOException {
        this.file = file;
        // Smallest buffer is 16 bytes, whatever bufSize is given.
        this.buffer = new byte[Math.max(bufSize, 16)];
        this.bufferStart = file.length();
        this.bufferPos = 0;
    }

    private boolean fill() throws IOException {
        // Once the block at offset 0 is consumed there is nothing left.
        if (bufferStart <= 0) {
            return false;
        }
        // The last block may be shorter: with length 100 and a 16-byte buffer, reads cover 84..99,
        // 68..83 and so on, then 0..3; the cast cannot overflow since n never exceeds
        // buffer.length.
        int n = (int) Math.min(buffer.length, bufferStart);
        bufferStart -= n;
        file.seek(bufferStart);
        file.readFully(buffer, 0, n);
        bufferPos = n;
        return true;
    }

    /**
     * @return 前一行（不含换行符），已到文件开头时返回null
     */
    public String readLine() throws IOException {
        ByteArrayOutputStream reversed = new ByteArrayOutputStream();
        boolean any = false;
        while (true) {
            // Refills only when the current block is used up; a failed refill ends the line at the
            // start of the file.
            if (bufferPos == 0 && !fill()) {
                break;
            }
            byte b = buffer[--bufferPos];
            if (b == '\n') {
                if (any || reversed.size() > 0) {
                    // this newline ends the previous line: leave it for the next call
                    ++bufferPos;
                    break;
                }
                // The first newline met is the one ending this line: it is consumed and marks that
                // a line exists, so a blank line yields "" rather than null.
                any = true;
                continue;
            }
            any = true;
            reversed.write(b);
        }
        // Only at the start of the file with nothing consumed: "a\n" gives "a" and then null, with
        // no empty line for the final newline.
        if (!any) {
            return null;
        }
        byte[] bytes = reversed.toByteArray();
        for (int i = 0, j = bytes.length - 1; i < j; ++i, --j) {
            byte t = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = t;
        }
        int len = bytes.length;
        // For "\r\n" endings the "\r" is the last byte once the order is restored.
        if (len > 0 && bytes[len - 1] == '\r') {
            --len;
        }
        return new String(bytes, 0, len, "UTF-8");
    }
}
