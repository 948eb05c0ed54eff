/*
 * Builds a horizontally scrolling strip of text tabs tied to a ViewPager, with a rounded indicator
 * under the selected tab that slides between tabs as pages are dragged. Styling comes from XML
 * attributes, with dimension resources as fallbacks. setupWithViewPager registers a page listener
 * and calls populateTabs, which creates one TextView per page title. The listener then updates
 * selectedPosition and positionOffset, scales the tab text, scrolls the strip and invalidates the
 * inner scroll view, whose onDraw reads that shared state to place the indicator. Optional header
 * and footer mask images are hidden when the strip reaches the matching end.
 */
package com.velrodor.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * Tab布局
 * <p>
 * Tab布局主要用于Tab的展示. 使用方法和ViewPager结合一起使用.
 */
public class UPTabLayout extends FrameLayout {

    private ViewPager viewPager;
    private TabScrollView scrollView;
    private LinearLayout tabContainer;
    /**
     * Pixels kept to the left of the target tab when auto-scrolling, except for the first tab at
     * rest.
     */
    private int tabScrollOffset;
    private int textSize;
    private int selectedTextSize;
    private int firstItemLeftPadding;
    private int textColor;
    private int selectedTextColor;
    /**
     * Ratio of the unselected to the selected text size. Every tab is sized at selectedTextSize
     * and then scaled by this factor when unselected. Example: 14 px and 18 px give about 0.78.
     */
    private float textScale;

    private int itemPadding;
    private int selectedTextStyle;

    private int tabCount;
    /**
     * The page shown or being dragged from. It is shared with the inner scroll view's onDraw and
     * with the saved state.
     */
    private int selectedPosition = 0;
    /**
     * The last drag fraction, from 0 to 1, toward the next page. It is compared with each new
     * value to tell the drag direction.
     */
    private float positionOffset = 0;

    private int indicatorHeight;
    /**
     * Zero makes the indicator span the tab's text area between its paddings, and any other value
     * centres an indicator of this width.
     */
    private int indicatorWidth;
    private Paint indicatorPaint;
    private int indicatorColor;
    private RectF indicatorRect;
    private int indicatorRadius;

    // 0: tabs share the width equally, 1: tabs wrap their content and scroll
    private int tabMode;
    /**
     * Layout params given to each new tab. One instance is shared by all tabs, and setTabMode
     * replaces it only for tabs created afterwards.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    private ImageView headerMask;
    private ImageView footerMask;

    private Typeface typeface = null;

    /**
     * The last scroll position applied, so repeated calls with the same target skip scrollTo.
     */
    private int lastScrollX = 0;

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        scrollView = new TabScrollView(context, attrs, defStyle);
        // Fill viewport lets the tab container stretch to the visible width, so the equal-weight
        // mode has a width to split.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(tabContainer);

        Resources resources = getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UPBaseUITabLayout);
        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabScrollOffset)) {
            tabScrollOffset = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabScrollOffset, 0);
        } else {
            tabScrollOffset = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_scroll_offset);
        }

        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabTextSize)) {
            textSize = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabTextSize, 0);
        } else {
            textSize = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_text_unselected_size);
        }

        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabIndicatorHeight)) {
            indicatorHeight = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabIndicatorHeight, 0);
        } else {
            indicatorHeight = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_height);
        }
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabIndicatorWidth, 0);

        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabItemPadding)) {
            itemPadding = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabItemPadding, 0);
        } else {
            itemPadding = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_item_padding);
        }

        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabTextSelectedSize)) {
            selectedTextSize = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabTextSelectedSize, textSize);
            // textScale shrinks unselected tabs only when a selected size is given. Otherwise both
            // sizes match and the scale stays 1.
            textScale = (float) textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            textScale = 1;
        }
        firstItemLeftPadding = ta.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabFirstItemLeftPadding, itemPadding);
        textColor = ta.getColor(R.styleable.UPBaseUITabLayout_upTabTextColor, 0xffffffff);
        selectedTextColor = ta.getColor(R.styleable.UPBaseUITabLayout_upTabSelectedTextColor, 0xffffffff);
        indicatorColor = ta.getColor(R.styleable.UPBaseUITabLayout_upTabIndicatorColor, 0xffffffff);
        tabMode = ta.getInteger(R.styleable.UPBaseUITabLayout_upTabMode, 0);
        selectedTextStyle = ta.getInteger(R.styleable.UPBaseUITabLayout_upTabSelectedTextStyle, Typeface.NORMAL);

        // The masks are added after the scroll view, so they draw on top of it at the left and
        // right edges.
        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabHeaderMaskDrawable)) {
            Drawable drawable = ta.getDrawable(R.styleable.UPBaseUITabLayout_upTabHeaderMaskDrawable);
            headerMask = new ImageView(context);
            headerMask.setImageDrawable(drawable);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT);
            addView(headerMask, params);
        }

        if (ta.hasValue(R.styleable.UPBaseUITabLayout_upTabFooterMaskDrawable)) {
            Drawable drawable = ta.getDrawable(R.styleable.UPBaseUITabLayout_upTabFooterMaskDrawable);
            footerMask = new ImageView(context);
            footerMask.setImageDrawable(drawable);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            addView(footerMask, params);
        }
        ta.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();
        indicatorRadius = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_radius);

        // Placeholder params, since populateTabs replaces them according to tabMode.
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置跟ViewPager相关联.
     *
     * @param viewPager ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The tab count and titles come from the adapter, so it must be set before this call.
        // Otherwise IllegalStateException is thrown.
        if (viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        populateTabs();
    }

    /**
     * 设置Tab里面的内容.
     */
    public void populateTabs() {
        // Can be called again after the adapter changes: the existing tabs are removed and rebuilt
        // from the adapter's titles.
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
        for (int i = 0; i < tabCount; i++) {
            // Titles are read with toString, so the adapter must return a title for every page.
            createTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        updateSelectedTab(selectedPosition);
        // Child positions are unknown until layout, so the first scroll waits for the next global
        // layout. It then removes itself and syncs selectedPosition with the pager's current item.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Before API 16 only the older removal method exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                selectedPosition = viewPager.getCurrentItem();
                scrollToTab(selectedPosition, 0);
            }
        });
    }

    private void createTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        // Only the first tab gets a separate left padding, so the strip's start can differ from
        // the gaps between tabs.
        if (position == 0) {
            textView.setPadding(firstItemLeftPadding, 0, itemPadding, 0);
        } else {
            textView.setPadding(itemPadding, 0, itemPadding, 0);
        }
        addTabView(position, textView);
    }

    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click jumps to the page without animation, and the page listener then updates
                // the selection and the scroll.
                viewPager.setCurrentItem(position, false);
            }
        });
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    private void updateSelectedTab(int selectedPosition) {
        boolean selected;
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TextView) {
                selected = (i == selectedPosition);
                TextView textView = (TextView) tabView;
                // Every tab gets the selected size and differs only by scale, so a change of
                // selection needs no relayout. Scale 1 keeps the selected tab full size, and 0
                // shrinks the others to textScale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setTypeface(typeface, selected ? selectedTextStyle : Typeface.NORMAL);
                textView.setTextColor(selected ? selectedTextColor : textColor);
                applyTabScale(textView, selected ? 1f : 0f);
            }
        }
    }

    /**
     * Scrolls so the tab's left edge plus the drag distance sits tabScrollOffset from the strip's
     * left. Example: a tab left of 300, a 50 px offset and a tabScrollOffset of 100 give a scrollX
     * of 250. The first tab at rest gets no margin.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        // With no tabs there is no child to measure.
        if (tabCount == 0) {
            return;
        }

        final View selectedChild = tabContainer.getChildAt(tabPosition);
        int extraOffset = selectedChild.getLeft() + positionOffset;

        if (tabPosition > 0 || positionOffset > 0) {
            extraOffset -= tabScrollOffset;
        }
        if (extraOffset != lastScrollX) {
            lastScrollX = extraOffset;
            scrollView.scrollTo(extraOffset, 0);
        }
    }

    /**
     * 获取文字的大小.
     *
     * @return 文字大小
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置文字的大小.
     *
     * @param textSize 文字大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Recomputes the shrink ratio against the current selected size, which this call leaves
        // unchanged.
        textScale = (float) textSize / selectedTextSize;
        updateSelectedTab(selectedPosition);
    }

    /**
     * 设置选中后的文字颜色.
     *
     * @param selectedTextColor 文字颜色
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateSelectedTab(selectedPosition);
    }

    /**
     * 获取未选中的文字颜色.
     *
     * @return 文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置未选中的文字颜色.
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateSelectedTab(selectedPosition);
    }

    /**
     * 设置模式.
     *
     * @param mode 模式
     */
    public void setTabMode(int mode) {
        this.tabMode = mode;
        // Only tabs added later use the new params, so call populateTabs to rebuild the existing
        // ones.
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any exception during restore is swallowed, and the view keeps whatever state it has.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Hosts the tab container, draws the indicator beneath it, toggles the edge masks and saves
     * the selected position.
     */
    private class TabScrollView extends HorizontalScrollView {

        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isInEditMode() || tabCount == 0) {
                return;
            }
            final int height = getHeight();
            final View selectedTitle = tabContainer.getChildAt(selectedPosition);
            float left;
            float right;
            indicatorPaint.setColor(indicatorColor);
            // Without a fixed width the indicator covers the text area. With one it is centred,
            // and it spans the whole tab if the tab is narrower. Example: a tab 120 wide with a
            // width of 40 gives an offset of 40, so the indicator spans 40 to 80 within the tab.
            if (indicatorWidth == 0) {
                left = selectedTitle.getLeft() + selectedTitle.getPaddingLeft();
                right = selectedTitle.getRight() - selectedTitle.getPaddingRight();
            } else {
                int offset = (selectedTitle.getWidth() - indicatorWidth) / 2;
                if (offset < 0) {
                    offset = 0;
                }
                left = selectedTitle.getLeft() + offset;
                right = selectedTitle.getRight() - offset;
            }

            // While dragging toward the next tab, each edge is blended linearly with that tab's
            // edge. At an offset of 0.25, each edge is three quarters current and one quarter
            // next. The last tab has no next tab, so it is not blended.
            if (positionOffset > 0.0f && selectedPosition < (tabCount - 1)) {
                View next = tabContainer.getChildAt(selectedPosition + 1);
                if (indicatorWidth == 0) {
                    left = positionOffset * (next.getLeft() + next.getPaddingLeft()) + (1.0f - positionOffset) * left;
                    right = positionOffset * (next.getRight() - next.getPaddingLeft()) + (1.0f - positionOffset) * right;
                } else {
                    int offset = (next.getWidth() - indicatorWidth) / 2;
                    if (offset < 0) {
                        offset = 0;
                    }
                    left = positionOffset * (next.getLeft() + offset) + (1.0f - positionOffset) * left;
                    right = positionOffset * (next.getRight() - offset) + (1.0f - positionOffset) * right;
                }
            }
            // Drawn at the bottom edge, indicatorHeight tall, with corners rounded by
            // indicatorRadius.
            indicatorRect.set(left, height - indicatorHeight, right, height);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            View firstTab = tabContainer.getChildAt(0);
            // The right end is reached once the scroll reaches the last tab's right edge minus the
            // visible width. The left end counts as reached while the scroll is less than the
            // first tab's left padding. Each mask hides at its own end.
            int maxScrollX = tabContainer.getChildAt(tabCount - 1).getRight() - getWidth();
            boolean isLeft = getScrollX() < firstTab.getPaddingLeft();
            boolean isRight = l >= maxScrollX;
            if (footerMask != null) {
                footerMask.setVisibility(isRight ? GONE : VISIBLE);
            }
            if (headerMask != null) {
                headerMask.setVisibility(isLeft ? GONE : VISIBLE);
            }
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // The state must be a SavedState produced by onSaveInstanceState below.
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            selectedPosition = ss.savedPosition;
            requestLayout();
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            SavedState ss = new SavedState(superState);
            ss.savedPosition = selectedPosition;
            return ss;
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager reports the left page of the pair on screen. Position therefore stays on
            // the current page while dragging forward, and drops to the previous page once a
            // backward drag begins.
            selectedPosition = position;
            // A rising offset means moving toward position+1, and a falling nonzero offset means
            // moving back. Either way the left tab shrinks and the right tab grows with the
            // offset: at 0.3 the right tab is 30% of the way from textScale to full size. Other
            // cases, such as settling at 0 or an unchanged offset, reset all tabs from position.
            if (UPTabLayout.this.positionOffset < positionOffset) {
                TextView currentTab = (TextView) tabContainer.getChildAt(position);
                TextView nextTab = (TextView) tabContainer.getChildAt(position + 1);
                applyTabScale(currentTab, 1f - positionOffset);
                applyTabScale(nextTab, positionOffset);
            } else if (UPTabLayout.this.positionOffset > positionOffset && positionOffset > 0) {
                TextView nextTab = (TextView) tabContainer.getChildAt(position + 1);
                TextView currentTab = (TextView) tabContainer.getChildAt(position);
                applyTabScale(nextTab, positionOffset);
                applyTabScale(currentTab, 1f - positionOffset);
            } else {
                updateSelectedTab(position);
            }
            UPTabLayout.this.positionOffset = positionOffset;
            // The drag distance in pixels is the fraction times the current tab's width, so the
            // strip scrolls in step with the indicator.
            scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            // The indicator is drawn by the scroll view, so that view must be invalidated for the
            // indicator to move.
            scrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // On settling, the scroll snaps to the pager's current item with no drag offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelectedTab(position);
        }
    };

    /**
     * Carries only the selected position on top of the scroll view's own state.
     */
    private static class SavedState extends BaseSavedState {
        int savedPosition;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: the super state first, then the position.
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPosition);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
    }

    private void applyTabScale(TextView view, float scale) {
        // Null is ignored, which covers position+1 beyond the last tab.
        if (view == null) {
            return;
        }
        // Interpolates from textScale at 0 to full size at 1. Example: a textScale of 0.75 and a
        // scale of 0.4 give 0.75 + 0.25 × 0.4 = 0.85.
        final float newScale = textScale + (1 - textScale) * scale;
        view.setScaleX(newScale);
        view.setScaleY(newScale);
    }
}
