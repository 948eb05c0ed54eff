package com.zalronor.securities.trade;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/**
 * The trade screens' journeys and lists on AppRunner: the app started from its launcher with a
 * user logged in and the trade account bound (with its SMS double check), and taps on the rows of
 * the trade lists.
 */
public final class TradeScreens extends AppRunner {

    /** Unlocked: the user logged in, the app started, the trade account bound on the trade tab. */
    public FragmentActivity unlocked(String phone, String account, String password) {
        FragmentActivity main = launchAs(phone);
        String[] tabs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tab_texts_debug);
        clickText(main, tabs[1]);
        click(main, R.id.tv_login_account);
        type(main, R.id.edit_trade_account, account);
        click(main, R.id.btn_confirm);
        type(main, R.id.edit_trade_pwd, password);
        int logBefore = StandIn.mark();
        click(main, R.id.btn_confirm);
        smsCheck(main, logBefore);
        waitFor(main, R.id.tab_layout, 15000);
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
            String sent = StandIn.line(logBefore, "user: SMS code for", "(type 12)");
            TextView input = find(activity, R.id.edit_psd_input);
            TextView reget = find(activity, R.id.text_re_get_sms);
            boolean replied = reget != null && !string(R.string.unlock_trade_sms_sending).contentEquals(reget.getText());
            if (sent != null && input != null && input.isEnabled() && replied && input.getText().length() == 0) {
                input.setText(StandIn.smsCode(sent));
                idle(500);
                continue;
            }
            if (find(activity, R.id.tab_layout) != null && input == null) {
                return;
            }
            idle(100);
        }
    }

    /** Clicks the item of a shown ListView whose row shows this text (as a tap on the row does). */
    public static void clickListItem(Activity activity, String text) {
        ListView lv = (ListView) settled(() -> "list item \"" + text + "\": " + texts(activity), 15000,
                () -> find(activity, v -> v instanceof ListView && item((ListView) v, text) >= 0));
        AppRunner.clickItem(lv, item(lv, text));
        idle(50);
    }

    /** The position of the list's item whose row shows this text, or -1. */
    private static int item(ListView lv, String text) {
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the list row (of any shown RecyclerView) showing a text that contains this one. */
    public static void clickRow(Activity activity, String text) {
        clickRow(activity, text, 0);
    }

    /** Clicks the view childId (0: the row itself) in the list row showing this text. */
    public static void clickRow(Activity activity, String text, int childId) {
        AppRunner.tap(rowView(activity, text, childId));
        idle(100);
    }

    /** The view childId (0: the row itself) in the shown list row showing this text. */
    public static View rowView(Activity activity, String text, int childId) {
        RecyclerView list = (RecyclerView) settled(() -> "list row with \"" + text + "\": " + texts(activity), 15000,
                () -> find(activity, v -> v instanceof RecyclerView && row((RecyclerView) v, text, childId) != null));
        return row(list, text, childId);
    }

    /** The view childId (0: the row itself) of the list's row showing a text that contains this one, or null. */
    private static View row(RecyclerView rv, String text, int childId) {
        // rows laid out on screen first: their holders know their position
        for (int c = 0; c < rv.getChildCount(); c++) {
            View item = rv.getChildAt(c);
            if (contains(texts(item), text)) {
                return childId == 0 ? item : item.findViewById(childId);
            }
        }
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; childId == 0 && a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (contains(texts(h.itemView), text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /**
     * Fails unless the text of v reads on the ground drawn behind it (the test draws natively): the
     * window drawn without the text, the commonest colour in v's place, and the text over it, at
     * least 4.5:1.
     */
    public static void assertReadable(TextView v) {
        assertReadable(v, v.getCurrentTextColor());
    }

    /** As assertReadable(v), for a part of v's text drawn in this colour (a span's). */
    public static void assertReadable(TextView v, int text) {
        reachable(v);
        ColorStateList colors = v.getTextColors();
        v.setTextColor(Color.TRANSPARENT);
        View root = v.getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        v.setTextColor(colors);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int ground = commonest(b, at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        double ratio = android.support.v4.graphics.ColorUtils.calculateContrast(text, ground | 0xFF000000);
        assertTrue(String.format("\"%s\" in #%08X on #%06X: %.1f:1", v.getText(), text, ground & 0xFFFFFF, ratio), ratio >= 4.5);
    }

    /** The commonest colour of b in this rectangle (clipped to b). */
    public static int commonest(Bitmap b, int left, int top, int right, int bottom) {
        Map<Integer, Integer> count = new HashMap<>();
        for (int x = Math.max(0, left); x < Math.min(b.getWidth(), right); x++) {
            for (int y = Math.max(0, top); y < Math.min(b.getHeight(), bottom); y++) {
                count.merge(b.getPixel(x, y), 1, Integer::sum);
            }
        }
        return Collections.max(count.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /** Waits until no shown text contains this one. */
    public static void waitForNoText(Activity activity, long timeoutMs, String text) {
        waitFor("no more " + text + " shown", timeoutMs, () -> !contains(texts(activity), text));
    }
}
