/*
 * Turns the raw reply bytes of a numbered user-service command into the SDK's own objects, and
 * supplies fallback error texts and codes for each command. parseResponse picks a protocol
 * response class by command number and fills it with readFromBytes. It then copies the reply's
 * error number and text, and for some commands builds a result such as a session, token, list or
 * key pair through the static mapping methods below. A nonzero error number becomes a
 * UPHKException only after the switch, so a failed call never returns its partly built result.
 * getErrorMessage and getErrorCode list the same commands and fall back to an empty string and -61
 * for any other command.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.AccountItem;
import com.zalronor.securities.user.sdk.account.CredentialPair;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.sdk.account.RangeInfo;
import com.zalronor.securities.user.sdk.account.SubBankAccount2;
import com.zalronor.securities.user.sdk.account.TagInfo2;
import com.zalronor.securities.user.sdk.account.TimedToken;
import com.velrodor.taf.protocol.HK.BindAccountRsp;
import com.velrodor.taf.protocol.HK.CheckImageCaptchaImageRsp;
import com.velrodor.taf.protocol.HK.CheckPhoneForFirstLoginRsp;
import com.velrodor.taf.protocol.HK.CheckSmsRsp;
import com.velrodor.taf.protocol.HK.ClientTradeLoginRsp;
import com.velrodor.taf.protocol.HK.DeviceInfo;
import com.velrodor.taf.protocol.HK.FindAccountCheckRsp;
import com.velrodor.taf.protocol.HK.FindAccountRsp;
import com.velrodor.taf.protocol.HK.GenImageCaptchaRsp;
import com.velrodor.taf.protocol.HK.GetNewUserInfoRsp;
import com.velrodor.taf.protocol.HK.GetNewUserL2Rsp;
import com.velrodor.taf.protocol.HK.ModifyAccountPassRsp;
import com.velrodor.taf.protocol.HK.NewModifyUserInfoRsp;
import com.velrodor.taf.protocol.HK.NewResetUserPassRsp;
import com.velrodor.taf.protocol.HK.NewUserBindOldAccRsp;
import com.velrodor.taf.protocol.HK.NewUserInfo;
import com.velrodor.taf.protocol.HK.NewUserL2Info;
import com.velrodor.taf.protocol.HK.NewUserLoginRsp;
import com.velrodor.taf.protocol.HK.NewUserRegistRsp;
import com.velrodor.taf.protocol.HK.NewValidatePhoneRsp;
import com.velrodor.taf.protocol.HK.QueryDeviceListRsp;
import com.velrodor.taf.protocol.HK.QueryEmailNotifySettingRsp;
import com.velrodor.taf.protocol.HK.QuerySubBankAccountRsp;
import com.velrodor.taf.protocol.HK.RefreshTokenRsp;
import com.velrodor.taf.protocol.HK.RemoveDeviceRsp;
import com.velrodor.taf.protocol.HK.RenameDeviceRsp;
import com.velrodor.taf.protocol.HK.ReportUseLV2Rsp;
import com.velrodor.taf.protocol.HK.ResetAccountPassRsp;
import com.velrodor.taf.protocol.HK.ResetAccountPassSmsCheckRsp;
import com.velrodor.taf.protocol.HK.SendResetAccountPassSmsRsp;
import com.velrodor.taf.protocol.HK.SendSmsForCheckRsp;
import com.velrodor.taf.protocol.HK.SendSmsRsp;
import com.velrodor.taf.protocol.HK.SetBacnRsp;
import com.velrodor.taf.protocol.HK.SetEmailNotifySettingRsp;
import com.velrodor.taf.protocol.HK.SmsDoubleCheckRsp;
import com.velrodor.taf.protocol.HK.SubBankAccount;
import com.velrodor.taf.protocol.HK.UserBaseInfoRsp;
import com.velrodor.taf.protocol.HK.UserLoginRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state, and every method is static and package-private, so callers in this package use
 * it without an instance.
 */
public class ResponseParser {

    // Decodes the response body of the given command; throws when the server reports an error.
    static Object parseResponse(int cmd, byte[] datas, UserBaseInfoRsp baseRsp) throws UPHKException {
        // Stays 0 for command numbers the switch does not list, so an unknown command returns null
        // instead of throwing.
        int errorCode = 0;
        // Stays empty when only an error code is set, as in the missing-login branch of command
        // 51.
        String errorInfo = "";

        // Remains null for commands whose reply carries only a status, such as 67, 52 or 80;
        // callers then learn of success only from the absence of an exception.
        Object o = null;
        switch (cmd) {
            case 65: {
                NewUserLoginRsp rsp = new NewUserLoginRsp();
                // Every case decodes the whole byte array into a fresh response object before
                // reading any field from it.
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;

                UserSession info = new UserSession();

                info.account = rsp.userid;
                // The account type comes from the cookie of the base response passed in, not from
                // this reply.
                info.accountType = baseRsp.cookie;

                info.tradeAccount = new RangeInfo();
                // Only a hasBind of exactly 1 turns auto login on; 0 or any other value leaves it
                // off.
                info.autoLogin = (rsp.hasBind == 1);
                info.cookie = rsp.token;
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // token is stored as an empty string and never as null.
                if (TextUtils.isEmpty(info.cookie)) {
                    info.cookie = "";
                }
                // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes,
                // so this expiry must later be compared against the same clock. The long factor
                // keeps the multiplication in long; for example, a tokenValidTime of 7200 gives
                // now plus 7,200,000 ms.
                info.expireTime = SystemClock.elapsedRealtime() + rsp.tokenValidTime * 1000L;
                info.settings = new AccountInfo();
                info.settings.account = rsp.account;
                info.settings.accountType = rsp.accountType;

                // The reply's account and account type are stored twice: once in settings and once
                // as mobile and riskLevel.
                info.mobile = rsp.account;
                info.riskLevel = rsp.accountType;
                o = info;
                break;
            }
            case 64: {
                NewUserRegistRsp rsp = new NewUserRegistRsp();
                rsp.readFromBytes(datas);
                // The new user id is the whole result.
                o = rsp.userid;

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 73: {
                ResetAccountPassSmsCheckRsp rsp = new ResetAccountPassSmsCheckRsp();
                rsp.readFromBytes(datas);
                o = rsp.validateKey;

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 72: {
                SendResetAccountPassSmsRsp rsp = new SendResetAccountPassSmsRsp();
                rsp.readFromBytes(datas);
                o = rsp.token;

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            // Both commands decode the same response class and return the user id as the key and
            // the token as the value.
            case 66:
            case 74: {
                NewValidatePhoneRsp rsp = new NewValidatePhoneRsp();
                NameValue v = new NameValue();
                rsp.readFromBytes(datas);
                v.value = rsp.token;
                v.key = rsp.userid;
                o = v;

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 67: {
                NewResetUserPassRsp rsp = new NewResetUserPassRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 68: {
                NewModifyUserInfoRsp rsp = new NewModifyUserInfoRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 69: {
                NewUserBindOldAccRsp rsp = new NewUserBindOldAccRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;

                SessionInfo info = new SessionInfo();
                // The nested login reply is mapped into config, and the reply token is kept in
                // remark.
                info.config = toAccountInfo(rsp.loginRsp);
                info.remark = rsp.token;
                o = info;
                break;
            }
            case 70: {
                GetNewUserInfoRsp rsp = new GetNewUserInfoRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // toUserInfo copies only the profile fields of the nested info.
                o = toUserInfo(rsp.info);
                break;
            }
            case 62: {
                QuerySubBankAccountRsp rsp = new QuerySubBankAccountRsp();
                ArrayList<SubBankAccount2> list = new ArrayList<>();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // A null or empty vList leaves the list empty, so the result is never null.
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (SubBankAccount v : rsp.vList) {
                        list.add(toBankSubAccount(v));
                    }
                }
                o = list;
                break;
            }
            case 52: {
                ModifyAccountPassRsp rsp = new ModifyAccountPassRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 55: {
                ResetAccountPassRsp rsp = new ResetAccountPassRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 23: {
                SetBacnRsp rsp = new SetBacnRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 56: {
                FindAccountRsp rsp = new FindAccountRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                o = rsp.token;
                break;
            }
            case 61: {
                FindAccountCheckRsp rsp = new FindAccountCheckRsp();
                TagInfo2 tagInfo = new TagInfo2();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // The reply's account list and holder name travel together in one TagInfo2.
                tagInfo.accounts = rsp.vAccount;
                tagInfo.name = rsp.name;
                o = tagInfo;
                break;
            }
            case 50: {
                BindAccountRsp rsp = new BindAccountRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // The bind type number is returned as its decimal string; for example, 2 becomes
                // "2".
                o = String.valueOf(rsp.ePhoneBindType);

                break;
            }
            case 59: {
                GenImageCaptchaRsp rsp = new GenImageCaptchaRsp();
                CredentialPair pair = new CredentialPair();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // The captcha url is stored in account and its key in secret, so readers of the
                // pair must use those fields.
                pair.account = rsp.url;
                pair.secret = rsp.sKey;
                o = pair;
                break;
            }
            case 57: {
                SendSmsRsp rsp = new SendSmsRsp();
                rsp.readFromBytes(datas);
                // These two SMS replies name their error fields with underscores, unlike the other
                // replies.
                errorInfo = rsp.error_info;
                errorCode = rsp.error_no;
                break;
            }
            case 58: {
                CheckSmsRsp rsp = new CheckSmsRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.error_info;
                errorCode = rsp.error_no;
                break;
            }
            case 60: {
                CheckImageCaptchaImageRsp rsp = new CheckImageCaptchaImageRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 75: {
                SendSmsForCheckRsp rsp = new SendSmsForCheckRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 49: {
                RefreshTokenRsp rsp = new RefreshTokenRsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                TimedToken timedToken = new TimedToken();
                // o refers to the same object, so filling its fields after the assignment still
                // reaches the caller.
                o = timedToken;
                timedToken.tag = rsp.token;
                // validTime is copied unchanged; unlike command 65, it is not converted to a
                // deadline on the elapsed clock.
                timedToken.timestamp = rsp.validTime;
                break;
            }
            case 51: {
                ClientTradeLoginRsp rsp = new ClientTradeLoginRsp();
                SessionInfo info = new SessionInfo();
                rsp.readFromBytes(datas);

                // Errors are checked from the outside in: first the outer reply, then whether the
                // nested login reply is present, then the nested reply's own error number. The
                // first nonzero one is thrown after the switch.
                if (rsp.errorNo == 0) {
                    if (rsp.loginRsp != null) {
                        if (rsp.loginRsp.error_no == 0) {
                            info.config = toAccountInfo(rsp.loginRsp);
                            // Phone and accountType come from the outer reply, because
                            // toAccountInfo fills neither of them.
                            info.config.phone = rsp.phone;
                            info.config.accountType = rsp.accountType;
                            // remark always receives the token, whatever last_succ_date holds.
                            info.remark = rsp.token;
                            // An account never logged in with its own password (the initial one)
                            // must change it; the token then also allows that change.
                            info.token = rsp.loginRsp.last_succ_date == 0 ? rsp.token : "";
                            info.valid = rsp.needSmsCheck;
                            // The phone number doubles as the session id, and the fund account
                            // goes into status.
                            info.sessionId = rsp.phone;
                            info.status = rsp.loginRsp.fund_account;
                            // As in command 65, the session type is taken from the cookie of the
                            // base response.
                            info.sessionType = baseRsp.cookie;
                        } else {
                            errorCode = rsp.loginRsp.error_no;
                            errorInfo = rsp.loginRsp.error_info;
                        }
                    } else {
                        // A missing nested reply yields -70000 with an empty error text, since
                        // errorInfo keeps its initial value.
                        errorCode = -70000;
                    }
                } else {
                    errorCode = rsp.errorNo;
                    errorInfo = rsp.errorInfo;
                }
                // info is assigned even on failure, but the throw below discards it.
                o = info;
                break;
            }
            case 76: {
                SmsDoubleCheckRsp rsp = new SmsDoubleCheckRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 71: {
                GetNewUserL2Rsp rsp = new GetNewUserL2Rsp();
                rsp.readFromBytes(datas);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;

                // toL2UserInfo turns the keyed L2 entries of the reply into a map of AccountItem.
                o = toL2UserInfo(rsp);
                break;
            }
            case 63: {
                CheckPhoneForFirstLoginRsp rsp = new CheckPhoneForFirstLoginRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 81: {
                QueryEmailNotifySettingRsp rsp = new QueryEmailNotifySettingRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // The reply's setting object is returned as it is, without mapping.
                o = rsp.mSetting;
                break;
            }
            case 80: {
                SetEmailNotifySettingRsp rsp = new SetEmailNotifySettingRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 83: {
                QueryDeviceListRsp rsp = new QueryDeviceListRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                // toDeviceList returns an empty list when the device array is missing.
                ArrayList<DeviceInfo2> list = toDeviceList(rsp.vList);
                o = list;
                break;
            }
            case 85: {
                RenameDeviceRsp rsp = new RenameDeviceRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 84: {
                RemoveDeviceRsp rsp = new RemoveDeviceRsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            case 82:{
                ReportUseLV2Rsp rsp = new ReportUseLV2Rsp();
                rsp.readFromBytes(datas);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                break;
            }
            default:
                break;
        }
        // Any nonzero code, positive or negative, throws with the reply's text.
        if (errorCode != 0) {
            throw new UPHKException(errorCode, errorInfo);
        }
        // Null is returned for status-only commands and for command numbers the switch does not
        // list.
        return o;
    }

    /**
     * Copies the identity fields of a login reply. account, accountName, accountNumber and
     * tradeAccount all end up holding account_content, while fundAccount and accountId both hold
     * fund_account.
     */
    static AccountInfo toAccountInfo(UserLoginRsp userInfo) {
        AccountInfo info = new AccountInfo();

        info.account = userInfo.account_content;
        info.fundAccount = userInfo.fund_account;
        info.clientId = userInfo.client_id;
        info.clientName = userInfo.client_name;
        info.clientRights = userInfo.client_rights;
        // the names the trade screens and the session read the same account by
        info.accountName = info.account;
        info.accountNumber = info.account;
        info.tradeAccount = info.account;
        // accountId repeats fund_account, not account_content.
        info.accountId = userInfo.fund_account;

        return info;
    }

    /**
     * Copies the six bank fields of one sub account one to one into the SDK type; command 62 calls
     * it once per element.
     */
    static SubBankAccount2 toBankSubAccount(SubBankAccount account) {
        SubBankAccount2 sv = new SubBankAccount2();
        sv.bankName = account.bank_name;
        sv.bankAddress = account.bank_address;
        sv.bankAccount = account.bank_account;
        sv.holderName = account.holder_name;
        sv.transCode = account.trans_code;
        sv.holderAddress = account.holder_address;
        return sv;
    }

    /**
     * Maps the profile fields of the user info response into a new account UserInfo.
     */
    static com.zalronor.securities.user.sdk.account.UserInfo toUserInfo(NewUserInfo info) {
        com.zalronor.securities.user.sdk.account.UserInfo v = new com.zalronor.securities.user.sdk.account.UserInfo();
        v.userId = info.userid;
        v.nickname = info.nickname;
        v.avatar = info.avatar;
        v.phone = info.phone;
        // locked receives the reply's hasModifyPass flag.
        v.locked = info.hasModifyPass;
        return v;
    }

    /**
     * Builds a session whose userId is rd. Its accounts map keeps each key of rsp.info and
     * converts each value with toL2Permission, so an empty info map gives an empty accounts map.
     */
    static com.zalronor.securities.user.sdk.account.SessionInfo toL2UserInfo(GetNewUserL2Rsp rsp) {
        com.zalronor.securities.user.sdk.account.SessionInfo l2UserInfo = new com.zalronor.securities.user.sdk.account.SessionInfo();
        l2UserInfo.userId = rsp.rd;
        l2UserInfo.token = rsp.token;

        Map<Integer, AccountItem> map = new HashMap<>();
        for (Map.Entry<Integer, NewUserL2Info> entry : rsp.info.entrySet()) {
            map.put(entry.getKey(), toL2Permission(entry.getValue()));
        }
        l2UserInfo.accounts = map;
        return l2UserInfo;
    }

    /**
     * Reuses AccountItem fields for L2 permission data: id holds dayLeft, name the start date,
     * code the end date and selected the enable flag.
     */
    static AccountItem toL2Permission(NewUserL2Info info) {
        AccountItem accountItem = new AccountItem();
        accountItem.id = info.dayLeft;
        accountItem.name = info.startDate;
        accountItem.code = info.endDate;
        accountItem.selected = info.enableFlag;
        return accountItem;
    }

    /**
     * Copies six fields of each DeviceInfo into a new DeviceInfo2 in array order; a null or empty
     * array gives an empty list, never null.
     */
    static ArrayList<DeviceInfo2> toDeviceList(DeviceInfo[] vList) {
        ArrayList<DeviceInfo2> list = new ArrayList<>();
        if (vList != null && vList.length > 0) {
            for (DeviceInfo v : vList) {
                DeviceInfo2 deviceInfo = new DeviceInfo2();
                deviceInfo.addTime = v.addTime;
                deviceInfo.deviceId = v.deviceId;
                deviceInfo.deviceName = v.deviceName;
                deviceInfo.deviceType = v.deviceType;
                deviceInfo.guid = v.guid;
                deviceInfo.deviceVersionName = v.deviceVersionName;
                list.add(deviceInfo);
            }
        }
        return list;
    }

    // Default message shown when the given command fails.
    static String getErrorMessage(int cmd) {
        // Commands that share a case also share a text: 57 and 75, and 58, 63 and 76. Commands 56
        // and 61 return the same text from separate cases. Commands parsed above but not listed
        // here, such as 49, 51 or 83, get the empty default.
        switch (cmd) {
            case 64: {
                return "用户注册失败";
            }
            case 68: {
                return "修改用户信息失败";
            }
            case 65: {
                return "用户登录失败";
            }
            case 66: {
                return "电话号码校验失败";
            }
            case 67: {
                return "密码重置失败";
            }
            case 69: {
                return "绑定失败";
            }
            case 70: {
                return "查询用户信息失败";
            }
            case 71: {
                return "获取用户L2权限失败";
            }
            case 72: {
                return "校验用户信息失败";
            }
            case 73: {
                return "短信校验失败";
            }
            case 52: {
                return "修改密码失败，请重试";
            }
            case 55: {
                return "重置交易密码失败";
            }
            case 56: {
                return "验证信息失败";
            }
            case 59: {
                return "获取图片失败";
            }
            case 60: {
                return "校验失败";
            }
            case 57:
            case 75: {
                return "请求短信验证码失败";
            }
            case 58:
            case 63:
            case 76: {
                return "验证短信失败";
            }
            case 61: {
                return "验证信息失败";
            }
            case 62: {
                return "查询银行子账号失败";
            }
            case 81: {
                return "查询邮箱通知设置失败";
            }
            case 80: {
                return "设置邮箱通知设置失败";
            }
            case 82: {
                return "请求失败";
            }
            default: {
                // An empty string means there is no default text for the command.
                return "";
            }
        }
    }

    // Default error code reported when the given command fails.
    static int getErrorCode(int cmd) {
        // Lists the same commands and groups as getErrorMessage, so each command's text and code
        // pair up, and 56 and 61 both give -80015. Command 82 is the only listed command whose
        // code lies outside the range -80001 to -80025.
        switch (cmd) {
            case 64: {
                return -80001;
            }
            case 68: {
                return -80004;
            }
            case 65: {
                return -80002;
            }
            case 66: {
                return -80003;
            }
            case 67: {
                return -80005;
            }
            case 69: {
                return -80006;
            }
            case 70: {
                return -80007;
            }
            case 71: {
                return -80009;
            }
            case 72: {
                return -80018;
            }
            case 73: {
                return -80019;
            }
            case 52: {
                return -80016;
            }
            case 55: {
                return -80020;
            }
            case 56: {
                return -80015;
            }
            case 59: {
                return -80012;
            }
            case 60: {
                return -80013;
            }
            case 57:
            case 75: {
                return -80010;
            }
            case 58:
            case 63:
            case 76: {
                return -80011;
            }
            case 61: {
                return -80015;
            }
            case 62: {
                return -80017;
            }
            case 81: {
                return -80024;
            }
            case 80: {
                return -80025;
            }
            case 82:{
                return -50000;
            }
            default: {
                // Unlisted commands, including every one that getErrorMessage maps to an empty
                // string, fall back to -61.
                return -61;
            }
        }
    }
}
