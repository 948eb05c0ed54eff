/*
 * Shows a swipeable first-run introduction of four full-screen images, and the only way out is
 * through the last page. onCreate builds one ImageView per image resource in initView and passes
 * that fixed array to a PagerAdapter, which adds and removes the same view instances as pages come
 * and go. A tap on the last page opens the main screen, records in AppSettings that the first
 * start is over along with a version name, and finishes this activity.
 */
package com.zalronor.securities.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalronor.securities.base.AppSettings;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;

public class UPHKIntroduceActivity extends UPHKBaseActivity {
    private static final int[] INTRODUCE_IMAGES_RES = {
            R.mipmap.first_introduce_01,
            R.mipmap.first_introduce_02,
            R.mipmap.first_introduce_03,
            R.mipmap.first_introduce_04};

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.up_hk_activity_introduce);

        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.intro_view_pager);
        // One view per image, indexed the same as the resource array, so page i always shows image
        // i.
        View[] views = new View[INTRODUCE_IMAGES_RES.length];
        for (int i = 0; i < INTRODUCE_IMAGES_RES.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(getResources().getDrawable(INTRODUCE_IMAGES_RES[i]));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            views[i] = imageView;
        }
        mViewPager.setAdapter(new MyViewPagerAdapter(views));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the introduction screen.
    }

    class MyViewPagerAdapter extends PagerAdapter {
        private final View[] mViews;

        public MyViewPagerAdapter(final View[] views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.length;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Only detaches the cached view, so the adapter can add the same instance again when
            // the page comes back.
            container.removeView(mViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews[position], 0);
            // Only the final page gets the click handler: index 3 with four images. Earlier pages
            // can only be swiped.
            if (position == mViews.length - 1) {
                mViews[position].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        startActivity(new Intent(UPHKIntroduceActivity.this, UPHKMainActivity.class));

                        // Saves the first-start state and the version name in AppSettings before
                        // finish closes this screen.
                        AppSettings.markNotFirstStart(UPHKIntroduceActivity.this);
                        AppSettings.setVersionName(UPHKIntroduceActivity.this, "1.0.0");

                        UPHKIntroduceActivity.this.finish();
                    }
                });
            }

            return mViews[position];
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Each page key is the view itself, because instantiateItem returns the view, so
            // identity comparison is enough.
            return view == object;
        }
    }
}
