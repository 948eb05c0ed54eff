package com.zalronor.securities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.trade.TradeLogin;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the Application (created by Robolectric from
 * the manifest), then UPHKLauncherActivity, then each activity the app starts, in turn. Requests
 * go to the stand-in server over the app's own transport (its log: StandIn); waits drive the main
 * looper. The part drivers (UserFlow, MarketFlow, TradeScreens ...) add their journeys to it.
 */
public class AppRunner {

    public static final String PHONE = "13800138000";

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Builds and shows UPHKLauncherActivity, in a fresh process as far as the app's singletons go. */
    public Activity launch() {
        newProcess();
        return launcher();
    }

    /** The user of this phone logged in (TradeLogin.user), then the app started from its launcher: the main screen. */
    public UPHKMainActivity launchAs(String phone) {
        TradeLogin.user(RuntimeEnvironment.getApplication(), phone);
        launcher();
        return follow(UPHKMainActivity.class, 20000);
    }

    /** Builds and shows UPHKLauncherActivity in the process as it is. */
    public Activity launcher() {
        registerManifestReceiver();
        return show(Robolectric.buildActivity(UPHKLauncherActivity.class));
    }

    /**
     * The receiver the manifest declares for the login state (UPHKBroadcastReceiver), registered
     * as the system would when Robolectric has not read the manifest's receivers (it does so only
     * when given the manifest file, android_merged_manifest).
     */
    static void registerManifestReceiver() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof UPHKBroadcastReceiver) {
                return;
            }
        }
        app.registerReceiver(new UPHKBroadcastReceiver(), new android.content.IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE"),
                android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The app keeps process-wide singletons in static fields, and Robolectric keeps static fields
     * from test to test: they are cleared, as a new process on a device starts empty (what a user
     * stored stays in the app's files and database). The app's log goes to the test's output
     * (surefire-reports/*-output.txt).
     */
    public static void newProcess() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String[] singletons = {
                "com.zalronor.securities.user.sdk.core.UserCoreManager",
                "com.zalronor.securities.user.sdk.core.UserCoreService",
                "com.zalronor.securities.user.sdk.core.CookieChecker",
                "com.zalronor.securities.user.sdk.core.UserServer",
                "com.zalronor.securities.user.sdk.core.UserService",
                "com.zalronor.securities.user.sdk.db.UserDbManager",
                "com.zalronor.securities.base.comm.CommDataServer",
                "com.zalronor.securities.user.sdk.optional.OptionalStockManager",
                "com.velrodor.hk.money.TradeManager",
                "com.velrodor.hk.money.MoneyServer",
                "com.velrodor.hk.money.AddressServer",
                "com.zalronor.securities.trade.data.HoldingStockManager",
                "com.zalronor.securities.trade.data.MarketQuoteManager",
                "com.velrodor.upadv.manager.AdManagerImpl",
                "com.velrodor.upadv.base.emoji.EmojiManager",
        };
        // the app of the test before may still be at work on its worker threads (a logout, say),
        // or have handed their answers to the main looper: done after the reset, that work would
        // make the singletons again for its own Application
        waitFor("the worker threads of the test before", 10000, () -> {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                return false;
            }
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof com.zalronor.securities.base.data.BaseServer.WorkerThread && !waitsForTask(t)) {
                    return false;
                }
            }
            return true;
        });
        try {
            for (String name : singletons) {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            // the user SDK's provider address and the advisor module's context: the first
            // Application's
            staticField("com.zalronor.securities.user.sdk.core.UserCoreManager", "providerUri").set(null, null);
            staticField("com.velrodor.upadv.account.LoginChecker", "appContext").set(null, null);
            // the chart tab chosen last is kept for the process
            staticField("com.zalronor.securities.market.stock.factor.StockTrendTabController", "sCurrentTab").setInt(null, 0);
            staticField("com.zalronor.securities.market.stock.factor.StockTrendTabController", "sSubOption").setInt(null, -1);
            // L2StateManager registers its login receiver once per process: with the Application
            // of an earlier test it hears nothing, so it starts again as in a new process
            android.app.Application app = RuntimeEnvironment.getApplication();
            Field receiver = staticField(L2StateManager.class.getName(), "loginStateReceiver");
            boolean current = receiver.get(null) == null;
            for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                current |= w.getBroadcastReceiver() == receiver.get(null);
            }
            if (!current) {
                receiver.set(null, null);
                staticField(L2StateManager.class.getName(), "activityLifecycleCallbacks").set(null, null);
                L2StateManager.init(app);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field staticField(String className, String name) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    // ------------------------------------------------------------ activities

    /** Shows (creates, starts, resumes) the activity of a controller. */
    public Activity show(ActivityController<? extends Activity> c) {
        controllers.add(c);
        c.setup();
        idle(50);
        return c.get();
    }

    /** Builds and shows the activity an intent names or resolves to. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            String name;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else {
                ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                assertNotNull("no activity for " + intent, ri);
                name = ri.activityInfo.name;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // a singleTask activity that is running gets the intent through onNewIntent
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), name), 0);
            if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<? extends Activity> c : controllers) {
                    if (c.get().getClass() == cls && !c.get().isFinishing() && !c.get().isDestroyed()) {
                        c.newIntent(intent);
                        idle(50);
                        return c.get();
                    }
                }
            }
            return show(Robolectric.buildActivity(cls, intent));
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of a shown activity (for newIntent, pause ...). */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError("not shown: " + activity);
    }

    /**
     * Follows the activities the app starts, each built in turn, until one of class target is
     * shown; fails after timeoutMs.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> target, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        List<String> seen = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            idle(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (!ours(next)) {
                seen.add(next.getAction() + " " + next.getData());
                continue;
            }
            Activity a = start(next);
            seen.add(a.getClass().getSimpleName());
            if (target.isInstance(a)) {
                return (T) a;
            }
        }
        fail("did not reach " + target.getSimpleName() + ", started: " + seen
                + ", last toast: " + ShadowToast.getTextOfLatestToast());
        return null;
    }

    /**
     * Whether an activity the app starts is one of the app's: neither a system screen nor a link
     * that no activity of the app takes (a web page, for the browser).
     */
    private static boolean ours(Intent intent) {
        return !system(intent) && (intent.getComponent() != null
                || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
    }

    /** A system screen (the permission dialog): an intent for another package. */
    private static boolean system(Intent intent) {
        return intent.getPackage() != null && !intent.getPackage().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * The next intent the app starts (without building it; system screens such as the permission
     * dialog are passed over), or null within timeoutMs.
     */
    public Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            idle(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && !system(next)) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The activity the app starts next (system screens passed over), built as Android would. */
    public Activity next(long timeoutMs) {
        Intent intent = nextStarted(timeoutMs);
        assertNotNull("no activity started within " + timeoutMs + " ms", intent);
        return start(intent);
    }

    /** The activity the app starts next, which must be of class type. */
    public <T extends Activity> T next(Class<T> type, long timeoutMs) {
        Activity a = next(timeoutMs);
        assertEquals("the activity started", type, a.getClass());
        return type.cast(a);
    }

    // ------------------------------------------------------------ waits

    /**
     * A worker is idle when it waits in its queue's take, called from its own run: a task waiting
     * on a server's answer is WAITING too, but deeper down, in the task's code.
     */
    private static boolean waitsForTask(Thread t) {
        if (t.getState() != Thread.State.WAITING) {
            return false;
        }
        for (StackTraceElement e : t.getStackTrace()) {
            if (!e.getClassName().startsWith("java.") && !e.getClassName().startsWith("jdk.")) {
                return e.getClassName().endsWith("WorkerThread");
            }
        }
        return false;
    }

    /** Waits until cond gives a non-null, non-false value; fails after timeoutMs. */
    public static <T> T waitFor(String what, long timeoutMs, Callable<T> cond) {
        return waitFor(() -> what, timeoutMs, cond);
    }

    /** The same, saying what was waited for (and what was there instead) only when it fails. */
    public static <T> T waitFor(Supplier<String> what, long timeoutMs, Callable<T> cond) {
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
                throw new AssertionError("timed out waiting for " + what.get(), last);
            }
            idle(50);
        }
    }

    /**
     * Lets sleepMs pass for the app (its clock and real time), running what falls due on the main
     * looper and the services the app started meanwhile, as Android would (the watchlist sync runs
     * in UPHKOptionalSyncService).
     */
    public static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(sleepMs));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    // ------------------------------------------------------------ the screen: finding and reading

    /** Root views to search: open dialog fragments, the popup, the latest dialog, then the activity window. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : fragments((FragmentActivity) activity)) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing() && pop.getContentView() != null) {
            roots.add(pop.getContentView());
        }
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** Every fragment of the activity, the fragments of fragments included. */
    public static List<Fragment> fragments(FragmentActivity a) {
        return fragments(a.getSupportFragmentManager().getFragments());
    }

    private static List<Fragment> fragments(List<Fragment> list) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : list) {
            if (f != null) {
                out.add(f);
                if (f.isAdded()) {
                    out.addAll(fragments(f.getChildFragmentManager().getFragments()));
                }
            }
        }
        return out;
    }

    /** An added fragment of the given class anywhere in the activity's fragment tree, or null. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : fragments(a)) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first shown view under root (root included) that matches, or null. */
    public static View find(View v, Predicate<View> match) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), match);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The first shown view of the type under root, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first shown view that matches in the activity's windows (dialogs first), or null. */
    public static View find(Activity activity, Predicate<View> match) {
        for (View root : roots(activity)) {
            View v = find(root, match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** A shown view with this id, in a dialog first; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) find(activity, v -> v.getId() == id);
    }

    /** Waits for a shown view with this id. */
    public static <T extends View> T waitFor(Activity activity, int id, long timeoutMs) {
        return waitFor(shown(activity, id), timeoutMs, () -> find(activity, id));
    }

    /** What a wait for view id on the activity says when it fails. */
    private static Supplier<String> shown(Activity activity, int id) {
        return () -> "view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                + " on " + activity.getClass().getSimpleName() + ": " + texts(activity);
    }

    /** The first shown view under root showing exactly text, or null. */
    public static View findText(View root, String text) {
        return find(root, isText(text, 0));
    }

    /** A view showing exactly text, inside a view of id within (anywhere when 0). */
    private static Predicate<View> isText(String text, int within) {
        return v -> {
            if (!(v instanceof TextView) || !text.contentEquals(((TextView) v).getText())) {
                return false;
            }
            for (View p = v; within != 0; p = (View) p.getParent()) {
                if (p.getId() == within) {
                    return true;
                }
                if (!(p.getParent() instanceof View)) {
                    return false;
                }
            }
            return true;
        };
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in the latest dialog. */
    public static String dialogText(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Every text shown in a view tree (the rows a list has laid out), one per line. */
    public static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        List<String> texts = new ArrayList<>();
        collect(v, texts, false);
        for (String t : texts) {
            sb.append(t).append('\n');
        }
        return sb.toString();
    }

    /**
     * Every text shown under root, rows of every RecyclerView included: a shown row as shown, a
     * row off the screen bound as scrolling to it would bind it.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    /** Every text shown in the activity's windows (dialogs and popups first), every list row included. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : roots(activity)) {
            out.addAll(texts(root));
        }
        return out;
    }

    private static void collect(View v, List<String> out, boolean everyRow) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (everyRow && v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.Adapter a = rv.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h == null) {
                    h = a.createViewHolder(rv, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                }
                collect(h.itemView, out, true);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, everyRow);
            }
        }
    }

    /** Whether one of the texts holds part. */
    public static boolean contains(List<String> texts, String part) {
        for (String t : texts) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsAll(List<String> texts, String... parts) {
        for (String p : parts) {
            if (!contains(texts, p)) {
                return false;
            }
        }
        return true;
    }

    /** Waits until the activity shows every part (each in some text, list rows included); returns its texts. */
    public static List<String> waitForTexts(Activity activity, long timeoutMs, String... parts) {
        return waitFor(() -> activity.getClass().getSimpleName() + " to show " + String.join(", ", parts) + "; it shows " + texts(activity),
                timeoutMs, () -> {
                    List<String> texts = texts(activity);
                    return containsAll(texts, parts) ? texts : null;
                });
    }

    /** Waits until the text shown under root (screenText) holds every part; returns it. */
    public static String waitText(View root, long timeoutMs, String... parts) {
        return waitFor(() -> String.join(", ", parts) + "; screen:\n" + screenText(root), timeoutMs, () -> {
            String s = screenText(root);
            return containsAll(java.util.Collections.singletonList(s), parts) ? s : null;
        });
    }

    /** The text of the last toast (plain or with the app's own layout), or "". */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        if (t.getView() != null) {
            return screenText(t.getView()).trim();
        }
        String s = ShadowToast.getTextOfLatestToast();
        return s == null ? "" : s;
    }

    /** Waits for the last toast to read text. */
    public static void waitToast(String text, long timeoutMs) {
        waitFor(() -> "toast \"" + text + "\" (last: " + lastToast() + ")", timeoutMs, () -> text.equals(lastToast()));
    }

    // ------------------------------------------------------------ the screen: acting

    /**
     * The view to tap as a user taps: found (waiting up to timeoutMs), then, as the screens ignore
     * a second tap within 500 ms (CommonUtils.isFastClick), found again 600 ms later (the screen
     * may have redrawn meanwhile).
     */
    public static <V> V settled(Supplier<String> what, long timeoutMs, Callable<V> find) {
        waitFor(what, timeoutMs, find);
        idle(600);
        return waitFor(what, timeoutMs, find);
    }

    /** Taps the shown view with this id (waiting for it). */
    public static void click(Activity activity, int id) {
        tap(AppRunner.<View>settled(shown(activity, id), 10000, () -> find(activity, id)));
    }

    /** Taps the first shown view whose text is exactly this one. */
    public static void clickText(Activity activity, String text) {
        clickText(activity, 0, text);
    }

    /** Taps the shown view whose text is exactly this one inside a view of id within (anywhere when 0). */
    public static void clickText(Activity activity, int within, String text) {
        tap(settled(() -> "text \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity), 10000,
                () -> find(activity, isText(text, within))));
    }

    /** Taps the view under root whose text is exactly this one. */
    public static void clickText(View root, String text) {
        tap(settled(() -> "view \"" + text + "\"", 10000, () -> findText(root, text)));
    }

    /**
     * A tap on v: on the first view from it upwards that takes clicks, which a user must be able to
     * see; fails where a finger does nothing (no view there takes clicks, or the one that does is
     * disabled).
     */
    public static void tap(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        if (!c.isClickable() || !c.isEnabled()) {
            throw new AssertionError("a finger does nothing on " + v + ": " + (c.isClickable() ? c + " is disabled" : "nothing there takes clicks"));
        }
        reachable(c).performClick();
        idle(50);
    }

    /**
     * v as a user reaches it: its scroll parents scrolled to it (as a finger would), a page turn or
     * scroll under way let end; fails when it has no width or height, or no part of it can be
     * brought on the screen.
     */
    public static View reachable(View v) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        return waitFor(() -> "a user to see " + name + " to tap it: " + v.getWidth() + "x" + v.getHeight() + " px", 3000, () -> {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle(20);
            // the host draws no frames: a scroll under way moves on as each frame's draw would move it
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                p.computeScroll();
            }
            return v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect()) ? v : null;
        });
    }

    /** Taps the row at position of a list view, scrolled to it as a user would. */
    public static void clickItem(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        View row = waitFor("row " + position, 10000, () -> list.getChildAt(position - list.getFirstVisiblePosition()));
        list.performItemClick(reachable(row), position, list.getAdapter().getItemId(position));
        idle(50);
    }

    public static void type(Activity activity, int id, String text) {
        TextView v = waitFor(activity, id, 10000);
        v.setText(text);
        idle(20);
    }

    /** Types into the field id under root (one of several steps with the same ids). */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle(20);
    }

    /** Taps tab index of the main screen's tab bar. */
    public static void tab(UPHKMainActivity main, int index) {
        tap(((com.zalronor.securities.base.view.UPHKFragmentTabHost) main.findViewById(R.id.id_tab)).getTabView(index));
        idle(50);
    }

    /** Taps row position of a RecyclerView, scrolled to it as a user would. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        tap(waitFor("row " + position, 10000, () -> list.findViewHolderForAdapterPosition(position)).itemView);
    }

    /** Agrees to the privacy notice when it is shown. */
    public static void agreePrivacyNotice() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View agree = findText(d.getWindow().getDecorView(), string(R.string.agree));
            assertNotNull("agree button", agree);
            tap(agree);
        }
    }

    // ------------------------------------------------------------ journeys

    /**
     * From the login entry screen: SMS login of phone as a user does it (the code read from the
     * server's log). Returns the phone login screen; the login is sent.
     */
    public Activity smsLogin(Activity loginEntry, String phone) {
        agreePrivacyNotice();
        click(loginEntry, R.id.login_iv);
        Activity phoneLogin = follow(UPHKFZUserPhoneLoginActivity.class, 10000);
        type(phoneLogin, R.id.edit_phone_number, phone);
        int mark = StandIn.mark();
        click(phoneLogin, R.id.text_get_sms);
        type(phoneLogin, R.id.edit_sms_code, StandIn.smsCode(mark, phone));
        click(phoneLogin, R.id.btn_login);
        return phoneLogin;
    }

    /** The SMS login from the login entry screen, ending on the main screen the app opens after it. */
    public UPHKMainActivity loginBySms(Activity loginEntry, String phone) {
        smsLogin(loginEntry, phone);
        return follow(UPHKMainActivity.class, 30000);
    }

    /** A logged-in main screen: launch, SMS login of phone, main screen. */
    public UPHKMainActivity loggedInMain(String phone) {
        launch();
        return loginBySms(follow(com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class, 20000), phone);
    }

    // ------------------------------------------------------------ screenshots

    /** The build directory: where the server's log is (-Dstub.log), else target. */
    public static File buildDir() {
        String log = System.getProperty("stub.log");
        return log != null ? new File(log).getAbsoluteFile().getParentFile() : new File("target");
    }

    /** Draws the activity's window to ${build.dir}/name.png. */
    public static File screenshot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File out = new File(buildDir(), name + ".png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return out;
    }
}
