/*
 * Binds a section header in the combined search results. The view type picks the section title and
 * which sub-list's total is read from ProductTopInfo. When a section has more than two hits, the
 * header shows a formatted count and becomes clickable. The click opens the second-level search
 * for that section with the keyword saved at bind time. The route type sent to the second page is
 * a separate number from the view type: 0→5, 2→2, 4→4, 6→3, 8→1.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.product.model.ProductInfo;
import com.velrodor.sdk.product.model.ProductTopInfo;
import com.velrodor.upadv.base.util.RouteHelper;

/**
 * 标题Holder
 *
 */
public class UPSearchTitleHolder extends UPSearchBaseHolder implements View.OnClickListener {
    private int viewType;
    private RelativeLayout mMoreView;
    private TextView mSearchName;
    private TextView mSearchTotal;
    /**
     * Set on each title bind and read in onClick, so the "more" page searches the key this header
     * was bound with.
     */
    private String keyword;

    public UPSearchTitleHolder(Context context, View view, int viewType) {
        super(context, view);
        this.viewType = viewType;
        onInitView(view);
    }

    static UPSearchTitleHolder newInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.up_home_search_title_view, parent, false);
        return new UPSearchTitleHolder(context, view, viewType);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void onInitView(View rootView) {
        mMoreView = (RelativeLayout) rootView.findViewById(R.id.up_search_more);
        mSearchName = (TextView) rootView.findViewById(R.id.up_search_text);
        mSearchTotal = (TextView) rootView.findViewById(R.id.up_search_total);
    }

    @Override
    public void onBindTitleView(ProductTopInfo model, String searchKey) {
        this.keyword = searchKey;
        // Five view types are handled here; any other value leaves the title and count views as
        // they were.
        if (viewType == 0) {
            mSearchName.setText(mContext.getResources().getString(R.string.up_search_live_title));
            // With a null model or sub-list, setMoreViewValue is skipped, and the count view and
            // click tag keep their state from a previous bind.
            if (model != null && model.liveList != null) {
                // Example: a live section with a total of 7 shows the count text built from "7",
                // and a click routes with type 5.
                setMoreViewValue(mSearchTotal, mMoreView, R.string.up_search_live_more_title, model.liveList.total, 5);
            }
        } else if (viewType == 2) {
            mSearchName.setText(mContext.getResources().getString(R.string.up_search_portfolio_title));
            if (model != null && model.portfolioList != null) {
                setMoreViewValue(mSearchTotal, mMoreView, R.string.up_search_portfolio_more_title, model.portfolioList.total, 2);
            }
        } else if (viewType == 4) {
            mSearchName.setText(mContext.getResources().getString(R.string.up_search_group_title));
            if (model != null && model.groupList != null) {
                setMoreViewValue(mSearchTotal, mMoreView, R.string.up_search_group_more_title, model.groupList.total, 4);
            }
        } else if (viewType == 6) {
            mSearchName.setText(mContext.getResources().getString(R.string.up_search_tips_title));
            if (model != null && model.tipsList != null) {
                setMoreViewValue(mSearchTotal, mMoreView, R.string.up_search_tips_more_title, model.tipsList.total, 3);
            }
        } else if (viewType == 8) {
            mSearchName.setText(mContext.getResources().getString(R.string.up_search_advisor_title));
            if (model != null && model.tgList != null) {
                setMoreViewValue(mSearchTotal, mMoreView, R.string.up_search_advisor_more_title, model.tgList.total, 1);
            }
        }
    }

    @Override
    public void onBindListView(ProductInfo model, int type, String searchKey, boolean isLast) {

    }

    /**
     * Only totals of 3 or more enable "more". For example, a total of 3 formats the string with
     * "3", tags the view with the route type and shows the count. A total of 2 or below hides the
     * count and disables the click.
     */
    private void setMoreViewValue(TextView totalView, RelativeLayout moreView, int resourceId, int total, int type) {
        if (total > 2) {
            totalView.setText(mContext.getResources().getString(resourceId, String.valueOf(total)));
            // The route type travels on the view tag to onClick.
            moreView.setTag(type);
            moreView.setOnClickListener(this);
            totalView.setVisibility(View.VISIBLE);
        } else {
            // Clearing both the tag and the listener makes a recycled header with few hits inert.
            moreView.setTag(null);
            moreView.setOnClickListener(null);
            totalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_more) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                // Unboxes the Integer stored by setMoreViewValue.
                int type = (int) v.getTag();
                RouteHelper.openSearchSecond(mContext, type, keyword);

            }
        }
    }
}
