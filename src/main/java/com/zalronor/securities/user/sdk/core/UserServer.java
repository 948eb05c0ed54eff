/*
 * Runs user-account operations in the background and reports each outcome through a callback. Each
 * public method wraps one UserService call in a BaseTask and adds it to the inherited taskQueue,
 * so the caller returns at once and the work happens when the task's execute() runs. Most tasks
 * first read the current UserInfo from UserCoreManager and pass it to the service. Registration,
 * captcha, account lookup and password reset run without it. A result goes to postResult, or null
 * for ResultCallback methods, and any exception goes to handleError, which turns it into a
 * postError code and message.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.account.CredentialPair;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.sdk.account.SubBankAccount2;
import com.zalronor.securities.user.sdk.account.TagInfo2;

import java.util.List;
import java.util.Map;

public class UserServer extends BaseServer {

  /**
   * Volatile so the unsynchronized first check in getInstance never sees a partly built object.
   */
  private static volatile UserServer instance;

  private WorkerThread serverThread;

  /**
   * Package-private, so outside code has to go through getInstance. The constructor starts a new
   * named worker thread each time it runs, and getInstance keeps that to one construction.
   */
  UserServer(Context context) {
    super(context);
    serverThread = new WorkerThread("UPHKUserServer");
    serverThread.start();
  }

  /**
   * Double-checked locking: once the instance is set, the outer check skips the lock, and the
   * inner check stops two racing first callers from both constructing. After the first call the
   * context argument is ignored and the existing instance is returned.
   */
  public static UserServer getInstance(Context context) {
    if (null == instance) {
      synchronized (UserServer.class) {
        if (null == instance) {
          instance = new UserServer(context);
        }
      }
    }
    return instance;
  }

  /**
   * Parameters are final so the anonymous task can capture them. Nothing is sent until the task
   * executes, so any failure reaches the caller only through the callback, never as a thrown
   * exception.
   */
  public void registerUser(final int type, final String id, final String phone, final String smsCode,
      final String password, final String avatarPath, final String nickname,
      final DataCallback<String> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          String token = UserService.getInstance(context).registerUser(type, id,
              phone, smsCode, password, avatarPath, nickname);
          // The token string returned by the service is handed to the callback unchanged.
          postResult(callback, token);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void generateCaptcha(final int width, final int height, final int length, final DataCallback<CredentialPair> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          CredentialPair credentialPair = UserService.getInstance(context).generateCaptcha(width, height, length);
          postResult(callback, credentialPair);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void sendSmsCode(final int type, final String phone, final String text, final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          // The service reads the logged-in account from this info only when settings and a
          // non-empty account are present, so a missing or partial user record still sends the
          // SMS.
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          UserService.getInstance(context).sendSms(type, phone, text, info);
          // The service call returns nothing, so success is signalled by posting null to the
          // ResultCallback.
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void findAccount(final String phone, final String name, final String idNumber, final String captcha,
      final String captchaKey, final boolean isSms, final DataCallback<String> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          // No user data is read here, so the lookup works before any login.
          String textAccount = UserService.getInstance(context).findAccount(phone, name, idNumber, captcha, captchaKey, isSms);
          postResult(callback, textAccount);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void findAccountCheck(final String phone, final String textAccount, final String code, final String validateKey,
      final DataCallback<TagInfo2> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          TagInfo2 tagInfo2 = UserService.getInstance(context).findAccountCheck(phone, textAccount, code, validateKey);
          postResult(callback, tagInfo2);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void querySubBankAccounts(final String bankNo, final DataCallback<List<SubBankAccount2>> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          // When no user data exists, the service falls back to login type 0.
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          List<SubBankAccount2> accounts = UserService.getInstance(context).querySubBankAccounts(bankNo, info);
          postResult(callback, accounts);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void validatePhone(final int optType, final String phone, final String smsCode, final boolean isGolden,
      final String pwd, final DataCallback<NameValue> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // For optType 7 the service sets accountType to 0 on the UserInfo object it receives.
          NameValue resp = UserService.getInstance(context).validatePhone(info, optType, phone, smsCode, isGolden, pwd);
          postResult(callback, resp);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void resetPassword(final String accountNo, final String psdCheckKey, final String newPsd,
      final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          // No user data is involved: the account number and check key supplied by the caller
          // identify the reset.
          UserService.getInstance(context).resetUserPassword(accountNo, psdCheckKey, newPsd);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void renameDevice(final String deviceId, final String deviceName, final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The service takes the login type from info.channel for this call.
          UserService.getInstance(context).renameDevice(deviceId, deviceName, info);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void setBacnAgree(final int iBacnAgree, final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The service reads info.profile without a null check on info, so a null user record
          // ends in handleError's generic branch.
          UserService.getInstance(context).setBacnAgree(iBacnAgree, info);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void removeDevice(final String deviceId, final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // Same account and login-type handling as renameDevice, with a different function id.
          UserService.getInstance(context).removeDevice(deviceId, info);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void sendResetPassSms(final String phone, final String name, final String idNumber, final String captcha,
      final String validateKey, final boolean isSms, final DataCallback<String> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The service derives its login type from the user data, and a null info makes both the
          // login type and the flag 0.
          String textAccount = UserService.getInstance(context).sendResetPassSms(info, phone, name, idNumber, captcha, validateKey, isSms);
          postResult(callback, textAccount);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void checkResetPassSms(final String phone,  final String code, final String validateKey,
                                final DataCallback<String> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The string the service returns is posted as is.
          String password = UserService.getInstance(context).checkResetPassSms(info, phone, code, validateKey);
          postResult(callback, password);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void queryEmailNotifySettings(final String phone,
      final DataCallback<Map<Integer, Boolean>> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The phone number goes into the request's userid field.
          Map<Integer, Boolean> map = UserService.getInstance(context).queryEmailNotifySettings(info, phone);
          postResult(callback, map);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void setEmailNotifySettings(final String phone, final Map<Integer, Boolean> mSetting,
      final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The caller's map is placed directly in the request.
          UserService.getInstance(context).setEmailNotifySettings(info, phone, mSetting);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void reportUseLevel2(final String userid, final int level2Type, final ResultCallback callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // Both the caller's userid and the stored user data are passed along.
          UserService.getInstance(context).reportUseLevel2(info, userid, level2Type);
          postResult(callback, null);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  public void queryDevices(final DataCallback<List<DeviceInfo2>> callback) {
    taskQueue.add(new BaseTask("", callback, null) {
      @Override
      public void execute() {
        try {
          UserInfo info = UserCoreManager.getInstance(context).getUserData();
          // The service dereferences info without a null check, so calling this with no user data
          // ends in the generic error path.
          List<DeviceInfo2> devices = UserService.getInstance(context).queryDevices(info);
          postResult(callback, devices);
        } catch (Exception e) {
          handleError(callback, e);
        }
      }
    });
  }

  /**
   * A UPHKException keeps its own code and message. For example, a server rejection with its code
   * reaches the callback unchanged. Anything else, such as a NullPointerException or a failed
   * result cast in the service, is logged under this class's tag and collapsed into the fixed code
   * -70004.
   */
  private void handleError(BaseCallback callback, Exception e) {
    if (e instanceof UPHKException) {
      postError(callback, ((UPHKException) e).getCode(), e.getMessage());
    } else {
      // Unexpected failures are logged and reported with a generic internal error code
      TradeLog.logException(context, "UPHKUserServer", e);
      postError(callback, -70004, "内部异常");
    }
  }
}
