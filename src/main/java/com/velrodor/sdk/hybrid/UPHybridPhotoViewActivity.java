/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching Intent, starting at
 * a given index, and saves the current image to the public Downloads folder when the download icon
 * is tapped. onCreate reads the list and index and wires up the pager, the indicator and the icon.
 * onClick either saves at once or asks for storage permission, keeping the URL in
 * mPendingSaveImageUrl until onRequestPermissionsResult arrives. saveImage downloads and writes
 * the file on a background thread and reports through saveImageResult, which shows a Toast on the
 * UI thread. Tapping a photo closes the activity.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import com.tfisec.hksecurities.R;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velrodor.sdk.base.ui.viewpager.UPViewPager;
import com.velrodor.sdk.hybrid.widget.WebImagePhotoView;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.IoUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Html图片查看Activity
 */
public class UPHybridPhotoViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * onRequestPermissionsResult matches this code to pick out the save-image prompt; any other
     * code goes to super.
     */
    private static final int PERMISSION_SAVE_IMAGE_REQUEST_CODE = 0;

    /**
     * 图片url列表参数
     */
    public static final String EXTRA_IMAGE_URL_LIST = "image_url_list";

    /**
     * 图片url索引参数
     */
    public static final String EXTRA_IMAGE_URL_INDEX = "image_url_index";
    private UPViewPager mViewPager;
    private List<String> mImageList;
    /**
     * Created on the first save and shut down in onDestroy. It has a single thread, so saves run
     * one after another in tap order.
     */
    private ExecutorService mExecutorService;
    /**
     * URL the user asked to save while permission was missing. It is read back only when a grant
     * arrives.
     */
    private String mPendingSaveImageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 28 and up, the window may draw into the display cutout on the short edges. This
        // is set on the window attributes before the content is inflated.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        super.onCreate(savedInstanceState);

        // On Lollipop and up, translucent bars are cleared and content is laid out behind the
        // status and navigation bars for a full-screen view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.up_hybrid_sdk_photoview_layout);
        mViewPager = (UPViewPager) findViewById(R.id.view_pager);
        UPCirclePageIndicator indexIndicator = (UPCirclePageIndicator) findViewById(R.id.index_indicator);
        ImageView downloadIcon = (ImageView) findViewById(R.id.up_hybrid_sdk_download);
        Intent intent = getIntent();
        if (intent != null) {
            mImageList = intent.getStringArrayListExtra(EXTRA_IMAGE_URL_LIST);
            int imageIndex = intent.getIntExtra(EXTRA_IMAGE_URL_INDEX, 0);
            // With a missing or empty list nothing is bound: the pager gets no adapter and the
            // download icon gets no listener, so tapping it does nothing.
            if (mImageList != null && !mImageList.isEmpty()) {
                // Clamps the index into the list. For example, with 3 images an index of 5 becomes
                // 2 and an index of -1 becomes 0.
                imageIndex = Math.max(0, Math.min(mImageList.size() - 1, imageIndex));
                mViewPager.setAdapter(new PhotoViewPagerAdapter());
                // Keeps one page on each side of the current one alive, so a neighbouring image is
                // already loading before the swipe.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.setCurrentItem(imageIndex);
                indexIndicator.setViewPager(mViewPager);
                indexIndicator.setCurrentItem(imageIndex);
                downloadIcon.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_SAVE_IMAGE_REQUEST_CODE) {
            // A null or empty result array, as when the prompt is dismissed, counts as denied.
            // Otherwise every entry must be granted.
            boolean isPermissionGranted = grantResults != null && grantResults.length > 0;
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    }
                }
            }
            if (isPermissionGranted) {
                // Saves the URL stored by onClick, not whatever page is showing now.
                saveImage(mPendingSaveImageUrl);
            } else {
                Toast.makeText(this, R.string.up_hybrid_sdk_save_image_permission, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        int iconId = v.getId();
        if (iconId == R.id.up_hybrid_sdk_download) {
            if (mImageList == null || mImageList.isEmpty()) {
                return;
            }

            // The pager position indexes mImageList directly, because the adapter makes one page
            // per entry.
            int position = mViewPager.getCurrentItem();
            String imageUrl = mImageList.get(position);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPendingSaveImageUrl = imageUrl;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_SAVE_IMAGE_REQUEST_CODE);
            } else {
                saveImage(imageUrl);
            }
        }
    }

    private void saveImage(final String imageUrl) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(imageUrl));
                    if (response.isSuccess()) {
                        byte[] bytes = response.readBytes();
                        // If the directory cannot be created, opening the FileOutputStream throws
                        // and the catch reports failure.
                        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        Uri imageUri = Uri.parse(imageUrl);
                        // When the URL has no last segment, the concatenation yields the name
                        // "null" instead of throwing.
                        File file = new File(dir, "" + imageUri.getLastPathSegment());
                        // The canonical path must lie inside the Downloads directory. A segment
                        // such as ".." resolves outside it, so the save is reported as failed and
                        // nothing is written.
                        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                            saveImageResult(false);
                            return;
                        }
                        fos = new FileOutputStream(file);
                        IoUtil.copy(new ByteArrayInputStream(bytes), fos);
                        // Also inserts a copy into the MediaStore image collection, titled with
                        // the last path segment.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), imageUri.getLastPathSegment(), null);

                        // The media-scan broadcast is best effort: if it throws, the save is still
                        // reported as a success.
                        try {
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            scannerIntent.setData(uri);
                            sendBroadcast(scannerIntent);
                        } catch (Exception e) {
                            //ignore
                        }
                        saveImageResult(true);
                    } else {
                        saveImageResult(false);
                    }
                } catch (Exception e) {
                    saveImageResult(false);
                } finally {
                    IoUtil.closeQuietly(fos);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new saves but lets a queued or running download finish.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
    }

    /**
     * Called from the worker thread, so the Toast is posted to the UI thread.
     */
    private void saveImageResult(final boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UPHybridPhotoViewActivity.this, result ? R.string.up_hybrid_sdk_save_image_success : R.string.up_hybrid_sdk_save_image_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One page per URL. getCount returns 0 while the list is null, so the pager then shows
     * nothing.
     */
    private class PhotoViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList != null ? mImageList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added by hand. instantiateItem returns that same
            // view, which isViewFromObject compares by identity and destroyItem removes.
            View view = LayoutInflater.from(UPHybridPhotoViewActivity.this).inflate(R.layout.up_hybrid_sdk_photoview_item_layout, container, false);
            if (mImageList != null && !mImageList.isEmpty()) {
                new PhotoItemHolder().bindPhoto(view, mImageList.get(position));
            }
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Binds one page. A tap on the photo finishes the activity, and the spinner stays visible
     * until the photo view reports that loading has finished.
     */
    private class PhotoItemHolder implements View.OnClickListener, WebImagePhotoView.OnLoadFinishListener {
        private WebImagePhotoView photoView;
        private ProgressBar loadView;

        private void bindPhoto(View view, String url) {
            photoView = (WebImagePhotoView) view.findViewById(R.id.up_hybrid_sdk_photo_view);
            loadView = (ProgressBar) view.findViewById(R.id.up_hybrid_sdk_load_view);
            photoView.setOnClickListener(this);
            photoView.setOnLoadFinishListener(this);
            loadView.setVisibility(View.VISIBLE);
            photoView.setImageWithURL(url);
        }

        @Override
        public void onClick(View v) {
            finish();
        }

        @Override
        public void onLoadFinish() {
            loadView.setVisibility(View.GONE);
        }
    }
}
