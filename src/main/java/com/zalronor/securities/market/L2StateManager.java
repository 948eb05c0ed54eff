/*
 * Keeps, in static fields, whether the user is logged in, authorized for level-2 quotes and
 * connected to the level-2 feed, and shows a dialog when the feed session is kicked off. init must
 * run first: it stores the application context, registers activity callbacks and a broadcast
 * receiver, and resets the state to logged out. The receiver updates the flags from login and
 * level-2 broadcasts and rebroadcasts validity changes to the app. isPermitted combines the flags
 * per quote category. The kick-off dialog needs a resumed activity, so a request made while none
 * is resumed stays pending and is shown on the next resume.
 */
package com.zalronor.securities.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.SessionInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.base.ui.widget.MessageDialog;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.StockQuote;

import java.lang.ref.WeakReference;
import com.tfisec.hksecurities.R;

public final class L2StateManager {
    /**
     * Application context used for broadcasts and string lookups; null until init runs.
     */
    private static Context appContext;
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Held weakly so a paused or destroyed activity can be collected; it is cleared on pause, so
     * it is non-null only between a resume and the next pause.
     */
    private static WeakReference<Activity> resumedActivity;
    private static BroadcastReceiver loginStateReceiver;

    private static boolean loggedIn;
    private static boolean l2Authorized;
    private static boolean l2Connected;

    /**
     * Set when the level-2 feed reports a kick-off; while set, isPermitted refuses every category
     * until a login-state change or a new level-2 login clears it.
     */
    private static boolean kickedOff;

    private static MessageDialog kickOffDialog;
    /**
     * True while a kick-off dialog has been requested but could not be shown because no activity
     * was resumed.
     */
    private static boolean pendingKickOffDialog;

    /**
     * Safe to repeat only in part: the register helpers return early once their callback or
     * receiver exists, but the flags are reset and the SDK is re-initialised with the default
     * session (state 2) on every call.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            registerActivityCallbacks((Application) appContext);
        }
        loggedIn = false;
        l2Authorized = false;
        l2Connected = false;
        setKickedOff(false);
        handleLoginState(appContext, 2);
        registerLoginReceiver(appContext);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isL2Authorized() {
        return l2Authorized;
    }

    /**
     * Category 2 needs only a login, while categories 13, 14 and 15 need level-2 authorization; in
     * both cases the feed must be connected and not kicked off. For example, a logged-in user with
     * a connected feed is permitted for 2 but not for 14 unless l2Authorized is also set. Any
     * other category is refused.
     */
    public static boolean isPermitted(int acctType) {
        if (acctType == 2) {
            return loggedIn && !kickedOff && l2Connected;
        } else if (acctType == 14 || acctType == 15 || acctType == 13) {
            return l2Authorized && !kickedOff && l2Connected;
        } else {
            return false;
        }
    }

    /**
     * The quote's category is passed to isPermitted as the account type; a null quote is refused.
     */
    public static boolean isPermittedFor(StockQuote data) {
        if (data == null) {
            return false;
        }
        return isPermitted(data.category);
    }

    /**
     * A kick-off counts only while the user is logged in or level-2 authorized.
     */
    public static boolean isKickedOff() {
        return isAuthorized() && kickedOff;
    }

    private static void registerActivityCallbacks(Application application) {
        if (activityLifecycleCallbacks != null) {
            return;
        }
        activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Remembers the foreground activity so a kick-off dialog can be attached to it,
                // and shows any dialog that was requested while no activity was resumed.
                resumedActivity = new WeakReference<>(activity);
                if (pendingKickOffDialog) {
                    showKickOffDialog();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared so that showKickOffDialog defers new dialogs until the next resume.
                resumedActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private static void registerLoginReceiver(Context context) {
        if (loginStateReceiver != null) {
            return;
        }
        loginStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Login and level-2 state changes both go through handleLoginState; when the extra
                // is missing, state 1 is used, so the user info is read again.
                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
                    handleLoginState(context, intent.getIntExtra("KEY_LOGIN_STATE", 1));
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    // A successful level-2 login marks the feed connected, clears any kick-off and
                    // its dialog, and tells the app that level-2 data is valid.
                    l2Connected = true;
                    setKickedOff(false);
                    sendAppBroadcast("up.market.ACTION_L2_VALID");
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    // A kick-off disconnects the feed, raises the dialog (or marks it pending) and
                    // announces that level-2 data is invalid.
                    l2Connected = false;
                    setKickedOff(true);
                    sendAppBroadcast("up.market.ACTION_L2_INVALID");
                } else if ("BEINIU.ACTION_L2_STATE_CHANGE".equals(intent.getAction())) {
                    handleLoginState(context, intent.getIntExtra("KEY_LOGIN_STATE", 1));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        filter.addAction("BEINIU.ACTION_L2_STATE_CHANGE");
        filter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(loginStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(loginStateReceiver, filter);
        }
    }

    private static void sendAppBroadcast(String action) {
        Intent intent = new Intent(action);
        appContext.sendBroadcast(intent);
    }

    // State 1 initialises the quote SDK with the user's session; 2, 32 and 256 fall back to the default one
    private static void handleLoginState(Context context, int state) {
        if (state == 1) {
            UPHKUserManager userManager = new UPHKUserManager(context);
            UserInfo userInfo = userManager.getUserInfo();
            SessionInfo sessionInfo = userManager.getSessionInfo();
            // The flags are copied from the stored user info; when there is none, they keep their
            // previous values.
            if (userInfo != null) {
                loggedIn = userInfo.loggedIn;
                l2Authorized = userInfo.l2Authorized;
            }

            // The SDK gets the user's account and session token only when the user has some
            // authorization and a session exists; otherwise initSdk is not called.
            if (userInfo != null && (userInfo.loggedIn || userInfo.l2Authorized) && sessionInfo != null) {
                QuoteFacade.initSdk(context, userManager.getUserInfo().account, sessionInfo.token, sessionInfo.userId, true);
            }
        } else if (state == 2 || state == 32 || state == 256) {
            QuoteFacade.initSdkDefault(context);
            // Logout-type states reset every flag, so isPermitted refuses all categories until a
            // later state 1 restores them.
            loggedIn = false;
            l2Authorized = false;
            l2Connected = false;
        }

        // Every call clears a kick-off and dismisses its dialog, including calls with states other
        // than 1, 2, 32 and 256.
        setKickedOff(false);
    }

    /**
     * Keeps the dialog in step with the flag: setting it requests the dialog, and clearing it
     * drops any pending request and dismisses a dialog that is shown.
     */
    private static void setKickedOff(boolean kicked) {
        kickedOff = kicked;
        if (kicked) {
            pendingKickOffDialog = true;
            showKickOffDialog();
        } else {
            pendingKickOffDialog = false;
            dismissKickOffDialog();
        }
    }

    /**
     * Returns with the request still pending when no activity is resumed. If a dialog is already
     * shown, the request is consumed, so repeated kick-offs show a single dialog.
     */
    private static void showKickOffDialog() {
        if (resumedActivity == null || resumedActivity.get() == null) {
            return;
        }
        if (kickOffDialog != null) {
            pendingKickOffDialog = false;
            return;
        }

        kickOffDialog = new MessageDialog(resumedActivity.get());
        kickOffDialog.setMessage(appContext.getString(R.string.market_l2_be_kicked_message));
        kickOffDialog.setConfirmButton(appContext.getString(R.string.market_i_got_it), null);
        kickOffDialog.setCanceledOnTouchOutside(false);
        kickOffDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference on dismiss lets the next kick-off build a new dialog.
                kickOffDialog = null;
            }
        });
        kickOffDialog.show();
        pendingKickOffDialog = false;
    }

    private static void dismissKickOffDialog() {
        if (kickOffDialog != null) {
            kickOffDialog.dismiss();
        }
    }

    private static boolean isAuthorized() {
        return loggedIn || l2Authorized;
    }
}
