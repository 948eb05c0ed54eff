/*
 * Inflates the advisor header layout, fills it from a TgDetailInfo and turns taps into two
 * callbacks. A tap on the follow button reports the advisor id and the opposite of its current
 * follow state. A tap on the introduction switches it between two lines and no limit. setData
 * keeps the info for later follow taps and tells the expand listener the header's height changed,
 * so the host can re-measure. Either listener may be unset; its calls are then skipped.
 */
package com.velrodor.upadv.advisor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.live.model.TgDetailInfo;
import com.velrodor.upadv.base.view.UPImageView;

/**
 * Header of the advisor detail: avatar, name, licence, follower count, introduction (tap to
 * expand) and the follow button.
 */
public class UPAdvisorHeadView extends LinearLayout implements View.OnClickListener {
    /** Lines of the introduction shown while it is collapsed. */
    private static final int COLLAPSED_LINES = 2;

    private UPImageView headView;
    private TextView nameView;
    private TextView licenseView;
    private TextView fansView;
    private TextView introView;
    private TextView followView;

    /**
     * Last info given to setData, or null before that or after setData(null); follow taps read the
     * advisor id and follow state from it, so a tap before any data does nothing.
     */
    private TgDetailInfo data;
    /**
     * Starts false to match the two-line limit set in the constructor; each tap on the
     * introduction flips it.
     */
    private boolean expanded;
    private OnFollowAdvisorListener followListener;
    private OnTextExpandStateChangedListener expandListener;

    public UPAdvisorHeadView(Context context) {
        this(context, null);
    }

    public UPAdvisorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.up_advisor_head_view, this);
        headView = findViewById(R.id.up_adv_head_iv);
        nameView = findViewById(R.id.up_adv_head_name);
        licenseView = findViewById(R.id.up_adv_head_license);
        fansView = findViewById(R.id.up_adv_head_fans);
        introView = findViewById(R.id.up_adv_head_intro);
        followView = findViewById(R.id.up_adv_head_follow);
        // Collapsed from the start, so the first tap's flip of expanded to true lifts the limit.
        introView.setMaxLines(COLLAPSED_LINES);
        introView.setOnClickListener(this);
        followView.setOnClickListener(this);
    }

    public void setData(TgDetailInfo info) {
        this.data = info;
        // A null info only clears data: the views keep their earlier text and onHeightChanged is
        // not called.
        if (info == null) {
            return;
        }
        // Avatar and name are set only when tgInfo exists; otherwise they keep what an earlier
        // setData put there.
        if (info.tgInfo != null) {
            ViewHelper.setImageUri(headView, info.tgInfo.headUrl);
            ViewHelper.setTextOrDefault(nameView, info.tgInfo.name);
        }
        ViewHelper.setTextOrDefault(licenseView, info.license);
        ViewHelper.setTextOrDefault(fansView, String.valueOf(info.followNum));
        ViewHelper.setTextOrDefault(introView, info.intro);
        // Only isFollow 1 shows the followed label; 0 or any other value shows the follow label.
        followView.setText(info.isFollow == 1 ? R.string.up_advisor_followed : R.string.up_advisor_follow);
        // Called on every non-null setData, whether or not the shown text changed length.
        if (expandListener != null) {
            expandListener.onHeightChanged();
        }
    }

    public void setOnFollowAdvisorListener(OnFollowAdvisorListener listener) {
        this.followListener = listener;
    }

    public void setOnTextExpandStateChangedListener(OnTextExpandStateChangedListener listener) {
        this.expandListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == followView) {
            // The button's label is not changed here; it changes only when the host calls setData
            // with the new state.
            if (data != null && data.tgInfo != null && followListener != null) {
                // Following sends flag 1, unfollowing flag 0.
                followListener.onFollow(data.tgInfo.id, data.isFollow == 1 ? 0 : 1);
            }
        } else if (v == introView) {
            expanded = !expanded;
            // Integer.MAX_VALUE removes the line limit; collapsing goes back to two lines.
            introView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            if (expandListener != null) {
                expandListener.onTextExpandStateChanged();
            }
        }
    }

    /**
     * id is tgInfo.id of the shown advisor; flag is the state asked for, e.g. isFollow 1 gives
     * flag 0 (unfollow) and isFollow 0 gives flag 1.
     */
    public interface OnFollowAdvisorListener {
        void onFollow(long id, int flag);
    }

    /**
     * onTextExpandStateChanged comes from taps on the introduction, onHeightChanged from setData.
     */
    public interface OnTextExpandStateChangedListener {
        void onTextExpandStateChanged();

        /** The header's content, and so its height, has changed with new data. */
        void onHeightChanged();
    }
}
