/*
 * Reads a local file into memory and sends it as an upload request to a remote file service under
 * a generated unique name. The public entry passes true for uiThread, which runs the work directly
 * on the calling thread and blocks until the request returns. False would hand the work to the
 * shared AsyncTask thread pool. Nothing is reported back: missing, unreadable, empty or oversized
 * files are dropped silently, and only a successful upload is logged.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.COMM.FileService;
import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.request.Result;

import java.io.File;
import java.util.UUID;

public final class FileUploader {

    public static void upload(final Context context, final String busId, final String location, final String remotePath) {
        upload(context, busId, location, remotePath, true);
    }

    private static void upload(final Context context, final String busId, final String location, final String remotePath, boolean uiThread) {
        // Any missing argument ends the call before a file is touched or a request is built.
        if (context == null || TextUtils.isEmpty(busId) || TextUtils.isEmpty(location) || TextUtils.isEmpty(remotePath)) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                File file = new File(location);
                if (!file.exists() || !file.canRead()) {
                    return;
                }
                // Files of 5 * 1024 * 1024 = 5,242,880 bytes or more are skipped, since the whole
                // content is held in one byte array.
                if (file.length() >= 5 * 1024 * 1024) {
                    return;
                }

                byte[] content = null;
                try {
                    content = IoUtil.readFile(file);
                } catch (Exception e) {
                	/*ignored*/
                }
                if (content == null || content.length <= 0) {
                    return;
                }

                // The name has the shape guid_busId_millis_uuid.zip; the timestamp and the random
                // UUID keep repeated uploads of the same file from sharing a name.
                String remoteFileName = String.format("%s_%s_%d_%s.zip", TAFManager.getGUIDString(context), busId, System.currentTimeMillis(), UUID.randomUUID().toString());

                UploadFileReq req = new UploadFileReq();
                req.sBusId = "UPGPT";
                req.sBucket = "upweb1";
                req.iRename = 0;
                req.sOrgFileName = remoteFileName;
                req.sPath = remotePath;
                req.vContent = content;

                Result result = new FileService(context, "fileupload").uploadFile(req).execute();
                // Success needs both a successful transport result and a returnCode of 0 from the
                // service; anything else ends without a log line.
                if (result.isSuccess() && ((FileService.UploadResult) result.data).returnCode == 0) {
                	Log.d("TAFFileUploader", "Upload " + location + " to " + remotePath + " successful");
                }
            }
        };

        if (uiThread) {
            runnable.run();
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }
}
