/*
 * Adds JavaScript-bridge handling to LocateActivity: on resume it reports a pending share result
 * to a JS callback, it answers JS location requests from a cached location or a fresh fix, and it
 * routes back-key and title-button presses through overridable hooks.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.jsbridge.JsCallbackHelper;
import com.tencent.PmdCampus.module.share.prefs.SharePrefs;
import com.tencent.igame.tools.log.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBackActivity extends LocateActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private String callback = "";

	@Override
	protected void onResume() {
		super.onResume();

		// A share result saved in SharePrefs is reported only when it has a callback and a
		// non-zero type; it is cleared in finally, so it is delivered at most once even if
		// building the JSON fails.
		if (!TextUtils.isEmpty(SharePrefs.getCallback(this))
				&& SharePrefs.getType(this) != 0) {
			try {
				JSONObject jo = new JSONObject();
				jo.put("ret", SharePrefs.getResult(this));
				jo.put("source_type", SharePrefs.getType(this));
				callJsMethod(SharePrefs.getCallback(this), jo.toString());

				// Result 0 toasts success, 1 toasts cancel, other codes show nothing.
				switch (SharePrefs.getResult(this)) {
				case 0:
					showToast(R.string.errcode_success);
					break;
				case 1:
					showToast(R.string.errcode_cancel);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				Logger.e(e);
			} finally {
				SharePrefs.clear(this);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		// Back is consumed and routed through onPressLeft, like the left title button.
		case KeyEvent.KEYCODE_BACK:
			onPressLeft();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void callJsMethod(String method) {}

	public void callJsMethod(String method, String... argv) {
	}

	public void startLocation(String callback) {
		// Reuses the cached location when it is under an hour old: a timestamp 30 minutes back
		// answers at once with code 0, while one 90 minutes back starts a new fix and stores the
		// callback.
		if (System.currentTimeMillis()
				- AppPrefs.getUserLocateTimestamp(this) > 60 * 60 * 1000l) {
			super.startLocation();
			this.callback = callback;
		} else {
			JsCallbackHelper.callbackLocation(CallBackActivity.this, callback,
					0, AppPrefs.getUserLocate(this));
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String provider) {
		super.onLocationChanged(location, error, provider);
		if (error == TencentLocation.ERROR_OK) {
			if (callback != null) {
				JsCallbackHelper.callbackLocation(CallBackActivity.this, callback,
						0,
						new LatLng(location.getLatitude(), location
								.getLongitude()));
			}
		} else if (callback != null) {
			JsCallbackHelper.callbackLocation(CallBackActivity.this, callback, -1,null);
		}
		callback = "";
	}

	@Override
	public void setTitleButtonText(CharSequence text) {
		super.setTitleButtonText(text);
		if(TextUtils.isEmpty(text)){
			setTitleSearchVisibility(View.GONE);
		}
		// Empty text hides the button with INVISIBLE, keeping its space, while resId 0 below uses
		// GONE.
		setTitleButtonVisibility(TextUtils.isEmpty(text)? View.INVISIBLE:View.VISIBLE);
	}
	
	@Override
	public void setTitleButtonImageResource(int resId) {
		super.setTitleButtonImageResource(resId);
		setTitleButtonVisibility(resId==0?View.GONE:View.VISIBLE);
	}
	private String mTitleBtnCallBack = "";
	public void setTitleButtonCallback(String callback) {
		mTitleBtnCallBack = callback;
	}
	
	@Override
	protected void onPressButton(){
		super.onPressButton();
		callJsMethod(mTitleBtnCallBack);
		hideSearchSoftInputFromWindow();
	}
	
	@Override
	public void onPressLeft(){
		super.onPressLeft();
	}
}
