/*
 * Finishes a WeChat webpage share once a thumbnail result arrives: it picks a bitmap, turns it
 * into thumbnail bytes and sends the prepared message to WeChat. ShareUtils.sendWebpage builds it
 * with everything but the thumbnail. It then gets a message with what 1, posted either by
 * sendWebpage directly or by BitmapDownloadTask. It runs on the thread whose Looper it was created
 * on.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.log.Logger;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class ShareMessageHandler extends Handler {
    final int thumbResId;
    final Context context;
    final WXMediaMessage message;
    final int scene;
    final Intent intent;
    final IWXAPIEventHandler handler;

    ShareMessageHandler(int thumbResId, Context context, WXMediaMessage message, int scene, Intent intent, IWXAPIEventHandler handler) {
        this.thumbResId = thumbResId;
        this.context = context;
        this.message = message;
        this.scene = scene;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Bitmap thumb = (Bitmap) msg.obj;
            // Fallback order: the caller's resource if the id is nonzero, then the app logo. A
            // resource that fails to decode is logged and skipped.
            if (thumb == null) {
                if (thumbResId != 0) {
                    try {
                        thumb = BitmapFactory.decodeResource(context.getResources(), thumbResId);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
                if (thumb == null) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                }
            }
            // Scaling to 100 by 100 sends compressThumb down its direct PNG path, since the result
            // is square and no side exceeds 150.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
            // createScaledBitmap may hand back the source bitmap itself
            if (thumbBmp != thumb) {
                thumb.recycle();
            }
            // Passing true recycles thumbBmp after encoding, so neither bitmap is still usable
            // after this line.
            message.thumbData = ShareUtils.compressThumb(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the fixed prefix plus the current milliseconds, which gives each
            // request a time-stamped id.
            req.transaction = ShareUtils.appendTimestamp("share_transation");
            req.message = message;
            req.scene = scene;

            IWXAPI api = ShareUtils.createWxApi(context);
            api.sendReq(req);

            // handleIntent runs only when the caller gave both an intent and an event handler. The
            // plain share methods pass null for both.
            if (intent != null && handler != null) {
                api.handleIntent(intent, handler);
            }
        }
    }
}
