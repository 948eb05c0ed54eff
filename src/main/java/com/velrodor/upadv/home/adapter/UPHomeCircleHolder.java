/*
 * Fills the circle section of the home feed: a title row plus ten fixed group item views taken
 * from the layout. Each bind shows the first N slots for the model's N groups, up to ten, binds
 * each slot with its group and index, and hides the rest. An empty or missing list hides every
 * slot. Tapping the title opens the circle screen and calls AdManager.showAd, while tapping a slot
 * opens an advisor by the group id stored in its tag.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.http.group.model.GroupInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.home.view.UPHomeGroupItemView;
import com.velrodor.upadv.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

public class UPHomeCircleHolder extends UPHomeBaseHolder implements View.OnClickListener {

    private List<UPHomeGroupItemView> mItemViews;

    static UPHomeCircleHolder newInstance(Context context, ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.up_home_circle_view, parent, false);
        return new UPHomeCircleHolder(context, view);
    }

    public UPHomeCircleHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        setTitle(R.string.up_home_title_circle);
        itemView.findViewById(R.id.up_home_title_rl).setOnClickListener(this);
        // The order here decides placement: slot i shows the i-th group. Each layout view is cast
        // to UPHomeGroupItemView in addView.
        mItemViews = new ArrayList<>(10);
        addView(itemView.findViewById(R.id.up_home_circle_item1));
        addView(itemView.findViewById(R.id.up_home_circle_item2));
        addView(itemView.findViewById(R.id.up_home_circle_item3));
        addView(itemView.findViewById(R.id.up_home_circle_item4));
        addView(itemView.findViewById(R.id.up_home_circle_item5));
        addView(itemView.findViewById(R.id.up_home_circle_item6));
        addView(itemView.findViewById(R.id.up_home_circle_item7));
        addView(itemView.findViewById(R.id.up_home_circle_item8));
        addView(itemView.findViewById(R.id.up_home_circle_item9));
        addView(itemView.findViewById(R.id.up_home_circle_item10));
    }

    @Override
    public void onBindView(HomeModel model) {
        // A null model leaves the slots as they are.
        if (null == model) {
            return;
        }
        boolean visible = model != null && model.getCircleItems() != null && !model.getCircleItems().isEmpty();
        if (visible) {
            List<GroupInfo> dataList = model.getCircleItems();
            if (null != dataList && !dataList.isEmpty()) {
                for (int i = 0; i < mItemViews.size(); i++) {
                    UPHomeGroupItemView itemView = mItemViews.get(i);
                    if (null == itemView)
                        continue;
                    if (dataList.size() > i) {
                        if (dataList.get(i) != null) {
                            // Every shown group except the last gets a divider. For example, with
                            // three groups, slots 0 and 1 show dividers, slot 2 does not, and
                            // slots 3 to 9 are hidden with their tags cleared. Groups past the
                            // tenth are never shown.
                            boolean showDivider = i != (dataList.size() - 1);
                            GroupInfo groupInfo = dataList.get(i);
                            if (null != groupInfo) {
                                itemView.setTag(groupInfo.id);
                                itemView.bindIdea(groupInfo, showDivider, i);
                            }
                        }
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        // With the tag cleared, onClick finds no String on this slot and does
                        // nothing for it.
                        itemView.setTag(null);
                        itemView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (null != mItemViews && !mItemViews.isEmpty()) {
                for (int i = 0; i < mItemViews.size(); i++) {
                    UPHomeGroupItemView itemView = mItemViews.get(i);
                    if (null == itemView)
                        continue;

                    itemView.setTag(null);
                    itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_CIRCLE;
    }

    private void addView(View itemView) {
        UPHomeGroupItemView groupItemView = (UPHomeGroupItemView) itemView;
        // Every slot gets the same style flag and this holder as its click listener. The title row
        // shares the listener, and onClick tells them apart by view id.
        groupItemView.setStyle(false);
        mItemViews.add(groupItemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_home_title_rl) {
            RouteHelper.openCircle(mContext);
            AdManager.showAd(mContext, "120041");
        } else {
            // A slot navigates only when its tag is a String, the group id set during bind.
            if (null != v.getTag() && v.getTag() instanceof String) {
                String groupId = (String) v.getTag();
                RouteHelper.openAdvisorByString(mContext, groupId);
            }
        }
    }

}
