/*
 * Reports a download's progress to the page in the current WebActivity by calling a named
 * JavaScript method with a JSON summary, and may start installing the package along the way.
 * Callers fill in the status, sizes, url, method and context through the setters, then call
 * notifyStatus. mContext must be set before that call, because both the install calls and the
 * DownloadManager lookup use it.
 */
package com.tencent.PmdCampus.module.share;

import android.content.Context;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.download.DownloadManager;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.igame.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatusReporter extends ServerResponse {

	private int status;
	private String method;
	private String url;
	private String tag;
	private long downloadCapacity;
	private long packageCapacity;
	private String jumpUrl;

	private Context mContext;

	/**
	 * The summary's ret comes from the inherited result code. Installation happens only when error
	 * is 0. For status 4 it also needs a nonzero downloaded size equal to the package size, so
	 * 2048 of 2048 installs but 1024 of 2048 or 0 of 0 does not. For status 5 it always installs.
	 */
	public void notifyStatus(int error) {
		JSONObject data = new JSONObject();
		try {
			data.put("ret", getResultCode());
			data.put("status", status);
			data.put("packageCapacity", packageCapacity);
			data.put("downloadCapacity", downloadCapacity);
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("jumpUrl", jumpUrl));
			
			if (error == 0) {
				switch (status) {
				case 4:
					if (downloadCapacity != 0 && downloadCapacity == packageCapacity) {
						DownloadManager.installApk(mContext, url);
					}
					break;
				case 5:
					DownloadManager.installApk(mContext, url);
					break;
				}
			}

			// The JavaScript method is called only when DownloadManager's current activity is a
			// WebActivity; otherwise the summary is dropped. A JSONException also skips the call
			// and is only logged.
			if (DownloadManager.getInstance(mContext).getActivity() != null
					&& DownloadManager.getInstance(mContext).getActivity() instanceof WebActivity) {
				((WebActivity) DownloadManager.getInstance(mContext).getActivity()).callJsMethod(method, data.toString());
			}

		} catch (JSONException e) {
			Logger.e(e);
		}
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setPackageCapacity(long capacity) {
		this.packageCapacity = capacity;
	}

	public void setDownloadCapacity(long capacity) {
		this.downloadCapacity = capacity;
	}

}
