/*
 * Coordinates a soft keyboard and an emoji panel that share the space below an input view, keeping
 * one of three states: nothing open, the emoji panel open, or the keyboard open. The host calls
 * setInputViews first and then reports keyboard changes through onKeyboardStateChanged. Touches on
 * the input view and clicks on the emoji icon drive the other transitions. When the panel and the
 * keyboard swap, the content view is pinned to its current pixel height, and run restores its
 * weight after a short delay, so the content does not jump while one replaces the other. The emoji
 * panel is sized to the last known keyboard height, which is kept in shared preferences.
 */
package com.velrodor.upadv.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.SharedPrefsUtil;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.upadv.circle.view.emoji.UPEmoJiLayout;

public class UPInputLayout extends FrameLayout implements View.OnClickListener, View.OnTouchListener, Runnable {
    private enum ShowState {
        NONE,
        EMOJI,
        KEYBOARD
    }

    /**
     * Tracks what this layout believes is open. keyboardShown separately records the last state
     * reported by onKeyboardStateChanged, so the two can differ for a moment, for example right
     * after toggleEmoJi closes the keyboard.
     */
    private ShowState showState = ShowState.NONE;
    private UPEmoJiLayout emoJiLayout;
    private View contentView;
    private View inputView;
    private FrameLayout contentLayout;
    private boolean keyboardShown;
    private int keyboardHeight;
    private UPEmoJiLayout.OnEmoJiClickListener emoJiClickListener;
    private OnNotifyListener notifyListener;

    public boolean isShowing() {
        return showState != ShowState.NONE;
    }

    public void setOnNotifyListener(OnNotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public UPInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View.inflate(context, R.layout.up_circle_input_layout, this);
        emoJiLayout = (UPEmoJiLayout) findViewById(R.id.el);
        contentLayout = (FrameLayout) findViewById(R.id.fl_con);
    }

    /**
     * Must run before any touch or click reaches this layout, since onTouch, toggleEmoJi and
     * hidePanels all use inputView. contentView is added to the inner frame, while contentView1 is
     * the view whose height gets locked, so it must carry LinearLayout.LayoutParams.
     */
    public void setInputViews(View contentView, View inputView, View emoJiIconView, View contentView1, UPEmoJiLayout.OnEmoJiClickListener emoJiClickListener) {
        this.contentLayout.addView(contentView);
        this.inputView = inputView;
        emoJiIconView.setOnClickListener(this);
        this.emoJiClickListener = emoJiClickListener;
        this.inputView.setOnTouchListener(this);
        //获取本地保存键盘高度
        keyboardHeight = (Integer) SharedPrefsUtil.getValue(getContext(), "kbHeight", ScreenUtils.dp2px(277.0F));
        emoJiLayout.setHeight(keyboardHeight);
        emoJiLayout.setOnEmoJiClickListener(this.emoJiClickListener);
        this.contentView = contentView1;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Tapping the input while the emoji panel is open brings up the keyboard. The content is
        // pinned first and unpinned 300 ms later, and the panel itself is hidden only when the
        // keyboard report arrives. Returning false lets the input view still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_UP && showState == ShowState.EMOJI) {
            lockContentHeight();//显示软件盘时，锁定内容高度。
            postRunDelayed(300);
        }
        return false;
    }

    public void onKeyboardStateChanged(boolean shown, int height) {
        // Only transitions are acted on, so repeated reports of the same state are ignored. A new
        // height is saved and applied to the panel; for example, a report of 800 px against a
        // stored 760 px updates both.
        if (keyboardShown != shown) {
            if (shown && keyboardHeight != height) {
                //保存最新的键盘高度
                SharedPrefsUtil.saveValue(getContext(), "kbHeight", height);
                emoJiLayout.setHeight(height);
                keyboardHeight = height;
            }
            if (shown && showState != ShowState.KEYBOARD) {
                emoJiLayout.setVisibility(View.GONE);
                showState = ShowState.KEYBOARD;
            } else if (!shown && showState == ShowState.KEYBOARD) {
                showState = ShowState.NONE;
            }
            if (shown) {
                if (notifyListener != null) {
                    notifyListener.onKeybroadShow();
                }
            }
            keyboardShown = shown;
        }
    }

    /**
     * 隐藏表情布局或键盘
     */
    public void hidePanels() {
        // keyboardShown is not changed here; it follows the next onKeyboardStateChanged call.
        if (showState == ShowState.EMOJI) {
            emoJiLayout.setVisibility(View.GONE);
            showState = ShowState.NONE;
        } else if (showState == ShowState.KEYBOARD) {
            hideKeyboard(inputView);
            showState = ShowState.NONE;
        }
    }

    @Override
    public void onClick(View v) {
        toggleEmoJi();
    }

    private void toggleEmoJi() {
        if (showState == ShowState.NONE) {
            emoJiLayout.setVisibility(View.VISIBLE);
            showState = ShowState.EMOJI;
            if (notifyListener != null) {
                notifyListener.onIconLayoutShow();
            }
        } else if (showState == ShowState.EMOJI) {
            emoJiLayout.setVisibility(View.GONE);
            showState = ShowState.NONE;
        } else if (showState == ShowState.KEYBOARD) {
            // Order matters: pin the content, close the keyboard, show the panel, then unpin 200
            // ms later, once the keyboard is gone.
            lockContentHeight();//显示表情布局时，锁定内容高度。
            hideKeyboard(inputView);
            emoJiLayout.setVisibility(View.VISIBLE);
            postRunDelayed(200);
            showState = ShowState.EMOJI;
            if (notifyListener != null) {
                notifyListener.onIconLayoutShow();
            }
        }
    }

    /**
     * 表情布局隐藏或显示之后，再次解锁内容区域高度。
     */
    @Override
    public void run() {
        if (contentView != null) {
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1;
        }
    }

    private void lockContentHeight() {
        if (contentView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = contentView.getHeight();
            params.weight = 0.0F;
        }
    }

    /**
     * Posts on inputView, so setInputViews must have run. Nothing is posted when no content view
     * was given, in line with lockContentHeight, which then does nothing either.
     */
    private void postRunDelayed(long delaye) {
        if (contentView != null) {
            inputView.postDelayed(this, delaye);
        }
    }

    private void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager is active, using the window token of the given
        // view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏键盘
        }
    }

    public interface OnNotifyListener {
        void onKeybroadShow();

        void onIconLayoutShow();
    }
}
