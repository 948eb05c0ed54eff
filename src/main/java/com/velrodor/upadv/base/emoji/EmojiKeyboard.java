package com.velrodor.upadv.base.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrodor.upadv.circle.view.emoji.UPEmoJiLayout;

/**
 * The emoji panel of the live chat input: the paged emoji grid put into the given container.
 */
public class EmojiKeyboard implements UPEmoJiLayout.OnEmoJiClickListener {
    private final Context context;
    private EmojiListener listener;

    public EmojiKeyboard(Context context, LinearLayout container) {
        this.context = context;
        UPEmoJiLayout layout = new UPEmoJiLayout(context, null);
        layout.setOnEmoJiClickListener(this);
        container.removeAllViews();
        container.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEmojiListener(EmojiListener listener) {
        this.listener = listener;
    }

    /**
     * A null item is the delete cell; blank cells (no code) do nothing.
     */
    @Override
    public void onEmoJiClick(EmojiItem emoJi) {
        if (listener == null) {
            return;
        }
        if (emoJi == null) {
            listener.onEmojiDelete();
        } else if (emoJi.getCode() != null) {
            EmojiManager manager = EmojiManager.getInstance(context);
            listener.onEmojiSelected(manager.createSpannable(context, emoJi.getName(), manager.getEmojiPath(emoJi.getCode())));
        }
    }

    public interface EmojiListener {
        void onEmojiSelected(SpannableString emoji);

        void onEmojiDelete();
    }
}
