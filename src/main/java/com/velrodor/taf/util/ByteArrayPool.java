/*
 * Recycles byte arrays for reuse. Each kept array sits in two lists: one in insertion order for
 * eviction, and one sorted by length for best-fit lookup. totalSize holds their summed lengths and
 * is kept within maxSize. All access to these lists is synchronized on the pool.
 */
package com.velrodor.taf.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 字节缓冲池，避免频繁地申请和释放内存。
 * <p>
 * 字节数组缓冲池。
 * <p>
 * 由于分配和回收较大的字节数组都会付出比较大的代价，所以尽量给一个可重用的字节数组对象并不带来太多的开销。
 */
public class ByteArrayPool {
    /**
     * 字节数组比较器。
     * <p>
     * 默认按照数组的长度来排序。
     */
    protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        /**
         * 比较两个字节数组的长度。
         */
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };
    /** 按照添加顺序保存所有字节数组 */
    private final List<byte[]> insertionOrder = new ArrayList<byte[]>();
    /** 按照长度排序保存所有字节数组 */
    private final List<byte[]> sizeOrder = new ArrayList<byte[]>(64);
    /** 所有被缓存的字节数组的总大小（单位：字节） */
    private int totalSize = 0;
    /** 缓冲池允许的最大字节数（单位：字节） */
    private final int maxSize;

    /**
     * 构造函数。
     *
     * @param maxSize
     *         缓冲池允许的最大字节数（单位：字节）
     */
    public ByteArrayPool(int maxSize) {
        super();
        this.maxSize = maxSize;
    }

    /**
     * 得到至少某个长度的字节数组。
     *
     * @param size
     *         至少某个长度的字节数组长度
     *
     * @return 至少某个长度的字节数组
     */
    public byte[] obtain(int size) {
        synchronized (this) {
            // 由于对索引序列要进行删除操作，所以不能使用增强for循环。
            for (int i = 0; i < sizeOrder.size(); ++i) {
                byte[] buf = sizeOrder.get(i);
                // Since sizeOrder is ascending, the first match is the shortest array that fits.
                // It may be longer than size, so callers must rely on the requested size rather
                // than buf.length.
                if (buf.length >= size) {
                    totalSize -= buf.length;
                    sizeOrder.remove(i);
                    insertionOrder.remove(buf);
                    return buf;
                }
            }
            return new byte[size];
        }
    }

    /**
     * 回收字节数组。
     *
     * @param buf
     *         需要回收的字节数组，可以为null
     */
    public synchronized void recycle(byte[] buf) {
        if (buf != null && buf.length <= maxSize) {
            insertionOrder.add(buf);
            int pos = Collections.binarySearch(sizeOrder, buf, sizeComparator);
            if (pos < 0) {
                // binarySearch returns minus the insertion point minus one when no equal length
                // exists; this recovers the insertion point, keeping the list sorted.
                pos = -pos - 1;
            }
            sizeOrder.add(pos, buf);
            totalSize += buf.length;
            trimToSize();
        }
    }

    /**
     * 清除缓冲池中超过最大缓冲大小的所有字节数组。
     */
    private void trimToSize() {
        synchronized (this) {
            while (totalSize > maxSize) {
                // Example: with maxSize 8192 and one 8192-byte array kept, recycling another
                // 8192-byte array makes the total 16384, so the older array is evicted.
                byte[] buf = insertionOrder.remove(0);
                sizeOrder.remove(buf);
                totalSize -= buf.length;
            }
        }
    }
}
