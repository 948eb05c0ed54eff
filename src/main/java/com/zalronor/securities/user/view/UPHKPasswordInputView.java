/*
 * Password entry field with a show/hide toggle icon. The child views are looked up in
 * onFinishInflate, which registers this view as the icon's click listener and the field's text
 * watcher. Icon clicks therefore reach onClick, and edits reach any delegate watcher. Each toggle
 * flips passwordVisible and swaps both the icon image and the field's transformation method
 * together.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tfisec.hksecurities.R;

public class UPHKPasswordInputView extends TextWatchingRelativeLayout {

    private ImageView hideIcon;
    private EditText passwordEdit;
    //密码是否可见
    private boolean passwordVisible = false;

    public UPHKPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UPHKPasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void onClick(View view) {
        // The caller's click listener is notified first, then an icon click toggles visibility.
        super.onClick(view);
        if (view.getId() == R.id.iv_password_hide) {
            togglePasswordVisibility();
        }
    }

    public String getContent() {
        // passwordEdit is only set in onFinishInflate, so calling this before inflation throws a
        // NullPointerException.
        return passwordEdit.getText().toString();
    }

    public void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false;
            hideIcon.setImageResource(R.drawable.up_hk_ic_pass_hide);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            hideIcon.setImageResource(R.drawable.up_hk_ic_pass_show);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Puts the cursor at the end of the text after the transformation change.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    public void setEditHindText(String hintText) {
        // Before inflation the hint is dropped, not kept for later.
        if (passwordEdit != null) {
            passwordEdit.setHint(hintText);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hideIcon = (ImageView) findViewById(R.id.iv_password_hide);

        passwordEdit = (EditText) findViewById(R.id.edit_password);

        hideIcon.setOnClickListener(this);
        passwordEdit.addTextChangedListener(this);
    }
}
