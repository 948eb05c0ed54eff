/*
 * Wraps two remote services behind blocking calls that either return data or throw UPHKException
 * with a fixed negative code. File, image and raw-byte uploads all end in uploadBytes, and
 * downloads go through downloadFile, both on the file service. The sample code lookup and the
 * RmbCentralParit lookup go through the task factory. Each call builds a request tagged with the
 * "hks" business id, runs it synchronously, and checks transport success and the server's return
 * codes before using the payload. Because these calls block, CommDataServer runs them on its
 * worker thread.
 */
package com.zalronor.securities.base.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.FileUtils;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.base.ui.image.ImageLoader;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.protocol.BaseLogic.HkShSzSampReq;
import com.velrodor.taf.protocol.BaseLogic.RmbCentralParitReq;
import com.velrodor.taf.protocol.BaseLogic.RmbCentralParitRsp;
import com.velrodor.taf.protocol.BaseLogic.TaskFactory;
import com.velrodor.taf.protocol.BaseLogic.TaskFactory.HkShSzSampResult;
import com.velrodor.taf.protocol.BaseLogic.TaskFactory.HkShSzSampTask;
import com.velrodor.taf.protocol.BaseLogic.TaskFactory.RmbCentralParitResult;
import com.velrodor.taf.protocol.COMM.FileService;
import com.velrodor.taf.protocol.COMM.GetFileReq;
import com.velrodor.taf.protocol.COMM.GetFileRsp;
import com.velrodor.taf.protocol.COMM.HeadersInfo;
import com.velrodor.taf.protocol.COMM.UploadFileReq;
import com.velrodor.taf.protocol.COMM.UploadFileRsp;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CommDataClient extends BaseClient {
    // 文件服务
    private FileService fileClient;
    // 基础数据服务
    private TaskFactory stockClient;

    /**
     * Both service handles are built once per client from the application context held by
     * BaseClient, each bound to a fixed service name string.
     */
    public CommDataClient(Context context) {
        super(context);
        fileClient = new FileService(appContext, "fzhks_fileupload");
        stockClient = new TaskFactory(appContext, "hk_stockbase");
    }

    /**
     * 文件上传
     *
     * @param srcFile 待上传的文件
     * @return 上传成功的文件地址
     */
    public String uploadFile(File srcFile) throws UPHKException {
        // The whole file is read into memory before upload, so memory use grows with file size;
        // the file's own name is sent as the original file name.
        return uploadBytes(FileUtils.readBytes(srcFile), srcFile.getName());
    }

    /**
     * 图片上传
     *
     * @param localPath 待上传的文件地址
     * @return 上传成功的文件地址
     */
    public String uploadImage(String localPath) throws UPHKException {
        // A null or empty path returns "" instead of throwing, so callers must treat an empty
        // result as nothing uploaded.
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        Bitmap bitmap = ImageLoader.load(appContext, localPath).getBitmap();
        // The upload name is the decimal hash of the path, e.g. a path whose hashCode is -123 is
        // sent as "-123"; different paths can share a name and the source extension is not kept.
        String fileName = String.valueOf(localPath.hashCode());
        // If the loader yields no bitmap the method also returns "" without raising an error.
        if (null != bitmap) {
            //quality压缩率，100没压缩
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 gives maximum JPEG quality, so every image is re-encoded as JPEG
            // whatever its source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return uploadBytes(baos.toByteArray(), fileName);
        }
        return "";
    }

    public String uploadBytes(byte[] uploadContent, String fileName) throws UPHKException {
        try {
            HeadersInfo headerInfo = new HeadersInfo();
            UploadFileReq uploadFileReq = new UploadFileReq();
            uploadFileReq.sBusId = "hks";
            uploadFileReq.headersInfo = headerInfo;
            uploadFileReq.vContent = uploadContent;
            uploadFileReq.sBucket = "tfgj-oss-alisz-g01";
            uploadFileReq.sPath = "hktradefiles";
            uploadFileReq.sOrgFileName = fileName;
            Result<FileService.UploadResult> result = fileClient.uploadFile(uploadFileReq).execute();
            // Transport success and returnCode 0 are both required, and an empty sObjPath also
            // falls through to the -70005 error.
            if (result.isSuccess() && 0 == result.data.returnCode) {
                UploadFileRsp response = result.data.response;
                if (!TextUtils.isEmpty(response.sObjPath)) {
                    return response.sObjPath;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so that every failure path ends in the single
            // UPHKException below.
            TradeLog.logException(appContext, "UPHKCommDataClient", e);
        }
        throw new UPHKException(-70005, "文件上传失败");
    }

    public byte[] downloadFile(String filePath) throws UPHKException {
        try {
            GetFileReq getFileReq = new GetFileReq();
            getFileReq.sBucket = "tfgj-oss-alisz-g01";
            getFileReq.sObjPath = filePath;
            getFileReq.sBusId = "hks";
            Result<FileService.GetFileResult> result = fileClient.getFile(getFileReq).execute();
            // Success needs returnCode 0 on the call and iRet 0 in the response; any other value,
            // or an exception, ends in -70006.
            if (result.isSuccess() && 0 == result.data.returnCode) {
                GetFileRsp getFileRsp = result.data.response;
                if (0 == getFileRsp.iRet) {
                    return getFileRsp.vContent;
                }
            }
        } catch (Exception e) {
            TradeLog.logException(appContext, "UPHKCommDataClient", e);
        }
        throw new UPHKException(-70006, "文件获取失败");
    }

    /**
     * Package-private; sampleType is passed through unchanged as iStktype, and the code array is
     * returned as the server sent it, which CommDataServer checks for null.
     */
    String[] getHkShSzSampStkUniCodes(int sampleType) throws UPHKException {
        HkShSzSampReq req = new HkShSzSampReq();
        req.iStktype = sampleType;
        req.sBusId = "hks";// 模块编号
        final HkShSzSampTask task = stockClient.createHkShSzSampTask(req);
        try {
            Result<HkShSzSampResult> result = task.execute();
            // All three must hold in this order: transport success, result ret 0, then response
            // iRet 0.
            if (result.isSuccess() && result.data.ret == 0 && result.data.rsp.iRet == 0) {
                return result.data.rsp.vStkUniCode;
            }
        } catch (Exception e) {
            TradeLog.logException(appContext, "UPHKCommDataClient", e);
            TradeLog.logError("UPHKCommDataClient", "getHkShSzSampStkUniCode: " + e.getMessage());
        }
        // getRmbCentralParit throws the same -70007 code, so the code alone does not say which
        // request failed.
        throw new UPHKException(-70007, "request error");
    }

    public RmbCentralParitRsp getRmbCentralParit() throws UPHKException {
        RmbCentralParitReq req = new RmbCentralParitReq("hks");
        Result<RmbCentralParitResult> result = stockClient.createRmbCentralParitTask(req).execute();
        try {
            // Only ret is checked here; the response's own iRet is handed to the caller, which
            // reports it through DataResult.
            if (result.isSuccess() && result.data.ret == 0) {
                return result.data.rsp;
            }
        } catch (Exception e) {
            TradeLog.logException(appContext, "UPHKCommDataClient", e);
            TradeLog.logError("UPHKCommDataClient", "getRmbCentralParit: " + e.getMessage());
        }
        throw new UPHKException(-70007, "request error");
    }

}
