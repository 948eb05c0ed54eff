/*
 * Downloads a PDF from a URL and shows it page by page in a swipeable pager. The URL comes from
 * the "url" query parameter of the intent data, or else from a "url" extra, and the activity
 * finishes if neither is present. The file is cached in an external-cache "pdf" folder under a
 * hash of the URL. A cached file opens directly; otherwise an HttpDownloader fetches it and
 * reports progress, completion or failure back to this activity. The opened MuPDF document feeds
 * an adapter that renders each page to a bitmap fitted to the screen width and reuses up to six
 * bitmaps. The title shows the current page over the page total.
 */
package com.zalronor.securities.comm.webview;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.comm.webview.widget.ZoomImageView;

import com.velrodor.taf.http.HttpDownloader;

import java.io.File;

public class UPHKPDFViewerActivity extends UPHKBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpDownloader.Listener {

    private UPHKViewPager mPDFViewPager;
    private View mBackView;
    private TextView mTitle;
    private TextView mDownloadTips;
    /**
     * Set when a document opens successfully and used for the page indicator in the title.
     */
    private int mTotalPageCount = 0;
    private String mDownloadUrl;
    /**
     * Serves both as the cache file to open and as the download target.
     */
    private File mPDFFile;
    private TextView mFilePlace;
    /**
     * Stays null when the file was already cached, so no download ran.
     */
    private HttpDownloader mDownloadTask;

    private View mLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Uri uri = null;
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
        }

        // The data URI's query parameter takes precedence over the intent extra.
        mDownloadUrl = uri != null ? uri.getQueryParameter("url") : null;
        if (TextUtils.isEmpty(mDownloadUrl)) {
            mDownloadUrl = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(mDownloadUrl)) {
                // Returning right after finish skips layout setup and downloading when no URL was
                // given.
                finish();
                return;
            }
        }
        setContentView(R.layout.up_hk_uphybrid_pdfviewer_layout);

        mPDFViewPager = (UPHKViewPager) findViewById(R.id.pdf_view_pager);
        mBackView = findViewById(R.id.back_icon);
        mTitle = (TextView) findViewById(R.id.title);
        mFilePlace = (TextView) findViewById(R.id.file_place);
        mDownloadTips = (TextView) findViewById(R.id.download_tips);
        mLoadView = findViewById(R.id.progress_bar);
        mPDFViewPager.setBackgroundColor(Color.LTGRAY);
        mPDFViewPager.setPageMargin(5);
        mPDFViewPager.addOnPageChangeListener(this);
        mBackView.setOnClickListener(this);
        mFilePlace.setOnClickListener(this);
        mFilePlace.setVisibility(View.GONE);
        downloadAndDisplayPDF();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter holds the only reference to the opened document, so the document's native
        // resources are freed through it here.
        if (mPDFViewPager != null && mPDFViewPager.getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) mPDFViewPager.getAdapter()).document.destroy();
        }
        // A download that is still running is stopped and its partial file deleted, so the next
        // visit does not mistake that file for a complete cached copy.
        if (mDownloadTask != null &&
                mDownloadTask.getStatus() != HttpDownloader.STATUS_STOPPED) {
            mDownloadTask.stop();
            mPDFFile.delete();
        }
    }

    private void downloadAndDisplayPDF() {
        mPDFFile = getPDFSavePath();
        // An existing file is used without downloading again. If it fails to open,
        // showPDFViewFromFile deletes it so that a later visit downloads it anew.
        if (mPDFFile.exists()) {
            showPDFViewFromFile();
        } else {
            downloadFile();
        }
    }

    private File getPDFSavePath() {
        File file = new File(getExternalCacheDir(), "pdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Hashing the URL maps the same URL to the same cache file across visits.
        return new File(file, com.velrodor.base.crypto.HashUtil.hash(mDownloadUrl) + ".pdf");
    }

    private void downloadFile() {
        // This activity is the downloader's listener, and its onHttpDownloader* methods update the
        // tips and open the file when the download finishes.
        mDownloadTask = new HttpDownloader(mDownloadUrl, mPDFFile, this);
        mDownloadTask.start();
        mDownloadTips.setVisibility(View.VISIBLE);
        mDownloadTips.setText(R.string.up_pdf_file_downloading);
        mLoadView.setVisibility(View.VISIBLE);
    }

    private void showPDFViewFromFile() {
        Document document = null;
        try {
            // Exceptions from opening are swallowed, and a null document is then handled the same
            // way as one with no pages.
            document = Document.openDocument(mPDFFile.getAbsolutePath());
        } catch (Exception ignored) {
        }
        if (document == null || document.countPages() <= 0) {
            mDownloadTips.setVisibility(View.VISIBLE);
            mDownloadTips.setText(R.string.up_pdf_file_open_failed);
            // Deleting an unreadable file forces a fresh download on the next attempt.
            mPDFFile.delete();
            if (document != null) {
                document.destroy();
            }
        } else {
            mTotalPageCount = document.countPages();
            mTitle.setText("1/" + mTotalPageCount);
            // From here the adapter owns the document, and onDestroy destroys it.
            mPDFViewPager.setAdapter(new PDFPagerAdapter(document));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so the first page shows as "1/N".
        mTitle.setText((position + 1) + "/" + mTotalPageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onHttpDownloaderProgress(String url, int progress) {
        Resources resources = getResources();
        // Clamps the reported value into the range 0 to 100, so 120 shows as 100 and −5 as 0.
        progress = Math.max(0, Math.min(progress, 100));
        String info = resources.getString(R.string.up_pdf_file_downloading_progress, progress);
        mDownloadTips.setText(info);
    }

    @Override
    public void onHttpDownloaderFinished(String url) {
        mDownloadTips.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        // The finished file is opened the same way as a cached one.
        showPDFViewFromFile();
    }

    @Override
    public void onHttpDownloaderFailed(String url, Exception e) {
        mDownloadTips.setText(R.string.up_pdf_file_download_failed);
        // The tips text stays visible to show the failure, while the spinner is hidden.
        mLoadView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        } else if (v == mFilePlace) {
            if (!TextUtils.isEmpty(mPDFFile.getAbsolutePath())) {
                showFilePathDialog(mPDFFile.getAbsolutePath());
            }
        }
    }

    private void showFilePathDialog(String path) {

        String title = getString(R.string.hint);
        String message = getString(R.string.up_pdf_file_path_msg, path);
        new MessageDialog(this)
                .build()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.i_known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Renders pages lazily as the pager asks for them and keeps released bitmaps for reuse, so
     * that swiping does not allocate a new bitmap for every page.
     */
    static class PDFPagerAdapter extends PagerAdapter {

        final Document document;

        /**
         * Holds free bitmaps keyed by width × 31 + height, at most six of them.
         */
        final SparseArray<Bitmap> bitmapCache;

        public PDFPagerAdapter(Document document) {
            this.document = document;
            this.bitmapCache = new SparseArray<>(6);
        }

        @Override
        public int getCount() {
            return document != null ? document.countPages() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Page page = document.loadPage(position);
            // Each page is scaled to fit the screen width, and its transformed bounds give the
            // bitmap size.
            Matrix matrix = AndroidDrawDevice.fitPageWidth(page, container.getResources().getDisplayMetrics().widthPixels);
            Rect rect = page.getBounds().transform(matrix);
            // A pooled bitmap with the same key is reused; otherwise a new ARGB_8888 bitmap is
            // created.
            Bitmap bitmap = getBitmap((int) (rect.x1 - rect.x0), (int) (rect.y1 - rect.y0));

            AndroidDrawDevice device = new AndroidDrawDevice(bitmap, (int) rect.x0, (int) rect.y0);
            page.run(device, matrix, null);
            // The draw device and the page are released right after drawing, and only the bitmap
            // is kept.
            device.close();
            device.destroy();
            page.destroy();

            ZoomImageView imageView = new ZoomImageView(container.getContext());
            imageView.setImageBitmap(bitmap);
            // Tagging the view with its bitmap lets destroyItem find the bitmap and return it to
            // the pool.
            imageView.setTag(bitmap);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View imageView = (View) object;
            // The bitmap goes back into the pool instead of being freed, ready for the next page
            // of the same size.
            recycle((Bitmap) imageView.getTag());
            imageView.setTag(null);
            container.removeView(imageView);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        private Bitmap getBitmap(int width, int height) {
            Bitmap bitmap = null;
            // For example, a 1080×1527 bitmap gets the key 1080 × 31 + 1527 = 35007.
            int key = width * 31 + height;
            int indexOfKey = bitmapCache.indexOfKey(key);
            if (indexOfKey >= 0) {
                bitmap = bitmapCache.valueAt(indexOfKey);
                // Taking the entry out of the pool keeps one bitmap from being handed to two
                // visible pages.
                bitmapCache.removeAt(indexOfKey);
            }
            return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        private void recycle(Bitmap bitmap) {
            // When the pool is full, the entry at index 0 is dropped. SparseArray keeps its keys
            // sorted, so that entry is the one with the smallest key.
            if (bitmapCache.size() >= 6) {
                bitmapCache.removeAt(0);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Putting under a key that is already present replaces the bitmap stored there.
            bitmapCache.put(width * 31 + height, bitmap);
        }

    }
}
