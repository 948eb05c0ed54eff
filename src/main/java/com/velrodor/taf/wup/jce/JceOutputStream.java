/*
 * Serializes values into a growable heap ByteBuffer in a tagged binary format, where each field is
 * a head carrying a type code and a tag, followed by a payload. Typed write methods reserve room
 * with ensureCapacity, emit a head with writeHead, and then write the payload. Integers cascade
 * down to the narrowest width that holds the value, and containers recurse through writeObject for
 * each element. A precision type set with pushType and restored with popType makes floats and
 * doubles be written as scaled packed integers. toByteArray copies out the bytes written so far.
 */
package com.velrodor.taf.wup.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class JceOutputStream {

    /**
     * Charset name used by writeString; setEncoding changes it for strings written afterwards
     * only.
     */
    protected String encoding = "UTF-8";

    private ByteBuffer buffer;

    /**
     * Saves the enclosing precision type on each pushType so popType can restore it; calls must be
     * paired, since popping an empty stack throws EmptyStackException.
     */
    private Stack<Character> typeStack = new Stack<Character>();

    // 初始值不属于简单类型，不做精度压缩
    private char currentType = '\uffff';

    /**
     * currentType is a char, so it is never negative; only values 0 to 15 count, which are also
     * the valid indices of JceUtil.POW10.
     */
    public boolean isSimpleType() {
        return currentType >= 0 && currentType <= 15;
    }

    public void pushType(char type) {
        typeStack.push(currentType);
        currentType = type;
    }

    public void popType() {
        currentType = typeStack.pop();
    }

    /**
     * 默认大小为128个字节
     */
    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int size) {
        buffer = ByteBuffer.allocate(size);
    }

    /**
     * Returns the live buffer, but ensureCapacity may swap in a new one, so a reference kept
     * across later writes can go stale.
     */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    public byte[] toByteArray() {
        // 直接返回Buffer数组，大小可能达不到position
        byte[] array = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, array, 0, buffer.position());
        return array;
    }

    public void ensureCapacity(int writeBytes) {
        if (buffer.remaining() < writeBytes) {
            // Growth copies only the written prefix into a buffer of twice the old capacity plus
            // the request; at capacity 128 with 2 bytes remaining and a request of 6, the new
            // capacity is (128 + 6) * 2 = 268.
            ByteBuffer nbuff = ByteBuffer.allocate((buffer.capacity() + writeBytes) * 2);
            nbuff.put(buffer.array(), 0, buffer.position());
            buffer = nbuff;
        }
    }

    public void writeHead(byte type, int tag) {
        // Tags 0 to 14 share one byte with the type, so tag 3 gives type | 0x30. A high nibble of
        // 15 means the tag follows in its own byte, so tags 15 to 255 take two bytes and larger
        // tags are rejected. type is ORed into the low nibble and must fit in four bits.
        if (tag < 15) {
            buffer.put((byte) (type | (tag << 4)));
        } else if (tag < 256) {
            buffer.put((byte) (type | 0xF0));
            buffer.put((byte) tag);
        } else {
            throw new JceEncodeException("tag is too large: " + tag);
        }
    }

    public void writeBoolean(boolean b, int tag) {
        writeByte((byte) (b ? 1 : 0), tag);
    }

    public void writeByte(byte b, int tag) {
        // Three bytes cover the largest head plus one payload byte; the wider writers reserve 4, 6
        // and 10 for the same reason.
        ensureCapacity(3);
        // Zero is encoded as a head alone with no payload byte, so false from writeBoolean also
        // costs only the head.
        if (b == 0) {
            writeHead(JceInputStream.ZERO_TAG, tag);
        } else {
            writeHead(JceInputStream.BYTE, tag);
            buffer.put(b);
        }

    }

    public void writeShort(short n, int tag) {
        ensureCapacity(4);
        // Values in byte range drop to writeByte, so writeLong(5, tag) cascades through writeInt
        // and writeShort and ends as one head and one byte.
        if (n >= -128 && n <= 127) {
            writeByte((byte) n, tag);
        } else {
            writeHead(JceInputStream.SHORT, tag);
            buffer.putShort(n);
        }
    }

    public void writeInt(int n, int tag) {
        ensureCapacity(6);
        if (n >= -32768 && n <= 32767) {
            writeShort((short) n, tag);
        } else {
            writeHead(JceInputStream.INT, tag);
            buffer.putInt(n);
        }
    }

    public void writeLong(long n, int tag) {
        ensureCapacity(10);
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeInt((int) n, tag);
        } else {
            writeHead(JceInputStream.LONG, tag);
            buffer.putLong(n);
        }
    }

    /**
     * 按当前精度压缩写入整数，首字节高4位为精度，低4位为数值字节数
     */
    public void writeLongPacked(long n, int tag) {
        // The assert only runs when assertions are enabled at startup.
        assert (isSimpleType());

        // No capacity is reserved here; writeFloat and writeDouble reserve it before calling.
        writeHead(JceInputStream.PACKED, tag);

        // After the PACKED head comes one byte with currentType in the high nibble and the payload
        // width 0, 1, 2, 4 or 8 in the low nibble, then the value big-endian. With type 2, n = 124
        // gives 0x21 then 0x7C, and zero writes that byte alone.
        if (0 == n) {
            byte head = (byte) (this.currentType << 4 | 0);
            buffer.put(head);
        } else if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            byte head = (byte) (this.currentType << 4 | 1);
            buffer.put(head);
            buffer.put((byte) n);
        } else if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            byte head = (byte) (this.currentType << 4 | 2);
            buffer.put(head);
            buffer.putShort((short) n);
        } else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            byte head = (byte) (this.currentType << 4 | 4);
            buffer.put(head);
            buffer.putInt((int) n);
        } else {
            byte head = (byte) (this.currentType << 4 | 8);
            buffer.put(head);
            buffer.putLong(n);
        }
    }

    public void writeFloat(float n, int tag) {
        ensureCapacity(10);
        // Packing is used only when the scaled value fits in a short. With type 2, 1.5f scales to
        // 150 and is packed as two bytes, while a value scaling past 32767 falls back to the
        // four-byte float.
        if (isSimpleType()) {
            long nL = JceUtil.floatToScaledLong(n, currentType);
            if (nL >= Short.MIN_VALUE && nL <= Short.MAX_VALUE) {
                writeLongPacked(nL, tag);
                return;
            }
        }

        writeHead(JceInputStream.FLOAT, tag);
        buffer.putFloat(n);
    }

    public void writeDouble(double n, int tag) {
        ensureCapacity(12);
        // Unlike floats, doubles are packed whenever a precision type is set, at whatever width
        // writeLongPacked picks.
        if (isSimpleType()) {
            long nL = JceUtil.doubleToScaledLong(n, currentType);
            writeLongPacked(nL, tag);
            return;
        }

        writeHead(JceInputStream.DOUBLE, tag);
        buffer.putDouble(n);
    }

    public void writeString(String s, int tag) {
        byte[] by = null;
        // An unknown charset name falls back to the platform default instead of failing.
        try {
            by = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            by = s.getBytes();
        }
        ensureCapacity(by.length + 10);
        // The choice goes by encoded byte count, not characters: 100 Chinese characters take 300
        // bytes in UTF-8 and need STRING4. In the one-byte form, a length of 255 is stored as the
        // byte 0xFF.
        if (by.length > 255) {
            // STRING4
            writeHead(JceInputStream.STRING4, tag);
            buffer.putInt(by.length);
            buffer.put(by);
        } else {
            // STRING1
            writeHead(JceInputStream.STRING1, tag);
            buffer.put((byte) by.length);
            buffer.put(by);
        }
    }

    public <K, V> void writeMap(Map<K, V> m, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.MAP, tag);
        // A null map writes a count of 0 and no entries; keys use tag 0 and values tag 1, each
        // dispatched through writeObject.
        writeInt(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> en : m.entrySet()) {
                writeObject(en.getKey(), 0);
                writeObject(en.getValue(), 1);
            }
        }
    }

    public void writeBooleanArray(boolean[] v, int tag) {
        // Reserves room for the LIST head and count only, and each element reserves its own; the
        // other primitive array writers below use the same layout of LIST head, count, then
        // elements with tag 0.
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (boolean vv : v) {
            writeBoolean(vv, 0);
        }
    }

    public void writeByteArray(byte[] v, int tag) {
        ensureCapacity(8 + v.length);
        // Bytes use a denser SIMPLE_LIST form: a nested BYTE head with tag 0, then the length,
        // then the raw bytes without per-element heads.
        writeHead(JceInputStream.SIMPLE_LIST, tag);
        writeHead(JceInputStream.BYTE, 0);
        writeInt(v.length, 0);
        buffer.put(v);
    }

    public void writeShortArray(short[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (short vv : v) {
            writeShort(vv, 0);
        }
    }

    public void writeIntArray(int[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (int vv : v) {
            writeInt(vv, 0);
        }
    }

    public void writeLongArray(long[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (long vv : v) {
            writeLong(vv, 0);
        }
    }

    public void writeFloatArray(float[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (float vv : v) {
            writeFloat(vv, 0);
        }
    }

    public void writeDoubleArray(double[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (double vv : v) {
            writeDouble(vv, 0);
        }
    }

    public <T> void writeArray(T[] v, int tag) {
        writeObjectArray(v, tag);
    }

    private void writeObjectArray(Object[] v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        writeInt(v.length, 0);
        for (Object vv : v) {
            // A null element makes writeObject throw.
            writeObject(vv, 0);
        }
    }

    public <T> void writeCollection(Collection<T> v, int tag) {
        ensureCapacity(8);
        writeHead(JceInputStream.LIST, tag);
        // A null collection is written as an empty list.
        writeInt(v == null ? 0 : v.size(), 0);
        if (v != null) {
            for (T vv : v) {
                writeObject(vv, 0);
            }
        }
    }

    public void writeStruct(JceStruct v, int tag) {
        ensureCapacity(2);
        // The struct writes its own fields between the begin marker and an end marker with tag 0.
        // Capacity is checked again after writeTo because the nested writes may have filled the
        // buffer.
        writeHead(JceInputStream.STRUCT_BEGIN, tag);
        v.writeTo(this);
        ensureCapacity(2);
        writeHead(JceInputStream.STRUCT_END, 0);
    }

    /**
     * Order matters here. Primitive arrays must be tested before the generic isArray branch, since
     * casting an int[] to Object[] throws ClassCastException, and Collection comes last so lists
     * take the earlier branch. A null obj fails every instanceof test and then throws
     * NullPointerException at getClass.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void writeObject(Object obj, int tag) {
        if (obj instanceof Byte) {
            writeByte((Byte) obj, tag);
        } else if (obj instanceof Boolean) {
            writeBoolean((Boolean) obj, tag);
        } else if (obj instanceof Short) {
            writeShort((Short) obj, tag);
        } else if (obj instanceof Integer) {
            writeInt((Integer) obj, tag);
        } else if (obj instanceof Long) {
            writeLong((Long) obj, tag);
        } else if (obj instanceof Float) {
            writeFloat((Float) obj, tag);
        } else if (obj instanceof Double) {
            writeDouble((Double) obj, tag);
        } else if (obj instanceof String) {
            writeString((String) obj, tag);
        } else if (obj instanceof Map) {
            writeMap((Map<?, ?>) obj, tag);
        } else if (obj instanceof List) {
            writeCollection((List<Object>) obj, tag);
        } else if (obj instanceof JceStruct) {
            writeStruct((JceStruct) obj, tag);
        } else if (obj instanceof byte[]) {
            writeByteArray((byte[]) obj, tag);
        } else if (obj instanceof boolean[]) {
            writeBooleanArray((boolean[]) obj, tag);
        } else if (obj instanceof short[]) {
            writeShortArray((short[]) obj, tag);
        } else if (obj instanceof int[]) {
            writeIntArray((int[]) obj, tag);
        } else if (obj instanceof long[]) {
            writeLongArray((long[]) obj, tag);
        } else if (obj instanceof float[]) {
            writeFloatArray((float[]) obj, tag);
        } else if (obj instanceof double[]) {
            writeDoubleArray((double[]) obj, tag);
        } else if (obj.getClass().isArray()) {
            writeObjectArray((Object[]) obj, tag);
        } else if (obj instanceof Collection) {
            writeCollection((Collection<?>) obj, tag);
        } else {
            throw new JceEncodeException("write object error: unsupport type. " + obj.getClass());
        }
    }

    /**
     * Always returns 0.
     */
    public int setEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    // ---- other names the generated structs use for the same operations ----

    public void write(boolean b, int tag) {
        writeBoolean(b, tag);
    }

    public void write(byte b, int tag) {
        writeByte(b, tag);
    }

    public void write(short n, int tag) {
        writeShort(n, tag);
    }

    public void write(int n, int tag) {
        writeInt(n, tag);
    }

    public void write(long n, int tag) {
        writeLong(n, tag);
    }

    public void write(float n, int tag) {
        writeFloat(n, tag);
    }

    public void write(double n, int tag) {
        writeDouble(n, tag);
    }

    public void write(String s, int tag) {
        writeString(s, tag);
    }

    /**
     * An exact byte[] argument resolves here and gets the SIMPLE_LIST form, while a boxed Byte[]
     * resolves to the generic T[] overload and becomes a LIST of single-byte fields.
     */
    public void write(byte[] v, int tag) {
        writeByteArray(v, tag);
    }

    public void write(boolean[] v, int tag) {
        writeBooleanArray(v, tag);
    }

    public void write(short[] v, int tag) {
        writeShortArray(v, tag);
    }

    public void write(int[] v, int tag) {
        writeIntArray(v, tag);
    }

    public void write(long[] v, int tag) {
        writeLongArray(v, tag);
    }

    public void write(float[] v, int tag) {
        writeFloatArray(v, tag);
    }

    public void write(double[] v, int tag) {
        writeDoubleArray(v, tag);
    }

    public <T> void write(T[] v, int tag) {
        writeArray(v, tag);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeMap(m, tag);
    }

    public <T> void write(Collection<T> v, int tag) {
        writeCollection(v, tag);
    }

    public void write(JceStruct v, int tag) {
        writeStruct(v, tag);
    }
}
