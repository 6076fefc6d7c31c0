/*
 * Groups app helpers: a local close-app broadcast, opening assets as streams or drawables, and
 * reading a channel name. getChannel reads the name from the channel.ini asset. getMTAChannel and
 * getBeaconChannel each fall back to their own manifest meta-data key when that read gives an
 * empty string.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.igame.tools.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class AppUtils {
	public static final String BROADCAST_ACTION_CLOSE_APP = "broadcast_action_close_app";
	public static final String BROADCAST_ACTION_NO_INFO = "broadcast_action_no_info";

	public static void closeApp(Context context) {
		// LocalBroadcastManager delivers only to receivers registered with it in this process, not
		// to system-wide receivers.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_ACTION_CLOSE_APP));
	}

	/**
	 * Returns null if the asset can't be opened. Otherwise the caller owns the stream and must
	 * close it.
	 */
	public static InputStream getAssertFile(Context context, String fileName) {
		InputStream res = null;
		try {
			res = context.getAssets().open(fileName);
		} catch (IOException e) {
			Logger.e(e);
		}
		return res;
	}

	public static Drawable getAssertDrawable(Context context, String fileName) {
		Drawable res = null;
		try {
			// inputStream2Drawable closes the asset stream after decoding it.
			res = CommUtils.inputStream2Drawable(context.getResources(), context.getAssets().open(fileName));
		} catch (IOException e) {
			Logger.e(e);
		}
		return res;
	}

	public static String getMTAChannel(Context context) {
		String channel = getChannel(context);
		if (TextUtils.isEmpty(channel)) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				// The metaData bundle is null when the manifest declares no meta-data, in which
				// case the channel is left as it is.
				channel = info.metaData != null ? info.metaData.getString("InstallChannel") : channel;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e(e);
			}
		}
		return channel;
	}

	public static String getBeaconChannel(Context context) {
		String channel = getChannel(context);
		if (TextUtils.isEmpty(channel)) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				// getString yields null when the key is absent, so these methods can return null
				// as well as an empty string.
				channel = info.metaData != null ? info.metaData.getString("CHANNEL_DENGTA") : channel;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e(e);
			}
		}
		return channel;
	}

	public static String getChannel(Context context) {
		String channel = "";
		InputStream is;
		try {
			is = context.getResources().getAssets().open("channel.ini");
			if (is != null) {
				// The buffer is sized once from available() and filled by a single read, so the
				// whole asset is expected to be readable in one call.
				byte[] b = new byte[is.available()];
				is.read(b);
				is.close();
				String returnString = new String(b);
				if (!TextUtils.isEmpty(returnString)) {
					// Splitting "CHANNEL=abc" gives ["CHANNEL", "abc"] and returns "abc". The
					// value is kept as it is, including any trailing newline. Another key, a
					// missing '=' or a missing file (logged) returns the empty string.
					String[] channels = returnString.split(Pattern.quote("="));
					if (channels != null) {
						if (channels.length >= 2) {
							if ("CHANNEL".equals(channels[0])) {
								channel = channels[1];
							}
						}
					}
				}
			}
		} catch (IOException e) {
			Logger.e(e);
		}
		return channel;
	}
}
