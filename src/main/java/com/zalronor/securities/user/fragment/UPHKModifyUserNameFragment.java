/*
 * Shows a dialog for editing the user's nickname and saves it through
 * UPHKUserManager.modifyNickname. The UserInfo comes from the arguments that newInstance stores,
 * so the field can be pre-filled with the current nickname. On confirm, the text must be 2 to 20
 * characters with no character that StringUtil flags. While the request runs, a progress bar shows
 * and the button text is blanked. The callback restores both, then either closes the dialog and
 * notifies the listener or shows a mapped error message. The afterTextChanged rule enables confirm
 * only for text that is 4 to 20 bytes long and differs from the original nickname.
 */
package com.zalronor.securities.user.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.UPHKClearEditText;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**
 * 修改昵称/用户名
 */
public class UPHKModifyUserNameFragment extends DialogFragment implements TextWatcher, View.OnClickListener {

    private View mRootView;
    private UPHKUserManager mUserManager;
    private UPHKClearEditText mEditUserName;
    private ProgressBar mProgress;
    private Button mBtnConfirm, mBtnCancel;
    private UserInfo mUserInfo;
    /**
     * Nickname when the dialog opened, possibly null. afterTextChanged compares against it so
     * confirm stays disabled until the text really changes.
     */
    private String mOrigUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the dialog takes this theme.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    /**
     * May stay null. It is called only after a successful save and after the dialog is dismissed.
     */
    public OnNickNameModifyListener onNickNameModifyListener;

    public void setOnNickNameModifyListener(OnNickNameModifyListener listener) {
        this.onNickNameModifyListener = listener;
    }

    public interface OnNickNameModifyListener {
        void onNickNameModified();
    }

    public static UPHKModifyUserNameFragment newInstance(UserInfo userInfo) {
        UPHKModifyUserNameFragment fragment = new UPHKModifyUserNameFragment();
        Bundle bundle = new Bundle();
        // initView reads this key back through getArguments(), which is null for a fragment built
        // without arguments, so create the fragment through this method.
        bundle.putParcelable("data", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog window attaches the view itself.
        mRootView = inflater.inflate(R.layout.up_hk_layout_modify_name_dialog, container, false);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View rootView) {
        mUserInfo = getArguments().getParcelable("data");
        mUserManager = new UPHKUserManager(getContext());
        mEditUserName = (UPHKClearEditText) rootView.findViewById(R.id.edit_nick_name);
        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);

        // A transparent window background leaves only the layout's own drawing visible.
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so the buttons stay reachable.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A tap on the space view closes the dialog, the same as cancel.
        rootView.findViewById(R.id.space).setOnClickListener(this);
        mBtnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel = (Button) rootView.findViewById(R.id.btn_neg);
        mBtnCancel.setOnClickListener(this);

        mOrigUserName = mUserInfo.nickName;
        // For a non-empty name the cursor goes to the end, so "Tom" gives selection 3. A null or
        // empty name leaves the field blank.
        if (!TextUtils.isEmpty(mOrigUserName)) {
            mEditUserName.setText(mOrigUserName);
            mEditUserName.setSelection(mOrigUserName.length());
        } else {
            mEditUserName.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            final String newUserName = mEditUserName.getText().toString();
            // Counts chars, not bytes: "A" (1) is rejected, 20 chars pass, 21 fail.
            boolean validLen = newUserName.length() >= 2 && newUserName.length() <= 20;
            if (!validLen) {
                Toast.makeText(getContext(), getString(R.string.input_user_name_note), Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtil.containsSpecialChar(newUserName)) {
                Toast.makeText(getContext(), getString(R.string.user_change_nickname_toast_invalid), Toast.LENGTH_SHORT).show();
                return;
            }

            // Both changes are undone at the top of the callback, whatever the result.
            mProgress.setVisibility(View.VISIBLE);
            mBtnConfirm.setText("");
            mUserManager.modifyNickname(mUserInfo.userId, newUserName, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    mProgress.setVisibility(View.GONE);
                    mBtnConfirm.setText(R.string.user_save);
                    // An empty result means success: the dialog closes first, then the listener is
                    // told if one is set. Any other result keeps the dialog open and shows the
                    // message mapped from its code and text, if the dialog is still open.
                    if (result.isEmptyResult()) {
                        dismiss();

                        //结果回调
                        if (onNickNameModifyListener != null) {
                            onNickNameModifyListener.onNickNameModified();
                        }
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), ErrorMessages.getErrorMessage(getContext(), result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (v.getId() == R.id.btn_neg) {
            dismiss();
        } else if (v.getId() == R.id.space) {
            dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 按字节长度校验
        int length = StringUtil.byteLength(s.toString());
        // Uses StringUtil.byteLength, unlike the char-count check in onClick, so confirm must pass
        // both measures. Text equal to the original stays disabled even at a valid length. A null
        // original makes any text count as modified.
        boolean validLen = length >= 4 && length <= 20;

        boolean isModify = !s.toString().equals(mOrigUserName);
        mBtnConfirm.setEnabled(validLen && isModify);
    }
}
