/*
 * Renders the advisor section of the home feed as a horizontal list of avatar-and-name cards
 * inside one feed row. The holder sets up the title and a nested RecyclerView once, then on each
 * bind pushes the model's advisor list into the inner adapter, which shows at most ten entries.
 * Tapping a card opens that advisor by id and records a tracking event carrying the card's 1-based
 * position.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.DisplayUtil;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.live.model.TgInfoItem;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

public class UPHomeAdvisorHolder extends UPHomeBaseHolder {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private UPHomeAdvisorAdapter mAdapter;


    static UPHomeAdvisorHolder newInstance(Context context, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.up_home_advisor_view, parent, false);
        return new UPHomeAdvisorHolder(context, view);
    }

    public UPHomeAdvisorHolder(Context context, View itemView) {
        super(context, itemView);
        mContext = context;
        onInitView(itemView);
    }

    /**
     * The title comes from a string resource, and the arrow view beside the title is hidden for
     * this section.
     */
    @Override
    public void onInitView(View view) {
        setTitle(R.string.up_home_title_advisor);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.up_home_advisor_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UPHomeAdvisorAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        View iv = view.findViewById(R.id.up_arrow);
        iv.setVisibility(View.GONE);
    }

    @Override
    public void onBindView(HomeModel model) {
        // A null model leaves the current list untouched. A null or empty advisor list is replaced
        // with a new empty list, so the inner list clears instead of keeping old cards.
        if (null != model) {
            List<TgInfoItem> models = model.getAdvisors();
            if (null != models && !models.isEmpty()) {
                mAdapter.setAdvisorList(models);
            } else {
                mAdapter.setAdvisorList(new ArrayList<TgInfoItem>());
            }
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ADVISOR;
    }

    private class UPHomeAdvisorAdapter extends RecyclerView.Adapter<UPHomeAdvisorAdapter.Holder> implements View.OnClickListener {
        private Context context;
        private List<TgInfoItem> advisorList;

        public UPHomeAdvisorAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list reference and redraws every card.
         */
        public void setAdvisorList(List<TgInfoItem> list) {
            this.advisorList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.up_home_advisor_item_view, parent, false);
            return new Holder(view);
        }

        /**
         * Caps the card count at ten: twelve advisors show ten cards, four show four, and no list
         * yet means no cards.
         */
        @Override
        public int getItemCount() {
            if (null != this.advisorList) {
                if (advisorList.size() > 10) {
                    return 10;
                } else {
                    return this.advisorList.size();
                }
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            TgInfoItem item = this.advisorList.get(position);
            ViewHelper.setImageUri(holder.headView, item.headUrl);

            // Names longer than three characters, such as a four-character name, get text size 9
            // and a larger 16dp top margin. Names of three characters or fewer, and empty names,
            // keep size 16 with an 11dp margin.
            int dis = DisplayUtil.dp2px(context, 11.0F);
            float nameSize = 16f;
            if (!TextUtils.isEmpty(item.name)) {
                if (item.name.length() > 3) {
                    //名字太长
                    dis = DisplayUtil.dp2px(context, 16.0F);
                    nameSize = 9f;
                } else {
                    dis = DisplayUtil.dp2px(context, 11.0F);
                    nameSize = 16f;
                }
            }

            // The margin is written straight into the existing layout params, and the cast assumes
            // they belong to a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            layoutParams.setMargins(0, dis, 0, 0);
            ViewHelper.setTextWithSize(holder.nameView, item.name, nameSize);

            // The default tag holds the advisor id and the up_tag slot holds the 1-based position.
            // onClick reads both back, so changes here must match there.
            holder.mainView.setTag(item.id);
            holder.mainView.setTag(R.id.up_tag, (position + 1));
            holder.mainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Navigation runs only when the default tag is a Long, and tracking only when the
            // position tag is an Integer. The two checks are independent, so one can fire without
            // the other.
            if (null != v.getTag() && v.getTag() instanceof Long) {
                Long advisorId = (Long) v.getTag();
                RouteHelper.openAdvisor(context, advisorId);
            }

            if (null != v.getTag(R.id.up_tag) && v.getTag(R.id.up_tag) instanceof Integer) {
                Integer position = (Integer) v.getTag(R.id.up_tag);
                AdManager.trackEventExtra(mContext, "120038", String.valueOf(position));
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            UPImageView headView;
            TextView nameView;
            View mainView;

            public Holder(View itemView) {
                super(itemView);
                headView = (UPImageView) itemView.findViewById(R.id.up_adv_iv_head);
                nameView = (TextView) itemView.findViewById(R.id.up_home_name_tv);
                mainView = itemView.findViewById(R.id.up_advisor_item_main_view);
            }
        }
    }
}
