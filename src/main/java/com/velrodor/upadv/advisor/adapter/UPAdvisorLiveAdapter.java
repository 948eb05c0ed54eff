/*
 * Shows StageLiveDetailInfo items as rows, each with a summary, a status line, an icon and a
 * participant count. A row tap becomes a callback carrying the live item's basicInfo id. The whole
 * item is stored as the row's tag at bind time, and the adapter itself is the shared click handler
 * that reads it back. The list is held by reference: setList replaces it, addList appends, and a
 * null list shows no rows.
 */
package com.velrodor.upadv.advisor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.DateUtil;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorLiveAdapter extends RecyclerView.Adapter<UPAdvisorLiveAdapter.Holder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater mInflater;

    private List<StageLiveDetailInfo> list ;

    public UPAdvisorLiveAdapter(Context context, List<StageLiveDetailInfo> list){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.list = list;
    }

    private AdvisorLiveItemClickListener  clickListener;
    public void setClickListener(AdvisorLiveItemClickListener  listener){
        clickListener = listener;
    }

    public void setList(List<StageLiveDetailInfo> l){
        list = l;
        notifyDataSetChanged();
    }

    public List<StageLiveDetailInfo> getList(){
        return list;
    }

    /**
     * Creates the list on first append when none is held. l must not be null.
     */
    public void addList(List<StageLiveDetailInfo> l){
        if(list==null){
            list = new ArrayList<>();
        }
        list.addAll(l);
        notifyDataSetChanged();
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_advisor_live_item_view,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        StageLiveDetailInfo item = list.get(position);
        if(item!=null){
            if(item.basicInfo!=null){
                ViewHelper.setTextOrDefault(holder.subjectView, item.basicInfo.summary);

                // A row counts as live only when liveBasicInfo.status and basicInfo.status both
                // equal 1; it then gets the fixed live label in red and the play icon. For
                // example, basicInfo.status 1 with liveBasicInfo.status 0 falls to the else
                // branch.
                if(item.liveBasicInfo!=null && item.liveBasicInfo.status==1 && item.basicInfo.status==1){
                    holder.isLivingView.setVisibility(View.VISIBLE);
                    ViewHelper.setTextOrDefault(holder.isLivingView, "正在直播");
                    holder.isLivingView.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_red_color));
                    holder.liveTip.setImageResource(R.drawable.up_home_live_play);
                }else{
                    // When not live, the status line shows createTime as formatted by DateUtil, in
                    // gray, beside the time icon. Text color and icon are set in both branches so
                    // a recycled holder does not keep the other branch's look.
                    String time = item.basicInfo.createTime;
                    holder.isLivingView.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_text_gray_color));
                    ViewHelper.setTextOrDefault(holder.isLivingView, DateUtil.formatDate(time));
                    holder.liveTip.setImageResource(R.drawable.up_advisor_live_time);
                }
            }

            // This is set outside the basicInfo check, so the count is shown even when basicInfo
            // is null.
            ViewHelper.setTextOrDefault(holder.joinNum, item.participants);

            holder.mainLayout.setTag(item);
            holder.mainLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }


    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder. A tap does nothing without basicInfo or a
        // registered listener.
        StageLiveDetailInfo item = (StageLiveDetailInfo) v.getTag();
        if(item!=null && item.basicInfo!=null && clickListener!=null){
            clickListener.onListItemClick(item.basicInfo.id);
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        RelativeLayout mainLayout;
        ImageView liveTip;

        //正在播放标题
        TextView isLivingView;
        //内容
        TextView subjectView;
        //参与人数
        TextView joinNum;

        public Holder(View itemView) {
            super(itemView);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.up_advisor_live_main_rl);
            liveTip = (ImageView) itemView.findViewById(R.id.up_advisor_tip);
            isLivingView = (TextView) itemView.findViewById(R.id.up_advisor_live_title_living_tv);
            subjectView = (TextView) itemView.findViewById(R.id.up_advisor_live_content_tv);
            joinNum = (TextView) itemView.findViewById(R.id.up_advisor_live_join_tv);
        }
    }
}
