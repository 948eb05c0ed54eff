/*
 * Records the start and end of one page path and one view path at a time as timestamped events,
 * written on the inherited background handler. Starting a path first posts an end for the one
 * still open, and ending acts only on the path currently open. Activity resume and stop drive the
 * view slot, keyed by the activity's toString. Each public entry point returns silently while
 * instance is null and throws unless called on the main thread, which keeps all access to the
 * static slots on one thread.
 */
package com.velrodor.taf.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 页面及视图路径统计，记录路径的开始与结束
 *
 */
public class PageTracker extends AsyncStatWriter implements Application.ActivityLifecycleCallbacks {
    private static volatile PageTracker instance;

    /**
     * The currently open page path and view path; null or empty means none is open.
     */
    private static String path, viewPath;

    public static void startPath(String path, String contents) {
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }
        // Example: startPath("A") then startPath("B") posts an end event (type 1) for A, then a
        // start event (type 0) for B.
        if (!TextUtils.isEmpty(PageTracker.path)) {
            endPath(PageTracker.path);
        }
        PageTracker.path = path;
        instance.postEvent(PageTracker.path, contents, 0);
    }

    public static void endPath(String path) {
        finishPath(path, "");
    }

    public static void finishPath(String path, String contents) {
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }
        // Ending a path other than the open one posts nothing, so late or repeated ends are
        // ignored.
        if (!TextUtils.equals(path, PageTracker.path)) {
            return;
        }
        instance.postEvent(PageTracker.path, contents, 1);
        PageTracker.path = null;
    }

    public static void resumeView(String viewName) {
        startViewPath(viewName, "");
    }

    public static void startViewPath(String viewPath, String contents) {
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(viewPath)) {
            throw new RuntimeException("viewPath is empty");
        }
        if (!TextUtils.isEmpty(PageTracker.viewPath)) {
            stopView(PageTracker.viewPath);
        }
        PageTracker.viewPath = viewPath;
        instance.postEvent(PageTracker.viewPath, contents, 0);
    }

    public static void stopView(String viewName) {
        finishViewPath(viewName, "");
    }

    public static void finishViewPath(String viewPath, String contents) {
        if (instance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(viewPath)) {
            throw new RuntimeException("viewPath is empty");
        }
        if (!TextUtils.equals(viewPath, PageTracker.viewPath)) {
            return;
        }
        instance.postEvent(PageTracker.viewPath, contents, 1);
        PageTracker.viewPath = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If activity B resumes before A stops, B's start first ends A's view; A's later stop no
        // longer matches viewPath and is ignored.
        resumeView(activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopView(activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void postEvent(String path, String contents, int op) {
        WriteTask task = sPools.acquire();
        if (task == null) {
            task = new WriteTask();
        }
        // Each event carries type 0 for start or 1 for end, the path as key, the contents as
        // value, and the time in milliseconds, taken on the UI thread when posted rather than when
        // the background write runs.
        ContentValues values = new ContentValues(3);
        values.put("type", op);
        values.put("key", path);
        values.put("value", contents);
        values.put("time", System.currentTimeMillis());
        task.set(mContext, "statisticsEvent", values);
        mHandler.post(task);
    }

    protected PageTracker(Context context) {
        super(context);
    }
}
