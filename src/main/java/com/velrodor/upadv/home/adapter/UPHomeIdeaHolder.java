/*
 * Shows up to ten hot-idea rows on the home page, filled from the model's getLiveItems list of
 * RecommendTip entries. onInitView collects the ten item views in layout order into mItemViews.
 * onBindView walks that list by index, pairs each view with the tip at the same index and stores
 * the tip's ProductInfo as the view's tag. onClick reads that tag back, so a row opens an idea
 * only after it was bound with a non-null product; the section title opens the full tips list
 * instead.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.http.product.model.ProductInfo;
import com.velrodor.sdk.http.product.model.RecommendTip;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.home.view.UPHomeHotIdeaItemView;
import com.velrodor.upadv.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门观点ViewHolder
 */
public class UPHomeIdeaHolder extends UPHomeBaseHolder implements View.OnClickListener {

    /**
     * Item views in layout order. Index i here is bound to tip i of the model list.
     */
    private List<UPHomeHotIdeaItemView> mItemViews;

    static UPHomeIdeaHolder newInstance(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.up_home_idea_view, parent, false);
        return new UPHomeIdeaHolder(context, v);
    }

    public UPHomeIdeaHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        setTitle(R.string.up_home_title_idea);
        itemView.findViewById(R.id.up_home_title_rl).setOnClickListener(this);
        // Capacity 10 matches the ten item ids added below, and this list is filled only here.
        mItemViews = new ArrayList<>(10);
        addView(itemView.findViewById(R.id.up_home_idea_item1));
        addView(itemView.findViewById(R.id.up_home_idea_item2));
        addView(itemView.findViewById(R.id.up_home_idea_item3));
        addView(itemView.findViewById(R.id.up_home_idea_item4));
        addView(itemView.findViewById(R.id.up_home_idea_item5));
        addView(itemView.findViewById(R.id.up_home_idea_item6));
        addView(itemView.findViewById(R.id.up_home_idea_item7));
        addView(itemView.findViewById(R.id.up_home_idea_item8));
        addView(itemView.findViewById(R.id.up_home_idea_item9));
        addView(itemView.findViewById(R.id.up_home_idea_item10));
    }

    private void addView(View itemView) {
        // The cast requires every idea item id in the layout to be a UPHomeHotIdeaItemView, or
        // construction fails with a ClassCastException. Each row also gets setStyle(false) and
        // this holder as its click listener.
        UPHomeHotIdeaItemView targetView = (UPHomeHotIdeaItemView) itemView;
        targetView.setStyle(false);
        mItemViews.add(targetView);
        itemView.setOnClickListener(this);
    }

    @Override
    public int getViewType() {
        return 6;
    }

    @Override
    public void onBindView(HomeModel model) {
        if (model != null) {
            // haveData is false for a null or empty tip list, and then the else branch hides every
            // row.
            boolean haveData = model != null && model.getLiveItems() != null && !model.getLiveItems().isEmpty();
            if (haveData) {
                List<RecommendTip> list = model.getLiveItems();
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Example with 3 tips: rows 0 to 2 are bound and shown, row 2 gets no divider
                // because it holds the last tip, and rows 3 to 9 are cleared and hidden.
                for (int index = 0; index < mItemViews.size(); index ++) {
                    UPHomeHotIdeaItemView itemHotIdeaView = mItemViews.get(index);
                    if (itemHotIdeaView != null) {
                        if (list.size() > index) {
                            // A null tip or a null product skips binding but still makes the row
                            // visible, so the row keeps the content and tag it had before.
                            if (list.get(index) != null) {
                                boolean showDivider = index != list.size() -1;
                                ProductInfo product = list.get(index).productInfo;
                                if (product != null) {
                                    itemHotIdeaView.setTag(product);
                                    itemHotIdeaView.bindIdea(product, showDivider, index);
                                }
                            }
                            itemHotIdeaView.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing the tag makes onClick ignore this row.
                            itemHotIdeaView.setTag(null);
                            itemHotIdeaView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (mItemViews != null && !mItemViews.isEmpty()) {
                    for (int i = 0; i < mItemViews.size(); i++) {
                        UPHomeHotIdeaItemView view = mItemViews.get(i);
                        if (view != null) {
                            view.setTag(null);
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar opens the tips list and reports 120042, the same pair the function row's
        // idea tab uses.
        if (v.getId() == R.id.up_home_title_rl) {
            RouteHelper.openTipsList(mContext);
            AdManager.showAd(mContext, "120042");

        } else if (v.getTag() != null && v.getTag() instanceof ProductInfo) {
            // The tag is set only on bound rows. Its id goes to RouteHelper.openStageLiveChecked,
            // and row taps report no ad code.
            ProductInfo tip = (ProductInfo) v.getTag();
            RouteHelper.openStageLiveChecked(mContext, tip.id);
        }
    }
}
