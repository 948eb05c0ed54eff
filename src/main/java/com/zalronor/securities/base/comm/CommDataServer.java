/*
 * A process-wide singleton that runs CommDataClient calls on one background WorkerThread and
 * delivers their results on the main thread. The public methods only enqueue BaseTask objects into
 * the inherited taskQueue. The worker takes the tasks one at a time, so requests run in the order
 * they were submitted. Results return through postResult or postError, or through a direct
 * mainHandler post. The two code lists are changed only inside runnables posted to the main
 * thread.
 */
package com.zalronor.securities.base.comm;

import android.content.Context;
import android.util.Log;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.base.data.UPHKException;
import com.velrodor.taf.protocol.BaseLogic.RmbCentralParitRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommDataServer extends BaseServer {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile CommDataServer instance;

    private CommDataClient dataClient;
    private WorkerThread worker;

    // 港股通开通可交易的标的 code
    private ArrayList<String> sampStkUniCodes = new ArrayList<>();
    private ArrayList<String> extraStkCodes = new ArrayList<>();

    /**
     * The worker starts before dataClient is set, but tasks can only be enqueued through the
     * instance after the constructor has returned.
     */
    CommDataServer(Context context) {
        super(context);
        worker = new WorkerThread("UPHKCommDataServer");
        worker.start();

        dataClient = new CommDataClient(context);
    }

    /**
     * Only the first call's context is used and later ones are ignored; BaseServer keeps its
     * application context rather than the one passed in.
     */
    public static CommDataServer getInstance(Context context) {
        if (instance == null) {
            synchronized (CommDataServer.class) {
                if (instance == null) {
                    instance = new CommDataServer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 文件上传
     *
     * @param file     待上传的文件
     * @param callback 上传的回调
     */
    public void uploadFileAsync(final File file, final DataCallback<String> callback) {
        // add does not block: it throws IllegalStateException once the 256-slot queue is full.
        taskQueue.add(new BaseTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    String ret = dataClient.uploadFile(file);
                    // The result reaches the callback on the main thread with code 0; a
                    // UPHKException instead becomes its code and message through postError.
                    postResult(callback, ret);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        });
    }

    public void downloadFileAsync(final String uFilePath, final DataCallback<byte[]> dataCallback) {
        taskQueue.add(new BaseTask("", dataCallback, null) {
            @Override
            public void execute() {
                try {
                    byte[] ret = dataClient.downloadFile(uFilePath);
                    postResult(dataCallback, ret);
                } catch (UPHKException e) {
                    postError(dataCallback, e.getCode(), e.getMessage());
                }
            }
        });
    }

    public void loadSampStkUniCodes() {
        // 加载港股通开通支持的股票
        taskQueue.add(new BaseTask("", null, null) {
            @Override
            public void execute() {
                try {
                    // Two sequential requests fill the two lists, type 4 the main list and type 5
                    // the extra list; if the first throws, the second is never sent and neither
                    // list changes.
                    final String[] sampCodes = dataClient.getHkShSzSampStkUniCodes(4);
                    final String[] extraCodes = dataClient.getHkShSzSampStkUniCodes(5);
                    // Both lists are written on the main thread rather than on the worker, so
                    // every write happens on one thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != sampCodes) {
                                for (String code : sampCodes) {
                                    // Extra codes go into their own list; a second call appends
                                    // duplicates, which getSampStkUniCodes removes by copying into
                                    // a set.
                                    sampStkUniCodes.add(code);
                                }
                            }
                            if (null != extraCodes) {
                                for (String code : extraCodes) {
                                    extraStkCodes.add(code);
                                }
                            }
                        }
                    });
                } catch (UPHKException e) {
                    // A failure is only logged, with no callback, so callers cannot tell that
                    // loading failed and both lists keep their earlier contents.
                    Log.e("UPHKCommDataServer", "initHkShSzSampStkUniCode failed:" + e.getMessage());
                }
            }
        });
    }

    /**
     * A fresh set is built on each call, so callers may change it without touching the stored
     * list.
     */
    public Set<String> getSampStkUniCodes() {
        Set<String> ret = new HashSet<>();
        if (null != sampStkUniCodes) {
            ret = new HashSet<>(sampStkUniCodes);
        }
        return ret;
    }


    /**
     * This returns the live list rather than a copy, so caller edits change the stored codes, and
     * later loads append to the list the caller holds.
     */
    public ArrayList<String> getExtraStkCodes() {
        return extraStkCodes;
    }


    /**
     * On failure a stack trace is printed and the callback gets the error code.
     */
    public void fetchRmbCentralParit(final DataCallback callback) {
        taskQueue.add(new BaseTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    final RmbCentralParitRsp rsp = dataClient.getRmbCentralParit();
                    // iRet, fPrice and sMsg go straight into DataResult, so a server-side error
                    // reaches the callback as a non-zero code with the price as data.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((DataCallback) callback).onResult(new DataResult<>(rsp.iRet, rsp.fPrice, rsp.sMsg));
                        }
                    });
                } catch (UPHKException e) {
                    e.printStackTrace();
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        });
    }


}
