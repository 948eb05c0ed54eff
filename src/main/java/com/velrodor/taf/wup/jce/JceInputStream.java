/*
 * Decodes a tagged binary format from a ByteBuffer whose position is the only cursor: every read
 * moves it forward and nothing rewinds it. Each typed read first calls skipToTag, which peeks at
 * heads on a duplicate buffer and discards lower-tagged fields. It then reads the head for real
 * and decodes the payload, or returns the caller's default or throws when the tag is absent.
 * Containers reuse the same calls with tag 0 for counts and elements, and tag 1 for map values.
 * Nested structs call back into readFrom and then skipToStructEnd. pushType and popType bracket
 * each struct so the precision seen on packed decimals is reported per struct.
 */
package com.velrodor.taf.wup.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Decodes tagged fields written by JceOutputStream. Fields come in ascending tag order; a reader
 * asking for a tag skips the lower ones and leaves a higher one (or a struct end) for the next
 * read. Integers may come in any width up to the requested one (the writer picks the narrowest),
 * zero as type 12 without payload, and floats and doubles as packed decimals (type 14) whose
 * precision is recorded in the current precision frame (pushType/popType).
 */
public class JceInputStream {

    /**
     * Wire type codes, kept in the low four bits of each head byte; readInteger relies on BYTE <
     * SHORT < INT < LONG to accept narrower widths.
     */
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;
    public static final byte PACKED = 14;

    /**
     * Sentinel for "no packed value read"; readPacked only records head >> 4, which is 0 to 15, so
     * the two can never collide.
     */
    private static final char NO_PRECISION = '\uffff';

    /**
     * Type and tag of one field head.
     */
    public static class HeadData {
        /**
         * Low nibble of the head byte.
         */
        public byte type;
        /**
         * 0 to 14 from the head byte itself, or 0 to 255 from the extra byte when the nibble is
         * 15.
         */
        public int tag;

        public void clear() {
            type = 0;
            tag = 0;
        }
    }

    /**
     * Single read cursor shared by every method; its position is the decoder's only progress
     * marker.
     */
    private ByteBuffer bs;

    /**
     * Charset name used by newString; setEncoding replaces it, and subclasses can set it directly.
     */
    protected String sServerEncoding = "UTF-8";

    /**
     * Holds the enclosing frames' currentPrecision values while a nested struct is being read.
     */
    private final Stack<Character> precisionStack = new Stack<Character>();

    // Precision of the packed values read in the current frame.
    private char currentPrecision = NO_PRECISION;

    /**
     * Leaves bs null, so wrap or reset must supply data before any read.
     */
    public JceInputStream() {
    }

    public JceInputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public JceInputStream(byte[] bs, int pos) {
        this.bs = ByteBuffer.wrap(bs);
        // Decoding starts at pos rather than at the start of the array.
        this.bs.position(pos);
    }

    public void wrap(byte[] bs) {
        // Replaces the buffer and starts again at position 0; the precision frames are left as
        // they are.
        this.bs = ByteBuffer.wrap(bs);
    }

    public void reset(byte[] bs) {
        wrap(bs);
    }

    public ByteBuffer getBs() {
        return bs;
    }

    public int setEncoding(String se) {
        sServerEncoding = se;
        // Always 0; the name is not checked here, and an unknown one only shows when newString
        // falls back to the default charset.
        return 0;
    }

    // ---- precision frames ----

    /**
     * Opens a precision frame for one struct.
     */
    public void pushType() {
        // Saves the enclosing frame's precision so popType can restore it.
        precisionStack.push(currentPrecision);
        // A fresh frame reports no precision until a packed value is read in it.
        currentPrecision = NO_PRECISION;
    }

    /**
     * Closes the frame opened by pushType and returns the precision of the packed values read in
     * it ('\uffff' when none was packed), so that the struct writes them back the same way.
     */
    public char popType() {
        char p = currentPrecision;
        // An unmatched popType restores NO_PRECISION instead of throwing from an empty stack.
        currentPrecision = precisionStack.isEmpty() ? NO_PRECISION : precisionStack.pop();
        return p;
    }

    // ---- heads and skipping ----

    public static int readHead(HeadData hd, ByteBuffer bb) {
        // Head byte layout: type in the low nibble, tag in the high nibble; 0x12 gives tag 1, type
        // INT, one byte consumed.
        byte b = bb.get();
        hd.type = (byte) (b & 15);
        hd.tag = ((b & (15 << 4)) >> 4);
        // Nibble 15 means the real tag follows in the next byte, read unsigned: 0xF0 0x20 gives
        // tag 32, type BYTE and a head length of 2.
        if (hd.tag == 15) {
            hd.tag = (bb.get() & 0xFF);
            return 2;
        }
        return 1;
    }

    public void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    private int peakHead(HeadData hd) {
        // Reading from a duplicate leaves the real position untouched; the returned length lets
        // the caller consume the head afterwards.
        return readHead(hd, bs.duplicate());
    }

    private void skip(int len) {
        // Only moves the position; a target past the limit makes position throw
        // IllegalArgumentException.
        bs.position(bs.position() + len);
    }

    /**
     * Moves to the field with the given tag and returns true, leaving its head unread. Returns
     * false, without consuming anything more, at a higher tag, a struct end or the end of the data.
     */
    public boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (true) {
                // Peek first so that when the wanted tag or a higher one is found, its head is
                // still unread.
                int len = peakHead(hd);
                // A struct end belongs to the enclosing struct's reader and is never skipped here.
                if (hd.type == STRUCT_END) {
                    return false;
                }
                // Tags ascend, so meeting a tag at or above the wanted one ends the search: asking
                // for 3 and meeting 5 returns false and leaves field 5 for a later read.
                if (tag <= hd.tag) {
                    return tag == hd.tag;
                }
                // A lower tag: consume its head, then its payload.
                skip(len);
                skipField(hd.type);
            }
        } catch (JceDecodeException e) {
            // fall through: the tag is not there
        } catch (BufferUnderflowException e) {
            // fall through: end of data
        }
        // A decode error or running out of bytes while searching counts as an absent field. The
        // caller then gets its default or the missing-field exception.
        return false;
    }

    /**
     * Skips the rest of the current struct, including its end marker.
     */
    public void skipToStructEnd() {
        // A nested STRUCT_BEGIN is skipped through a recursive call that eats its own end marker,
        // so only this struct's end stops the loop.
        HeadData hd = new HeadData();
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != STRUCT_END);
    }

    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    /**
     * Consumes the payload of a field whose head is already read; fixed widths are skipped
     * directly, and containers walk their elements so nested lengths are honoured.
     */
    private void skipField(byte type) {
        switch (type) {
            case BYTE:
                skip(1);
                break;
            case SHORT:
                skip(2);
                break;
            case INT:
                skip(4);
                break;
            case LONG:
                skip(8);
                break;
            case FLOAT:
                skip(4);
                break;
            case DOUBLE:
                skip(8);
                break;
            case STRING1: {
                // One unsigned length byte, 0 to 255.
                int len = bs.get() & 0xFF;
                skip(len);
                break;
            }
            case STRING4:
                skip(bs.getInt());
                break;
            case MAP: {
                // Counts are encoded as required int fields with tag 0; a map holds size keys and
                // size values, hence size * 2 fields.
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; ++i) {
                    skipField();
                }
                break;
            }
            case LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; ++i) {
                    skipField();
                }
                break;
            }
            case SIMPLE_LIST: {
                // Raw byte run: an inner head that must say BYTE, then the count, then that many
                // bytes with no per-element heads.
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                int size = read(0, 0, true);
                skip(size);
                break;
            }
            case STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case STRUCT_END:
            case ZERO_TAG:
                break;
            case PACKED: {
                // One header byte whose low nibble is the payload length, the same layout
                // readPacked decodes.
                int head = bs.get() & 0xFF;
                skip(head & 0x0F);
                break;
            }
            default:
                throw new JceDecodeException("invalid type: " + type);
        }
    }

    // ---- integers ----

    /**
     * Reads an integer field of at most maxType's width (BYTE..LONG) or ZERO_TAG.
     */
    private long readInteger(HeadData hd, byte maxType) {
        // Checked first because ZERO_TAG (12) is above every maxType and carries no payload.
        if (hd.type == ZERO_TAG) {
            return 0;
        }
        // A stored type wider than asked for is refused: a SHORT where a byte is expected fails,
        // while a BYTE read for an int is accepted.
        if (hd.type > maxType) {
            throw new JceDecodeException("type mismatch, tag: " + hd.tag + ", type: " + hd.type);
        }
        switch (hd.type) {
            case BYTE:
                return bs.get();
            case SHORT:
                return bs.getShort();
            case INT:
                return bs.getInt();
            case LONG:
                return bs.getLong();
            default:
                throw new JceDecodeException("type mismatch, tag: " + hd.tag + ", type: " + hd.type);
        }
    }

    private static JceDecodeException missing(int tag) {
        return new JceDecodeException("require field not exist, tag: " + tag);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        // Booleans travel as bytes; any non-zero value reads as true.
        byte c = read((byte) (b ? 1 : 0), tag, isRequire);
        return c != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            // Only BYTE or ZERO_TAG get past readInteger here, so the cast loses nothing.
            return (byte) readInteger(hd, BYTE);
        } else if (isRequire) {
            throw missing(tag);
        }
        return c;
    }

    public short read(short n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            // The ByteBuffer getters sign-extend narrower payloads before widening, so a stored
            // (byte) -1 reads back as -1.
            return (short) readInteger(hd, SHORT);
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public int read(int n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            return (int) readInteger(hd, INT);
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public long read(long n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            return readInteger(hd, LONG);
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    // ---- decimals ----

    /**
     * Reads the packed payload after a type 14 head and records its precision in the current
     * frame. Returns the scaled integer; the precision is left in currentPrecision.
     */
    private long readPacked() {
        // High nibble is the precision, low nibble the payload size in bytes: 0x24 records
        // precision 2 and reads a 4-byte int.
        int head = bs.get() & 0xFF;
        // Each packed read overwrites the frame's precision, so popType reports the one from the
        // last packed value read in the struct.
        currentPrecision = (char) (head >> 4);
        switch (head & 0x0F) {
            case 0:
                // Size 0 means the value is zero with no payload bytes.
                return 0;
            case 1:
                return bs.get();
            case 2:
                return bs.getShort();
            case 4:
                return bs.getInt();
            case 8:
                return bs.getLong();
            default:
                throw new JceDecodeException("invalid packed size: " + (head & 0x0F));
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case FLOAT:
                    return bs.getFloat();
                case PACKED: {
                    long v = readPacked();
                    // The scaled integer is converted back using the precision just recorded.
                    return JceUtil.longToScaledFloat(v, currentPrecision);
                }
                default:
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public double read(double n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                // A stored float is also accepted for a double and widened; read(float) does not
                // accept DOUBLE in return.
                case FLOAT:
                    return bs.getFloat();
                case DOUBLE:
                    return bs.getDouble();
                case PACKED: {
                    long v = readPacked();
                    return JceUtil.longToScaledDouble(v, currentPrecision);
                }
                default:
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    // ---- strings ----

    private String newString(byte[] ss) {
        try {
            // Falls back to the platform default charset when sServerEncoding names an unsupported
            // one.
            return new String(ss, sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            return new String(ss);
        }
    }

    /**
     * Returns null when the field is absent and not required.
     */
    public String readString(int tag, boolean isRequire) {
        String s = null;
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            switch (hd.type) {
                case STRING1: {
                    // Short form: one unsigned length byte.
                    int len = bs.get() & 0xFF;
                    byte[] ss = new byte[len];
                    bs.get(ss);
                    s = newString(ss);
                    break;
                }
                case STRING4: {
                    int len = bs.getInt();
                    // Long form: a four-byte signed length, rejected when negative or above the
                    // fixed limit before any array is allocated.
                    if (len > 104857600 || len < 0) {
                        throw new JceDecodeException("String too long: " + len);
                    }
                    byte[] ss = new byte[len];
                    bs.get(ss);
                    s = newString(ss);
                    break;
                }
                default:
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return s;
    }

    public String read(int tag, boolean isRequire) {
        return readString(tag, isRequire);
    }

    /**
     * Returns s when the field is absent and not required.
     */
    public String read(String s, int tag, boolean isRequire) {
        String r = readString(tag, isRequire);
        // A decoded value is returned as is; s is used only when readString gives null.
        return r == null ? s : r;
    }

    public String readString(String s, int tag, boolean isRequire) {
        return read(s, tag, isRequire);
    }

    // ---- arrays ----

    private int readListSize(int tag) {
        // The count is itself a required tag-0 int.
        int size = read(0, 0, true);
        // Each element takes at least one byte, so a count above the bytes left is rejected before
        // anything is allocated.
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("size invalid: " + size + ", tag: " + tag);
        }
        return size;
    }

    private HeadData readListHead(int tag) {
        HeadData hd = new HeadData();
        readHead(hd);
        if (hd.type != LIST) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
        }
        return hd;
    }

    public boolean[] read(boolean[] l, int tag, boolean isRequire) {
        boolean[] lr = null;
        if (skipToTag(tag)) {
            // Only a LIST head is accepted; the head is not otherwise needed.
            readListHead(tag);
            int size = readListSize(tag);
            lr = new boolean[size];
            for (int i = 0; i < size; ++i) {
                // Each element is a required field with tag 0; lr[0] is only the default the
                // required read never returns, and it is not touched when size is 0.
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    /**
     * Reads type 13 (raw bytes) or a type 9 list of bytes.
     */
    public byte[] read(byte[] l, int tag, boolean isRequire) {
        byte[] lr = null;
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            switch (hd.type) {
                case SIMPLE_LIST: {
                    HeadData hh = new HeadData();
                    readHead(hh);
                    if (hh.type != BYTE) {
                        throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type + ", " + hh.type);
                    }
                    int size = readListSize(tag);
                    lr = new byte[size];
                    // Bulk copy of the whole run; readListSize has already ensured that many bytes
                    // remain.
                    bs.get(lr);
                    break;
                }
                case LIST: {
                    int size = readListSize(tag);
                    lr = new byte[size];
                    for (int i = 0; i < size; ++i) {
                        // Byte list written element by element, each with its own tag-0 head.
                        lr[i] = read(lr[0], 0, true);
                    }
                    break;
                }
                default:
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    public short[] read(short[] l, int tag, boolean isRequire) {
        short[] lr = null;
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            lr = new short[size];
            for (int i = 0; i < size; ++i) {
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    public int[] read(int[] l, int tag, boolean isRequire) {
        int[] lr = null;
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            lr = new int[size];
            for (int i = 0; i < size; ++i) {
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    public long[] read(long[] l, int tag, boolean isRequire) {
        long[] lr = null;
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            lr = new long[size];
            for (int i = 0; i < size; ++i) {
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    public float[] read(float[] l, int tag, boolean isRequire) {
        float[] lr = null;
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            lr = new float[size];
            for (int i = 0; i < size; ++i) {
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    public double[] read(double[] l, int tag, boolean isRequire) {
        double[] lr = null;
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            lr = new double[size];
            for (int i = 0; i < size; ++i) {
                lr[i] = read(lr[0], 0, true);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return lr;
    }

    /**
     * The element type comes from l[0]; each element is read like that sample.
     */
    public <T> T[] read(T[] l, int tag, boolean isRequire) {
        // The sample supplies the element type, so it must hold a non-null first element.
        if (l == null || l.length == 0 || l[0] == null) {
            throw new JceDecodeException("unable to get type of key and value.");
        }
        return readArrayImpl(l[0], tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    private <T> T[] readArrayImpl(T mt, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readListHead(tag);
            int size = readListSize(tag);
            // The array's component type is the sample's run-time class.
            T[] lr = (T[]) Array.newInstance(mt.getClass(), size);
            for (int i = 0; i < size; ++i) {
                // Elements go through the by-type dispatcher with tag 0, so nested containers and
                // structs recurse using the same sample.
                lr[i] = (T) read((Object) mt, 0, true);
            }
            return lr;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    /**
     * The element type comes from the first element of the sample; an empty sample gives an
     * empty list.
     */
    public <T> List<T> read(List<T> l, int tag, boolean isRequire) {
        if (l == null || l.isEmpty()) {
            // With no sample element the type is unknown, so an empty list comes back without
            // reading the buffer or checking isRequire. The field stays for a later skipToTag to
            // discard.
            return new ArrayList<T>();
        }
        T[] tt = readArrayImpl(l.get(0), tag, isRequire);
        // Absent and not required.
        if (tt == null) {
            return null;
        }
        ArrayList<T> ll = new ArrayList<T>();
        for (T t : tt) {
            ll.add(t);
        }
        return ll;
    }

    // ---- maps ----

    /**
     * Key and value types come from the sample's first entry. An absent field gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public <K, V> HashMap<K, V> read(Map<K, V> m, int tag, boolean isRequire) {
        HashMap<K, V> mr = new HashMap<K, V>();
        // No sample entry: an empty map is returned without reading the buffer or checking
        // isRequire.
        if (m == null || m.isEmpty()) {
            return mr;
        }
        // Only the first entry is used, as the key and value samples.
        Map.Entry<K, V> en = m.entrySet().iterator().next();
        K mk = en.getKey();
        V mv = en.getValue();
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            if (hd.type != MAP) {
                throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
            int size = readListSize(tag);
            for (int i = 0; i < size; ++i) {
                // Inside each entry keys are tag 0 and values tag 1; a repeated key keeps the
                // later value.
                K k = (K) read((Object) mk, 0, true);
                V v = (V) read((Object) mv, 1, true);
                mr.put(k, v);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return mr;
    }

    // ---- structs ----

    private static JceStruct newInstance(JceStruct o) {
        try {
            // Class.newInstance needs an accessible no-argument constructor; any failure becomes a
            // JceDecodeException.
            return o.getClass().newInstance();
        } catch (Exception e) {
            throw new JceDecodeException("cannot create " + o.getClass().getName() + ": " + e);
        }
    }

    /**
     * Reads a nested struct into a new instance of the sample's class; null when absent and not
     * required.
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire, true);
    }

    /**
     * Like read(JceStruct, int, boolean); with newInstance false the fields go into o itself.
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire, boolean newInstance) {
        JceStruct ref = null;
        if (skipToTag(tag)) {
            // The instance is made before the head is read, so a class that cannot be created
            // fails without consuming the field head.
            ref = newInstance ? newInstance(o) : o;
            HeadData hd = new HeadData();
            readHead(hd);
            if (hd.type != STRUCT_BEGIN) {
                throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type);
            }
            // The struct reads its own fields from this stream. skipToStructEnd then discards any
            // fields it did not ask for, plus the end marker, leaving the position just past this
            // struct.
            ref.readFrom(this);
            skipToStructEnd();
        } else if (isRequire) {
            throw missing(tag);
        }
        return ref;
    }

    // ---- by the sample's run-time type ----

    /**
     * Reads a field of the type of the sample, mirroring JceOutputStream.writeObject.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Object read(T o, int tag, boolean isRequire) {
        // Dispatches on the sample's run-time class. Boxed numbers are read in their primitive
        // form and returned boxed. String gives null when absent rather than the sample, and a
        // null or unlisted sample throws.
        if (o instanceof Byte) {
            return read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            return read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            return read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            return read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            return read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            return read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return read((Map) o, tag, isRequire);
        } else if (o instanceof List) {
            return read((List) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof boolean[]) {
            return read((boolean[]) o, tag, isRequire);
        } else if (o instanceof short[]) {
            return read((short[]) o, tag, isRequire);
        } else if (o instanceof int[]) {
            return read((int[]) o, tag, isRequire);
        } else if (o instanceof long[]) {
            return read((long[]) o, tag, isRequire);
        } else if (o instanceof float[]) {
            return read((float[]) o, tag, isRequire);
        } else if (o instanceof double[]) {
            return read((double[]) o, tag, isRequire);
        } else if (o instanceof Object[]) {
            // Tested after the primitive arrays, which are not Object[]; the sample must have a
            // non-null first element.
            return read((Object[]) o, tag, isRequire);
        } else {
            throw new JceDecodeException("read object error: unsupport type. " + (o == null ? "null" : o.getClass()));
        }
    }

    // ---- other names the generated structs use for the same operations ----

    public boolean readBoolean(boolean b, int tag, boolean isRequire) {
        // These aliases forward to the read overload with the same parameter type, so defaults,
        // required checks and errors match.
        return read(b, tag, isRequire);
    }

    public byte readByte(byte c, int tag, boolean isRequire) {
        return read(c, tag, isRequire);
    }

    public short readShort(short n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public int readInt(int n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public long readLong(long n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public float readFloat(float n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public double readDouble(double n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public byte[] readByteArray(byte[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public short[] readShortArray(short[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public int[] readIntArray(int[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public long[] readLongArray(long[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public float[] readFloatArray(float[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public double[] readDoubleArray(double[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public <T> T[] readArray(T[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    /**
     * Same as readLongArray.
     */
    public long[] readArray(long[] l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    public <T> List<T> readArray(List<T> l, int tag, boolean isRequire) {
        return read(l, tag, isRequire);
    }

    /**
     * Returns an empty map just as read does when the sample is null or empty.
     */
    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        return read(m, tag, isRequire);
    }

    public JceStruct readStruct(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire);
    }

    public <T> Object readObject(T o, int tag, boolean isRequire) {
        return read(o, tag, isRequire);
    }
}
