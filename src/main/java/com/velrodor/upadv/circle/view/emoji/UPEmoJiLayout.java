/*
 * Shows the emoji pages as a swipeable pager of seven-column grids with a row of page dots
 * beneath, and forwards taps on cells to one listener. All page views are built up front from
 * EmoJiManager while the layout is inflated, so the first panel created also builds the shared
 * page data. The pager adapter only attaches and detaches these prebuilt views. Each cell's view
 * tag tells the click handler what was tapped: an EmojiItem for an emoji or a blank cell, or the
 * Integer 0 for the trailing delete cell.
 */
package com.velrodor.upadv.circle.view.emoji;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.base.emoji.EmojiItem;

import java.util.ArrayList;
import java.util.List;

public class UPEmoJiLayout extends LinearLayout {
    private ViewPager viewPager;
    /**
     * Action 0 is KeyEvent.ACTION_DOWN. The field is static, so one instance is shared by all
     * panels and handed out by setOnEmoJiClickListener.
     */
    public static KeyEvent deleteKeyEvent = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
    private OnEmoJiClickListener emoJiClickListener;
    private LinearLayout dotsLayout;
    private List<EmoJiRecyclerView> pageViews = new ArrayList<>();
    private List<View> dotViews = new ArrayList<>();

    public interface OnEmoJiClickListener {
        void onEmoJiClick(EmojiItem emoJi);
    }

    public UPEmoJiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UPEmoJiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.up_adv_layout_emoji, this);
        initContent(view);
    }

    private void initContent(View contentView) {

        // One page count drives both the grid views and the dots.
        int pageCount = EmoJiManager.getPageCount();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4 * 2, getResources().getDisplayMetrics());
        for (int i = 0; i < pageCount; i++) {
            EmoJiRecyclerView recyclerView = new EmoJiRecyclerView(getContext());
            recyclerView.initAdapter(EmoJiManager.getPage(i));
            pageViews.add(recyclerView);
        }
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        dotsLayout = (LinearLayout) contentView.findViewById(R.id.ll_dots);
        EmoJiPagerAdapter adapter = new EmoJiPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of pageSize minus one keeps every page attached rather than letting the pager
        // drop distant ones; with three pages the limit is 2.
        viewPager.setOffscreenPageLimit(pageViews.size() - 1);

        // One dot per page, 8 by 8 raw pixels with 10 px side margins, since no density conversion
        // is applied.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView iv_dot = new ImageView(getContext());
            iv_dot.setBackgroundResource(R.drawable.up_adv_icon_emoji_index_nor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.width = 8;
            params.height = 8;
            dotsLayout.addView(iv_dot, params);
            dotViews.add(iv_dot);
        }
        // The pager starts at page 0, so the first dot is highlighted at once; later pages update
        // through onPageSelected.
        setDot(0);
    }

    //设置当前页面索引
    private void setDot(int position) {
        // Exactly one dot gets the pressed drawable; a position outside the range leaves all dots
        // plain.
        for (int i = 0; i < dotViews.size(); i++) {
            View view = dotViews.get(i);
            if (i == position) {
                view.setBackgroundResource(R.drawable.up_adv_icon_emoji_index_prs);
            } else {
                view.setBackgroundResource(R.drawable.up_adv_icon_emoji_index_nor);
            }
        }
    }

    /**
     * Replaces any earlier listener and hands back the shared delete event.
     */
    public KeyEvent setOnEmoJiClickListener(OnEmoJiClickListener emoJiClickListener) {
        this.emoJiClickListener = emoJiClickListener;
        return deleteKeyEvent;
    }

    public void setHeight(int keyboardHeight) {
        // Changes the existing layout params in place, so the view must already have layout
        // params.
        getLayoutParams().height = keyboardHeight;
    }

    private class EmoJiPagerAdapter extends PagerAdapter {
        private final List<EmoJiRecyclerView> emoJiRecyclerViews;

        public EmoJiPagerAdapter(List<EmoJiRecyclerView> views) {
            this.emoJiRecyclerViews = views;
        }

        @Override
        public int getCount() {
            return emoJiRecyclerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt view for the position instead of inflating a new one.
            EmoJiRecyclerView recyclerView = emoJiRecyclerViews.get(position);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((EmoJiRecyclerView) object);
        }
    }

    public class EmoJiRecyclerView extends RecyclerView {

        public EmoJiRecyclerView(Context context) {
            this(context, null);
        }

        public EmoJiRecyclerView(Context context, @Nullable AttributeSet attrs) {
            this(context, null, 0);
        }

        public EmoJiRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Seven columns match the padding done in EmoJiManager, so each page fills whole rows.
            setLayoutManager(new GridLayoutManager(getContext(), 7));
        }

        /**
         * Each page gets its own adapter over its own list from EmoJiManager.
         */
        private void initAdapter(List<EmojiItem> list) {
            RAdapter adapter = new RAdapter(list);
            setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private class RAdapter extends RecyclerView.Adapter<RHolder> {
        private final List<EmojiItem> list;

        public RAdapter(List<EmojiItem> list) {
            this.list = list;
        }

        @Override
        public RHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_adv_layout_item_emoji, null);
            RHolder rHolder = new RHolder(view);
            rHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is reported without a listener or for an untagged cell. The delete
                    // cell's tag is the Integer 0, so the listener receives null for delete and an
                    // EmojiItem otherwise, including blank padding items that carry no code.
                    if (emoJiClickListener != null) {
                        Object tag = v.getTag();
                        if (tag != null) {
                            if (tag instanceof EmojiItem) {
                                emoJiClickListener.onEmoJiClick((EmojiItem) v.getTag());
                            } else {
                                emoJiClickListener.onEmoJiClick(null);
                            }
                        }
                    }
                }
            });
            return rHolder;
        }

        @Override
        public void onBindViewHolder(RHolder holder, int position) {
            // The last cell of each page is the delete item added by EmoJiManager, and its tag 0
            // marks it for the click handler.
            if (position == list.size() - 1) {
                holder.itemView.setTag(0);
                EmojiItem emoJi = list.get(position);
                holder.iv_emoji.setImageResource(emoJi.getResId());
            } else if (position < list.size() - 1) {
                // Real emoji and blank padding cells both land here and keep their item as the
                // tag.
                EmojiItem emoJi = list.get(position);
                holder.itemView.setTag(emoJi);
                holder.iv_emoji.setImageResource(emoJi.getResId());
            } else {
                holder.itemView.setTag(null);
                holder.iv_emoji.setImageResource(android.R.color.transparent);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private class RHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_emoji;

        public RHolder(View itemView) {
            super(itemView);
            iv_emoji = (ImageView) itemView.findViewById(R.id.iv_emoji);
        }
    }
}
