/*
 * Decompresses an LZ4 block into a new byte array trimmed to the decompressed size, and logs the
 * sizes and the time taken; null input and a non-positive result both return null.
 */
package com.velrodor.sdk.index.convert;

import android.util.Log;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

/**
 * lz4压缩数据的解压。
 */
public final class Lz4Util {
    /**
     * 解压数据。
     *
     * @param value 数据
     * @return  数据
     */
    public static byte[] decompress(byte[] value) {
        if(value==null)
            return null;
        long st = System.currentTimeMillis();

        final LZ4Factory factory = LZ4Factory.fastestInstance();
        final int compressedLength = value.length;
        LZ4SafeDecompressor decompressor = factory.safeDecompressor();
        // The output buffer is fixed at 5 MiB (5,242,880 bytes). The decompressor does not write
        // past it, so data that expands beyond this size cannot be decoded by this method.
        int maxDecompressedLength = 5*1024*1024;
        byte[] output = new byte[maxDecompressedLength];

        int length = decompressor.decompress(value, 0, compressedLength, output, 0);
        if(length > 0){
            // Copies only the filled prefix, so the returned array is exactly as long as the
            // decompressed data rather than the whole 5 MiB buffer.
            byte[] decoded = Arrays.copyOfRange(output, 0,length);
            Log.d("UPMarketLZ4Util", "decompressedLength:" + length
                    + ", compressedLength:" + compressedLength
                    + " , cost time:"+ (System.currentTimeMillis() - st));
            return  decoded;
        }else{
            Log.d("UPMarketLZ4Util", "decode failed, ret:" +length);
        }

        return null;
    }
}
