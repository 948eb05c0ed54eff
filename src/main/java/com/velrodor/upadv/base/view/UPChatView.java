/*
 * Provides a chat input bar with a text field, a send button and an emoji panel, and coordinates
 * the emoji panel with the soft keyboard through one state of NONE, EMOJI or KEYBOARD. Clicks,
 * touches, editor actions and the host's onKeyboardChanged callback all move that state and show
 * or hide the panel and keyboard to match. The panel is given the last measured keyboard height,
 * saved under "kbHeight", so it fills the same space as the keyboard. An optional bound view, laid
 * out with LinearLayout weights, is briefly held at a fixed height while one input surface
 * replaces the other. Messages leave through PushMessageListener.onPush, from the IME send action
 * or, when logged in, from the send button.
 */
package com.velrodor.upadv.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.base.util.KeyboardUtil;
import com.velrodor.sdk.base.util.SharedPrefsUtil;
import com.velrodor.sdk.live.model.MsgDetailInfo;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.base.emoji.EmojiKeyboard;
import com.velrodor.upadv.manager.AdListener;
import com.velrodor.upadv.manager.AdManager;
import com.velrodor.upadv.manager.message.AdMessageBuilder;

public class UPChatView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private String TAG = "UPChatView";
    // 表情布局
    public LinearLayout emojiContainer;
    private RelativeLayout noticeLayout;
    private TextView sendButton;
    private ImageView imageButton;

    // 输入框
    private EditText inputEdit;
    private EmojiKeyboard emojiPanel;

    /**
     * Read from resources in initViews; no code in this class uses it after that.
     */
    private int bottomHeight;
    private Handler mainHandler;
    /**
     * Last keyboard visibility passed to onKeyboardChanged; that method acts only when the value
     * flips.
     */
    private boolean softShowing;
    /**
     * Pixel height given to the emoji panel. Starts from the saved "kbHeight" value and is updated
     * whenever a shown keyboard reports a different height.
     */
    private int keyboardHeight;
    private PushMessageListener pushListener;
    /**
     * Optional view whose LinearLayout weight is switched off and on again around panel/keyboard
     * swaps. It must sit in a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams.
     */
    private View bindView;

    public UPChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.up_chat_view, this);
        initViews(view);
    }

    public void setBindView(View view) {
        bindView = view;
    }

    public void setPushMessageClickListener(PushMessageListener listener) {
        pushListener = listener;
    }

    private void initViews(View view) {
        bottomHeight = (int) getContext().getResources().getDimension(R.dimen.up_live_show_bottom_height);
        mainHandler = new Handler(Looper.getMainLooper());
		
        emojiContainer = (LinearLayout) view.findViewById(R.id.up_adv_ll_emoji);
		
        noticeLayout = (RelativeLayout) view.findViewById(R.id.up_adv_tv_notice);
		
        sendButton = (TextView) view.findViewById(R.id.up_adv_tv_send);
        sendButton.setOnClickListener(this);
		
        imageButton = (ImageView) view.findViewById(R.id.up_adv_iv_img);
        imageButton.setOnClickListener(this);
		
        inputEdit = (EditText) view.findViewById(R.id.up_adv_et_input);
        inputEdit.setOnClickListener(this);
        inputEdit.setOnTouchListener(this);
        // editorActionListener and state are set by field initializers, which run before this
        // constructor body, so the listener registered here is never null.
        inputEdit.setOnEditorActionListener(editorActionListener);
		
        // Falls back to 277 dp in pixels until a real keyboard height has been saved by
        // onKeyboardChanged.
        keyboardHeight = (int) SharedPrefsUtil.getValue(getContext(), "kbHeight", ScreenUtils.dp2px(277.0F));
        emojiContainer.getLayoutParams().height = keyboardHeight;
        initEmoji();
    }

    private void initEmoji() {
        emojiPanel = new EmojiKeyboard(getContext(), emojiContainer);
        emojiPanel.setEmojiListener(new EmojiKeyboard.EmojiListener() {

            @Override
            public void onEmojiSelected(SpannableString emoji) {
                // Emojis are appended at the end of the text, not at the cursor.
                if (inputEdit != null && emoji != null) {
                    inputEdit.append(emoji);
                }
            }

            @Override
            public void onEmojiDelete() {
                try {
                    int selection = inputEdit.getSelectionStart();
                    String text = inputEdit.getText().toString();
                    // Does nothing with the cursor at position 0.
                    if (selection > 0) {
                        // 光标前是表情时整体删除
                        if ("]".equals(text.substring(selection - 1, selection))) {
                            int start = text.lastIndexOf("[", selection - 1);
                            inputEdit.getText().delete(start, selection);
                        } else {
                            inputEdit.getText().delete(selection - 1, selection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the input while the emoji panel is active freezes the bound view at its current
        // height, then gives its weight back after 300 ms, once the keyboard has had time to take
        // the panel's place. Returning false lets the EditText handle the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && state == State.EMOJI) {
            shrinkBindView();
            restoreBindViewDelayed(300);
        }
        return false;
    }

    private void toggleEmoji() {
        if (state == State.NONE) {
            emojiContainer.setVisibility(View.VISIBLE);

            state = State.EMOJI;
        } else if (state == State.EMOJI) {
            // In EMOJI the panel's real visibility decides the action, so a panel hidden elsewhere
            // without the state changing is shown again instead of toggled off.
            if(emojiContainer.getVisibility() == VISIBLE){
                emojiContainer.setVisibility(View.GONE);
                state = State.NONE;
            }else{
                emojiContainer.setVisibility(View.VISIBLE);
                state = State.EMOJI;
            }

        } else if (state == State.KEYBOARD) {
            // Switching from keyboard to emoji: freeze the bound view, hide the keyboard, show the
            // panel, and restore the weight after 200 ms so the layout does not jump while the
            // keyboard closes.
            shrinkBindView();
            KeyboardUtil.hideKeyboard(inputEdit, getContext());
            emojiContainer.setVisibility(View.VISIBLE);
            state = State.EMOJI;
            restoreBindViewDelayed(200);
        }
    }

    private boolean canFocus = true;
	
    private void toggleKeyboard() {
        // If the host reports the keyboard as hidden while the state still says KEYBOARD, the
        // state is reset to NONE so the branch below shows the keyboard again.
        if(pushListener!=null&&!pushListener.isSoftShowing()&&state == State.KEYBOARD){
            state = State.NONE;
        }
        if (state == State.NONE) {
            KeyboardUtil.showKeyboard(inputEdit, getContext());
            state = State.KEYBOARD;
        } else if (state == State.EMOJI) {
            // From EMOJI this branch only hides the panel and sets KEYBOARD; it does not call
            // showKeyboard.
            emojiContainer.setVisibility(View.GONE);
            state = State.KEYBOARD;
        } else if (state == State.KEYBOARD) {
            KeyboardUtil.showKeyboard(inputEdit, getContext());
            state = State.KEYBOARD;
        }
        canFocus = false;
    }

    public void setReplyTarget(MsgDetailInfo msg) {
        if(msg != null && msg.sendUserInfo != null) {
            // A sender without a nickname is shown as "--" in the reply hint. A null msg or sender
            // leaves the hint as it is but still focuses the field and opens the keyboard.
            String replayTo = TextUtils.isEmpty(msg.sendUserInfo.nickName) ? "--" : msg.sendUserInfo.nickName;
            String hint = getContext().getResources().getString(R.string.up_live_interact_reply, replayTo);
            inputEdit.setHint(hint);
        }
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        if (state == State.NONE || state == State.KEYBOARD) {
            KeyboardUtil.showKeyboard(inputEdit, getContext());
            state = State.KEYBOARD;
        } else if (state == State.EMOJI) {
            emojiContainer.setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(inputEdit, getContext());
            state = State.KEYBOARD;
        }
    }
    
    public void clearInput(boolean reset) {
        // With reset false the call does nothing.
        if (reset) {
            inputEdit.setText("");
            inputEdit.setHint("");
        }
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only the IME send action is consumed; the text is handed to the listener as is and
            // is not cleared here.
            if (i == EditorInfo.IME_ACTION_SEND) {
                if(pushListener!= null){
                    pushListener.onPush(inputEdit.getText());;
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_adv_iv_img) {
            toggleEmoji();
        }else if(v.getId() == R.id.up_adv_et_input){
            toggleKeyboard();
        }else if(v.getId() == R.id.up_adv_tv_send){
            // Only login state 1 sends the message. Any other value shows an ad built from message
            // code 3 with no listener, and the text stays in the field.
            if(LoginChecker.getLoginState(getContext())==1){
                if(pushListener!= null){
                    pushListener.onPush(inputEdit.getText());
                }
            }else {
                String params = AdMessageBuilder.buildMessage(3, "");
                AdManager.showAdWithListener(getContext(),params,(AdListener) null);
            }
        }
    }

    public void onKeyboardChanged(boolean shown, int height) {
        // Repeated reports of the same visibility are ignored, so only show/hide transitions
        // change state.
        if (softShowing != shown) {
            // Example: a shown keyboard of 800 px while keyboardHeight is 760 saves 800 under
            // "kbHeight" and resizes the panel to 800.
            if (shown && keyboardHeight != height) {
                SharedPrefsUtil.saveValue(getContext(), "kbHeight", height);
                emojiContainer.getLayoutParams().height = height;
                keyboardHeight = height;
            }
            // A keyboard that appears in any other state replaces the panel. When it hides, only
            // KEYBOARD falls back to NONE, so EMOJI survives the keyboard closing for a panel
            // switch.
            if (shown && state != State.KEYBOARD) {
                emojiContainer.setVisibility(View.GONE);
                state = State.KEYBOARD;
            } else if (!shown && state == State.KEYBOARD) {
                state = State.NONE;
            }
            softShowing = shown;
        }
    }

    public void hidePanels() {
        emojiContainer.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(inputEdit, getContext());
        state = State.NONE;
    }

    /**
     * Returns true, consuming the back press, only while the emoji panel state is active.
     */
    public boolean handleBackPress() {
        if (state == State.EMOJI) {
            hidePanels();
            return true;
        }
        return false;
    }

    private void shrinkBindView() {
        if (bindView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bindView.getLayoutParams();
            // Pins the view at its current measured height with weight 0, so it stops sharing the
            // leftover space while the panel or keyboard changes size.
            lp.height = bindView.getHeight();
            Log.e(TAG,"bindView.getHeight():"+bindView.getHeight());
            lp.weight = 0.0f;
        }
    }

    private void restoreBindViewDelayed(long delay) {
        if (bindView != null) {
            inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // bindView is checked again when the delayed task runs because setBindView may
                    // have cleared it in the meantime.
                    if (bindView != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bindView.getLayoutParams();
                        lp.weight = 1.0f;
                    }
                }
            }, delay);
        }
    }

    public void requestInputFocus() {
        if (inputEdit != null) {
            inputEdit.requestFocus();
        }
    }


    /**
     * onPush receives the input text to send. isSoftShowing is asked only by toggleKeyboard to
     * resync a stale KEYBOARD state.
     */
    public interface PushMessageListener{
        void onPush(CharSequence message);
        boolean isSoftShowing();
    }

    /**
     * 界面内部状态
     */
    private State state = State.NONE;

    private enum State {
        NONE, EMOJI, KEYBOARD
    }

    private int KeyBordFlag = 0;
}
