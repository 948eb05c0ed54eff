package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.zalronor.securities.AppRunner;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The login screen, reached from the launcher with no stored user, lays its content under a
 * transparent status bar; the bar of an activity is one object, kept by its headless fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersionBarTest {

    @Test
    public void loginScreenDrawsUnderTransparentStatusBar() {
        AppRunner app = new AppRunner();
        app.launch();
        Activity login = app.follow(UPHKTFUserLoginActivity.class, 20000);
        assertEquals(Color.TRANSPARENT, login.getWindow().getStatusBarColor());
        int flags = login.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        AppRunner.idle(50);
        ImmersionBar bar = ImmersionBar.with(login);
        assertTrue(bar.isInitialized());
        assertSame(bar, ImmersionBar.with(login));
    }
}
