/*
 * Inflates a zlib-compressed byte array into a new array. It returns null for null input and turns
 * any zlib failure into an IllegalArgumentException.
 */
package com.velrodor.sdk.market.compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the body of a packet of type 103 (zlib). Packets of type 101 are lz4 and go through
 * Lz4Util instead.
 */
public final class PacketDecompressor {

    private PacketDecompressor() {
    }

    public static byte[] decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // When no bytes come out while the inflater wants more input or a dictionary, the
                // stream cannot go on, and without this check the loop would never end. Empty
                // input fails here as well.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("truncated zlib data");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
