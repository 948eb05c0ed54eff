package com.zalronor.securities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the Application (created by Robolectric from
 * the manifest), then UPHKLauncherActivity, then each activity the app starts, in turn. Requests
 * go to the stand-in server over the app's own transport; waits drive the main looper.
 */
public final class AppRunner {

    public static final String PHONE = "13800138000";

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppRunner() {
        // the app's log goes to the test's output (surefire-reports/*-output.txt)
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Builds and shows UPHKLauncherActivity, in a fresh process as far as the user SDK goes. */
    public Activity launch() {
        newProcess();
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
     * The user SDK keeps process-wide singletons in static fields, and Robolectric keeps static
     * fields from test to test: a launch clears them, as a new process on a device starts empty
     * (what a user stored stays in the app's files and database).
     */
    static void newProcess() {
        String[] singletons = {
                "com.zalronor.securities.user.sdk.core.UserCoreManager",
                "com.zalronor.securities.user.sdk.core.UserCoreService",
                "com.zalronor.securities.user.sdk.core.CookieChecker",
                "com.zalronor.securities.user.sdk.core.UserServer",
                "com.zalronor.securities.user.sdk.core.UserService",
                "com.zalronor.securities.user.sdk.db.UserDbManager",
                "com.zalronor.securities.base.comm.CommDataServer",
        };
        try {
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
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Activity show(ActivityController<? extends Activity> c) {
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
            if (next.getPackage() != null && !next.getPackage().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // a system screen (the permission dialog): not the app's
                seen.add(next.getAction());
                continue;
            }
            Activity a = start(next);
            seen.add(a.getClass().getSimpleName());
            if (target.isInstance(a)) {
                return (T) a;
            }
        }
        fail("did not reach " + target.getSimpleName() + ", started: " + seen
                + ", last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return null;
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
            if (next != null && (next.getPackage() == null
                    || next.getPackage().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Waits until cond gives a non-null, non-false value; fails after timeoutMs. */
    public static <T> T waitFor(String what, long timeoutMs, Callable<T> cond) {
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

    /** Lets sleepMs pass for the app (its clock and real time), running what falls due. */
    public static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(sleepMs));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab index of the main screen's tab bar. */
    public static void tab(UPHKMainActivity main, int index) {
        ((com.zalronor.securities.base.view.UPHKFragmentTabHost) main.findViewById(R.id.id_tab)).getTabView(index).performClick();
        idle(100);
    }

    /** Taps row position of a RecyclerView (laid out first). */
    public static void clickRow(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
    }

    /** The text of view id in the latest dialog. */
    public static String dialogText(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text shown in a view tree, one per line. */
    public static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /**
     * From the login entry screen: SMS login of phone as a user does it (the code read from the
     * server's log), ending on the main screen the app opens after the login.
     */
    public UPHKMainActivity loginBySms(Activity loginEntry, String phone) {
        loginEntry.findViewById(R.id.login_iv).performClick();
        Activity phoneLogin = follow(UPHKFZUserPhoneLoginActivity.class, 10000);
        ((TextView) phoneLogin.findViewById(R.id.edit_phone_number)).setText(phone);
        int before = logLines();
        phoneLogin.findViewById(R.id.text_get_sms).performClick();
        String code = smsCode(phone, before - 1);
        ((TextView) phoneLogin.findViewById(R.id.edit_sms_code)).setText(code);
        phoneLogin.findViewById(R.id.btn_login).performClick();
        return follow(UPHKMainActivity.class, 30000);
    }

    // ------------------------------------------------------------ the stand-in server

    /** The build directory: where the server's log is (-Dstub.log), else target. */
    public static File buildDir() {
        String log = System.getProperty("stub.log");
        return log != null ? new File(log).getAbsoluteFile().getParentFile() : new File("target");
    }

    public static String serverLog() {
        try {
            File f = new File(buildDir(), "stub-server.log");
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last log line holding all parts, waiting up to timeoutMs. */
    public static String waitForLog(long timeoutMs, final String... parts) {
        return waitFor("server log line with " + String.join(", ", parts), timeoutMs, new Callable<String>() {
            @Override
            public String call() {
                String found = null;
                for (String line : serverLog().split("\n")) {
                    boolean all = true;
                    for (String p : parts) {
                        all &= line.contains(p);
                    }
                    if (all) {
                        found = line;
                    }
                }
                return found;
            }
        });
    }

    /** The verification code of the last SMS the server sent to phone (read from its log). */
    public static String smsCode(String phone, int logLinesBefore) {
        String line = waitFor("SMS to " + phone, 20000, new Callable<String>() {
            @Override
            public String call() {
                String[] lines = serverLog().split("\n");
                for (int i = lines.length - 1; i >= logLinesBefore && i >= 0; i--) {
                    if (lines[i].contains("SMS") && lines[i].contains(phone)) {
                        return lines[i];
                    }
                }
                return null;
            }
        });
        Matcher m = Pattern.compile("(\\d{4,6})\\D*$").matcher(line.substring(line.indexOf(phone) + phone.length()));
        if (!m.find()) {
            throw new AssertionError("no code in " + line);
        }
        return m.group(1);
    }

    /** The server's log lines after the first lineCount. */
    public static String logSince(int lineCount) {
        String[] lines = serverLog().split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, lineCount); i < lines.length; i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    /** A logged-in main screen: launch, SMS login of phone, main screen. */
    public UPHKMainActivity loggedInMain(String phone) {
        launch();
        return loginBySms(follow(com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class, 20000), phone);
    }

    public static int logLines() {
        return serverLog().split("\n").length;
    }

    // ------------------------------------------------------------ screenshots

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
