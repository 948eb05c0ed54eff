/*
 * Drives the main screen through AppRunner, with each test logging in its own phone number via
 * loggedInMain so the users stay apart. Tab changes come from taps, and deep links are delivered
 * straight to the running screen through the activity controller's newIntent. Login-state changes
 * arrive as package-limited broadcasts, and the dialog each one raises is read back through
 * ShadowDialog. The shown helper tells which tab's fragment is currently visible.
 */
package com.zalronor.securities.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.home.fragment.UPHKMineNewFragment;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's four tabs, its deep links, the login-state dialogs and the double back.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKMainActivityTest {

    /**
     * Only a fragment that is both added and not hidden counts, so the fragment of a tab switched
     * away from reads as null.
     */
    private static Fragment shown(UPHKMainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndDeepLinksSelectTabs() {
        AppRunner app = new AppRunner();
        final UPHKMainActivity main = app.loggedInMain("13800138002");
        UPHKFragmentTabHost tabs = (UPHKFragmentTabHost) main.findViewById(R.id.id_tab);
        assertEquals(4, tabs.getTabCount());
        // Index 2 is the news tab; the deep link below is expected to select this same index.
        assertEquals("资讯", ((TextView) tabs.getTabView(2).findViewById(R.id.main_tab_text)).getText().toString());

        AppRunner.tap(tabs.getTabView(3));
        AppRunner.idle(100);
        assertNotNull("mine tab not shown", shown(main, UPHKMineNewFragment.class));
        assertEquals(3, tabs.getCurrentTab());

        // zalronor://news/... reaches the running main screen (singleTask) and selects the news tab
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://news/tab"));
        link.setPackage(main.getPackageName());
        // The package manager must resolve the link to the main screen, which checks the
        // manifest's filter and not only how newIntent is handled.
        assertEquals(UPHKMainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        app.controller(main).newIntent(link);
        AppRunner.idle(100);
        assertEquals(2, tabs.getCurrentTab());
        assertNotNull("news tab not shown", shown(main, UPHKNewsFragment.class));
        // The mine fragment shown before the link must now be hidden.
        assertFalse(shown(main, UPHKMineNewFragment.class) != null);

        // the logout host replaces the main screen with the login screen
        app.controller(main).newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zalronor://logout/tab")));
        // Waits up to 5000 ms for the login screen to start before checking that the main screen
        // finishes.
        app.follow(UPHKTFUserLoginActivity.class, 5000);
        assertTrue(main.isFinishing());
    }

    private static String stateDialogMessage(UPHKMainActivity main, int state) {
        // setPackage keeps the broadcast inside the app; the state value travels in the
        // KEY_LOGIN_STATE extra.
        main.sendBroadcast(new Intent("BEINIU.ACTION_LOGIN_STATE_CHANGE").putExtra("KEY_LOGIN_STATE", state)
                .setPackage(main.getPackageName()));
        AppRunner.idle(100);
        // Reads the most recently shown dialog, so an earlier dialog left open would not be the
        // one checked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog for state " + state, d);
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void loginStateDialogsAndDoubleBack() {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138003");

        // the first back press only warns, a second one within two seconds leaves
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Each state value is paired with the message string resource the dialog must show.
        assertEquals(main.getString(R.string.account_kicked_msg), stateDialogMessage(main, 128));
        // Dismissing first makes the next broadcast's dialog the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(main.getString(R.string.account_frozen), stateDialogMessage(main, 256));
        ShadowDialog.getLatestDialog().dismiss();

        // a timed-out session sends the user to the login screen
        assertEquals(main.getString(R.string.account_timeout_msg), stateDialogMessage(main, 32));
        // The positive button of the timeout dialog is what opens the login screen.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        app.follow(UPHKTFUserLoginActivity.class, 5000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondBackPressLeaves() {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138004");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two presses in a row land well inside the two-second window, so the second one finishes
        // the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
