/*
 * Binds live room cards to RecyclerView rows. Each card shows the room title, a summary,
 * participant and favourite counts, the advisor's avatar and name, and a marker shown while the
 * room is live. The adapter itself is the click listener for two targets. A tap on the main row
 * sends the room's basicInfo id to AdvisorLiveItemClickListener, and a tap on the head area opens
 * the advisor through RouteHelper using an id kept in the view tag. The list is held by reference;
 * setList and addList change it and refresh every row.
 */
package com.velrodor.upadv.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.util.DensityUtil;
import com.velrodor.sdk.base.util.ScreenUtil;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.view.UPImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表适配器
 */

public class UPLiveListAdapter extends RecyclerView.Adapter<UPLiveListAdapter.Holder> implements View.OnClickListener {

    private List<StageLiveDetailInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private AdvisorLiveItemClickListener clickListener;
    private int maxWidth;

    public UPLiveListAdapter(Context context, List<StageLiveDetailInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        // The title's width cap is the screen width minus 169dp converted to pixels. For example,
        // if 169dp comes to 507 px on a 1080 px screen, the cap is 573 px. The cap only applies
        // while the live marker is shown.
        maxWidth = ScreenUtil.getScreenWidth(mContext) -DensityUtil.dp2px(mContext,169f);
    }

    public void setClickListener(AdvisorLiveItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setList(List<StageLiveDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<StageLiveDetailInfo> getList() {
        return list;
    }

    /**
     * This appends to the end and creates an ArrayList first when no list is held. The caller's
     * list object itself gets the new items.
     */
    public void addList(List<StageLiveDetailInfo> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_live_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Null entries and null sub-objects leave the matching views as an earlier bind of this
        // recycled holder set them.
        StageLiveDetailInfo stageLiveDetailInfo = list.get(position);
        if (stageLiveDetailInfo != null) {
            if (stageLiveDetailInfo.liveBasicInfo != null) {
                ViewHelper.setTextOrDefault(holder.nameView, stageLiveDetailInfo.liveBasicInfo.title);
            }
            if (stageLiveDetailInfo.basicInfo != null) {
                ViewHelper.setTextOrDefault(holder.subjectView, stageLiveDetailInfo.basicInfo.summary);
                // The live marker shows only when liveBasicInfo.state and basicInfo.status are
                // both 1, and then the title is capped so the marker fits. Otherwise the cap is
                // lifted with Integer.MAX_VALUE, so a recycled row doesn't keep the narrower
                // width.
                if (stageLiveDetailInfo.liveBasicInfo != null && stageLiveDetailInfo.liveBasicInfo.state == 1 && stageLiveDetailInfo.basicInfo.status == 1) {
                    holder.nameView.setMaxWidth(maxWidth);
                    holder.isLivingView.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.setMaxWidth(Integer.MAX_VALUE);
                    holder.isLivingView.setVisibility(View.GONE);
                }
            }
            ViewHelper.setIntText(holder.joinNum, stageLiveDetailInfo.participants);
            ViewHelper.setIntText(holder.praiseNum, stageLiveDetailInfo.favoriteCount);
            if (stageLiveDetailInfo.tgDetail != null && stageLiveDetailInfo.tgDetail.tgInfo != null) {
                ViewHelper.setImageUri(holder.headView, stageLiveDetailInfo.tgDetail.tgInfo.avatar);
                String name = stageLiveDetailInfo.tgDetail.tgInfo.name;
                if (!TextUtils.isEmpty(name)) {
                    // Names longer than three characters use size 11, and shorter ones use 16. For
                    // example, a four-character name gets 11. An empty or null name leaves the
                    // size from an earlier bind.
                    if (name.length() > 3) {
                        holder.adviserNameView.setTextSize(11);
                    } else {
                        holder.adviserNameView.setTextSize(16);
                    }
                }
                ViewHelper.setTextOrDefault(holder.adviserNameView, name);
                // onClick reads this tag back only if it is a Long. Any other tag type sends
                // advisor id 0 to RouteHelper.
                holder.headLayout.setTag(stageLiveDetailInfo.tgDetail.tgInfo.id);
                holder.headLayout.setOnClickListener(this);
            } else {
                // Removing the listener stops a recycled row from opening the advisor of a
                // previous item. The old tag on the head layout is left in place.
                holder.headLayout.setOnClickListener(null);
            }
            holder.mainLayout.setTag(stageLiveDetailInfo);
            holder.mainLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the main row reaches the listener only when the tag holds a StageLiveDetailInfo
        // whose basicInfo is present.
        if (id == R.id.up_live_main_rl) {
            StageLiveDetailInfo stageLiveDetailInfo = null;
            if (v.getTag() != null && v.getTag() instanceof StageLiveDetailInfo) {
                stageLiveDetailInfo = (StageLiveDetailInfo) v.getTag();
            }
            if (stageLiveDetailInfo != null && stageLiveDetailInfo.basicInfo != null) {
                if (clickListener != null) {
                    clickListener.onListItemClick(stageLiveDetailInfo.basicInfo.id);
                }
            }
        } else if (id == R.id.up_live_head_rl) {
            // If the tag is missing or not a Long, openAdvisor is still called, with advisor id 0.
            long advisorId = 0;
            if (v.getTag() != null && v.getTag() instanceof Long) {
                advisorId = (long) v.getTag();
            }
            RouteHelper.openAdvisor(mContext,advisorId);
        }
    }

    /**
     * The holder caches each card's child views once per inflated row, and onBindViewHolder reuses
     * them.
     */
    class Holder extends RecyclerView.ViewHolder {

        RelativeLayout mainLayout;
        UPImageView headView;
        TextView adviserNameView;
        TextView isLivingView;
        TextView nameView;
        TextView subjectView;
        TextView joinNum;
        TextView praiseNum;
        RelativeLayout headLayout;

        public Holder(View itemView) {
            super(itemView);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.up_live_main_rl);
            isLivingView = (TextView) itemView.findViewById(R.id.up_isliving);
            headView = (UPImageView) itemView.findViewById(R.id.up_live_head_iv);
            adviserNameView = (TextView) itemView.findViewById(R.id.up_live_name_tv);
            nameView = (TextView) itemView.findViewById(R.id.up_live_title_tv);
            subjectView = (TextView) itemView.findViewById(R.id.up_live_content_tv);
            praiseNum = (TextView) itemView.findViewById(R.id.up_live_zan);
            joinNum = (TextView) itemView.findViewById(R.id.up_live_join);
            headLayout=(RelativeLayout) itemView.findViewById(R.id.up_live_head_rl);
        }
    }


}
