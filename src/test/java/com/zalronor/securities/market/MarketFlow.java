package com.zalronor.securities.market;

import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;

/**
 * Runs the app the way a user reaches the market screens: a user logged in on the stand-in, the
 * launcher started, then every activity the app starts built in turn (AppRunner). Quotes come
 * from the quote stand-in (stubs/server/.../quote), the watchlist from the market stand-in.
 */
final class MarketFlow extends AppRunner {
    /** A new phone per run, so each test starts with its own (empty) watchlist on the stand-in. */
    final String phone = "139" + String.format("%08d", Math.abs(System.nanoTime() % 100000000L));

    /**
     * Lets the window of v draw a frame once a pager's page change has had its time, as a device
     * draws after a tap: a ViewPager moves to the page tapped while it is drawn.
     */
    static void drawn(android.view.View v) {
        AppRunner.idle(700);
        android.view.View root = v.getRootView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        AppRunner.idle(50);
    }

    /** Logs the user in, starts the launcher and follows it to the main screen (market tab first). */
    @Override
    public UPHKMainActivity launch() {
        return launchAs(phone);
    }
}
