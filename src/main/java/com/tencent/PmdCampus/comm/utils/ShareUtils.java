/*
 * Shares content to QQ/Qzone and to WeChat chat or timeline. QQ shares pack title, summary, URL
 * and image into a Bundle and hand it to the Tencent SDK with a listener. WeChat shares go through
 * sendWebpage, which builds a webpage message and obtains a thumbnail from a URL on a worker
 * thread or from a drawable. It then sends the request from a Handler on the calling thread.
 * compressThumbnail and buildTransactionId supply the thumbnail bytes and the request's
 * transaction string.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ShareUtils {
    /**
     * A format string whose %s takes the invite code. The base URL is read once, when the class
     * loads.
     */
    public static final String INVITE_URL =
            EnvConfig.getBaseUrl() + "act/invite.html?inviteCode=%s&from=singlemessage&isappinstalled=1";

    /**
     * A new API object is created on every call, so no registration state is kept here.
     */
    public static IWXAPI createWxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    private static Tencent createTencent(Context context) {
        return Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * Uses a listener that only logs completion, error or cancel, so callers learn nothing about
     * the outcome.
     */
    public static void shareToQq(Activity context, String title, String summary, String targetUrl, String imageUrl, String site, String appName) {
        shareToQqWithListener(context, title, summary, targetUrl, imageUrl, site, appName, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Log.e("ShareUtils", "onComplete() called with: " + "response = [" + response + "]");
            }

            @Override
            public void onError(UiError error) {
                Log.e("ShareUtils", "onError() called with: " + "error = [" + error + "]");
            }

            @Override
            public void onCancel() {
                Log.e("ShareUtils", "onCancel() called");
            }
        });
    }

    /**
     * Each parameter is stored under a fixed Bundle key with req_type 1. This path creates its own
     * Tencent instance inline rather than through createTencent.
     */
    public static void shareToQqWithListener(Activity context, String title, String summary, String targetUrl, String imageUrl, String site, String appName, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("site", site);
        params.putString("appName", appName);
        com.tencent.connect.c.a_2 tencentQzShare = new com.tencent.connect.c.a_2(context, Tencent.createInstance("YOUR_QQ_APP_ID", context).getQQToken());
        tencentQzShare.a(context, params, listener);
    }

    /**
     * Several images go under the same "imageUrl" key as a string list, and the share goes through
     * shareToQzone. If the Tencent instance is null, the share is only logged and skipped.
     */
    public static void shareImagesToQq(Activity context, String title, String summary, String targetUrl, ArrayList<String> imageUrls, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        final Tencent tencent = createTencent(context);
        if (tencent != null) {
            tencent.shareToQzone(context, params, listener);
        } else {
            LogUtils.logError("ShareUtils", "com.tencent.tauth.Tencent is null");
        }
    }

    /**
     * Shares to a WeChat chat with no local thumbnail id and no intent or handler, so the
     * thumbnail comes from thumbUrl or falls back to ic_logo.
     */
    public static void shareToWeChat(Context context, String title, String content, String url, String thumbUrl) {
        shareToWeChatWithHandler(context, title, content, url, thumbUrl, 0, null, null);
    }

    /**
     * Does nothing when checkWeChatSupport fails. With a thumbUrl the image is fetched on a worker
     * thread, and the request is sent from threadHandler once a bitmap (or null) arrives. If the
     * fetch throws or is not HTTP 200, null is posted and a local drawable is used.
     */
    private static void sendWebpage(final Context context, final String title, final String content, final String url, final String thumbUrl, final int thumbnailId, final int scene, final Intent intent, final IWXAPIEventHandler handler) {
        // When the installed client is too old, checkWeChatSupport has already shown a toast, and
        // nothing is sent.
        if (checkWeChatSupport(context)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            final WXMediaMessage msg = new WXMediaMessage(webpage);

            String finalTitle = title;
            // Titles are cut to 500 characters and descriptions to 1000, so a 1200-character
            // content keeps its first 1000.
            if (!TextUtils.isEmpty(title) && title.length() > 500) {
                finalTitle = title.substring(0, 500);
            }

            String finalDesc = content;
            if (!TextUtils.isEmpty(content) && content.length() > 1000) {
                finalDesc = content.substring(0, 1000);
            }

            msg.title = finalTitle;
            msg.description = finalDesc;

            // The no-arg Handler binds to the calling thread's Looper, so sendWebpage must run on
            // a thread that has one. The send then happens on that thread.
            final Handler threadHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    // 0x01 is the only message code either the direct path or the download path
                    // posts.
                    if (message.what == 0x01) {
                        Bitmap bitmap = (Bitmap) message.obj;

                        // Fallback order: the downloaded bitmap, then the thumbnailId resource if
                        // it is non-zero and decodes, then R.drawable.ic_logo.
                        if (bitmap == null) {
                            if (thumbnailId != 0) {
                                try {
                                    bitmap = BitmapFactory.decodeResource(context.getResources(), thumbnailId);
                                } catch (Exception e) {
                                    LogUtils.logException("ShareUtils", e);
                                }
                            }
                            if (bitmap == null) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
                            }
                        }

                        // Scaled to 100x100. The source is recycled only when createScaledBitmap
                        // returned a different object, since it can return the same instance.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        if (bitmap != thumbBmp) {
                            bitmap.recycle();
                        }
                        // compressThumbnail is told to recycle thumbBmp. Because the image is a
                        // 100x100 square, it is encoded directly as PNG.
                        msg.thumbData = compressThumbnail(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Each request gets "share" followed by the current millisecond time as
                        // its transaction string.
                        req.transaction = buildTransactionId("share");

                        req.message = msg;
                        req.scene = scene;  // 0 -> WXSceneSession, 1 -> WXSceneTimeline

                        IWXAPI wxApi = createWxApi(context);
                        wxApi.sendReq(req);

                        // The intent is passed to the event handler only when the caller supplied
                        // both, which happens only through the *WithHandler methods.
                        if (intent != null && handler != null) {
                            wxApi.handleIntent(intent, handler);
                        }
                    }
                }
            };

            // Without a thumbUrl no thread is started, and the message is queued immediately with
            // a null bitmap.
            if (TextUtils.isEmpty(thumbUrl)) {
                Message message = Message.obtain();
                message.what = 0x01;
                message.obj = null;
                threadHandler.sendMessage(message);
            } else {
                // Network access runs off the calling thread. The result returns through
                // threadHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        HttpURLConnection conn = null;
                        InputStream in = null;
                        try {
                            URL pictureUrl = new URL(thumbUrl);
                            conn = (HttpURLConnection) pictureUrl.openConnection();
                            conn.setRequestMethod("GET");
                            // Only a 3000 ms read timeout is set.
                            conn.setReadTimeout(3000);
                            // Only status 200 yields a bitmap. Other statuses post null.
                            if (conn.getResponseCode() == 200) {
                                in = conn.getInputStream();

                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                byte[] buffer = new byte[8192];

                                int len = 0;
                                while ((len = in.read(buffer)) != -1) {
                                    bos.write(buffer, 0, len);
                                }

                                byte[] imageByte = bos.toByteArray();
                                // decodeByteArray returns null for bytes it cannot decode, which
                                // leads to the drawable fallback.
                                bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

                                bos.close();
                            }
                        } catch (IOException e) {
                            LogUtils.logException("ShareUtils", e);
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    LogUtils.logException("ShareUtils", e);
                                }
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }

                        // Posted on every path that reaches here, success or IOException, so the
                        // share still goes out with a fallback thumbnail.
                        Message message = Message.obtain();
                        message.what = 0x01;
                        message.obj = bitmap;
                        threadHandler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    public static void shareToWeChatWithHandler(Context context, String title, String content, String url, String thumbUrl, int thumbnailId, Intent intent, IWXAPIEventHandler handler) {
        sendWebpage(context, title, content, url, thumbUrl, thumbnailId, SendMessageToWX.Req.WXSceneSession, intent, handler);
    }

    /**
     * Compares the client's supported API level with a fixed minimum. Below it, the method shows a
     * toast on the given context and returns false.
     */
    public static boolean checkWeChatSupport(Context context) {
        IWXAPI wxApi = createWxApi(context);
        if (wxApi.getWXAppSupportAPI() < 0x21020001) {
            Toast.makeText(context, "你的微信版本过低", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    // Crops the center of the bitmap to at most 150x150 and encodes it as PNG.
    public static byte[] compressThumbnail(Bitmap bitmap, boolean shouldRecycle) {
        // For a 400x300 input, the clip side is 300, which is above 150, so the output is 150x150.
        // The source rect is (125, 75, 275, 225), the central 150x150 pixels of the original drawn
        // without scaling, not the whole clip square shrunk.
        final int THUMBNAIL_LEN = 150;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A square of 150 or less is encoded unchanged.
        if (bitmap.getHeight() == bitmap.getWidth() && bitmap.getHeight() <= THUMBNAIL_LEN && bitmap.getWidth() <= THUMBNAIL_LEN) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            int clipWidth, clipHeight;

            if (bitmap.getHeight() > bitmap.getWidth()) {
                clipWidth = bitmap.getWidth();
                clipHeight = bitmap.getWidth();
            } else {
                clipWidth = bitmap.getHeight();
                clipHeight = bitmap.getHeight();
            }

            int thumbnailWidth, thumbnailHeight;
            if (clipWidth > THUMBNAIL_LEN) {
                thumbnailWidth = thumbnailHeight = THUMBNAIL_LEN;
            } else {
                thumbnailWidth = clipWidth;
                thumbnailHeight = clipHeight;
            }

            // RGB_565 has no alpha channel, so transparent areas of the source are lost in the
            // cropped copy.
            Bitmap bitmapScale = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapScale);
            Rect src = new Rect((bitmap.getWidth() - thumbnailWidth) / 2, (bitmap.getHeight() - thumbnailHeight) / 2,
                    (bitmap.getWidth() - thumbnailWidth) / 2 + thumbnailWidth,
                    (bitmap.getHeight() - thumbnailHeight) / 2 + thumbnailHeight);
            Rect dst = new Rect(0, 0, thumbnailWidth, thumbnailHeight);
            canvas.drawBitmap(bitmap, src, dst, null);

            bitmapScale.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }

        // The input bitmap is recycled after encoding in both branches, so callers must not use it
        // afterwards when passing true.
        if (shouldRecycle) {
            bitmap.recycle();
        }

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            LogUtils.logException("ShareUtils", e);
        }
        return bytes;
    }

    /**
     * A null type gives just the millisecond timestamp. Otherwise the type is prefixed, e.g.
     * "share" plus the time.
     */
    private static String buildTransactionId(String type) {
        String result = null;
        if (type == null) {
            result = String.valueOf(System.currentTimeMillis());
        } else {
            result = type + System.currentTimeMillis();
        }
        return result;
    }

    /**
     * Same as shareToWeChat, but posts to the WeChat timeline scene.
     */
    public static void shareToTimeline(Context context, String title, String content, String url, String thumbUrl) {
        shareToTimelineWithHandler(context, title, content, url, thumbUrl, 0, null, null);
    }

    public static void shareToTimelineWithHandler(Context context, String title, String content, String url, String thumbUrl, int thumbnailId, Intent intent, IWXAPIEventHandler handler) {
        sendWebpage(context, title, content, url, thumbUrl, thumbnailId, SendMessageToWX.Req.WXSceneTimeline, intent, handler);
    }
}
