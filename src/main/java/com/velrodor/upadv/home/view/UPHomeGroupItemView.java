/*
 * A list item view, inflated from layout XML, that shows one advisor group or product entry and
 * routes taps on it to other screens. onFinishInflate caches the child views, setStyle adjusts
 * margins by whether the item is first, and bindIdea or bindCircle fills the children and stores
 * routing data in view tags. onClick reads those tags back, choosing a route by the clicked view's
 * id and by the tag's runtime type. bindIdea also stores a 1-based position under R.id.up_tag,
 * which onClick sends with a tracking event; bindCircle stores no position.
 */
package com.velrodor.upadv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.http.group.model.GroupInfo;
import com.velrodor.sdk.http.product.model.ProductInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.manager.AdManager;

public class UPHomeGroupItemView extends RelativeLayout implements View.OnClickListener{
    private RelativeLayout mainLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView advisorNameView;
    private TextView readView;
    private UPImageView iconView;
    private View bottomLine;
    private View advisorView;
    private Button signButton;
    /**
     * Margins are read once per instance from dimension resources and truncated to whole pixels by
     * the int cast; field initializers run after the super constructor, so getContext() is already
     * set here.
     */
    private int topMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_top);
    private int rightMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_Right);
    private int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_Bottom);

    /**
     * The child fields stay null until onFinishInflate runs.
     */
    public UPHomeGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen once inflation completes; setStyle and both bind methods
        // dereference these fields, so they must not be called before this callback.
        titleView = findViewById(R.id.up_home_circle_title_tv);
        contentView = findViewById(R.id.up_home_circle_content_tv);
        advisorNameView = findViewById(R.id.up_home_circle_advisor_name);
        readView = findViewById(R.id.up_home_circle_read);
        iconView = findViewById(R.id.up_home_circle_icon_iv);
        bottomLine = findViewById(R.id.up_home_circle_bottom_line);
        advisorView = findViewById(R.id.up_home_circle_advisor_view);
        signButton = findViewById(R.id.up_home_circle_sign);
        mainLayout = findViewById(R.id.up_home_circle_main_rl);
    }

    /**
     * 设置样式
     * @param isFirst true：第一个item
     *                false：非第一个item
     */
    public void setStyle(boolean isFirst) {
        // Both casts need the parents of mainLayout and bottomLine to be RelativeLayouts; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) mainLayout.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (LayoutParams) bottomLine.getLayoutParams();
        // The first item gets a top margin on the main layout and no margin under its bottom line;
        // every other item drops the top margin and pushes the bottom line down by bottomMargin
        // instead.
        if (isFirst){
            params.setMargins(0, topMargin, rightMargin, bottomMargin);
            mainLayout.setLayoutParams(params);
            bottomParams.setMargins(0, 0, 0, 0);
            bottomLine.setLayoutParams(bottomParams);
        }else {
            params.setMargins(0, 0, rightMargin, bottomMargin);
            mainLayout.setLayoutParams(params);
            bottomParams.setMargins(0, 0, 0, bottomMargin);
            bottomLine.setLayoutParams(bottomParams);
        }

    }

    /**
     * 绑定数据
     * @param idea           数据
     * @param showBottomLine 是否显示底部line
     * @param i              在列表中的位置，用于点击上报
     */
    public void bindIdea(GroupInfo idea, boolean showBottomLine,int i) {
        // A null entry rebinds nothing, so the view keeps its earlier text, tags and listeners.
        if (idea != null) {
            ViewHelper.setTextOrDefault(titleView, idea.title);
            ViewHelper.setTextOrDefault(contentView, idea.content);
            ViewHelper.setTextOrDefault(advisorNameView, idea.advisorName);

            // The sign count is concatenated as text, so a count of 12 shows 签约 12.
            String content = "签约 " + idea.signCount;
            ViewHelper.setTextOrDefault(readView, content);
            ViewHelper.setImageUri(iconView, idea.iconUrl);
            bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

            // 是否已经签约
            if (idea.signStatus == 1){
                signButton.setText(getContext().getResources().getString(R.string.up_home_sign_text));
            }else {
                signButton.setText(getContext().getResources().getString(R.string.up_home_unsign_text));
            }
            // The sign button's plain tag holds the whole GroupInfo; onClick tells it apart from
            // the ProductInfo that bindCircle stores by its type.
            signButton.setTag(idea);
            // Stored 1-based for reporting: list index 0 is sent as position 1.
            signButton.setTag(R.id.up_tag,i + 1);
            signButton.setOnClickListener(this);

            advisorView.setTag(idea.advisorId);
            advisorView.setOnClickListener(this);

            // GroupInfo ids are stored as a String tag; onClick both routes and reports a position
            // for a String tag, while the Long tag from bindCircle only routes.
            mainLayout.setTag(idea.id);
            mainLayout.setTag(R.id.up_tag,i+1);
            mainLayout.setOnClickListener(this);
        }
    }

    /**
     * Fills the same children from a ProductInfo but writes no R.id.up_tag position, so clicks on
     * an item bound here send no tracking event.
     */
    public void bindCircle(ProductInfo idea, boolean showBottomLine) {
        if (idea != null) {
            ViewHelper.setTextOrDefault(titleView, idea.title);
            ViewHelper.setTextOrDefault(contentView, idea.content);
            ViewHelper.setTextOrDefault(advisorNameView, idea.advisorName);

            String content = "签约 " + idea.signCount;
            ViewHelper.setTextOrDefault(readView, content);
            ViewHelper.setImageUri(iconView, idea.iconUrl);
            bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

            // 是否已经签约
            if (idea.signStatus == 1){
                signButton.setText(getContext().getResources().getString(R.string.up_home_sign_text));
            }else {
                signButton.setText(getContext().getResources().getString(R.string.up_home_unsign_text));
            }
            signButton.setTag(idea);
            signButton.setOnClickListener(this);

            advisorView.setTag(idea.advisorId);
            advisorView.setOnClickListener(this);

            mainLayout.setTag(idea.id);
            mainLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves three children: the clicked view's id picks the branch and the tag's
        // type picks how its data is read.
        int id = v.getId();
        if (id == R.id.up_home_circle_advisor_view) {
            if (v.getTag() != null && v.getTag() instanceof Long) {
                long uid = (long) v.getTag();
                RouteHelper.openAdvisor(getContext(), uid);
            }
        }
        else  if (id == R.id.up_home_circle_sign) {
            if (v.getTag() != null) {
                // Tag set by bindCircle: the numeric id is converted to a String for the same
                // route the GroupInfo branch uses.
                if(v.getTag() instanceof ProductInfo) {
                    ProductInfo idea = (ProductInfo) v.getTag();
                    if (idea != null) {
                        long newsId = idea.id;
                        RouteHelper.openAdvisorByString(getContext(), String.valueOf(newsId));
                    }
                }
                else if(v.getTag() instanceof GroupInfo) {
                    GroupInfo idea = (GroupInfo) v.getTag();
                    if (idea != null) {
                        String newsId = idea.id;
                        RouteHelper.openAdvisorByString(getContext(), newsId);
                    }

                    // 上报点击位置
                    if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                        // Sends the 1-based position stored by bindIdea; if no Integer position is
                        // present, only the route opens.
                        int position = (int) v.getTag(R.id.up_tag);
                        AdManager.trackEventExtra(getContext(), "120036", String.valueOf(position));
                    }

                }
            }
        }
        else if (id == R.id.up_home_circle_main_rl){
            if (v.getTag()!= null) {
                // Long tags come from bindCircle and String tags from bindIdea; only the String
                // path reports a position.
                if (v.getTag() instanceof Long){
                    Long productId = (Long) v.getTag();
                    RouteHelper.openAdvisorByString(getContext(), String.valueOf(productId));
                }else if (v.getTag() instanceof String){
                    RouteHelper.openAdvisorByString(getContext(), (String) v.getTag());

                    // 上报点击位置
                    if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                        int position = (int) v.getTag(R.id.up_tag);
                        AdManager.trackEventExtra(getContext(), "120036", String.valueOf(position));
                    }
                }

            }
        }
    }
}
