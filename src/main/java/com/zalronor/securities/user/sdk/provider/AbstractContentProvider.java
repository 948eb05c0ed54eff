/*
 * Base ContentProvider whose getType, query, insert, delete and update all throw a
 * RuntimeException. A subclass overrides only the operations it supports, and any other call fails
 * at runtime. onCreate stays abstract, so each subclass must still provide it.
 */
package com.zalronor.securities.user.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class AbstractContentProvider extends ContentProvider {

    @Override
    public String getType(Uri uri) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("Not implemented");
    }
}
