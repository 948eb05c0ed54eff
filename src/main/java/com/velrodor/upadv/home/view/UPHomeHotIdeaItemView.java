/*
 * A list item view that shows one hot product entry and routes taps on the whole item, its advisor
 * area or its sign button to other screens. After onFinishInflate caches the children, setStyle
 * sets margins by whether the item is first, and bindIdea fills the text, icon and sign label and
 * stores the ProductInfo, its id and its advisorId in view tags. onClick reads those tags back,
 * opening the advisor page or the product's live screen, and reports a tracking event with the
 * 1-based position when bindIdea stored one.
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
import com.velrodor.sdk.http.product.model.ProductInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.manager.AdManager;

public class UPHomeHotIdeaItemView extends RelativeLayout implements View.OnClickListener{
    private RelativeLayout mainLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView nameView;
    private TextView priceView;
    private UPImageView iconView;
    private View bottomLine;
    private View advisorView;
    private Button signButton;
    /**
     * Read once per instance and truncated to whole pixels; instance initializers run after the
     * super constructor, so getContext() is usable here.
     */
    private int topMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_top);
    private int rightMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_Right);
    private int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.up_home_idea_item_Bottom);

    public UPHomeHotIdeaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are null until inflation finishes, so setStyle and bindIdea must come after this
        // callback.
        titleView = findViewById(R.id.up_home_idea_title_tv);
        contentView = findViewById(R.id.up_home_idea_content_tv);
        nameView = findViewById(R.id.up_home_idea_name_tv);
        priceView = findViewById(R.id.up_home_idea_price_tv);
        iconView = findViewById(R.id.up_home_idea_icon_iv);
        bottomLine = findViewById(R.id.up_home_idea_bottom_line);
        advisorView = findViewById(R.id.up_home_idea_advisor_view);
        signButton = findViewById(R.id.up_home_idea_sign);
        mainLayout = findViewById(R.id.up_home_idea_main_rl);
    }

    /**
     * 设置样式
     * @param isFirst true：第一个item
     *                false：非第一个item
     */
    public void setStyle(boolean isFirst) {
        RelativeLayout.LayoutParams params = (LayoutParams) mainLayout.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (LayoutParams) bottomLine.getLayoutParams();
        // Only the first item has a top margin on the main layout, and only non-first items push
        // their bottom line down by bottomMargin.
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
     * @param i              在列表中的位置，小于0时不上报
     */
    public void bindIdea(ProductInfo idea, boolean showBottomLine,int i) {
        // With a null entry nothing is rebound, so earlier text, tags and listeners remain.
        if (idea != null) {
            ViewHelper.setTextOrDefault(titleView, idea.title);
            ViewHelper.setTextOrDefault(contentView, idea.content);
            ViewHelper.setTextOrDefault(nameView, idea.advisorName);
            String content = "签约 " + idea.signCount;
            ViewHelper.setTextOrDefault(priceView, content);
            ViewHelper.setImageUri(iconView, idea.iconUrl);
            bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

            // The advisor area routes only when this tag is a Long.
            advisorView.setTag(idea.advisorId);
            advisorView.setOnClickListener(this);

            // 是否已经签约
            if (idea.signStatus == 1){
                signButton.setText(getContext().getResources().getString(R.string.up_home_sign_text));
            }else {
                signButton.setText(getContext().getResources().getString(R.string.up_home_unsign_text));
            }
            // 点击上报用的位置
            if (i > -1){
                signButton.setTag(R.id.up_tag,i + 1);
                mainLayout.setTag(R.id.up_tag,i + 1);
            } else {
                signButton.setTag(R.id.up_tag, null);
                mainLayout.setTag(R.id.up_tag, null);
            }
            // The plain tag and the R.id.up_tag keyed tag are separate slots, so storing the
            // ProductInfo after the position does not overwrite it.
            signButton.setTag(idea);
            signButton.setOnClickListener(this);


            // 绑定id
            mainLayout.setTag(idea.id);
            mainLayout.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // A click on a view whose plain tag is null does nothing, not even the tracking report.
        if (v.getTag() != null) {
            int id = v.getId();
            if (id == R.id.up_home_idea_advisor_view) {
                if (v.getTag() instanceof Long) {
                    long mainId = (long) v.getTag();
                    RouteHelper.openAdvisor(getContext(), mainId);
                }
            }
            else if (id == R.id.up_home_idea_sign) {
                if (v.getTag() instanceof ProductInfo) {
                    ProductInfo idea = (ProductInfo) v.getTag();
                    if (idea != null) {
                        // The sign button opens the same checked live screen as the main area,
                        // using the id from the stored ProductInfo.
                        RouteHelper.openStageLiveChecked(getContext(), idea.id);
                    }
                }
                // 上报点击位置
                if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                    int position = (int) v.getTag(R.id.up_tag);
                    AdManager.trackEventExtra(getContext(), "120037", String.valueOf(position));
                }
            }
            else if (id == R.id.up_home_idea_main_rl) {
                if (v.getTag() instanceof Long) {
                    long mainId = (long) v.getTag();
                    RouteHelper.openStageLiveChecked(getContext(), mainId);
                }

                // 上报点击位置
                if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                    int position = (int) v.getTag(R.id.up_tag);
                    AdManager.trackEventExtra(getContext(), "120037", String.valueOf(position));
                }
            }
        }
    }

}
