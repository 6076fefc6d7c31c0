/*
 * Entry points for sharing to QQ, Qzone and WeChat, plus helpers for WeChat app setup and
 * thumbnail encoding. A QQ share puts its fields in a Bundle and hands it off at once. A WeChat
 * webpage share goes through sendWebpage. After a version check it builds the message and creates
 * a ShareMessageHandler on the calling thread. It then either posts that handler a null thumbnail
 * at once, or starts a thread running BitmapDownloadTask, which posts the downloaded one. The
 * handler encodes the thumbnail with compressThumb and sends the request through an IWXAPI from
 * createWxApi.
 */
package com.tencent.PmdCampus.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.wxapi.WXEntryActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareUtils {

    /**
     * Each call creates a new instance from the fixed app id and the given context.
     */
    private static com.tencent.tauth.Tencent getTencent(Context context) {
        return com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    // qq分享
    public static void shareToQq(Activity activity, String title, String summary, String targetUrl, String imageUrl, String site, String appName, com.tencent.tauth.IUiListener listener) {
        // Both QQ methods set req_type to 1 and store their fields under literal string keys.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("site", site);
        params.putString("appName", appName);

        // The bundle goes out together with the QQ token of a fresh instance from getTencent and
        // the caller's listener.
        new com.tencent.connect.c.a_2(activity, getTencent(activity).getQQToken())
                .a(activity, params, listener);
    }

    public static void shareToQqWithImages(Activity activity, String title, String summary, String targetUrl, ArrayList imageUrl, com.tencent.tauth.IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // The raw ArrayList is stored as a string list, so its elements must be Strings.
        params.putStringArrayList("imageUrl", imageUrl);

        getTencent(activity).shareToQzone(activity, params, listener);
    }

    // 微信网页分享
    public static void shareWebpage(Context context, String title, String description, String webpageUrl, String thumbUrl) {
        // A thumbResId of 0 means a missing or failed thumbnail falls straight back to the app
        // logo. The null intent and handler mean handleIntent is skipped.
        shareWebpageToWx(context, title, description, webpageUrl, thumbUrl, 0, null, null);
    }

    // 微信网页分享
    public static void shareWebpageToWx(Context context, String title, String description, String webpageUrl, String thumbUrl, int thumbResId, Intent intent, IWXAPIEventHandler handler) {
        sendWebpage(context, title, description, webpageUrl, thumbUrl, thumbResId, SendMessageToWX.Req.WXSceneSession, intent, handler);
    }

    // 微信朋友圈网页分享
    public static void shareWebpageToTimeline(Context context,
                                              String title,
                                              String description,
                                              String webpageUrl,
                                              String thumbUrl) {
        // This is the timeline counterpart of shareWebpage, with the same zero resource id and
        // null intent and handler.
        shareWebpageToTimelineWithHandler(context, title, description, webpageUrl, thumbUrl, 0, null, null);
    }

    // 微信朋友圈网页分享
    public static void shareWebpageToTimelineWithHandler(Context context, String title, String description, String webpageUrl, String thumbUrl, int thumbResId, Intent intent, IWXAPIEventHandler handler) {
        sendWebpage(context, title, description, webpageUrl, thumbUrl, thumbResId, SendMessageToWX.Req.WXSceneTimeline, intent, handler);
    }

    private static void sendWebpage(Context context, String title, String description,
                                    String webpageUrl, String thumbUrl, int thumbResId,
                                    int scene,  //朋友圈为1，好友为0
                                    Intent intent,
                                    IWXAPIEventHandler handler) {
        // If WeChat is too old, the user sees a toast and the share is dropped; no callback is
        // made.
        if (!isWxVersionSupported(context)) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The no-argument Handler constructor binds to the calling thread's Looper. So these
        // methods must be called from a thread that has one, such as the main thread, and the
        // thumbnail is handled back on that thread.
        Handler shareMessageHandler = new ShareMessageHandler(thumbResId, context, msg, scene, intent, handler);
        // Even without a thumbnail URL the message goes through the handler, so the send happens
        // on a later Looper pass and not inside this call.
        if (TextUtils.isEmpty(thumbUrl)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = null;
            shareMessageHandler.sendMessage(message);
        } else {
            // If the download fails or returns a non-200 status, null is posted and the handler
            // uses the resource thumbnail.
            Runnable bitmapDownloaderTask = new BitmapDownloadTask(thumbUrl, shareMessageHandler);
            // Each share that has a thumbnail URL starts its own thread.
            new Thread(bitmapDownloaderTask).start();
        }
    }

    static String appendTimestamp(String origin) {
        // No separator is added: the prefix share_transation is followed directly by the digits of
        // the current milliseconds.
        return origin == null ? String.valueOf(System.currentTimeMillis()) : (origin + System.currentTimeMillis());
    }

    public static byte[] compressThumb(Bitmap bitmap, boolean recycleBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A square bitmap with sides of 150 or less is encoded as it is.
        if (bitmap.getHeight() == bitmap.getWidth() && bitmap.getHeight() <= 150 && bitmap.getWidth() <= 150) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            int originWidth;
            int originHeight;
            // Otherwise the side is the shorter dimension, capped at 150, and a centred patch of
            // that size is copied without scaling. For 400 by 300 the side is 150 and the source
            // rect is 125, 75, 275, 225. For 120 by 80 the side is 80 and the rect is 20, 0, 100,
            // 80.
            if (bitmap.getHeight() > bitmap.getWidth()) {
                originWidth = bitmap.getWidth();
                originHeight = bitmap.getWidth();
            } else {
                originWidth = bitmap.getHeight();
                originHeight = bitmap.getHeight();
            }
            int targetWidth;
            int targetHeight;
            if (originWidth > 150) {
                targetWidth = 150;
                targetHeight = 150;
            } else {
                targetWidth = originWidth;
                targetHeight = originHeight;
            }

            // RGB_565 has no alpha channel, so transparency in the source is lost.
            Bitmap thumbBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(thumbBitmap);
            Rect srcRect = new Rect(
                    (bitmap.getWidth() - targetWidth) / 2,
                    (bitmap.getHeight() - targetHeight) / 2,
                    (bitmap.getWidth() - targetWidth) / 2 + targetWidth,
                    (bitmap.getHeight() - targetHeight) / 2 + targetHeight);
            Rect destRect = new Rect(0, 0, targetWidth, targetHeight);
            canvas.drawBitmap(bitmap, srcRect, destRect, null);
            thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }

        // The input is recycled only after both branches have finished reading it.
        if (recycleBitmap) {
            bitmap.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    public static void registerWxApp(Context context) {
        // removeWechatChannel runs before registration. The API is built with signature checking
        // off and registered with the same app id that createWxApi uses.
        WXEntryActivity.removeWechatChannel();
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public static IWXAPI createWxApi(Context context) {
        // Each call returns a new instance; ShareMessageHandler and isWxVersionSupported each get
        // their own.
        return WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    public static boolean isWxVersionSupported(Context context) {
        // The toast is part of the check, so a caller that gets false needs no message of its own.
        if (createWxApi(context).getWXAppSupportAPI() < 0x21020001) {
            Toast.makeText(context, R.string.words_share_wx_version_low_error, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
