/*
 * Content provider that routes every query, insert, delete, update and call to a ServiceRouter
 * chosen by module name; the table holds "login" and "statistics". For URI operations the name is
 * the first path segment, and for call it travels in the extras under NAME. The table is built
 * once on the first request rather than in onCreate. Unknown names yield null, 0, or the base
 * class call result.
 */
package com.velrodor.taf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.TafLoginService;
import com.velrodor.taf.statistics.StatisticsService;
import com.velrodor.taf.util.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TAFProvider extends ContentProvider {
    static final String NAME = "_NAME_";
    static final String PATH = "";
    /**
     * Filled once by oneTimeInit and read without locking afterwards; the volatile write of
     * sInited follows the puts, so a reader that sees true also sees the complete map.
     */
    private static Map<String, ServiceRouter> sInvokes;
    private static volatile boolean sInited = false;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final ServiceRouter service = getInvoke(uri);
        return service != null ? service.query(uri.getQueryParameter(PATH), projection, selection, selectionArgs, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final ServiceRouter service = getInvoke(uri);
        return service != null ? service.insert(uri.getQueryParameter(PATH), values) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final ServiceRouter service = getInvoke(uri);
        return service != null ? service.delete(uri.getQueryParameter(PATH), selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final ServiceRouter service = getInvoke(uri);
        return service != null ? service.update(uri.getQueryParameter(PATH), values, selection, selectionArgs) : 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // NAME is stripped before forwarding so the target service sees only its own arguments.
        // Without extras or without a NAME entry no service matches, and the request falls through
        // to ContentProvider.call.
        String name = "";
        if (extras != null) {
            name = extras.getString(NAME);
            extras.remove(NAME);
        }
        ServiceRouter service = getInvoke(name);
        return service != null ? service.call(method, arg, extras) : super.call(method, arg, extras);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Only the first path segment selects the module; a URI with no path segments gets no service.
     */
    private ServiceRouter getInvoke(Uri uri) {
        final List<String> paths = uri.getPathSegments();
        return paths != null && !paths.isEmpty() ? getInvoke(paths.get(0)) : null;
    }

    private ServiceRouter getInvoke(String modName) {
        oneTimeInit();
        return !TextUtils.isEmpty(modName) ? sInvokes.get(modName) : null;
    }

    /**
     * Double-checked on the volatile flag so later requests skip the lock; every service receives
     * the application context.
     */
    private void oneTimeInit() {
        if (!sInited) {
            synchronized (TAFProvider.class) {
                if (!sInited) {
                    Context context = SystemUtil.getAppContext(getContext());
                    sInvokes = new HashMap<>();
                    sInvokes.put("login", new TafLoginService(context));
                    sInvokes.put("statistics", new StatisticsService(context));
                    sInited = true;
                }
            }
        }
    }
}
