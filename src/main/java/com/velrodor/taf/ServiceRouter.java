package com.velrodor.taf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.util.TafLogger;

/**
 * A module served through {@link TAFProvider} ("login", "statistics"). The static methods reach a
 * module through the ContentResolver: calls carry the module name in the extras under
 * {@link TAFProvider#NAME}; inserts use the URI content://&lt;authority&gt;/&lt;module&gt;?=&lt;path&gt;
 * (the query parameter {@link TAFProvider#PATH}).
 */
public abstract class ServiceRouter {

    private static volatile String sAuthority;

    protected final Context mContext;

    public ServiceRouter(Context context) {
        this.mContext = context;
    }

    public Cursor query(String path, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public Uri insert(String path, ContentValues values) {
        return null;
    }

    public int delete(String path, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(String path, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * A call from the provider: by default handled as an action with its category.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        return handleCall(method, arg, extras);
    }

    /**
     * @param action   action name
     * @param category the call's argument
     * @param params   parameters, the value under "data"
     * @return the result under "data", or null
     */
    public Bundle handleCall(String action, String category, Bundle params) {
        return null;
    }

    /**
     * Calls an action of a module; the result holds its value under "data".
     */
    public static Bundle invoke(Context context, String module, String action, String category, Bundle params) {
        return callService(context, module, action, category, params);
    }

    public static Bundle callService(Context context, String module, String method, String arg, Bundle extras) {
        Context appContext = SystemUtil.getAppContext(context);
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putString(TAFProvider.NAME, module);
        try {
            return appContext.getContentResolver().call(getUri(appContext, module, null), method, arg, bundle);
        } catch (Exception e) {
            TafLogger.log("ServiceRouter", "call %s/%s failed: %s", module, method, e);
            return null;
        }
    }

    public static Uri insert(Context context, String module, String path, ContentValues values) {
        Context appContext = SystemUtil.getAppContext(context);
        try {
            return appContext.getContentResolver().insert(getUri(appContext, module, path), values);
        } catch (Exception e) {
            TafLogger.log("ServiceRouter", "insert %s/%s failed: %s", module, path, e);
            return null;
        }
    }

    private static Uri getUri(Context context, String module, String path) {
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(getAuthority(context)).appendPath(module);
        if (path != null) {
            builder.appendQueryParameter(TAFProvider.PATH, path);
        }
        return builder.build();
    }

    /**
     * The authority TAFProvider is declared with in the manifest.
     */
    private static String getAuthority(Context context) {
        if (sAuthority == null) {
            try {
                sAuthority = context.getPackageManager().getProviderInfo(
                        new ComponentName(context.getPackageName(), TAFProvider.class.getName()), 0).authority.split(";")[0];
            } catch (Exception e) {
                throw new IllegalStateException("TAFProvider is not declared", e);
            }
        }
        return sAuthority;
    }
}
