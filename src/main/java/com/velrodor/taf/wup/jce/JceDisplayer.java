/*
 * Renders values as indented text into a caller-supplied StringBuilder, one line per value with an
 * optional "name: " prefix. Every display overload writes the prefix through ps, appends the value
 * and a newline, and returns this so calls can be chained. Maps, collections, arrays and structs
 * open a bracket and hand their elements to a second displayer at one deeper level. That displayer
 * writes into the same builder. The bracket is then closed at the current level, so nesting depth
 * becomes the tab count.
 */
package com.velrodor.taf.wup.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Writes a readable view of a struct's fields, one "name: value" line per field, indented by the
 * nesting level.
 */
public class JceDisplayer {

    /**
     * Shared with every nested displayer created below, so all output lands in one builder in call
     * order.
     */
    private final StringBuilder sb;
    /**
     * Number of tab characters put before each line; nested containers use level + 1.
     */
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this(sb, 0);
    }

    /**
     * Indents by level tabs, then writes "name: " only for a non-null name; container elements and
     * closing brackets pass null to get the indent alone.
     */
    private void ps(String fieldName) {
        for (int i = 0; i < level; ++i) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    public JceDisplayer display(boolean b, String fieldName) {
        ps(fieldName);
        // Booleans appear as a single letter, T or F.
        sb.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(byte n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(char n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(short n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(int n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(long n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(float n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(double n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        ps(fieldName);
        sb.append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(byte[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null").append('\n');
            return this;
        }
        // Length first, then every byte as two-digit upper-case hex with no separators: {1, (byte)
        // 0xAB} gives "2, [01AB]".
        sb.append(v.length).append(", [");
        for (byte b : v) {
            // Masking widens the byte as unsigned, so -1 prints as FF rather than FFFFFFFF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        sb.append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        ps(fieldName);
        if (m == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append(m.size()).append(", {\n");
        // Entries are written one level deeper, each as a "key" line followed by a "value" line,
        // in the map's own iteration order.
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> en : m.entrySet()) {
            inner.displayObject(en.getKey(), "key");
            inner.displayObject(en.getValue(), "value");
        }
        // Indents the closing brace back to this displayer's level.
        ps(null);
        sb.append("}\n");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append(v.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            inner.displayObject(o, null);
        }
        ps(null);
        sb.append("]\n");
        return this;
    }

    public <T> JceDisplayer display(T[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append(v.length).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            inner.displayObject(o, null);
        }
        ps(null);
        sb.append("]\n");
        return this;
    }

    public JceDisplayer display(JceStruct v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append("{\n");
        // The struct writes its own fields one level deeper into the same builder.
        v.display(sb, level + 1);
        ps(null);
        sb.append("}\n");
        return this;
    }

    /**
     * Picks the overload by run-time type, testing byte[] before Object[]. Anything else, null
     * included, goes through StringBuilder.append(Object), so null prints as "null" and primitive
     * arrays other than byte[] print their toString.
     */
    private void displayObject(Object o, String fieldName) {
        if (o instanceof JceStruct) {
            display((JceStruct) o, fieldName);
        } else if (o instanceof Map) {
            display((Map<?, ?>) o, fieldName);
        } else if (o instanceof Collection) {
            display((Collection<?>) o, fieldName);
        } else if (o instanceof byte[]) {
            display((byte[]) o, fieldName);
        } else if (o instanceof Object[]) {
            display((Object[]) o, fieldName);
        } else {
            ps(fieldName);
            sb.append(o).append('\n');
        }
    }
}
