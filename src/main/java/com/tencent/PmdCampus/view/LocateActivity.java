/*
 * Base activity that, when needLocation is true at onCreate, requests a single network location
 * with GPS disallowed and passes the outcome to subclasses. startLocation registers this activity
 * as the listener. onLocationChanged saves a successful position and its time to preferences,
 * optionally toasts the address or a failure, calls onLocationSuccess or onLocationFailed, and
 * then unregisters. onPause also unregisters while a request is still pending.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.igame.tools.log.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.mapsdk.raster.model.LatLng;

public class LocateActivity extends AsyncActivity implements
		TencentLocationListener {
	// 腾讯定位相关
	protected TencentLocationManager mLocationManager;
	protected boolean needLocation = false;
	/**
	 * True from startLocation until stopLocation, so onPause unregisters only while a request is
	 * active.
	 */
	private boolean needStopLocation = false;
	protected TencentLocation currentLocation;
	/**
	 * When true, the found address or a failure message is shown as a toast.
	 */
	private boolean needToastLocation = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 需要进行定位
		needLocation();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 需要定位时开始定位
	 */
	protected void needLocation() {
		// A subclass must set needLocation before super.onCreate runs, otherwise nothing is
		// requested here.
		if (needLocation) {
			mLocationManager = TencentLocationManager.getInstance(this);
			if (needLocation) {
				startLocation();
			}
		}
	}

	protected void needToastLocation(boolean isTipOrToast) {
		needToastLocation = isTipOrToast;
	}

	/************************************ 定位相关操作 *******************************/

	@Override
	protected void onPause() {
		super.onPause();
		if (needStopLocation) {
			stopLocation();
		}
	}

	protected void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		TencentExtraKeys.setAllowGps(request, false);
		// An interval of 0, together with removal after the first callback, makes this a single
		// fix.
		request.setInterval(0);
		request.setRequestLevel(3);
		needStopLocation = true;
		if (mLocationManager == null) {
			mLocationManager = TencentLocationManager.getInstance(this);
		}
		if (mLocationManager != null) {
			mLocationManager.requestLocationUpdates(request, this);
		} else {
			Logger.e("Locate:  LocateActivity  mLocationManager  init failed ==!");
		}
	}

	protected void stopLocation() {
		needStopLocation = false;
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation,
			int errorCode, String reason) {
		Logger.e("Locate: LocateActivity errorcode-" + errorCode + " reason-"
				+ reason);
		if (errorCode == TencentLocation.ERROR_OK) {
			// Cleared so that a later needLocation() call does not request again once a fix
			// exists.
			needLocation = false;
			currentLocation = tencentLocation;
			StringBuffer current = new StringBuffer();
			// The address parts are joined with no separators: province, city, district, street,
			// then street number.
			current.append(currentLocation.getProvince())
					.append(currentLocation.getCity())
					.append(currentLocation.getDistrict())
					.append(currentLocation.getStreet())
					.append(currentLocation.getStreetNo());
			if (needToastLocation) {
				showToast(getString(R.string.location_locate, current.toString()));
			}
			// 记住定位
			AppPrefs.setUserLocate(this, new LatLng(
					tencentLocation.getLatitude(), tencentLocation
							.getLongitude()));
			AppPrefs.setUserLocateTimestamp(this, System.currentTimeMillis());
			onLocationSuccess();
		} else {
			if (needToastLocation) {
				showToast(R.string.location_locate_failed);
			}
			onLocationFailed();
		}
		// Runs for both outcomes, so each request is handled by exactly one callback before
		// unregistering.
		stopLocation();
	}

	/**
	 * Hooks for subclasses to override; by default both do nothing.
	 */
	protected void onLocationSuccess() {
	};

	protected void onLocationFailed() {
	};

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	public void setNeedLocation(boolean needLocation) {
		this.needLocation = needLocation;
	}

}
