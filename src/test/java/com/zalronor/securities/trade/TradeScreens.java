package com.zalronor.securities.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.taf.StandIn;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the trade tests see and do on the screens: start the app from its launcher with a user
 * logged in, follow the activities it starts, find views in the window and in open dialogs,
 * click, type, and read every text shown (the rows of lists included).
 */
public final class TradeScreens {

    private TradeScreens() {
    }

    /** The user of this phone logged in, then the app started from its launcher: the main screen. */
    public static FragmentActivity launch(String phone) {
        // the app's log goes to the test's output (surefire-reports/*-output.txt)
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TradeLogin.user(RuntimeEnvironment.getApplication(), phone);
        Activity launcher = Robolectric.buildActivity(UPHKLauncherActivity.class).setup().get();
        return (FragmentActivity) next(launcher, 10000);
    }

    /** The activity this one started, built as Android would (waits for it). */
    public static Activity next(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no activity started from " + from.getClass().getSimpleName());
            }
            idle(50);
        }
        try {
            // a link of the app's scheme goes to the activity the manifest gives it
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            idle(50);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The started intent, without building it (for pages outside the trade screens). */
    public static Intent nextIntent(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no activity started from " + from.getClass().getSimpleName());
            }
            idle(50);
        }
        return intent;
    }

    /** Root views to search: the activity window, open dialog fragments and the latest dialog. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing() && pop.getContentView() != null) {
            roots.add(pop.getContentView());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static List<Fragment> all(List<Fragment> list) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : list) {
            if (f != null) {
                out.add(f);
                if (f.isAdded()) {
                    out.addAll(all(f.getChildFragmentManager().getFragments()));
                }
            }
        }
        return out;
    }

    /** A shown view with this id, in a dialog first; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        for (View root : roots(activity)) {
            View v = findShown(root, id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findShown(g.getChildAt(i), id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Waits for a shown view with this id. */
    public static <T extends View> T waitFor(Activity activity, int id, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            T v = find(activity, id);
            if (v != null) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                fail("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " not shown on " + activity.getClass().getSimpleName() + ": " + texts(activity));
            }
            idle(50);
        }
    }

    public static void click(Activity activity, int id) {
        View v = waitFor(activity, id, 10000);
        pause();
        v.performClick();
        idle(50);
    }

    /** Clicks the first shown view whose text is exactly this one. */
    public static void clickText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (View root : roots(activity)) {
                View v = withText(root, text);
                if (v != null) {
                    View c = v;
                    while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                        c = (View) c.getParent();
                    }
                    pause();
                    (c != null && c.isClickable() ? c : v).performClick();
                    idle(50);
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no text \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
            }
            idle(50);
        }
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = withText(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper with its clock moving on (delayed posts, frames and layout run), then
     * sleeps a little so that the app's worker threads and the stand-in answer.
     */
    public static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(ms, 16)));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screens ignore a second tap within 500 ms (CommonUtils.isFastClick). */
    private static void pause() {
        idle(600);
    }

    public static void type(Activity activity, int id, String text) {
        TextView v = waitFor(activity, id, 10000);
        v.setText(text);
        idle(20);
    }

    /** Waits for a stand-in log line written after offset from, holding every part. */
    public static String waitForLog(int from, long timeoutMs, String... parts) {
        return StandIn.waitForLine(from, timeoutMs, parts);
    }

    /** Clicks the item of a shown ListView whose row shows this text (as a tap on the row does). */
    public static void clickListItem(Activity activity, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            for (View root : roots(activity)) {
                android.widget.ListView lv = listWith(root, text);
                if (lv != null) {
                    android.widget.ListAdapter a = lv.getAdapter();
                    for (int i = 0; i < a.getCount(); i++) {
                        View row = a.getView(i, null, lv);
                        List<String> t = new ArrayList<>();
                        collect(row, t);
                        if (t.contains(text)) {
                            pause();
                            lv.performItemClick(row, i, a.getItemId(i));
                            idle(100);
                            return;
                        }
                    }
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no list item \"" + text + "\": " + texts(activity));
            }
            idle(100);
        }
    }

    private static android.widget.ListView listWith(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() != null) {
            android.widget.ListView lv = (android.widget.ListView) v;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                List<String> t = new ArrayList<>();
                collect(lv.getAdapter().getView(i, null, lv), t);
                if (t.contains(text)) {
                    return lv;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView r = listWith(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Waits until no shown text contains this one. */
    public static void waitForNoText(Activity activity, long timeoutMs, String text) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            boolean found = false;
            for (String t : texts(activity)) {
                found |= t.contains(text);
            }
            if (!found) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("still shown: " + text);
            }
            idle(100);
        }
    }

    /** Clicks the list row (of any shown RecyclerView) showing a text that contains this one. */
    public static void clickRow(Activity activity, String text) {
        clickRow(activity, text, 0);
    }

    /** Clicks the view childId (0: the row itself) in the list row showing this text. */
    public static void clickRow(Activity activity, String text, int childId) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            for (View root : roots(activity)) {
                if (clickRowIn(root, text, childId)) {
                    idle(100);
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no list row with \"" + text + "\": " + texts(activity));
            }
            idle(100);
        }
    }

    private static boolean clickRowIn(View v, String text, int childId) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // rows laid out on screen first: their holders know their position
            for (int c = 0; c < rv.getChildCount(); c++) {
                View item = rv.getChildAt(c);
                List<String> t = new ArrayList<>();
                collect(item, t);
                for (String s : t) {
                    if (s.contains(text)) {
                        View target = childId == 0 ? item : item.findViewById(childId);
                        pause();
                        target.performClick();
                        return true;
                    }
                }
            }
            RecyclerView.Adapter a = rv.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                List<String> t = new ArrayList<>();
                collect(h.itemView, t);
                for (String s : t) {
                    if (s.contains(text) && childId == 0) {
                        pause();
                        h.itemView.performClick();
                        return true;
                    }
                }
            }
            return false;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickRowIn(g.getChildAt(i), text, childId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Unlocked: the user logged in, the app started, the trade account bound on the trade tab. */
    public static FragmentActivity unlocked(String phone, String account, String password) {
        FragmentActivity main = launch(phone);
        String[] tabs = RuntimeEnvironment.getApplication().getResources().getStringArray(com.tfisec.hksecurities.R.array.main_tab_texts_debug);
        clickText(main, tabs[1]);
        click(main, com.tfisec.hksecurities.R.id.tv_login_account);
        type(main, com.tfisec.hksecurities.R.id.edit_trade_account, account);
        click(main, com.tfisec.hksecurities.R.id.btn_confirm);
        type(main, com.tfisec.hksecurities.R.id.edit_trade_pwd, password);
        int logBefore = StandIn.log().length();
        click(main, com.tfisec.hksecurities.R.id.btn_confirm);
        smsCheck(main, logBefore);
        waitFor(main, com.tfisec.hksecurities.R.id.tab_layout, 15000);
        return main;
    }

    /**
     * The SMS double check after a trade login, when the app asks for it: the code the stand-in
     * sent after logBefore goes into the code field once the app has handled the send's reply
     * (which empties the field), and again whenever the field is empty (a failed check empties it).
     */
    public static void smsCheck(Activity activity, int logBefore) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String log = StandIn.log();
            String fresh = log.length() > logBefore ? log.substring(logBefore) : "";
            String code = null;
            for (String line : fresh.split("\n")) {
                if (line.contains("user: SMS code for") && line.contains("(type 12)")) {
                    code = line.substring(line.lastIndexOf(": ") + 2).trim();
                }
            }
            TextView input = find(activity, com.tfisec.hksecurities.R.id.edit_psd_input);
            TextView reget = find(activity, com.tfisec.hksecurities.R.id.text_re_get_sms);
            boolean replied = reget != null && !string(com.tfisec.hksecurities.R.string.unlock_trade_sms_sending).contentEquals(reget.getText());
            if (code != null && input != null && input.isEnabled() && replied && input.getText().length() == 0) {
                input.setText(code);
                idle(500);
                continue;
            }
            if (find(activity, com.tfisec.hksecurities.R.id.tab_layout) != null && input == null) {
                return;
            }
            idle(100);
        }
    }

    /** Every text shown: the windows, dialogs and every row of the lists. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, out);
        }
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
            RecyclerView.Adapter a = rv.getAdapter();
            if (a != null) {
                for (int i = 0; i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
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

    /** Waits until some shown text contains every part; returns that text. */
    public static String waitForText(Activity activity, long timeoutMs, String... parts) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (String t : texts(activity)) {
                boolean all = true;
                for (String p : parts) {
                    all &= t.contains(p);
                }
                if (all) {
                    return t;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no text with " + String.join(", ", parts) + " on " + activity.getClass().getSimpleName() + ": " + texts(activity));
            }
            idle(100);
        }
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    public static void assertShown(Activity activity, int id) {
        assertNotNull(find(activity, id));
    }
}
