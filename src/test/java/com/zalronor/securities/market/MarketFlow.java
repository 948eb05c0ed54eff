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

    /** Logs the user in, starts the launcher and follows it to the main screen (market tab first). */
    @Override
    public UPHKMainActivity launch() {
        return launchAs(phone);
    }
}
