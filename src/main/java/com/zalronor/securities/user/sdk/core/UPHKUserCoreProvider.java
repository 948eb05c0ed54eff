/*
 * Exposes user and trade-account operations to other components through call(). The method string
 * selects one UserCoreService action, whose arguments are read from extras by fixed keys. Every
 * outcome except the early return for the auto-login check gets a ret_code and ret_error; a thrown
 * exception supplies its own code and message, or -70004 for any type other than UPHKException.
 * After success or failure, updateLoginState maps the method and code to a login state and pushes
 * it back to UserCoreService. Returned data goes into the bundle according to its type, and when a
 * branch produces no data the base class answers the call instead.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.provider.AbstractContentProvider;

import java.util.ArrayList;

public class UPHKUserCoreProvider extends AbstractContentProvider {
    private static final String TAG = "UPHKUserCoreProvider";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        Object data = null;

        try {

            // Branches that need arguments do nothing when extras is null, so such a call still
            // ends as a success with ret_code 0.
            if ("trade_login".equals(method)) {
                if (extras != null) {
                    // 交易登录
                    String tradeAccountInfo = extras.getString("tradeAccountInfo");
                    String password = extras.getString("password");
                    // The last two arguments are always passed as empty strings from this entry
                    // point.
                    data = UserCoreService.getInstance(getContext()).tradeLogin(tradeAccountInfo, password, "", "");
                }
            } else if ("new_auto_login".equals(method)) {
                // 自动登录
                UserCoreService.getInstance(getContext()).autoLogin();
            } else if ("trade_logout".equals(method)) {
                // 交易登出
                UserCoreService.getInstance(getContext()).logoutServer(2);
            }

            // 自动登录校验
            else if ("check_login_verify_state".equals(method)) {
                // Returns at once: this bundle carries only bool_result, with no ret_code, and
                // updateLoginState is not called.
                result.putBoolean("bool_result", UserCoreService.getInstance(getContext()).isAutoLogin());
                return result;
            } else if ("login_state_change".equals(method)) {
                if (extras != null) {
                    // Bundle.getInt yields 0 when user_state is absent, so a missing key forwards
                    // state 0.
                    final int userState = extras.getInt("user_state");
                    UserCoreService.getInstance(getContext()).updateLoginState(userState);
                }
            }
            // 修改交易密码
            else if ("modify_password".equals(method)) {
                if (extras != null) {
                    String tradeAccountInfo = extras.getString("tradeAccountInfo");
                    String newPassword = extras.getString("new_password");
                    String phoneNumber = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    String oldPassword = extras.getString("old_password");
                    // The argument order differs from the order of extraction: phone and sms code
                    // are passed before the old and new passwords.
                    UserCoreService.getInstance(getContext()).changePassword(tradeAccountInfo,
                            phoneNumber,
                            smsCode,
                            oldPassword,
                            newPassword);
                }
            }

            // 用户登录
            else if ("new_login".equals(method)) {
                if (extras != null) {

                    int registerType = extras.getInt("register_type");
                    String name = extras.getString("account_id");
                    String password = extras.getString("password");
                    String verifyText = extras.getString("verify_text");
                    String verifyKey = extras.getString("verify_key");
                    data = UserCoreService.getInstance(getContext()).login(registerType,
                            name,
                            password,
                            verifyText,
                            verifyKey);
                }
            } else if ("new_logout".equals(method)) {
                // 用户登出
                UserCoreService.getInstance(getContext()).logout();
            } else if ("query_user_info".equals(method)) {
                // 查询用户信息
                if (extras != null) {
                    String userId = extras.getString("user_id");
                    data = UserCoreService.getInstance(getContext()).fetchUserInfo(userId);
                }
            } else if ("modify_user_info".equals(method)) {
                if (extras != null) {
                    String userId = extras.getString("user_id");
                    int modifyType = extras.getInt("modify_type");
                    String oldPassword = extras.getString("old_password");
                    String newPassword = extras.getString("new_password");
                    String phoneNumber = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    String nickName = extras.getString("nick_name");
                    String avatar = extras.getString("avatar");
                    String tradeToken = extras.getString("tradeToken");
                    UserCoreService.getInstance(getContext()).modifyUserInfo(userId,
                            modifyType,
                            oldPassword,
                            newPassword,
                            phoneNumber,
                            smsCode,
                            nickName,
                            avatar,
                            tradeToken);
                }
            } else if ("get_user_data_internal".equals(method)) {
                // Wraps the current session in a UserData, which is returned through the data-type
                // dispatch below.
                data = new UserData(UserCoreService.getInstance(getContext()).getSession());
            } else if ("bind_old_trade_account".equals(method)) {
                // 绑定老的交易账户
                if (extras != null) {
                    String userId = extras.getString("user_id");
                    String tradeAccount = extras.getString("trade_account");
                    String password = extras.getString("password");
                    UserCoreService.getInstance(getContext()).bindOldAccount(userId, tradeAccount, password);
                }
            } else if ("get_last_login_account".equals(method)) {
                data = UserCoreService.getInstance(getContext()).getLastLoginAccount();
            } else if ("get_last_login_trade_account".equals(method)) {
                // 获取最近一次登陆的交易账户
                data = UserCoreService.getInstance(getContext()).getLastLoginTradeAccount();
            } else if ("set_is_bacn".equals(method)) {
                if (extras != null) {
                    int bacn = extras.getInt("bacn");
                    // The int stored under bacn is forwarded unchanged as the risk level.
                    UserCoreService.getInstance(getContext()).setRiskLevel(bacn);
                }
            }

            else if ("modify_orig_trade_password".equals(method)) {
                if (extras != null) {
                    String tradeAccount = extras.getString("trade_account");
                    String newPassword = extras.getString("new_password");
                    // Reuses changePassword with empty phone, sms code and old password, so only
                    // the account and the new password are supplied.
                    UserCoreService.getInstance(getContext()).changePassword(
                            tradeAccount, "", "", "", newPassword);
                }
            }
            // 手机号双重验证
            else if ("req_double_check_sms".equals(method)) {
                if (extras != null) {
                    String phoneNumber = extras.getString("phone_number");
                    UserCoreService.getInstance(getContext()).sendSmsCode(phoneNumber);
                }
            } else if ("check_double_check_sms".equals(method)) {
                if (extras != null) {
                    String phoneNumber = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    UserCoreService.getInstance(getContext()).verifySmsCode(phoneNumber, smsCode);
                }
            } else if ("reset_trade_password".equals(method)) {
                // 重置交易密码
                if (extras != null) {
                    String resetToken = extras.getString("reset_token");
                    String newPassword = extras.getString("new_password");
                    UserCoreService.getInstance(getContext()).resetPassword(resetToken, newPassword);
                }
            }
            else if ("modify_password_success".equals(method)) {
                // 修改密码成功
                if (extras != null) {
                    // extras is only checked for null and never read; a call with null extras
                    // skips the refresh.
                    UserCoreService.getInstance(getContext()).refreshSession();
                }
            } else if ("get_l2info".equals(method)) {
                if (extras != null) {
                    // Same pattern: the refresh runs only when some extras bundle is present,
                    // whatever it contains.
                    UserCoreService.getInstance(getContext()).refreshUserL2();
                }
            }
            // 绑定手机号
            else if ("bind_phone".equals(method)) {
                if (extras != null) {
                    String phoneNumber = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    UserCoreService.getInstance(getContext()).bindPhone(phoneNumber, smsCode);
                }
            }
            // 检测当前手机号是否被绑定
            else if ("check_phone_bind_status".equals(method)) {
                if (extras != null) {
                    String phoneNumber = extras.getString("phone_number");
                    data = UserCoreService.getInstance(getContext()).checkPhoneBindStatus(phoneNumber);
                }
            }

        } catch (Exception ex) {
            // Any exception, including runtime ones, ends up here; the returned bundle carries
            // only the error code and message, never data.
            TradeLog.logException(getContext(), TAG, ex);
            if (ex instanceof UPHKException) {
                // An UPHKException keeps its own code and message for the caller.
                result.putInt("ret_code", ((UPHKException) ex).getCode());
                result.putString("ret_error", ex.getMessage());
            } else {
                // Every other exception collapses to one fixed code and message, so callers see a
                // uniform failure.
                result.putInt("ret_code", -70004);
                result.putString("ret_error", "内部异常");
            }
            // The failure code is passed on; for example, a failed trade_logout still moves the
            // state to 8.
            updateLoginState(method, result.getInt("ret_code"));
            return result;
        }

        result.putInt("ret_code", 0);
        result.putString("ret_error", "");
        // Success is recorded with code 0 before any data is attached, so updateLoginState runs
        // even when the base class finally answers the call.
        updateLoginState(method, 0);

        if (data != null) {
            // ArrayList is tested first, then String, then Parcelable; data of any other type is
            // dropped and the bundle still returns with ret_code 0.
            if (data instanceof ArrayList<?>) {
                result.putParcelableArrayList("ret_data_array", (ArrayList<? extends Parcelable>) data);
            } else if (data instanceof String) {
                result.putString("string_result", (String) data);
            } else if (data instanceof Parcelable) {
                result.putParcelable("ret_data", (Parcelable) data);
            }
            return result;
        } else {
            // With no data, the bundle built here, including ret_code, is discarded and the base
            // provider's result is returned.
            return super.call(method, arg, extras);
        }
    }

    // 根据调用的方法和结果更新登录状态，state 为负数时不更新
    private void updateLoginState(String method, int ret_code) {
        // 4 is the default, kept when check_double_check_sms succeeds on a session whose channel
        // is non-zero, or when trade_login succeeds on an unverified session.
        int state = 4;
        // Short-circuiting means getSession().channel is read only for a successful
        // check_double_check_sms. Example: that method with ret_code 0 and channel 3 skips the
        // block and pushes 4, while with channel 0 it falls to the last else and pushes nothing.
        if (!"check_double_check_sms".equals(method) || 0 != ret_code
                || UserCoreService.getInstance(getContext()).getSession().channel == 0) {
            if ("trade_login".equals(method) && 0 == ret_code) {
                if (UserCoreService.getInstance(getContext()).getSession().verified) {
                    // A verified session after a successful trade_login sets -1, so no update is
                    // pushed.
                    state = -1;
                }
            } else if (("new_login".equals(method) || "new_auto_login".equals(method))
                    && ret_code == 0) {
                state = 1;
            } else if ("trade_logout".equals(method)) {
                // Both logouts set their state whatever ret_code is, so a failed logout still
                // updates the stored state.
                state = 8;
            } else if ("new_logout".equals(method)) {
                state = 2;
            } else if ("bind_old_trade_account".equals(method) && ret_code == 0) {
                // Only a successful bind sets 16; a failed bind falls through to -1.
                state = 16;
            } else {
                // Every other method lands here, as do failed attempts at trade_login, new_login
                // and new_auto_login.
                state = -1;
            }
        }
        if (state >= 0) {
            UserCoreService.getInstance(getContext()).updateLoginState(state);
        }
    }
}
