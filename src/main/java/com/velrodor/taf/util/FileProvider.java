/*
 * Extends the support-library FileProvider for a provider whose declaration may list several
 * semicolon-separated authorities. getUriForFile uses the first authority declared for this class.
 * attachInfo keeps the full authority and ignores a NullPointerException from the parent. Each
 * query, delete, getType and openFile call first makes sure the parent's private path strategy
 * exists, building it by reflection when it is null.
 */
package com.velrodor.taf.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FileProvider extends android.support.v4.content.FileProvider {
    private String mAuthority;

    public static Uri getUriForFile(Context context, File file) {
        // 支持多authority
        return android.support.v4.content.FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    private static String getAuthority(Context context) {
        try {
            // Any failure, including a missing provider entry, returns null, which is then passed
            // on to the parent's getUriForFile.
            return context.getPackageManager()
                    .getProviderInfo(new ComponentName(context.getPackageName(), FileProvider.class.getName()), 0).authority
                    .split(";")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Saved before calling super, so checkPathStrategy has the authority even when the parent
        // throws.
        mAuthority = info.authority;
        try {
            super.attachInfo(context, info);
        } catch (SecurityException e) {
            throw e;
        } catch (NullPointerException e) {
            // 忽略父类抛出的空指针异常
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkPathStrategy();
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkPathStrategy();
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        checkPathStrategy();
        return super.getType(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        checkPathStrategy();
        return super.openFile(uri, mode);
    }

    private void checkPathStrategy() {
        try {
            // mStrategy and getPathStrategy are private members of the parent, reached by name; if
            // reflection fails, the error is ignored and the parent call runs as it otherwise
            // would.
            Field fieldPathStrategy = android.support.v4.content.FileProvider.class.getDeclaredField("mStrategy");
            fieldPathStrategy.setAccessible(true);
            // The strategy is built only when the parent left it null; getPathStrategy is static,
            // hence the null receiver passed to invoke.
            if (fieldPathStrategy.get(this) == null) {
                Method methodGetPathStrategy = android.support.v4.content.FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                methodGetPathStrategy.setAccessible(true);
                fieldPathStrategy.set(this, methodGetPathStrategy.invoke(null, getContext(), mAuthority));
            }
        } catch (Throwable e) {
            // 反射失败时忽略
        }
    }
}
