/*
 * Sends one share request to WeiXin through the IWXAPI SDK and maps the response back to
 * ShareManager. share checks that the app is installed, then, on a pool thread, builds a media
 * object by request.type, trims the title and description, attaches a compressed thumbnail and
 * sends the request with this handler's key as the transaction. The response returns as a
 * broadcast that start registered for. The receiver rebuilds the SendMessageToWX.Resp and matches
 * its transaction to the key, and onResponse turns the error code into success, cancel or failure.
 * Every outcome, including an uninstalled app or a rejected send, goes through ShareManager's
 * notify methods.
 */
package com.velrodor.sdk.open.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.base.image.ImageCompressor;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.sdk.open.model.PayRequest;
import com.velrodor.sdk.open.util.LogUtil;
import com.velrodor.sdk.open.util.ShareImageHelper;

import java.io.File;

/**
 * 微信分享处理类
 *
 */
class WeiXinShare extends ShareHandler {
    private final IWXAPI wxApi;

    public WeiXinShare(ShareManager manager, Context context, String key, OpenSdk.PayCallback callback, int shareType) {
        super(manager, context, key, callback, shareType);
        // Each handler creates its own API object and registers the configured app id with it
        // before any send.
        wxApi = WXAPIFactory.createWXAPI(this.context, SdkConfig.wechatAppId);
        wxApi.registerApp(SdkConfig.wechatAppId);
    }

    @Override
    public void start() {
        LogUtil.log("[WeiXinShare] onCreate: %s", key);
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
        context.registerReceiver(resultReceiver, filter);
    }

    @Override
    public void stop() {
        LogUtil.log("[WeiXinShare] onDestroy: %s", key);
        context.unregisterReceiver(resultReceiver);
    }

    @Override
    public void share(final PayRequest request) {
        if (!wxApi.isWXAppInstalled()) {
            manager.notifyFailure(key);
            return;
        }
        // The work leaves the main thread, where ShareManager calls share, because resolving
        // images and thumbnails downloads over HTTP and compresses files.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage.IMediaObject mediaObject = null;
                // 类型：2-图片，1-网页，3-小程序，其余为文本
                if (request.type == 2) {
                    WXImageObject image = new WXImageObject();
                    mediaObject = image;
                    if (!TextUtils.isEmpty(request.image)) {
                        // A value not starting with http is used as a local file path. Otherwise
                        // the image is downloaded, and a failed download leaves imagePath null.
                        if (!request.image.startsWith("http")
                                && !request.image.startsWith("https")) {
                            image.imagePath = request.image;
                        } else {
                            image.imagePath = ShareImageHelper.resolveImagePath(context, request.image);
                        }
                    }
                } else if (request.type == 1) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    mediaObject = webpage;
                    webpage.webpageUrl = request.webpageUrl;
                } else if (request.type == 3) {
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    mediaObject = miniProgram;
                    miniProgram.userName = request.userName;
                    miniProgram.path = request.path;
                    miniProgram.webpageUrl = request.webpageUrl;
                    miniProgram.withShareTicket = true;
                    // miniProgramType 1 maps to test and 2 to preview; any other value, including
                    // 0, maps to release.
                    int miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    if (request.miniProgramType == 1) {
                        miniProgramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
                    } else if (request.miniProgramType == 2) {
                        miniProgramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                    }
                    miniProgram.miniprogramType = miniProgramType;
                } else {
                    WXTextObject text = new WXTextObject();
                    mediaObject = text;
                    text.text = request.description;
                }

                WXMediaMessage msg = new WXMediaMessage();
                msg.title = request.title;
                // Titles over 150 characters are cut, so a 200-character title keeps its first
                // 150; descriptions are cut at 300 in the same way.
                if (msg.title != null && msg.title.length() > 150) {
                    msg.title = msg.title.substring(0, 150);
                }
                msg.description = request.description;
                if (msg.description != null && msg.description.length() > 300) {
                    msg.description = msg.description.substring(0, 300);
                }
                msg.mediaObject = mediaObject;

                // Thumbnails are compressed to 32 * 1024 = 32768 bytes, or to 128 * 1024 = 131072
                // bytes for type 3 mini programs.
                int thumbLimit = 32 * 1024;
                thumbLimit = request.type == 3 ? 128 * 1024 : thumbLimit;
                byte[] thumb = null;
                // thumbUrl takes precedence over thumbData. If its download fails, thumb stays
                // null and the message is sent without a thumbnail, even when thumbData is set.
                if (!TextUtils.isEmpty(request.thumbUrl)) {
                    String thumbPath = ShareImageHelper.resolveImagePath(context, request.thumbUrl);
                    if (!TextUtils.isEmpty(thumbPath)) {
                        thumb = ImageCompressor.compressFile(context, new File(thumbPath), thumbLimit);
                    }
                } else if (request.thumbData != null) {
                    thumb = ImageCompressor.compressImage(context, request.thumbData, thumbLimit);
                }
                if (thumb != null) {
                    msg.thumbData = thumb;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction carries the request key back in the response so the receiver can
                // tell this request's answer from others.
                req.transaction = key;
                req.message = msg;
                req.scene = toWxScene(shareType);
                // Only a rejected send is reported here; an accepted one waits for the broadcast
                // or for ShareManager's timeout.
                if (!wxApi.sendReq(req)) {
                    manager.notifyFailure(key);
                }
            }
        });
    }

    /**
     * ERR_OK becomes success, ERR_USER_CANCEL becomes cancel, and every other code becomes
     * failure.
     */
    private void onResponse(SendMessageToWX.Resp response) {
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                manager.notifySuccess(key);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                manager.notifyCancel(key);
                break;
            default:
                manager.notifyFailure(key);
                break;
        }
    }

    // 分享类型1为微信好友，其余为朋友圈
    private int toWxScene(int shareType) {
        // ShareManager builds WeiXinShare only for types 1 and 2, so 1 gives a chat session and 2
        // gives the timeline.
        if (shareType == 1) {
            return SendMessageToWX.Req.WXSceneSession;
        } else {
            return SendMessageToWX.Req.WXSceneTimeline;
        }
    }

    /**
     * The receiver is registered on the shared application context, so every WeiXinShare sees each
     * response. Intents without a data bundle are ignored.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extra = intent.getBundleExtra("data");
            if (extra != null) {
                SendMessageToWX.Resp response = new SendMessageToWX.Resp();
                response.fromBundle(extra);
                LogUtil.log("[WeiXinShare] onReceive: %s", response.transaction);
                if (TextUtils.equals(key, response.transaction)) {
                    onResponse(response);
                }
            }
        }
    };
}
