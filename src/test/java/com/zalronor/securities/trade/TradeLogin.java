package com.zalronor.securities.trade;

import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;
import com.zalronor.securities.UPHKApplication;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the trade tests need before a screen: a user logged in the way the phone login screen does
 * it (SMS code from the stand-in's log, register, login), optionally with a trade account logged
 * in, and waits for the app's callbacks while the main looper runs.
 */
public final class TradeLogin {

    public interface Call<C> {
        void start(C callback);
    }

    private TradeLogin() {
    }

    public static <T> DataResult<T> await(Call<DataCallback<T>> call) {
        final Object[] box = new Object[1];
        call.start(new DataCallback<T>() {
            @Override
            public void onResult(DataResult<T> result) {
                box[0] = result;
            }
        });
        waitFor(box);
        @SuppressWarnings("unchecked")
        DataResult<T> r = (DataResult<T>) box[0];
        return r;
    }

    public static Result awaitResult(Call<ResultCallback> call) {
        final Object[] box = new Object[1];
        call.start(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                box[0] = result;
            }
        });
        waitFor(box);
        return (Result) box[0];
    }

    private static void waitFor(Object[] box) {
        long end = System.currentTimeMillis() + 20000;
        while (box[0] == null) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the app within 20 s");
            }
            TradeScreens.idle(20);
        }
    }

    /** The SMS code the stand-in sent last to the phone. */
    public static String smsCode(String phone) {
        String code = null;
        for (String line : StandIn.log().split("\n")) {
            int at = line.indexOf("user: SMS code for ");
            if (at >= 0 && line.contains(phone) && line.contains("(type 6)")) {
                code = line.substring(line.lastIndexOf(": ") + 2).trim();
            }
        }
        return code;
    }

    /**
     * Tests share one JVM: the singletons that keep an earlier test's application (and its user
     * session) are dropped, so this test's app builds its own.
     */
    public static void freshSingletons() {
        String[] classes = {"com.velrodor.hk.money.TradeManager", "com.velrodor.hk.money.MoneyServer",
                "com.velrodor.hk.money.AddressServer", "com.zalronor.securities.trade.data.HoldingStockManager",
                "com.zalronor.securities.trade.data.MarketQuoteManager", "com.zalronor.securities.user.sdk.core.UserCoreManager",
                "com.zalronor.securities.user.sdk.core.UserServer", "com.zalronor.securities.user.sdk.core.UserCoreService"};
        for (String c : classes) {
            try {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (Exception e) {
                // not a singleton of that shape
            }
        }
    }

    /**
     * Logs the user of this phone in, as the phone login screen does: after the app's start-up
     * guest login (UPHKApplication) has given the device its GUID. The user session is bound to
     * the GUID its login carried; a login sent before the GUID arrives loses its session to the
     * new GUID, the user info that follows is refused, no user id is kept, and the trade tab later
     * takes the bound trade account for none.
     */
    public static void user(Context context, String phone) {
        freshSingletons();
        long end = System.currentTimeMillis() + 20000;
        while (context instanceof UPHKApplication && TAFManager.getGUID(context) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no GUID from the app's start-up guest login");
            }
            TradeScreens.idle(50);
        }
        UPHKUserManager um = new UPHKUserManager(context);
        Result sms = awaitResult(cb -> um.requestSmsCode(6, phone, cb));
        assertTrue("SMS: " + sms.getMessage(), sms.isEmptyResult());
        String code = smsCode(phone);
        DataResult<String> reg = await(cb -> um.register(1, "", phone, code, "", "", "", cb));
        assertTrue("register: " + reg.getMessage(), reg.isEmptyResult());
        // the screen keeps the returned id for the login that follows
        SettingStore.open(context).putString("current_id", reg.getData());
        DataResult<UserInfo> login = await(cb -> um.loginByPhone(1, phone, "", "", "", cb));
        assertTrue("login: " + login.getMessage(), login.isEmptyResult());
    }

    /** The user and then the trade account logged in (an account without the SMS double check). */
    public static void userAndTrade(Context context, String phone, String account, String password) {
        user(context, phone);
        UPHKUserManager um = new UPHKUserManager(context);
        DataResult<AccountInfo> trade = await(cb -> um.tradeLogin(account, password, cb));
        assertTrue("trade login: " + trade.getMessage(), trade.isEmptyResult());
    }
}
