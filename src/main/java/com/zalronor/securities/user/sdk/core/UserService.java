/*
 * Builds the request object for each user-account call and sends it through remoteClient.
 * remoteClient, publicKey, fetchCerts and loadPassPublicKey come from CertManager. Most methods
 * call fetchCerts first when publicKey is still null, and registerUser always does. Passwords are
 * RSA-encrypted with the key from loadPassPublicKey and Base64-encoded before they go into a
 * request. Each accountOperate call gets a numeric function id, a login type derived from
 * UserInfo, and a flag, and its untyped result is cast to the type the caller expects.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.comm.CommDataClient;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.RsaUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.account.CredentialPair;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.sdk.account.SubBankAccount2;
import com.zalronor.securities.user.sdk.account.TagInfo2;
import com.velrodor.taf.protocol.HK.FindAccountCheckReq;
import com.velrodor.taf.protocol.HK.FindAccountReq;
import com.velrodor.taf.protocol.HK.GenImageCaptchaReq;
import com.velrodor.taf.protocol.HK.NewResetUserPassReq;
import com.velrodor.taf.protocol.HK.NewUserRegistReq;
import com.velrodor.taf.protocol.HK.NewValidatePhoneReq;
import com.velrodor.taf.protocol.HK.QueryDeviceListReq;
import com.velrodor.taf.protocol.HK.QueryEmailNotifySettingReq;
import com.velrodor.taf.protocol.HK.QuerySubBankAccountReq;
import com.velrodor.taf.protocol.HK.RemoveDeviceReq;
import com.velrodor.taf.protocol.HK.RenameDeviceReq;
import com.velrodor.taf.protocol.HK.ReportUseLV2Req;
import com.velrodor.taf.protocol.HK.ResetAccountPassSmsCheckReq;
import com.velrodor.taf.protocol.HK.SendResetAccountPassSmsReq;
import com.velrodor.taf.protocol.HK.SendSmsReq;
import com.velrodor.taf.protocol.HK.SetBacnReq;
import com.velrodor.taf.protocol.HK.SetEmailNotifySettingReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService extends CertManager {

  private static volatile UserService instance;
  /**
   * Used only by registerUser to upload the avatar before the registration request is built.
   */
  private CommDataClient imageUploader;

  public static UserService getInstance(Context context) {
    if (null == instance) {
      synchronized (UserService.class) {
        if (null == instance) {
          instance = new UserService(context);
        }
      }
    }
    return instance;
  }

  UserService(Context context) {
    super(context);
    imageUploader = new CommDataClient(context);
  }

  /**
   * The account parameter goes into req.text, while req.account comes from the stored settings
   * only when non-empty. Type 12 additionally sets checkAccount. effectTime is 5 * 60 = 300.
   */
  void sendSms(int type, final String phone, final String account, final UserInfo info) throws UPHKException {
    SendSmsReq req = new SendSmsReq();
    if (null == publicKey) {
      fetchCerts();
    }
    req.phone = phone;
    if (null != info && null != info.settings && !TextUtils.isEmpty(info.settings.account)) {
      req.account = info.settings.account;
    }
    req.type = type;
    req.text = account;
    req.effectTime = 5 * 60;
    if (type == 12) {
      req.checkAccount = true;
    }
    remoteClient.requestSmsVerifyCode(57, req, publicKey);
  }

  String findAccount(final String phone, final String name, final String idNumber,
      final String captcha, final String captchaKey, final boolean isSms) throws UPHKException {
    if (null == publicKey) {
      fetchCerts();
    }
    FindAccountReq req = new FindAccountReq();
    req.phone = phone;
    req.idCard = idNumber;
    req.validateCode = captcha;
    req.validateKey = captchaKey;
    req.name = name;
    req.reSend = isSms;
    // The result is cast to String. A response of another type throws ClassCastException, which
    // UserServer reports as -70004.
    return (String) remoteClient.accountOperate(56, req, 0, publicKey, 0);
  }

  TagInfo2 findAccountCheck(final String phone, final String textAccount, final String code, final String validateKey) throws UPHKException {
    if (null == publicKey) {
      fetchCerts();
    }
    FindAccountCheckReq req = new FindAccountCheckReq();
    req.phone = phone;
    req.validateCode = code;
    req.name = textAccount;
    req.token = validateKey;
    return (TagInfo2) remoteClient.accountOperate(61, req, 0, publicKey, 0);
  }

  CredentialPair generateCaptcha(int width, int height, int length) throws UPHKException {
    if (null == publicKey) {
      fetchCerts();
    }
    GenImageCaptchaReq req = new GenImageCaptchaReq();
    req.iWidth = width;
    req.iHeight = height;
    req.iLength = length;
    return (CredentialPair) remoteClient.accountOperate(59, req, 0, publicKey, 0);
  }

  List<SubBankAccount2> querySubBankAccounts(final String bankNo, UserInfo info) throws UPHKException {
    QuerySubBankAccountReq req = new QuerySubBankAccountReq();
    req.account = bankNo;
    int loginType = 0;
    if (null != info) {
      req.password = info.nickname;
      loginType = info.channel;
    }
    // Login type is info.channel, or 0 with no user data. This call passes a null key and a fixed
    // flag of 1.
    return (ArrayList) remoteClient.accountOperate(62, req, loginType, null, 1);
  }

  /**
   * accountType wins unless it is 0, in which case channel is used. For example, accountType 0
   * with channel 3 gives 3, and accountType 2 gives 2 whatever the channel. info must be non-null,
   * which is why every caller checks it first.
   */
  protected int getLoginType(UserInfo info) {
    if (info.accountType == 0) {
      return info.channel;
    }
    return info.accountType;
  }

  NameValue validatePhone(UserInfo info, int optType, final String phone, final String smsCode, boolean isGolden,
      final String pwd) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    NewValidatePhoneReq req = new NewValidatePhoneReq();
    req.phone = phone;
    req.smsCode = smsCode;
    req.isModify = isGolden;
    if (!TextUtils.isEmpty(pwd)) {
      byte[] p = RsaUtil.encrypt(pwd.getBytes(), loadPassPublicKey());
      req.password = Base64Util.encode(p);
    }

    // Pick the request function from the operation type
    int reqFunctionType;
    // Maps optType 9 to 66, 7 to 74, 8 to 73, and any other value to 66. Only the 7 branch changes
    // the user record.
    if (optType == 9) {
      reqFunctionType = 66;
    } else if (optType == 7) {
      reqFunctionType = 74;
      if(info != null) {
        info.accountType = 0;
      }
    } else if (optType == 8) {
      reqFunctionType = 73;
    } else {
      reqFunctionType = 66;
    }
    // The optType 7 branch zeroes accountType before this line, so that call always sends login
    // type 0 and flag 0. Other calls send accountType, with flag 1 only when it is nonzero.
    return (NameValue) remoteClient.accountOperate(reqFunctionType, req, info == null ? 0 : info.accountType,
        publicKey, info != null && info.accountType != 0 ? 1 : 0);
  }

  String registerUser(int type, final String id, final String phone, final String smsCode, final String password,
      final String avatarPath, final String nickName) throws Exception {
    // Unlike the other methods, this one refreshes the certificates on every call, whether or not
    // publicKey is already set.
    fetchCerts();
    NewUserRegistReq req = new NewUserRegistReq();
    req.type = type;
    req.id = id;
    req.phone = phone;
    req.smsCode = smsCode;
    byte[] passwordBytes = RsaUtil.encrypt(password.getBytes(), loadPassPublicKey());
    req.password = Base64Util.encode(passwordBytes);
    // A failed upload is logged and registration continues without an avatar. An empty returned
    // URL also leaves the avatar unset.
    if (!TextUtils.isEmpty(avatarPath)) {
      try {
        String fileUrl = imageUploader.uploadImage(avatarPath);
        if (!TextUtils.isEmpty(fileUrl)) {
          req.avatar = fileUrl;
        }
      } catch (UPHKException e) {
        TradeLog.logException(context, "UPHKUserService", e);
      }
    }
    if (!TextUtils.isEmpty(nickName)) {
      req.nickname = nickName;
    }
    // toString is used instead of a cast, so any non-null result type is accepted as the token.
    return remoteClient.accountOperate(64, req, 0, publicKey, 0).toString();
  }

  /**
   * Encrypts newPwd the same way as registerUser, so a null newPwd throws before any request is
   * sent.
   */
  void resetUserPassword(final String accountNo, final String psdCheckKey, final String newPwd) throws Exception {
    NewResetUserPassReq req = new NewResetUserPassReq();
    req.userid = accountNo;
    req.token = psdCheckKey;
    byte[] passwordBytes = RsaUtil.encrypt(newPwd.getBytes(), loadPassPublicKey());
    req.newPassword = Base64Util.encode(passwordBytes);
    remoteClient.accountOperate(67, req, 0, publicKey, 0);
  }

  String sendResetPassSms(UserInfo info, final String phone, final String name, final String idNumber,
                          final String captcha, final String validateKey, final boolean isSms) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    SendResetAccountPassSmsReq req = new SendResetAccountPassSmsReq();
    req.phone = phone;
    req.idCard = idNumber;
    req.validateCode = captcha;
    req.validateKey = validateKey;
    req.name = name;
    req.reSend = isSms;
    // With no user data, both the login type and the flag are 0. With accountType 0 and channel 5,
    // the call sends 5 and flag 1.
    return (String) remoteClient.accountOperate(72, req,
        info == null ? 0 : getLoginType(info), publicKey, info != null && getLoginType(info) != 0 ? 1 : 0);
  }

  String checkResetPassSms(UserInfo info, final String phone, final String code, final String validateKey) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    ResetAccountPassSmsCheckReq req = new ResetAccountPassSmsCheckReq();
    req.phone = phone;
    req.token = validateKey;
    req.smsCode = code;
    return (String) remoteClient.accountOperate(73, req,
        info == null ? 0 : getLoginType(info), publicKey, info != null && getLoginType(info) != 0 ? 1 : 0);
  }

  List<DeviceInfo2> queryDevices(UserInfo info) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    QueryDeviceListReq req = new QueryDeviceListReq();
    req.account = getAccount(info);
    // Prefers channel and falls back to accountType, the reverse of getLoginType. info must be
    // non-null.
    int loginType = info.channel == 0 ? info.accountType : info.channel;
    return (List) remoteClient.accountOperate(83, req, loginType, publicKey, loginType != 0 ? 1 : 0);
  }

  void renameDevice(final String deviceId, final String deviceName, UserInfo info) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    RenameDeviceReq req = new RenameDeviceReq();
    req.account = getAccount(info);
    req.deviceId = deviceId;
    req.deviceName = deviceName;
    // Login type comes from channel only, and the flag follows it: for example, channel 0 sends 0
    // and 0.
    int loginType = info == null ? 0 : info.channel;
    remoteClient.accountOperate(85, req, loginType, publicKey, loginType != 0 ? 1 : 0);
  }

  void setBacnAgree(int iBacnAgree, UserInfo info) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    SetBacnReq req = new SetBacnReq();
    // info is dereferenced before the null test in the call below, so info must be non-null. With
    // a null profile, the request is sent with none of its fields set.
    if (null != info.profile) {
      req.userid = info.profile.userId;
      req.phone = info.profile.phone;
      req.iBacnAgree = iBacnAgree;
    }
    remoteClient.accountOperate(23, req, info == null ? 0 : getLoginType(info), publicKey,
        info != null && getLoginType(info) != 0 ? 1 : 0);
  }

  void removeDevice(final String deviceId, UserInfo info) throws Exception {
    if (null == publicKey) {
      fetchCerts();
    }
    RemoveDeviceReq req = new RemoveDeviceReq();
    req.account = getAccount(info);
    req.deviceId = deviceId;
    int loginType = info == null ? 0 : info.channel;
    remoteClient.accountOperate(84, req, loginType, publicKey, loginType != 0 ? 1 : 0);
  }

  public Map<Integer, Boolean> queryEmailNotifySettings(UserInfo info, final String phone) throws UPHKException {
    QueryEmailNotifySettingReq req = new QueryEmailNotifySettingReq();
    req.userid = phone;
    // The flag is a fixed 1 even when the login type is 0.
    return (Map) remoteClient.accountOperate(81, req,
        info == null ? 0 : getLoginType(info), publicKey, 1);
  }

  public void setEmailNotifySettings(UserInfo info, final String phone, final Map<Integer, Boolean> mSetting) throws UPHKException {
    SetEmailNotifySettingReq req = new SetEmailNotifySettingReq();
    req.userid = phone;
    req.mSetting = mSetting;
    remoteClient.accountOperate(80, req,
        info == null ? 0 : getLoginType(info), publicKey, 1);
  }

  /**
   * Like the email-settings calls, this skips fetchCerts and always sends flag 1.
   */
  public void reportUseLevel2(UserInfo info, final String userid, final int level2Type) throws UPHKException {
    ReportUseLV2Req req = new ReportUseLV2Req();
    req.userid = userid;
    req.level2Type = level2Type;
    remoteClient.accountOperate(82, req,
        info == null ? 0 : getLoginType(info), publicKey, 1);
  }

  /**
   * Returns the empty string when user data or settings are missing, but settings.account itself
   * may still be null.
   */
  private String getAccount(UserInfo info) {
    return info != null && info.settings != null ? info.settings.account : "";
  }
}
