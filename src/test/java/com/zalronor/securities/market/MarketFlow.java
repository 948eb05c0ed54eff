package com.zalronor.securities.market;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.taf.StandIn;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.trade.TradeLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a user reaches the market screens: a user logged in on the stand-in, the
 * launcher started, then every activity the app starts built in turn. Quotes come from the quote
 * stand-in (stubs/server/.../quote), the watchlist from the market stand-in.
 */
final class MarketFlow {
    /** A new phone per run, so each test starts with its own (empty) watchlist on the stand-in. */
    final String phone = "139" + String.format("%08d", Math.abs(System.nanoTime() % 100000000L));

    final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** Logs the user in, starts the launcher and follows it to the main screen (market tab first). */
    UPHKMainActivity launch() throws Exception {
        newProcess();
        TradeLogin.user(RuntimeEnvironment.getApplication(), phone);
        show(Robolectric.buildActivity(UPHKLauncherActivity.class));
        return follow(UPHKMainActivity.class, 20000);
    }

    /**
     * The app keeps its managers in static fields (one per process on a device); each test is a
     * new process here, so they start empty.
     */
    static void newProcess() throws Exception {
        String[] singletons = {
                "com.zalronor.securities.user.sdk.core.UserCoreManager",
                "com.zalronor.securities.user.sdk.core.UserCoreService",
                "com.zalronor.securities.user.sdk.core.CookieChecker",
                "com.zalronor.securities.user.sdk.core.UserServer",
                "com.zalronor.securities.user.sdk.core.UserService",
                "com.zalronor.securities.user.sdk.db.UserDbManager",
                "com.zalronor.securities.base.comm.CommDataServer",
                "com.zalronor.securities.user.sdk.optional.OptionalStockManager",
        };
        for (String name : singletons) {
            Class<?> c = Class.forName(name);
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
            if (name.endsWith("UserCoreManager")) {
                java.lang.reflect.Field uri = c.getDeclaredField("providerUri");
                uri.setAccessible(true);
                uri.set(null, null);
            }
        }
        // the chart tab chosen last is kept for the process
        Class<?> tabs = Class.forName("com.zalronor.securities.market.stock.factor.StockTrendTabController");
        for (String n : new String[]{"sCurrentTab", "sSubOption"}) {
            java.lang.reflect.Field f = tabs.getDeclaredField(n);
            f.setAccessible(true);
            f.setInt(null, n.equals("sSubOption") ? -1 : 0);
        }
    }

    Activity show(ActivityController<? extends Activity> c) {
        shown.add(c);
        c.setup();
        idle(50);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    Activity start(Intent intent) throws Exception {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent, ri);
            name = ri.activityInfo.name;
        }
        return show(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent));
    }

    /** Builds each activity the app starts until one of class target is shown. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Class<T> target, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        List<String> seen = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            idle(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() == null
                    && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) == null) {
                seen.add(String.valueOf(next.getAction()));
                continue;
            }
            Activity a = start(next);
            seen.add(a.getClass().getSimpleName());
            if (target.isInstance(a)) {
                return (T) a;
            }
        }
        fail("did not reach " + target.getSimpleName() + ", started: " + seen);
        return null;
    }

    static <T> T waitFor(String what, long timeoutMs, Callable<T> cond) {
        long end = System.currentTimeMillis() + timeoutMs;
        Exception last = null;
        while (true) {
            try {
                T v = cond.call();
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, last);
            }
            idle(50);
        }
    }

    /**
     * Lets time pass (StandIn.idle) and runs the services the app started meanwhile, as Android
     * would: the watchlist sync runs in UPHKOptionalSyncService.
     */
    static void idle(long ms) {
        StandIn.idle(ms);
        Intent s;
        while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(s.getComponent().getClassName());
                Robolectric.buildService(c, s).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The first stand-in log line after offset from holding every part, while the app (and the
     * services it starts) runs. The server and its log outlive a single test.
     */
    static String waitLog(final int from, long timeoutMs, final String... parts) {
        return waitFor("stand-in log line with " + String.join(", ", parts), timeoutMs, () -> {
            String log = StandIn.log();
            for (String line : log.substring(Math.min(from, log.length())).split("\n")) {
                boolean all = true;
                for (String p : parts) {
                    all &= line.contains(p);
                }
                if (all) {
                    return line;
                }
            }
            return null;
        });
    }

    static int logSize() {
        return StandIn.log().length();
    }

    /** Waits until the visible text under root holds every part. */
    static String waitText(final View root, long timeoutMs, final String... parts) {
        try {
            return waitFor(String.join(", ", parts), timeoutMs, () -> {
                String s = screenText(root);
                for (String p : parts) {
                    if (!s.contains(p)) {
                        return null;
                    }
                }
                return s;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; screen:\n" + screenText(root));
        }
    }

    static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first visible view under root showing exactly text. */
    static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = waitFor("view \"" + text + "\"", 10000, () -> findText(root, text));
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        (c != null && c.isClickable() ? c : v).performClick();
        idle(50);
    }

    /** A fragment of the given class anywhere in the activity's fragment tree. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        return find(a.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(List<Fragment> list, Class<F> type) {
        for (Fragment f : list) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f) && f.isAdded()) {
                return (F) f;
            }
            if (f.isAdded()) {
                F c = find(f.getChildFragmentManager().getFragments(), type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
