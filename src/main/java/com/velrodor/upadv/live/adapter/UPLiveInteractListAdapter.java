/*
 * Binds live room chat messages to RecyclerView rows. Each row shows the sender's name with emoji
 * rendering, an avatar, the send time, the content, and an optional reply block. The caller sets
 * advisorId, and a row whose sender id equals it shows the advisor tag and the advisor avatar view
 * in place of the user avatar. The adapter keeps the caller's list by reference; setList and both
 * addList methods change it and refresh every row. The adapter itself listens for row taps, reads
 * the message back from the row view's tag and passes it to OnItemClickListener.
 */
package com.velrodor.upadv.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.MsgDetailInfo;
import com.velrodor.sdk.base.util.DateUtil;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.upadv.base.emoji.EmojiTextHelper;
import com.velrodor.upadv.base.view.UPImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播室消息适配器
 */

public class UPLiveInteractListAdapter extends RecyclerView.Adapter<UPLiveInteractListAdapter.Holder> implements View.OnClickListener {

    /**
     * The list is not copied, so addList changes the caller's list. A null list means zero rows.
     */
    private List<MsgDetailInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This is 0 until setAdvisorId is called. A sender whose id is also 0 then gets the advisor
     * layout.
     */
    private long advisorId;
    private OnItemClickListener onItemClickListener;
    private int maxWidth;

    public UPLiveInteractListAdapter(Context context, List<MsgDetailInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        // The sender name is capped at 40% of the screen width. For example, a 1080 px wide screen
        // gives (int)(1080 × 0.4) = 432 px.
        maxWidth = (int) (ScreenUtil.getScreenWidth(mContext) * 0.4);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdvisorId(long advisorId) {
        this.advisorId = advisorId;
    }

    public void setList(List<MsgDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MsgDetailInfo> getList() {
        return list;
    }

    /**
     * This appends to the end and creates an ArrayList first if no list is held yet. Passing a
     * null list fails inside addAll.
     */
    public void addList(List<MsgDetailInfo> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The position must lie between 0 and the current size, or addAll throws
     * IndexOutOfBoundsException. With position 0, the new messages go before all existing ones.
     */
    public void addList(int position, List<MsgDetailInfo> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(position, list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_live_interact_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Because position comes from getItemCount, the list is non-null here. A null entry, or a
        // null part such as sendUserInfo, leaves those views showing whatever an earlier bind of
        // this recycled holder put there.
        MsgDetailInfo msgDetailInfo = list.get(position);
        if (msgDetailInfo != null) {
            if (msgDetailInfo.sendUserInfo != null) {
                // An empty or null nickname shows as "--".
                String userName = TextUtils.isEmpty(msgDetailInfo.sendUserInfo.nickName) ? "--" : msgDetailInfo.sendUserInfo.nickName;
                holder.nameView.setMaxWidth(maxWidth);
                EmojiTextHelper.setEmojiText(mContext, userName, holder.nameView);
                // The advisor check compares the sender id with advisorId. Both avatar views and
                // the tag are set in each branch, so a recycled row never keeps the other layout.
                if (advisorId == msgDetailInfo.sendUserInfo.id) {
                    holder.isAdvisor.setVisibility(View.VISIBLE);
                    holder.headView.setVisibility(View.VISIBLE);//投顾
                    holder.userHeadView.setVisibility(View.GONE);//用户
                    ViewHelper.setImageUri(holder.headView, msgDetailInfo.sendUserInfo.avatar);
                } else {
                    holder.isAdvisor.setVisibility(View.GONE);
                    // The advisor head is made INVISIBLE rather than GONE, so it keeps its space
                    // in the layout while the user head is shown.
                    holder.headView.setVisibility(View.INVISIBLE);//投顾
                    holder.userHeadView.setVisibility(View.VISIBLE);//用户
                    ViewHelper.setImageUri(holder.userHeadView, msgDetailInfo.sendUserInfo.avatar);
                }
            }
            if (msgDetailInfo.sendInfo != null) {
                String timeSt = DateUtil.formatTimestamp(msgDetailInfo.sendInfo.sendTime);
                ViewHelper.setTextOrDefault(holder.timeView, timeSt);
                // Empty content clears the text explicitly. Without this, a recycled row would
                // keep the previous message.
                if (TextUtils.isEmpty(msgDetailInfo.sendInfo.content)) {
                    holder.contentView.setText("");
                } else {
                    EmojiTextHelper.setEmojiText(mContext, msgDetailInfo.sendInfo.content, holder.contentView);
                }
            }
            if (msgDetailInfo.replyUserInfo != null) {
                String userName = TextUtils.isEmpty(msgDetailInfo.replyUserInfo.nickName) ? "--" : msgDetailInfo.replyUserInfo.nickName;
                // The reply name gets a full-width colon appended. For example, "Lee" becomes
                // "Lee：".
                ViewHelper.setTextOrDefault(holder.replayNameView, userName + "：");
            } else {
                holder.replayNameView.setText("");
            }
            if (msgDetailInfo.replyInfo != null) {
                // The reply block is shown only when the reply content is non-empty. The reply
                // name above is still set whenever replyUserInfo exists, even if the block stays
                // hidden.
                holder.replayLayout.setVisibility(TextUtils.isEmpty(msgDetailInfo.replyInfo.content) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(msgDetailInfo.replyInfo.content)) {
                    holder.replayContentView.setText("");
                } else {
                    EmojiTextHelper.setEmojiText(mContext, msgDetailInfo.replyInfo.content, holder.replayContentView);
                }
            } else {
                holder.replayLayout.setVisibility(View.GONE);
                holder.replayContentView.setText("");
            }
            // The tag carries the message to onClick, and the listener is attached again on every
            // bind.
            holder.mainLayout.setTag(msgDetailInfo);
            holder.mainLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only taps on up_main_layout are handled. A view with no tag passes null to the listener.
        int id = v.getId();
        if (id == R.id.up_main_layout) {
            if (onItemClickListener != null) {
                MsgDetailInfo msgDetailInfo = null;
                if (v.getTag() != null) {
                    msgDetailInfo = (MsgDetailInfo) v.getTag();
                }
                onItemClickListener.onItemClick(msgDetailInfo);
            }
        }
    }

    /**
     * The holder looks up each child view once when a row is inflated, so binding needs no further
     * findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder {

        LinearLayout mainLayout;
        UPImageView headView;
        UPImageView userHeadView;
        TextView nameView;
        TextView isAdvisor;
        TextView timeView;
        TextView replayNameView;
        TextView replayContentView;
        TextView contentView;
        RelativeLayout replayLayout;

        public Holder(View itemView) {
            super(itemView);
            headView = (UPImageView) itemView.findViewById(R.id.up_adv_iv_head);
            userHeadView = (UPImageView) itemView.findViewById(R.id.up_adv_iv_user_head);
            nameView = (TextView) itemView.findViewById(R.id.up_adv_tv_name);
            isAdvisor = (TextView) itemView.findViewById(R.id.up_adv_tv_adv_tag);
            timeView = (TextView) itemView.findViewById(R.id.up_adv_tv_time);
            replayNameView = (TextView) itemView.findViewById(R.id.up_adv_tv_rename);
            replayContentView = (TextView) itemView.findViewById(R.id.up_adv_tv_recontent);
            contentView = (TextView) itemView.findViewById(R.id.up_adv_tv_content);
            replayLayout = (RelativeLayout) itemView.findViewById(R.id.up_adv_rl_recontent);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.up_main_layout);
        }
    }
}
