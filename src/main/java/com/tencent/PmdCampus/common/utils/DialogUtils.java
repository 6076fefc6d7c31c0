package com.tencent.PmdCampus.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.PmdCampus.module.download.DownloadInfo;
import com.tencent.PmdCampus.module.image.ImageHelper;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.callback.AsyncCallback;

import java.io.File;
import java.io.IOException;

import oicq.wlogin_sdk.request.WtloginHelper;

/**
 * The app's sign-in helper (tickets of the signed-in QQ account) with the hex conversions its
 * tickets need and the plain message dialogs of the sign-in and web screens.
 */
public class DialogUtils extends WtloginHelper {
    /** App id under which the sign-in SDK keeps this app's tickets. */
    public static long mAppid = 1L;

    public DialogUtils(Context context) {
        super(context);
    }

    /** Upper-case hex of the bytes; "" for null. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** Bytes of a hex string; an empty array for null or an odd length. */
    public static byte[] hexToByte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** A message with an OK button. */
    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A titled message; the listener, if any, runs on OK. */
    public static void showTokenNegDialog(Context context, String title, DialogInterface.OnClickListener listener,
                                          String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).show();
    }

    /**
     * Opens the url in a browser when the device has one and answers null; otherwise answers where
     * the app itself should download it.
     */
    public static DownloadInfo downloadByBrowserOrClient(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return null;
        }
        try {
            return new DownloadInfo(url, new File(FilePathCreator.getTencentExternalPath(), Uri.parse(url).getLastPathSegment()));
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public static void showDownloadingNotification(File file, String url, Context context) {
        NotificationUtils.showNotification(context, file.getName(), url, null);
    }

    /** Saves the picture (or the one at url) to the device, showing progress meanwhile. */
    public static void saveImage(final Context context, final ProgressBar progress, String url, Bitmap bitmap) {
        progress.setVisibility(View.VISIBLE);
        ImageHelper.saveImage(context, new AsyncCallback() {
            public void onAsyncCallback(int requestCode, AsyncResult result) {
                progress.setVisibility(View.GONE);
            }
        }, url, bitmap);
    }
}
