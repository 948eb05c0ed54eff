/*
 * Shows a horizontally scrolling tab bar that follows a ViewPager: one TextView per adapter page
 * sits in a LinearLayout inside a HorizontalScrollView, and an underline indicator is drawn under
 * the current tab. setupWithViewPager stores the pager, registers the page-change listener and
 * builds the tabs; populateTabs reads the pager's adapter, so the pager must be set first. While
 * the user swipes, the listener writes currentPosition and positionOffset. The scroll view's
 * onDraw reads them to slide the indicator toward the next tab, and applyTabScale grows or shrinks
 * the tab text in step. Optional edge mask images are shown or hidden as the strip scrolls.
 */
package com.velrodor.sdk.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tfisec.hksecurities.R;

/**
 * 标签页布局控件
 */
public class UPTabLayout extends FrameLayout {
    /**
     * Child index equals page index, which scrollToTab, onDraw and the page listener all rely on
     * when they call getChildAt with a page position.
     */
    private LinearLayout tabStrip;

    private ViewPager viewPager;
    /**
     * Cached from the adapter in populateTabs; the loops and bounds checks use this rather than
     * the strip's child count.
     */
    private int tabCount;
    /**
     * Written by the page listener and by state restore, and read by onDraw to choose which tab
     * the indicator starts from.
     */
    private int currentPosition = 0;
    /**
     * Holds the last swipe fraction in [0, 1), so the listener can compare it with the new one to
     * tell the swipe direction; onDraw uses it to interpolate the indicator.
     */
    private float positionOffset = 0.0f;

    /**
     * Subtracted from a tab's left edge when scrolling, so the target tab stops this many pixels
     * in from the left instead of flush with it.
     */
    private int tabScrollOffset;
    private int textSize;

    private Paint indicatorPaint;
    private int indicatorHeight;
    private int indicatorWidth;
    private int itemPadding;

    private Typeface typeface = null;
    private int textColor;
    private int selectedTextColor;
    private int selectedTextSize;
    /**
     * Ratio of unselected to selected text size; all tabs draw text at selectedTextSize and
     * unselected ones are shrunk by this scale, e.g. 14px / 18px gives about 0.78.
     */
    private float unselectedScale;
    private int firstItemLeftPadding;
    private int indicatorColor;
    /**
     * Last scroll target, kept so that scrollToTab skips scrollTo when the target has not changed.
     */
    private int lastScrollX = 0;
    /**
     * Value 1 makes each tab wrap its content; any other value gives every tab an equal share of
     * the width.
     */
    private int tabMode;
    private int selectedTextStyle;

    private TabScrollView scrollView;

    private ImageView headerMask;
    private ImageView footerMask;

    /**
     * One params object shared by every tab added; it is rebuilt from tabMode in populateTabs and
     * setTabMode.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    private boolean partLine;

    /**
     * 实例化标签页布局控件对象
     *
     * @param context Context对象
     * @param attrs   AttributeSet对象
     */
    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 实例化标签页布局控件对象
     *
     * @param context  Context对象
     * @param attrs    AttributeSet对象
     * @param defStyle 默认样式
     */
    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        // The scroll view is built with this layout's own attrs and style, and it fills the whole
        // frame.
        scrollView = new TabScrollView(context, attrs, defStyle);
        // Fill-viewport stretches the strip to the visible width when the tabs are narrower, which
        // the equal-weight mode needs to spread the tabs out.
        scrollView.setFillViewport(true);
        addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(tabStrip);

        final Resources res = getResources();
        // Each dimension below comes from the XML attribute when it is present, and from the
        // library's default dimen resource otherwise.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FZBaseUITabLayout);
        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabScrollOffset)) {
            tabScrollOffset = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabScrollOffset, 0);
        } else {
            tabScrollOffset = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_scroll_offset);
        }

        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabTextSize)) {
            textSize = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabTextSize, 0);
        } else {
            textSize = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_text_unselected_size);
        }

        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabIndicatorHeight)) {
            indicatorHeight = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabIndicatorHeight, 0);
        } else {
            indicatorHeight = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_height);
        }
        // Zero means the indicator spans the tab's content between its paddings; a positive value
        // is a fixed width centred on the tab, as computed in onDraw.
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabIndicatorWidth, 0);

        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabItemPadding)) {
            itemPadding = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabItemPadding, 0);
        } else {
            itemPadding = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_item_padding);
        }

        // With a selected size, unselected tabs are scaled down by textSize/selectedTextSize;
        // without one, both sizes match and no scaling happens (scale 1).
        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabTextSelectedSize)) {
            selectedTextSize = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabTextSelectedSize, textSize);
            unselectedScale = textSize / (float) selectedTextSize;
        } else {
            selectedTextSize = textSize;
            unselectedScale = 1.0f;
        }

        // If this is not set, the first tab gets the same left padding as every other tab.
        firstItemLeftPadding = ta.getDimensionPixelSize(R.styleable.FZBaseUITabLayout_fz_upTabFirstItemLeftPadding, itemPadding);

        textColor = ta.getColor(R.styleable.FZBaseUITabLayout_fz_upTabTextColor, Color.WHITE);
        selectedTextColor = ta.getColor(R.styleable.FZBaseUITabLayout_fz_upTabSelectedTextColor, Color.WHITE);
        indicatorColor = ta.getColor(R.styleable.FZBaseUITabLayout_fz_upTabIndicatorColor, Color.WHITE);

        tabMode = ta.getInteger(R.styleable.FZBaseUITabLayout_fz_upTabMode, 0);
        selectedTextStyle = ta.getInteger(R.styleable.FZBaseUITabLayout_fz_upTabSelectedTextStyle, Typeface.NORMAL);

        // The masks are added after the scroll view, so the FrameLayout draws them over the tabs
        // at the left and right edges.
        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabHeaderMaskDrawable)) {
            Drawable drawable = ta.getDrawable(R.styleable.FZBaseUITabLayout_fz_upTabHeaderMaskDrawable);
            headerMask = new ImageView(context);
            headerMask.setImageDrawable(drawable);
            addView(headerMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
        }
        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabFooterMaskDrawable)) {
            Drawable drawable = ta.getDrawable(R.styleable.FZBaseUITabLayout_fz_upTabFooterMaskDrawable);
            footerMask = new ImageView(context);
            footerMask.setImageDrawable(drawable);
            addView(footerMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        }
        if (ta.hasValue(R.styleable.FZBaseUITabLayout_fz_upTabPartLine)) {
            partLine = ta.getBoolean(R.styleable.FZBaseUITabLayout_fz_upTabPartLine, false);
        }
        ta.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // These default params are replaced when populateTabs runs.
        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置与ViewPager组合起来使用
     *
     * @param viewPager ViewPager对象
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // The shared listener drives the indicator, the text scaling and the auto-scroll from the
        // pager's swipe callbacks.
        viewPager.addOnPageChangeListener(pageChangeListener);

        populateTabs();
    }

    /**
     * 根据ViewPager的适配器重新填充标签页。
     */
    public void populateTabs() {
        // Rebuilds the strip from scratch, so calling this again after the adapter changes
        // replaces every tab.
        tabStrip.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        // The params are rebuilt here, so a tabMode set earlier takes effect on the tabs created
        // below.
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        for (int i = 0; i < tabCount; i++) {
            // Each page title must be non-null, because toString is called on it directly.
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        // Styles the tabs using the position held before the pager is read; the pager's real
        // current item is applied after layout, below.
        updateTabSelection(currentPosition);

        // Tab left edges are only known after layout, so scrolling to the pager's current tab
        // waits for one global layout pass and then unregisters itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Before API 16 only the older, deprecated remove method exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tabLabelView = new TextView(getContext());
        tabLabelView.setText(title);
        tabLabelView.setGravity(Gravity.CENTER);
        tabLabelView.setSingleLine();

        tabLabelView.setTextColor(textColor);
        // The transparent background is set first, and the border drawable then replaces it when
        // partLine is on.
        if (getContext() != null) {
            tabLabelView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        if (partLine) {
            tabLabelView.setBackgroundResource(R.drawable.up_tab_border);
        }
        // Only the first tab uses firstItemLeftPadding on its left; the right padding is the same
        // for every tab.
        if (position == 0) {
            tabLabelView.setPadding(firstItemLeftPadding, 0, itemPadding, 0);
        } else {
            tabLabelView.setPadding(itemPadding, 0, itemPadding, 0);
        }

        addTabView(position, tabLabelView);
    }

    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only changes the pager page; the pager's callbacks then update the tab
                // styling and the scroll position.
                viewPager.setCurrentItem(position);
            }
        });

        // Inserted at the page index, so strip order matches adapter order.
        tabStrip.addView(tabView, position, tabLayoutParams);
    }

    private void updateTabSelection(int selectedPosition) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView instanceof TextView) {
                final boolean isSelected = (i == selectedPosition);
                TextView tabLabelView = (TextView) tabView;
                // Every tab, selected or not, gets the selected size; unselected tabs look smaller
                // only through the scale set below.
                tabLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tabLabelView.setTypeface(typeface, isSelected ? selectedTextStyle : Typeface.NORMAL);
                tabLabelView.setTextColor(isSelected ? selectedTextColor : textColor);
                if (getContext() != null) {
                    tabLabelView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }

                // Factor 1 gives scale 1 (the full selected size), and factor 0 gives
                // unselectedScale.
                applyTabScale(tabLabelView, isSelected ? 1.0f : 0.0f);
            }
        }
    }

    /**
     * The second argument is a pixel distance past the tab's left edge, not a fraction.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        // The first tab at rest scrolls to its exact left edge; any other target is pulled back,
        // e.g. left 300 with offset 0 and tabScrollOffset 100 gives scrollX 200.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= tabScrollOffset;
        }
        if (targetScrollX != lastScrollX) {
            lastScrollX = targetScrollX;
            scrollView.scrollTo(targetScrollX, 0);
        }
    }

    /**
     * 获取标签页文字大小，单位为像素
     *
     * @return 文字大小
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置标签页文字大小，单位为像素
     *
     * @param textSize 文字大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Only the ratio changes, because the drawn size stays at selectedTextSize; e.g. new size
        // 12 with selected 18 makes unselected tabs 0.67 scale.
        unselectedScale = textSize / (float) selectedTextSize;
        updateTabSelection(currentPosition);
    }

    /**
     * 设置标签页选中文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setSelectedTextColor(int textColor) {
        this.selectedTextColor = textColor;
        updateTabSelection(currentPosition);
    }

    /**
     * 获取标签页未选中文字颜色
     *
     * @return 文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置标签页未选中文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabSelection(currentPosition);
    }

    /**
     * 设置标签页的多选项模式。
     * <p>
     * 取值为1时tab宽度自适应内容，否则各tab平分宽度。
     * </p>
     *
     * @param tabMode 模式
     */
    public void setTabMode(int tabMode) {
        // Only the shared params change here; tabs already in the strip keep their old params
        // until populateTabs rebuilds them.
        this.tabMode = tabMode;
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // 恢复状态失败时忽略异常
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }
    }

    /**
     * 标签页滚动视图保存数据对象
     */
    private static class SavedState extends View.BaseSavedState {
        /**
         * 保存位置
         */
        int savedPosition;

        /**
         * Used when saving; savedPosition is filled in by the caller afterwards.
         */
        private SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads fields in the same order that writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }

        /**
         * Creator对象
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 标签页滚动视图
     */
    private class TabScrollView extends HorizontalScrollView {


        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Draws in the scroll view's content coordinates, so the tab left and right values line up
         * with the scrolled strip.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isInEditMode() || tabCount == 0) {
                return;
            }

            final int height = getHeight();

            indicatorPaint.setColor(indicatorColor);

            View currentTab = tabStrip.getChildAt(currentPosition);
            float lineLeft;
            float lineRight;
            // For a fixed width, e.g. tab width 120 and indicatorWidth 40 gives an inset of 40 on
            // each side; if indicatorWidth exceeds the tab width, the inset clamps to 0 and the
            // line covers the whole tab.
            if (indicatorWidth == 0) {
                lineLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                lineRight = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                int offset = (currentTab.getWidth() - indicatorWidth) / 2;
                if (offset < 0) {
                    offset = 0;
                }
                lineLeft = currentTab.getLeft() + offset;
                lineRight = currentTab.getRight() - offset;
            }

            // During a swipe the edges are blended linearly toward the next tab, e.g. offset 0.25
            // with current 100..200 and next 200..320 gives 125..230.
            if (positionOffset > 0.0f && currentPosition < (tabCount - 1)) {
                View nextTab = tabStrip.getChildAt(currentPosition + 1);

                final float nextTabLeft;
                final float nextTabRight;
                if (indicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int offset = (nextTab.getWidth() - indicatorWidth) / 2;
                    if (offset < 0) {
                        offset = 0;
                    }
                    nextTabLeft = nextTab.getLeft() + offset;
                    nextTabRight = nextTab.getRight() - offset;
                }

                lineLeft = (positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight);
            }

            // The bar fills the bottom indicatorHeight pixels of the scroll view.
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
        }

        /**
         * The footer mask is hidden once the last tab's right edge is inside the viewport; the
         * header mask is hidden while scrollX is less than the first tab's left padding.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            View firstTab = tabStrip.getChildAt(0);

            boolean reachRight = l >= tabStrip.getChildAt(tabCount - 1).getRight() - getWidth();
            if (footerMask != null) {
                footerMask.setVisibility(reachRight ? GONE : VISIBLE);
            }
            boolean reachLeft = getScrollX() < firstTab.getPaddingLeft();
            if (headerMask != null) {
                headerMask.setVisibility(reachLeft ? GONE : VISIBLE);
            }
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.savedPosition = currentPosition;
            return savedState;
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            currentPosition = savedState.savedPosition;
            requestLayout();
        }
    }

    /**
     * 页面变化监听器对象
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // The position argument is the left page of the pair on screen, and positionOffset is the
        // fraction swiped toward position + 1.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            // A rising offset means the swipe is moving toward the next page: the current tab
            // shrinks by 1 - offset and the next tab grows by offset, e.g. at 0.3 they get factors
            // 0.7 and 0.3.
            if (UPTabLayout.this.positionOffset < positionOffset) {
                TextView currentTab = (TextView) tabStrip.getChildAt(position);
                TextView nextTab = (TextView) tabStrip.getChildAt(position + 1);

                applyTabScale(currentTab, 1.0f - positionOffset);
                applyTabScale(nextTab, positionOffset);
            } else if (UPTabLayout.this.positionOffset > positionOffset && positionOffset > 0.0f) {
                TextView nextTab = (TextView) tabStrip.getChildAt(position + 1);
                TextView currentTab = (TextView) tabStrip.getChildAt(position);

                applyTabScale(nextTab, positionOffset);
                applyTabScale(currentTab, 1.0f - positionOffset);
            } else {
                // An offset at rest (or unchanged) restyles every tab from the position, which
                // clears any partial scale left from the swipe.
                updateTabSelection(position);
            }
            UPTabLayout.this.positionOffset = positionOffset;
            // Converts the fraction into pixels using the current tab's width, so the strip
            // scrolls in step with the pager.
            scrollToTab(position, (int) (positionOffset * tabStrip.getChildAt(position).getWidth()));
            // The indicator is drawn by the scroll view, so that view is redrawn to move it.
            scrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe settles, the strip snaps to the pager's current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    /**
     * 应用缩放
     *
     * @param tabLabelView 标签页字符串视图
     * @param factor       缩放比例
     */
    private void applyTabScale(TextView tabLabelView, float factor) {
        float scale = unselectedScale + (1.0f - unselectedScale) * factor;
        tabLabelView.setScaleX(scale);
        tabLabelView.setScaleY(scale);
    }
}
