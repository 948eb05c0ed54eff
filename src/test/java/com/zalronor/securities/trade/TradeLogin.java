package com.zalronor.securities.trade;

import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;
import com.zalronor.securities.AppRunner;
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

/**
 * What the trade tests need before a screen: a user logged in the way the phone login screen does
 * it (SMS code from the stand-in's log, register, login) in a new process (AppRunner.newProcess),
 * optionally with a trade account logged in, and waits for the app's callbacks while the app runs.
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
        AppRunner.waitFor("an answer from the app", 20000, () -> box[0]);
    }

    /**
     * Logs the user of this phone in, as the phone login screen does: after the app's start-up
     * guest login (UPHKApplication) has given the device its GUID. The user session is bound to
     * the GUID its login carried; a login sent before the GUID arrives loses its session to the
     * new GUID, the user info that follows is refused, no user id is kept, and the trade tab later
     * takes the bound trade account for none.
     */
    public static void user(Context context, String phone) {
        AppRunner.newProcess();
        if (context instanceof UPHKApplication) {
            AppRunner.waitFor("the GUID of the app's start-up guest login", 20000, () -> TAFManager.getGUID(context));
        }
        UPHKUserManager um = new UPHKUserManager(context);
        int mark = StandIn.mark();
        Result sms = awaitResult(cb -> um.requestVerifySms(6, phone, cb));
        assertTrue("SMS: " + sms.getMessage(), sms.isEmptyResult());
        String code = StandIn.smsCode(mark, phone);
        DataResult<String> reg = await(cb -> um.register(1, "", phone, code, "", "", "", cb));
        assertTrue("register: " + reg.getMessage(), reg.isEmptyResult());
        // the screen keeps the returned id for the login that follows
        SettingStore.open(context).putString("current_id", reg.getData());
        DataResult<UserInfo> login = await(cb -> um.login(1, phone, "", "", "", cb));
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
