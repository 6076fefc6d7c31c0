package com.tencent.PmdCampus.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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
}
