/*
 * Full-screen image gallery. It reads a UPAdvMaxImage from the "maximg" extra, takes its URL array
 * and starting index, and pages through the images with a ViewPager while the title shows
 * "current/total". Each page loads its image through Fresco into a PhotoDraweeView; if loading
 * fails, a fallback image view is shown instead. Tapping the photo, the back icon, or the fallback
 * view or page layout after a failure closes the activity.
 */
package com.velrodor.upadv.image.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.base.view.UPImageView;
import com.velrodor.upadv.base.view.photodraweeview.OnPhotoTapListener;
import com.velrodor.upadv.base.view.photodraweeview.PhotoDraweeView;
import com.velrodor.upadv.image.entity.UPAdvMaxImage;

/**
 * 图片展示页面
 */
public class UPImgShowActivity extends UPBaseActivity implements View.OnClickListener {
    private ImagePagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TextView mTitleView;
    /**
     * Zero-based page to open first; stays 0 when idx is empty or not a number.
     */
    private int pagerPosition = 0;
    private String[] imageUrls;
    /**
     * The empty default makes initView skip the index parse when no entity was passed.
     */
    private String idx = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as a window feature must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_adv_img_show);
        initView();
    }

    private void initView() {
        UPAdvMaxImage maxImageEntity = (UPAdvMaxImage) getIntent().getSerializableExtra("maximg");
        if (maxImageEntity != null) {
            imageUrls = maxImageEntity.getUrl();
            idx = maxImageEntity.getIdx();
        }
        // An idx of "2" opens the third image. A parse failure is printed and leaves the first
        // image selected.
        if (!TextUtils.isEmpty(idx)) {
            try {
                pagerPosition = Integer.parseInt(idx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mViewPager = (ViewPager) findViewById(R.id.up_adv_pager);
        // With no images the pager gets no adapter and the title stays "1/1".
        String title = "1/1";
        if (imageUrls != null && imageUrls.length > 0) {
            mAdapter = new ImagePagerAdapter(imageUrls);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(pagerPosition);
            // For index 2 of 5 images the title reads "3/5"; onPageSelected keeps it in step as
            // the user swipes.
            title = (pagerPosition + 1) + "/" + imageUrls.length;
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // mTitleView is assigned further down in initView, before any page change can
                    // fire, so it is set when this runs.
                    mTitleView.setText((i + 1) + "/" + imageUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        findViewById(R.id.up_back_iv).setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.up_title_tv);
        mTitleView.setText(title);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_back_iv) {
            finish();
        }
    }

    /**
     * Builds one page view per URL on demand and removes it when the pager discards it. The page
     * view itself is the key object, which isViewFromObject compares.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(final ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.up_adv_item_pager_image, view, false);
            final UPImageView failView = (UPImageView) imageLayout.findViewById(R.id.up_fail_view);
            final PhotoDraweeView photoView = (PhotoDraweeView) imageLayout.findViewById(R.id.image);
            final View mainLayout = imageLayout.findViewById(R.id.up_main_layout);
            // An empty URL skips loading and shows a toast, leaving the page without an image.
            if (!TextUtils.isEmpty(images[position])) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(images[position]);
                // Passing the view's existing controller lets Fresco reuse it where it can.
                controller.setOldController(photoView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // On success the fallback view is hidden and the photo view is given the
                        // decoded width and height.
                        if (imageInfo == null || photoView == null) {
                            return;
                        }
                        failView.setVisibility(View.GONE);
                        photoView.setVisibility(View.VISIBLE);
                        photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // On failure the fallback view loads the same URL through ViewHelper. Both
                        // it and the page layout close the screen on tap, because the photo view,
                        // now hidden, no longer receives taps.
                        failView.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.GONE);
                        ViewHelper.setImageUri(failView, images[position]);
                        failView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        super.onFailure(id, throwable);
                    }
                });
                photoView.setController(controller.build());
            } else {
                showToast("图片获取失败");
            }
            // A tap on the photo closes the viewer, just like the back icon.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so restoreState has nothing to restore and the pages are rebuilt
            // from the adapter.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }
}
