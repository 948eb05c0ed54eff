/*
 * Downloads and installs the upgrade package whose URL, description and forced flag arrive in the
 * launching Intent. onCreate either resumes polling a download still running in the static
 * FileDownloader, which outlives any one activity instance, or calls startUpgrade. startUpgrade
 * opens the URL externally when the URL asks for it, installs a file that has already finished
 * downloading, or checks network and storage before startDownload. While a download runs,
 * handleMessage re-posts itself every 600 ms and updateDownloadStatus refreshes the progress views
 * until the status is finished (install and close) or failed (error dialog). A forced upgrade
 * hides the cancel button and ignores Back.
 */
package com.zalronor.securities.upgrade.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.widget.MessageDialog;
import com.velrodor.taf.http.FileDownloader;

import java.io.File;

/**
 * 升级界面
 */
public class UPHKUpgradeActivity extends UPHKBaseActivity implements Handler.Callback, View.OnClickListener {

    /** 是否销毁 */
    private boolean mIsDestroy = false;

    private String mDownloadUrl;
    private String mUpgradeDesc;
    private boolean mIsForceUpgrade;

    private TextView mProgressTv;
    private ProgressBar mProgressBar;

    private Handler mHandler;
    private static final long DOWNLOAD_PROGRESS_CHECK_TIME = 600L;

    /**
     * Static so a download started by an earlier instance can be found again after the activity is
     * recreated or reopened.
     */
    private static FileDownloader sUpdateDownloader;

    /**
     * Hands the file to the system package installer. From API 24 the file is shared as a content
     * URI through FileProvider with a temporary read grant; older versions receive a plain file
     * URI. If no activity accepts the intent, the exception is only printed.
     */
    public void installApk(String filename) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // addFlags rather than setFlags so the read grant set on the line above is kept.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(UPHKUpgradeActivity.this.getApplicationContext(), "com.tfisec.hksecurities.fileprovider", new File(filename));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + filename), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mDownloadUrl = intent.getStringExtra("url");
        mUpgradeDesc = intent.getStringExtra("desc");
        mIsForceUpgrade = intent.getBooleanExtra("isForced", false);

        // This activity is its own Handler.Callback, so every message sent through mHandler ends
        // up in handleMessage.
        mHandler = new Handler(this);
        if (TextUtils.isEmpty(mDownloadUrl)) {
            finish();
            return;
        }

        setContentView(R.layout.up_hk_activity_upgrade);
        initView();

        // Reopening while a download is in progress only restarts progress polling instead of
        // starting a second download.
        if (sUpdateDownloader != null && sUpdateDownloader.getStatus() == FileDownloader.STATUS_DOWNLOADING) {
            mHandler.sendEmptyMessage(0);
            return;
        }

        startUpgrade();
    }

    private void initView() {
        ((TextView)findViewById(R.id.upgrade_title_tv)).setText(R.string.upgrade_title);
        ((TextView)findViewById(R.id.upgrade_content_tv)).setText(mUpgradeDesc);

        mProgressBar = (ProgressBar)findViewById(R.id.upgrade_progress);
        mProgressTv = (TextView)findViewById(R.id.upgrade_progress_tv);

        if (mIsForceUpgrade) {
            findViewById(R.id.upgrade_cancel_btn).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.upgrade_cancel_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_cancel_btn).setOnClickListener(this);
        }
    }

    private void startUpgrade() {
        Uri uri = Uri.parse(mDownloadUrl);
        // Opaque URIs cannot carry query parameters, so only hierarchical ones are checked for the
        // _external_ switch.
        if (uri != null && uri.isHierarchical()) {
            String externalNav = uri.getQueryParameter("_external_");
            // With _external_=true in any letter case, the URL is handed to whatever app handles
            // it and this activity stays open; if no app takes it, the exception is dropped and
            // the normal download path runs.
            if (!TextUtils.isEmpty(externalNav) && "true".equalsIgnoreCase(externalNav)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
        }

        // A file finished by an earlier download and still on disk is installed right away without
        // downloading again.
        if (sUpdateDownloader != null && sUpdateDownloader.getStatus() == FileDownloader.STATUS_FINISHED && sUpdateDownloader.getFile() != null && sUpdateDownloader.getFile().exists()) {
            installApk(sUpdateDownloader.getFile().getAbsolutePath());
            finish();
            return;
        } else {
            int networkType = NetworkUtil.getNetworkType(this);
            // Network type 0 only shows a notice; any type other than 0 and 1 asks for
            // confirmation before downloading; type 1 downloads at once, but only when the
            // external storage state is mounted.
            if (networkType == 0) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setTitle(getString(R.string.upgrade_title));
                dialog.setMessage(getString(R.string.upgrade_net_error_tip));
                dialog.setConfirmButton(getString(R.string.known), null);
                dialog.show();
            } else if (networkType != 1) {
                MessageDialog dialog2 = new MessageDialog(this);
                dialog2.setTitle(getString(R.string.upgrade_title));
                dialog2.setMessage(getString(R.string.upgrade_network_tip));
                dialog2.setConfirmButton(getString(R.string.upgrade_continue), new View.OnClickListener() {

                    public void onClick(View v) {
                        startDownload();
                    }
                });
                dialog2.setCancelButton(getString(R.string.cancel), null);
                dialog2.show();
            } else if ("mounted".equals(Environment.getExternalStorageState())) {
                startDownload();
            } else {
                MessageDialog dialog3 = new MessageDialog(this);
                dialog3.setTitle(getString(R.string.upgrade_title));
                dialog3.setMessage(getString(R.string.upgrade_no_sdcard));
                dialog3.setConfirmButton(getString(R.string.ok), null);
                dialog3.show();
            }
        }
    }

    private void startDownload() {
        // Replaces any earlier downloader; the first message sent below starts the polling loop in
        // handleMessage.
        sUpdateDownloader = new FileDownloader(mDownloadUrl, getUpgradeFilePath(), null);
        sUpdateDownloader.start();
        mHandler.sendEmptyMessage(0);
    }

    /** 安装包放在应用私有目录，别的应用无法替换；7.0 以下安装器只读得到文件路径，放在应用的外部缓存目录 */
    private File getUpgradeFilePath() {
        // With write permission the file is named after the URL's last path segment, with .apk
        // appended when missing, so a path ending in /pkg/app gives app.apk; without the
        // permission the fixed name upgrade.apk is used.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File fileDir = Build.VERSION.SDK_INT >= 24 ? getCacheDir() : getExternalCacheDir();
            // Creates the directory when absent so the download file has a parent directory to go
            // into.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            String filename = Uri.parse(mDownloadUrl).getLastPathSegment();
            if (!filename.endsWith(".apk")) {
                filename = filename + ".apk";
            }
            return new File(fileDir, filename);
        }
        return new File(Build.VERSION.SDK_INT >= 24 ? getCacheDir() : getExternalCacheDir(), "upgrade.apk");
    }

    /**
     * Returns true while polling should go on: downloading, where the progress bar is filled from
     * the downloader, or any other non-final status, which shows the waiting text. Finished
     * installs and closes, failed shows the error dialog, and a null downloader stops polling; all
     * three return false.
     */
    private boolean updateDownloadStatus() {
        if (sUpdateDownloader != null) {
            int status = sUpdateDownloader.getStatus();
            if (status == FileDownloader.STATUS_FINISHED) {
                installApk(sUpdateDownloader.getFile().getAbsolutePath());
                finish();
                return false;
            } else if (status == FileDownloader.STATUS_FAILED) {
                showDownloadFailedDialog();
                return false;
            } else if (status == FileDownloader.STATUS_DOWNLOADING) {
                mProgressTv.setText(getString(R.string.upgrade_downloading_text));
                mProgressBar.setProgress(sUpdateDownloader.getProgress());
                return true;
            } else {
                mProgressTv.setText(getString(R.string.upgrade_waiting_text));
                return true;
            }
        }
        return false;
    }

    private void showDownloadFailedDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.upgrade_title));
        dialog.setMessage(getString(R.string.upgrade_download_error));
        // Confirming and dismissing the dialog both close the activity, so a failed download never
        // leaves the screen waiting.
        dialog.setConfirmButton(getString(R.string.ok), new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dia) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upgrade_cancel_btn) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed for forced upgrades, so a forced upgrade cannot be dismissed with
        // Back.
        if (!mIsForceUpgrade) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        // Drops pending polls; the static downloader is not stopped here and keeps running.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Covers a message that is handled after destruction has already begun.
        if (mIsDestroy) {
            return true;
        }
        boolean status = updateDownloadStatus();
        if (status) {
            // Each tick schedules the next one 600 ms later until updateDownloadStatus returns
            // false.
            mHandler.sendEmptyMessageDelayed(0, DOWNLOAD_PROGRESS_CHECK_TIME);
        }
        return true;
    }
}
