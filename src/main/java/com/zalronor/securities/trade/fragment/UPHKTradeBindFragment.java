/*
 * Runs the dialog that unlocks trading: it takes a trade account, then a password, and sends both
 * to tradeLogin. An empty (success) login result either finishes at once or, when double check is
 * needed, switches to an SMS code layout, sends a code and runs a 60-second resend countdown on
 * mHandler. A completed code is verified through checkDoubleCheckSms. The flow is driven by
 * mUnlockStep, mAccountInfo, mTradeAccount and mTimeCount, which the click handler, the async
 * callbacks and the countdown all read and change. Success sets mUnlocked, calls onUnlocked and
 * dismisses; any other dismissal calls onCancelled.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.UPHKPsdInputView;
import com.zalronor.securities.base.view.TypefaceCache;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;

public class UPHKTradeBindFragment extends DialogFragment implements
        TextWatcher, View.OnClickListener, UPHKPsdInputView.PasswordInputListener {

    /**
     * Step values passed to newInstance as the "step" argument; mUnlockStep starts from one of
     * them and later also takes the value 3 for the SMS stage.
     */
    public static final int BIND_STEP_ONE = 1;
    public static final int BIND_STEP_TWO = 2;

    /**
     * Countdown message id, with TIME_COUNT ticks of TIME_DELAY_1S milliseconds each, so the
     * resend link stays locked for 60 seconds.
     */
    private static final int MSG_TIME_DEC = 1;
    private static final int TIME_COUNT = 60;
    private static final int TIME_DELAY_1S = 1000;

    private EditText mEtAccount;
    private EditText mEtPwd;
    private ImageView mBtnClear;
    private Button mBtnConfirm;
    private ProgressBar mProgress;
    private TextView mTvForgotPwd;
    private TextView mTvTitle;
    private OnPasswordListener mListener;
    /**
     * Set only in unlockSuccess; onDismiss reads it to tell a finished unlock from a cancel.
     */
    private boolean mUnlocked = false;
    private int mUnlockStep = 1;
    /**
     * Set in onCreateView; showToast and both getStringSafely overloads read resources and create
     * the Toast through it.
     */
    private Context mApplicationContext;

    private View mRootView;
    private UPHKUserManager mUserManager;
    private AccountInfo mAccountInfo;
    private UPHKPsdInputView mEditCode;
    private TextView mTextSubMsg;
    private TextView mTextSMSReget;   //  重新获取验证码
    private TextView mTextUnlockState; // 解锁状态
    private LinearLayout mLayoutAccount;
    private LinearLayout mLayoutCode;
    /**
     * Filled from the account field at step one, or from the last trade account when opened at
     * step two; if that is empty it stays null and is still passed to tradeLogin.
     */
    private String mTradeAccount;

    /**
     * Seconds left before a resend is allowed; zero means the countdown is idle, which startTimer
     * relies on to avoid starting twice.
     */
    private int mTimeCount = 0;   // 时间计数

    //倒计时计数
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_TIME_DEC:
                    // A tick can arrive after stopTimer has set the count to 0; this guard keeps
                    // it at 0, and the second check then posts no further tick.
                    if (mTimeCount > 0) {
                        --mTimeCount;
                    }
                    if (mTimeCount > 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_TIME_DEC, TIME_DELAY_1S);
                    }
                    updateSmsGetView();
                    break;
            }
            return false;
        }
    });

    // Toast
    private Toast mToast;

    /**
     * The step travels in the fragment arguments under "step", which initView reads back, so the
     * fragment is expected to be built through this method.
     */
    public static UPHKTradeBindFragment newInstance(int unlockStep) {
        UPHKTradeBindFragment fragment = new UPHKTradeBindFragment();
        Bundle b = new Bundle();
        b.putInt("step", unlockStep);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mApplicationContext = getContext().getApplicationContext();
        mRootView = inflater.inflate(R.layout.up_hk_layout_bind_trade_dialog, container, false);
        initView(mRootView);
        return mRootView;
    }


    private void initView(View view) {
        // getArguments() is assumed non-null here, which holds when the fragment comes from
        // newInstance.
        mUnlockStep = getArguments().getInt("step");
        mUserManager = new UPHKUserManager(getContext());
        mAccountInfo = mUserManager.getLoginInfo();

        mBtnClear = (ImageView) view.findViewById(R.id.btn_clear);
        mBtnClear.setOnClickListener(this);
        mEtAccount = (EditText) view.findViewById(R.id.edit_trade_account);
        mEtAccount.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Medium.otf"));
        mEtAccount.requestFocus();
        mEtPwd = (EditText) view.findViewById(R.id.edit_trade_pwd);
        mEtAccount.addTextChangedListener(this);
        mTvForgotPwd = (TextView) view.findViewById(R.id.tv_forgot_pwd);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);

        mEtAccount.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);

        // A transparent window background lets the inflated layout supply its own look, and
        // ADJUST_RESIZE shrinks the window so the keyboard does not cover the inputs.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The space view dismisses the dialog when tapped; see the R.id.space branch in onClick.
        view.findViewById(R.id.space).setOnClickListener(this);

        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mTvTitle = (TextView) view.findViewById(R.id.text_title);
        mBtnConfirm.setOnClickListener(this);
        // Half alpha only marks the button as inactive; it stays clickable, so onClick checks for
        // empty input itself.
        mBtnConfirm.setAlpha(0.5f);

        mLayoutAccount = (LinearLayout) view.findViewById(R.id.ll_account_input);
        mLayoutCode = (LinearLayout) view.findViewById(R.id.ll_code_input);

        initLayoutpsd(view);

        // Opening at step two skips account entry. The account is taken from the last trade login only when
        // that is non-empty.
        if (mUnlockStep == BIND_STEP_TWO) {
            if (!TextUtils.isEmpty(mUserManager.getLastTradeAccount())) {
                mTradeAccount = mUserManager.getLastTradeAccount();
            }
            mEtAccount.setVisibility(View.GONE);
            mEtPwd.setVisibility(View.VISIBLE);
            mBtnClear.setVisibility(View.GONE);
            mTvTitle.setText(getStringSafely(R.string.trade_password));
            mEtPwd.requestFocus();
        }
        // Prefilling the account fires afterTextChanged, which shows the clear button and lifts
        // the confirm alpha at step one; at step two the field is hidden, so that method looks at
        // the password field instead.
        if (mAccountInfo != null && !TextUtils.isEmpty(mAccountInfo.account)) {
            mEtAccount.setText(mAccountInfo.account);
        }
    }

    /**
     * One Toast is reused and its text replaced, so rapid messages overwrite each other instead of
     * queueing.
     */
    private void showToast(String msg) {
        if (mToast == null) {
            if (mApplicationContext != null) {
                mToast = Toast.makeText(mApplicationContext, "", Toast.LENGTH_SHORT);
            } else {
                mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
            }
        }
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * 初始化 密码代替布局
     *
     * @param view Fragment 根布局
     */
    private void initLayoutpsd(View view) {
        // The code input accepts digits only and reports to this fragment through onInputCompleted
        // once the code is fully entered.
        mEditCode = (UPHKPsdInputView) view.findViewById(R.id.edit_psd_input);
        mEditCode.setTypeface(TypefaceCache.getInstance(getContext()).getTypeface(getContext(), "fonts/DIN-Medium.otf"));
        mEditCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditCode.setFocusable(true);
        mTextSubMsg = (TextView) view.findViewById(R.id.text_sub_title);
        mTextSMSReget = (TextView) view.findViewById(R.id.text_re_get_sms);
        mTextSMSReget.setOnClickListener(this);
        mTextUnlockState = (TextView) view.findViewById(R.id.text_unlock_state);


        mEditCode.setOnPasswordListener(this);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every clickable view, including the resend link and the
        // outside space.
        if (CommonUtils.isFastClick()) {//防止重复点击
            return;
        }
        if (v.getId() == R.id.btn_confirm) {

            // 验证交易帐号
            if (mUnlockStep == BIND_STEP_ONE) {
                // Step one only checks that the account is non-empty, then switches the same
                // layout to password entry; the account is not sent until the password is
                // confirmed.
                mTradeAccount = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(mTradeAccount)) {
                    showToast(getStringSafely(R.string.bind_acount_hint));
                    return;
                }
                mBtnConfirm.setAlpha(0.5f);
                mEtAccount.setVisibility(View.GONE);
                mEtPwd.setVisibility(View.VISIBLE);
                mBtnClear.setVisibility(View.GONE);
                mTvTitle.setText(getStringSafely(R.string.trade_password));
                mEtPwd.requestFocus();
                mUnlockStep = BIND_STEP_TWO;

            } else if (mUnlockStep == BIND_STEP_TWO) {
                // An empty password stops here with a toast and no network call.
                final String psd = mEtPwd.getText().toString();
                if (TextUtils.isEmpty(psd)) {
                    showToast(getStringSafely(R.string.input_trade_password_nosms));
                    return;
                }
                // While the login is in flight the button cannot be clicked and shows only the
                // progress bar; the end of the callback restores both whatever the result.
                mProgress.setVisibility(View.VISIBLE);
                mBtnConfirm.setClickable(false);
                mBtnConfirm.setText(null);
                mUserManager.tradeLogin(mTradeAccount, psd, new DataCallback<AccountInfo>() {
                    @Override
                    public void onResult(DataResult<AccountInfo> result) {
                        // An empty result is handled as success; any other result counts as
                        // failure and its message is shown.
                        if (result.isEmptyResult()) {
                            // The login info is read again because tradeLogin has just updated it,
                            // and its phone is needed for the SMS step.
                            mAccountInfo = mUserManager.getLoginInfo();
                            if (mAccountInfo != null) {
                                if (!TextUtils.isEmpty(mAccountInfo.phone)) {
                                    // 交易绑定之后，将holding stock 时间修改
                                    HoldingStockManager.lastRefreshTime = System.currentTimeMillis();
                                    //bind成功之后切换bind Phone布局 ,发验证码
                                    boolean loggedIn = mUserManager.isNeedDoubleCheck();
                                    // When the login asks for the SMS double check, the dialog
                                    // moves to the SMS code input. Step 3 matches neither step
                                    // constant, so confirm clicks do nothing after this. Without
                                    // the check the dialog finishes at once.
                                    if (loggedIn) {
                                        mUnlockStep = 3;
                                        mLayoutAccount.setVisibility(View.GONE);
                                        mLayoutCode.setVisibility(View.VISIBLE);
                                        mTextSMSReget.setVisibility(View.VISIBLE);
                                        mTextSubMsg.setVisibility(View.VISIBLE);
                                        String accountPhone = PhoneUtil.maskPhoneNumber(mApplicationContext,
                                                mAccountInfo.phone);
                                        mTextSubMsg.setText(getStringSafely(R.string.input_double_check_sms2, accountPhone));
                                        mTextUnlockState.setVisibility(View.GONE);
                                        mTvTitle.setText(getStringSafely(R.string.identifying_code));
                                        mEditCode.requestFocus();
                                        //发验证码
                                        sendSMS();
                                    } else {
                                        unlockSuccess(true);
                                    }
                                } else {
                                    unlockFailed();
                                    showToast(getStringSafely(R.string.unlock_trade_nophone_failed));
                                }
                            } else {
                                unlockFailed();
                                showToast(getStringSafely(R.string.error_unknown));
                            }
                        } else {
                            unlockFailed();
                            showToast(result.getMessage());
                        }
                        mBtnConfirm.setClickable(true);
                        // The callback can arrive after the dialog has gone, so the label is only
                        // reset while the fragment is still added.
                        if (isAdded()) {
                            mBtnConfirm.setText(getStringSafely(R.string.confirm));
                        }
                        mProgress.setVisibility(View.GONE);
                    }
                });
            }
        } else if (v.getId() == R.id.text_re_get_sms) {
            sendSMS();
        } else if (v.getId() == R.id.btn_clear) {
            // The clear button empties whichever field is visible, checking the account field
            // first.
            if (mEtAccount.getVisibility() == View.VISIBLE) {
                mEtAccount.setText(null);
            } else if (mEtPwd.getVisibility() == View.VISIBLE) {
                mEtPwd.setText(null);
            }
        } else if (v.getId() == R.id.space) {
            dismiss();
        }
    }

    /**
     * Returns early once detached. With 45 seconds left the link shows the resend text plus " 45s"
     * in gray and is disabled; at 0 it shows the plain text in the accent color and can be
     * clicked.
     */
    private void updateSmsGetView() {
        if (getContext() == null || getContext().getResources() == null)
            return;

        if (mTimeCount == 0) {  // 超时，重新获取
            mTextSMSReget.setText(R.string.unlock_trade_re_get_sms);
            // 重新获取使用强调色
            mTextSMSReget.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            mTextSMSReget.setEnabled(true);
        } else {
            mTextSMSReget.setEnabled(false);
            // 不可获取使用灰色
            mTextSMSReget.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
            mTextSMSReget.setText(getStringSafely(R.string.unlock_trade_re_get_sms) + " " + mTimeCount + "s");
        }
    }


    /**
     * 创建倒计时
     */

    public void startTimer() {
        // Does nothing while a countdown is running, so a second successful send cannot start a
        // second chain of ticks.
        if (mTimeCount == 0) {
            mTimeCount = TIME_COUNT;
            updateSmsGetView();
            mHandler.sendEmptyMessageDelayed(MSG_TIME_DEC, TIME_DELAY_1S);
        }
    }

    /**
     * 停止倒计时并显示重新发送
     */
    public void stopTimer() {
        // Zeroing the count is enough to stop the countdown, because the next pending tick sees 0
        // and posts nothing.
        mTimeCount = 0;
        updateSmsGetView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher. Confirm is highlighted and the clear button shown only
        // when the visible field has text; otherwise both go back to the inactive state.
        boolean enableConfirm = false;
        if (mEtAccount.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEtAccount.getText())) {
            mBtnClear.setVisibility(View.VISIBLE);
            enableConfirm = true;
        } else if (mEtPwd.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEtPwd.getText())) {
            mBtnClear.setVisibility(View.VISIBLE);
            enableConfirm = true;
        }
        if (enableConfirm) {
            mBtnConfirm.setAlpha(1f);
        } else {
            mBtnConfirm.setAlpha(0.5f);
            mBtnClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onInputCompleted() {
        // 输入完成验证码
        mTextUnlockState.setVisibility(View.VISIBLE);
        mTextUnlockState.setText(getStringSafely(R.string.unlock_trade_ing));
        // The account info is loaded again if missing, because its phone is sent along with the
        // code.
        if (mAccountInfo == null) {
            mAccountInfo = mUserManager.getLoginInfo();
            if (mAccountInfo == null) {
                unlockFailed();
                return;
            }
        }
        //验证中不可编辑
        mEditCode.setEnabled(false);
        // While the check runs the input stays disabled; unlockFailed enables and clears it again
        // after a second, and unlockSuccess keeps it disabled.
        mUserManager.checkDoubleCheckSms(mAccountInfo.phone, mEditCode.getPasswordString(), new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (result.isEmptyResult()) {
                    unlockSuccess(true);
                } else {
                    unlockFailed();
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * The flag is set before dismiss() so that onDismiss does not report a cancel. The parameter
     * only decides whether onUnlocked is called; the dialog is dismissed either way, and both
     * callers pass true.
     */
    private void unlockSuccess(boolean dismiss) {
        mUnlocked = true;
        mEditCode.setEnabled(false);
        if (isAdded()) {
            mTextUnlockState.setText(getStringSafely(R.string.unlock_trade_success));
        }
        stopTimer();
        if (dismiss) {
            if (mListener != null) {
                mListener.onUnlocked();
            }
        }

        // 关闭对话框
        dismiss();
    }

    /**
     * Also used for login failures, where the code layout is hidden; the delayed reset still
     * clears and enables the code input after 1000 ms.
     */
    private void unlockFailed() {
        if (isAdded()) {
            mTextUnlockState.setText(getStringSafely(R.string.unlock_trade_failed));
        }
        mTextUnlockState.postDelayed(new Runnable() {
            @Override
            public void run() {
                //1秒后继续可以编辑
                mTextUnlockState.setVisibility(View.GONE);
                mEditCode.setEnabled(true);
                mEditCode.setText("");
            }
        }, 1000);
    }

    /**
     * Needs mAccountInfo and its phone to be set, which holds on both paths here: after the phone
     * check in the login callback and from the resend link shown only in the SMS stage. A success
     * starts the countdown; a failure resets the link to the resend state and shows the message.
     */
    private void sendSMS() {
        // 正在发送中
        mTextSMSReget.setEnabled(false);
        mTextSMSReget.setText(getStringSafely(R.string.unlock_trade_sms_sending));

        Log.e("phone", mAccountInfo.phone);
        mUserManager.requestVerifySms(12, mAccountInfo.phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                mEditCode.setText("");
                mEditCode.setEnabled(true);

                if (result.isEmptyResult()) {
                    startTimer();
                } else {
                    stopTimer();
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * The listener is held only in a field, so it is not part of the arguments stored with the
     * fragment.
     */
    public void setOnPasswordListener(OnPasswordListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs when the dialog is dismissed without an unlock. The step and the timer are reset
        // only when a listener is set. The keyboard is hidden 100 ms later through mHandler.
        if (!mUnlocked) {
            if (mListener != null) {
                mListener.onCancelled();
                mUnlockStep = 1;
                stopTimer();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }, 100);
        }


    }

    /**
     * Builds the dialog for the given step, attaches the listener before showing it and shows it
     * under the tag "BindDialog".
     */
    public static void showBindFragment(int step, OnPasswordListener listener, FragmentManager fragmentManager) {
        UPHKTradeBindFragment findFragment = UPHKTradeBindFragment.newInstance(step);
        findFragment.setOnPasswordListener(listener);
        findFragment.show(fragmentManager, "BindDialog");
    }

    /**
     * onUnlocked comes from unlockSuccess before the dialog closes; onCancelled comes from
     * onDismiss when no unlock happened.
     */
    public interface OnPasswordListener {
        void onUnlocked();

        void onCancelled();
    }

    /**
     * 安全获取字符串，未添加到 Activity 时返回空串
     *
     * @param resId String res
     * @return string 值
     */
    public String getStringSafely(@StringRes int resId) {
        if (isAdded()) {
            return mApplicationContext.getResources().getString(resId);
        }
        return "";
    }

    /**
     * The format args fill the resource's placeholders; for example, the masked phone is put into
     * the SMS hint this way.
     */
    public String getStringSafely(@StringRes int resId, Object... formatArgs) {
        if (isAdded()) {
            return mApplicationContext.getResources().getString(resId, formatArgs);
        }
        return "";
    }
}
