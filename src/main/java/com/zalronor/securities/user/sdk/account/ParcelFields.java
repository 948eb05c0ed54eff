package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Writes and reads the public instance fields of the account value classes in one fixed order
 * (by name), so a class parcels every field it declares without a hand-kept list.
 */
final class ParcelFields {
    private ParcelFields() {
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isPublic(m) && !Modifier.isStatic(m)) {
                    list.add(f);
                }
            }
        }
        Collections.sort(list, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return list;
    }

    static void write(Object o, Parcel dest) {
        try {
            for (Field f : fields(o.getClass())) {
                dest.writeValue(f.get(o));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(T o, Parcel in) {
        try {
            for (Field f : fields(o.getClass())) {
                Object v = in.readValue(o.getClass().getClassLoader());
                if (v != null || !f.getType().isPrimitive()) {
                    f.set(o, v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** Field-by-field copy into a new instance of the same class (shallow for nested values). */
    static <T> T copy(T from, T to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return to;
    }
}
