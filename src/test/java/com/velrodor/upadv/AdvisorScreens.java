package com.velrodor.upadv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the advisor tests see: the texts on an activity's screen (every row of its lists), the
 * activity a screen started, built as Android would, and the stand-in server's log.
 */
public final class AdvisorScreens {

    private AdvisorScreens() {
    }

    /**
     * The device as the module needs it: a native library folder, as every installed app has
     * (Fresco's SoLoader reads it when Fresco starts), and Fresco started as the host can run it.
     */
    public static void device() {
        android.content.pm.ApplicationInfo info = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "upadv-native-libs");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
        // Fresco's native memory and codecs are Android libraries the host JVM cannot load: its
        // image pipeline starts here without native code, and the module's start keeps it.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app,
                com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build());
        // Singletons (the module's and the app's user session) keep the first Application and
        // session they saw; each test runs a new one, as a new process would.
        reset("com.velrodor.upadv.manager.AdManagerImpl", "instance");
        reset("com.velrodor.upadv.account.LoginChecker", "appContext");
        reset("com.velrodor.upadv.base.emoji.EmojiManager", "instance");
        String[] userSdk = {
                "com.zalronor.securities.user.sdk.core.UserCoreManager",
                "com.zalronor.securities.user.sdk.core.UserCoreService",
                "com.zalronor.securities.user.sdk.core.CookieChecker",
                "com.zalronor.securities.user.sdk.core.UserServer",
                "com.zalronor.securities.user.sdk.core.UserService",
                "com.zalronor.securities.user.sdk.db.UserDbManager",
                "com.zalronor.securities.base.comm.CommDataServer",
        };
        for (String name : userSdk) {
            try {
                Class<?> c = Class.forName(name);
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers())
                            && (f.getType() == c || "providerUri".equals(f.getName()))) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void reset(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's work due within sleepMs of device time, sleeping as long meanwhile. */
    public static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(sleepMs));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * All texts of the window, rows of every RecyclerView included: a shown row as shown, a row off
     * the screen bound as scrolling to it would bind it.
     */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getAdapter() != null) {
                for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                    if (h == null) {
                        h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
                        rv.getAdapter().bindViewHolder(h, i);
                    }
                    collect(h.itemView, out);
                }
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows every one of the texts (each as a part of some text). */
    public static List<String> waitForTexts(Activity activity, long timeoutMs, String... wanted) {
        long end = System.currentTimeMillis() + timeoutMs;
        List<String> seen;
        while (true) {
            idle(100);
            seen = texts(activity);
            boolean all = true;
            for (String w : wanted) {
                all &= contains(seen, w);
            }
            if (all) {
                return seen;
            }
            if (System.currentTimeMillis() > end) {
                fail("screen " + activity.getClass().getSimpleName() + " lacks one of " + String.join(", ", wanted) + "; it shows " + seen);
            }
        }
    }

    /** The shown TextView whose text holds part, or null. */
    public static TextView find(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(part)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    public static <V extends View> V viewOf(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = viewOf(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView holding part inside a view of the given id (any id when 0). */
    public static TextView findIn(View v, int id, String part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id == 0 || v.getId() == id) {
            TextView t = find(v, part);
            if (t != null) {
                return t;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findIn(g.getChildAt(i), id, part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the shown text holding part: the first view from it upwards that takes clicks. */
    public static void click(Activity activity, String part) {
        click(activity, 0, part);
    }

    /** Taps the shown text holding part inside a view of the given id. */
    public static void click(Activity activity, int withinId, String part) {
        long end = System.currentTimeMillis() + 10000;
        TextView t = null;
        while (t == null && System.currentTimeMillis() < end) {
            idle(50);
            t = findIn(activity.getWindow().getDecorView(), withinId, part);
        }
        assertNotNull("no shown text " + part + " on " + activity.getClass().getSimpleName() + ": " + texts(activity), t);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + part, v);
        v.performClick();
        idle(50);
    }

    public static boolean contains(List<String> texts, String part) {
        for (String t : texts) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The activity that activity started next, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = null;
        long end = System.currentTimeMillis() + 10000;
        while (intent == null && System.currentTimeMillis() < end) {
            idle(50);
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull("nothing started from " + activity.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** Waits for the latest toast to read text. */
    public static void waitForToast(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) {
                fail("toast " + text + " not shown; last was " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            idle(50);
        }
    }

    public static String serverLog() {
        try {
            File f = new File(System.getProperty("stub.log"));
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a server log line holding all the parts. */
    public static String waitForLog(long timeoutMs, String... parts) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (String line : serverLog().split("\n")) {
                boolean all = true;
                for (String p : parts) {
                    all &= line.contains(p);
                }
                if (all) {
                    return line;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no stand-in log line with " + String.join(", ", parts));
            }
            idle(100);
        }
    }
}
