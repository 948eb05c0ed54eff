package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tfisec.hksecurities.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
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
 * Drives the app's user screens under Robolectric as Android would: the launcher first, then each
 * activity the app starts, in turn. Requests go to the stand-in server (stubs/server, user part);
 * what it issued (SMS codes, captchas) is read from its log.
 */
final class UserFlow {
    /** A user the stand-in knows (stubs/data/user/accounts.tsv), with trade account 80000001. */
    static final String PHONE = "13800000001";

    final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** A phone number no earlier run used: the prefix and 8 random digits. */
    static String newPhone(String prefix) {
        return prefix + String.format("%08d", new java.security.SecureRandom().nextInt(100000000));
    }

    /**
     * The user SDK keeps its managers in static fields (one per process on a device); each test is
     * a new process here, so they start empty.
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
        };
        for (String name : singletons) {
            try {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
                if (name.endsWith("UserCoreManager")) {
                    Field uri = c.getDeclaredField("providerUri");
                    uri.setAccessible(true);
                    uri.set(null, null);
                }
            } catch (ClassNotFoundException e) {
                // not built
            }
        }
        // L2StateManager registers its login receiver once per process: with the Application of
        // an earlier test it hears nothing, so it starts again as in a new process
        android.app.Application app = RuntimeEnvironment.getApplication();
        Field receiver = com.zalronor.securities.market.L2StateManager.class.getDeclaredField("loginStateReceiver");
        Field callbacks = com.zalronor.securities.market.L2StateManager.class.getDeclaredField("activityLifecycleCallbacks");
        receiver.setAccessible(true);
        callbacks.setAccessible(true);
        boolean current = receiver.get(null) == null;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            current |= w.getBroadcastReceiver() == receiver.get(null);
        }
        if (!current) {
            receiver.set(null, null);
            callbacks.set(null, null);
            com.zalronor.securities.market.L2StateManager.init(app);
        }
    }

    /** Starts the app as Android does: the Application, then UPHKLauncherActivity. */
    Activity launch() {
        return show(Robolectric.buildActivity(com.zalronor.securities.home.activity.UPHKLauncherActivity.class));
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<? extends Activity> c : shown) {
            if (c.get() == activity) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError("not shown: " + activity);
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
            if (next.getComponent() == null && next.getData() != null && !target.getName().contains(".user.")
                    && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) == null) {
                seen.add(String.valueOf(next.getData()));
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

    /** The next intent the app starts, without building it. */
    static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            idle(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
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

    /** Runs the main looper (frames included), lets the app's worker threads work, runs it again. */
    static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    // ---------------------------------------------------------------- screen

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle(10);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle(10);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle(10);
    }

    /** The text of the last toast (plain or with the app's own layout), or "". */
    static String lastToast() {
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

    /** Waits for a toast holding text. */
    static String waitToast(final String text, long timeoutMs) {
        return waitFor("toast \"" + text + "\" (last: " + lastToast() + ")", timeoutMs, new Callable<String>() {
            @Override
            public String call() {
                String s = lastToast();
                return s.contains(text) ? s : null;
            }
        });
    }

    static String screenText(View v) {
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
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    // ---------------------------------------------------------------- stand-in server

    static String serverLog() {
        try {
            File f = new File(System.getProperty("stub.log", "target/stub-server.log"));
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int logLines() {
        return serverLog().split("\n").length;
    }

    /** The last server log line after line `from` holding all parts. */
    static String waitForLog(final int from, long timeoutMs, final String... parts) {
        return waitFor("server log line with " + String.join(", ", parts), timeoutMs, new Callable<String>() {
            @Override
            public String call() {
                String[] lines = serverLog().split("\n");
                for (int i = lines.length - 1; i >= from && i >= 0; i--) {
                    boolean all = true;
                    for (String p : parts) {
                        all &= lines[i].contains(p);
                    }
                    if (all) {
                        return lines[i];
                    }
                }
                return null;
            }
        });
    }

    /** The code of the last SMS the server sent to phone after log line `from`. */
    static String smsCode(String phone, int from) {
        String line = waitForLog(from, 20000, "SMS code for " + phone);
        Matcher m = Pattern.compile(": (\\d{6})$").matcher(line.trim());
        if (!m.find()) {
            throw new AssertionError("no code in " + line);
        }
        return m.group(1);
    }

    // ---------------------------------------------------------------- journeys

    /**
     * From the launcher with no stored user to a logged-in user: privacy notice, SMS login with
     * the code the server sent. Returns the phone login screen after it finished.
     */
    Activity loginBySms(String phone) throws Exception {
        launch();
        return loginBySms(phone, follow(com.zalronor.securities.user.activity.UPHKTFUserLoginActivity.class, 20000));
    }

    /** The SMS login from the login screen already shown. */
    Activity loginBySms(String phone, Activity login) throws Exception {
        agreePrivacyNotice();
        click(login, R.id.login_iv);
        Activity phoneLogin = follow(com.zalronor.securities.user.activity.UPHKFZUserPhoneLoginActivity.class, 10000);
        type(phoneLogin, R.id.edit_phone_number, phone);
        int from = logLines();
        click(phoneLogin, R.id.text_get_sms);
        String code = smsCode(phone, from - 1);
        type(phoneLogin, R.id.edit_sms_code, code);
        click(phoneLogin, R.id.btn_login);
        waitFor("login screen closed", 20000, () -> phoneLogin.isFinishing());
        // the main screen's watchlist tab opens next; the user screens are tested without it
        nextStarted(500);
        return phoneLogin;
    }

    /** Agrees to the privacy notice when it is shown. */
    static void agreePrivacyNotice() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View agree = findText(d.getWindow().getDecorView(), string(R.string.agree));
            assertNotNull("agree button", agree);
            agree.performClick();
            idle(10);
        }
    }

    static View findText(View v, String text) {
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

    /** Taps the row of a list or settings screen that shows label. */
    static void clickRow(Activity a, String label) {
        View v = waitFor("row " + label, 5000, () -> findText(a.getWindow().getDecorView(), label));
        View item = v;
        while (item.getParent() instanceof View && !(item.getParent() instanceof android.widget.AdapterView)
                && !(item.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle(10);
    }

    /**
     * Opens the settings screen as the mine tab's settings entry does and taps the row rowLabel;
     * returns the screen that row opens.
     */
    <T extends Activity> T fromSettings(int rowLabel, Class<T> target) throws Exception {
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(),
                com.zalronor.securities.settings.activity.SettingsNewActivity.class));
        // scrolled to the row, as the user would
        android.support.v7.widget.RecyclerView rows = settings.findViewById(R.id.settings_recycler);
        rows.scrollToPosition(((com.zalronor.securities.settings.adapter.SettingsAdapter) rows.getAdapter()).getItemIndex(string(rowLabel)));
        idle(10);
        clickRow(settings, string(rowLabel));
        return follow(target, 5000);
    }

    /** The trade login screen, as the trade tab's account entry opens it. */
    Activity tradeLoginScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zalronor.securities.user.activity.UPHKTradeLoginActivity.class);
        intent.putExtra(com.zalronor.securities.user.activity.UPHKTradeLoginActivity.KEY_FLAG,
                com.zalronor.securities.user.activity.UPHKTradeLoginActivity.FLAG_ACCOUNT);
        return start(intent);
    }

    /** Logs the trade account in (one without the SMS double check) and waits for its session. */
    Activity tradeLogin(String account, String password) throws Exception {
        Activity login = tradeLoginScreen();
        type(login, R.id.edit_login_account, account);
        type(login, R.id.edit_login_password, password);
        int from = logLines();
        click(login, R.id.btn_login);
        waitForLog(from, 10000, "trade login " + account);
        waitFor("trade session", 10000, new com.zalronor.securities.user.sdk.UPHKUserManager(login)::isRegistered);
        return login;
    }

    /** Confirms the dialog on screen with the button text. */
    static void confirmDialog(String button) {
        View b = waitFor("dialog with " + button, 10000, () -> {
            for (android.app.Dialog x : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (x.isShowing()) {
                    View v = findText(x.getWindow().getDecorView(), button);
                    if (v != null) {
                        return v;
                    }
                }
            }
            return null;
        });
        b.performClick();
        idle(10);
    }
}
