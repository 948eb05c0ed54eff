/*
 * Chat-style screen: a web page in a child UPGroupBaseFragment with an input bar managed by
 * UPInputLayout. initView wires the child fragment and the input views. It also adds a layout
 * listener on the window's decor view that infers keyboard visibility from the visible frame
 * height. Sending encodes the text with emoji and loads a javascript: URL calling onMessageSend in
 * the page, and a shown keyboard calls scrollToBottom there. Both page calls are posted 30 ms
 * later on a main-thread handler. Back first closes the input panels, then goes back in web
 * history.
 */
package com.velrodor.upadv.circle.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.upadv.base.emoji.EmojiEncoder;
import com.velrodor.upadv.base.emoji.EmojiItem;
import com.velrodor.upadv.base.emoji.EmojiManager;
import com.velrodor.upadv.base.fragment.UPBaseFragment;
import com.velrodor.upadv.circle.view.UPInputLayout;
import com.velrodor.upadv.circle.view.emoji.UPEmoJiLayout;

public class UPGroupInputFragment extends UPBaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        UPGroupBaseFragment.SmartRobotUIListener,
        UPInputLayout.OnNotifyListener, UPEmoJiLayout.OnEmoJiClickListener {
    private static final String TAG = "CircleInputFragment";

    /**
     * Bound to the main looper so the delayed page calls run on the UI thread, where the web view
     * is used.
     */
    private Handler mHandler;
    private UPInputLayout mInputLayout;
    private View mDecorView;
    private View mRootView;
    private EditText mInputEditText;
    private Button mSendButton;
    private ImageView mIvEmoji;
    private UPGroupBaseFragment mGroupBaseFragment;
    private int mStatusHeight;
    private String mUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener exists only from API 16, so on older devices the
            // listener is not removed here.
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and cached; on later view creation it is detached from its
        // old parent, since a view with a parent cannot be added again. initView therefore runs
        // only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.up_circle_activity, container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    private void initView(View view) {
        // The web fragment is looked up in the child fragment manager after the layout is
        // inflated; the cast assumes it is present under that id.
        mGroupBaseFragment = (UPGroupBaseFragment) (getChildFragmentManager().findFragmentById(R.id.circle_fragment));
        mGroupBaseFragment.setSmartRobotUIListener(this);
        mInputLayout = (UPInputLayout) (view.findViewById(R.id.input_layout));

        View inputView = View.inflate(getContext(), R.layout.up_circle_input_view, null);
        mInputEditText = (EditText) inputView.findViewById(R.id.et_input);
        mSendButton = (Button) inputView.findViewById(R.id.btn_send);
        mIvEmoji = (ImageView) inputView.findViewById(R.id.iv_emoji);

        mInputLayout.setOnNotifyListener(this);
        mInputLayout.setInputViews(inputView, mInputEditText, mIvEmoji, mGroupBaseFragment.getView(), this);

        mDecorView = getActivity().getWindow().getDecorView();
        // From here on every layout pass of the window runs onGlobalLayout.
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mStatusHeight = ScreenUtil.getStatusBarHeight(getContext());

        mSendButton.setOnClickListener(this);
        // The first page load uses the url from the arguments, or "" when none were given.
        mGroupBaseFragment.loadUrl(mUrl);

    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(r);
        // The keyboard height excludes the status bar. Decor height 2000 and visible 1200 give a
        // ratio of 0.6, so visible with 2000-1200-60 = 740 for a 60 px status bar. Visible 1940
        // gives 0.97, so hidden.
        int visibleHeight = r.bottom - r.top;
        int height = mDecorView.getHeight();
        // The keyboard counts as shown when less than 80% of the window stays visible
        boolean visible = (double) visibleHeight / height < 0.8;
        mInputLayout.onKeyboardStateChanged(visible, height - visibleHeight - mStatusHeight);
    }

    @Override
    public void onKeybroadShow() {
        scrollToBottom();

    }

    @Override
    public void onIconLayoutShow() {

    }

    @Override
    public void onEmoJiClick(EmojiItem emojiItem) {
        // A null item stands for the delete key, sent as a key event so the EditText deletes as
        // with backspace.
        if (emojiItem == null) {
            mInputEditText.dispatchKeyEvent(UPEmoJiLayout.deleteKeyEvent);
        } else {
            // The emoji is appended as a span showing its image, with its name as the underlying
            // text.
            String imagePath = EmojiManager.getInstance(getContext()).getEmojiPath(emojiItem.getCode());
            SpannableString spannableString = EmojiManager.getInstance(getContext()).createSpannable(getContext(), emojiItem.getName(), imagePath);
            mInputEditText.append(spannableString);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            String msg = mInputEditText.getText().toString();
            // Whitespace-only input is refused with a toast; accepted text is encoded untrimmed.
            if (msg != null && !TextUtils.isEmpty(msg.trim())) {
                String encodeMsg = EmojiEncoder.encode(mInputEditText.getText());
                sendMsg(encodeMsg);
                // Clearing is safe here because the encoded string was already captured for the
                // delayed send.
                mInputEditText.getText().clear();
            } else {
                showToast(getString(R.string.up_circle_no_message));
            }
        }
    }

    @Override
    public void onHideKeyboard() {
        mInputLayout.hidePanels();
    }

    @Override
    public void onPageLoadFinished() {

    }

    public void onSetInputText(String text) {
        mInputEditText.setText(text);
    }

    public void onSetInputTextHint(String hint) {
        mInputEditText.setHint(hint);
    }

    private void sendMsg(String content) {
        final String msgContent = "javascript:onMessageSend('" + escapeJsString(content) + "')";
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroupBaseFragment.loadUrl(msgContent);
            }
        }, 30);

    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%'
                    || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Posted 30 ms later, the same delay sendMsg uses.
     */
    private void scrollToBottom() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final String scrollPage = "javascript:scrollToBottom()";
                mGroupBaseFragment.loadUrl(scrollPage);
            }
        }, 30);

    }

    public void onBackPressed() {
        // While the input panels are open, back only closes them; a later back reaches web
        // history.
        if (mInputLayout.isShowing()) {
            mInputLayout.hidePanels();
        } else {
            mGroupBaseFragment.goBack();
        }
    }
}
