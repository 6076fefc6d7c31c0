package com.tencent.PmdCampus.wxapi;

public interface WxLoginFinishListener {
	/**
	 * Called when a step of the WeChat login finishes.
	 * 
	 * @param stepType step of the login, 3 is fetchUserInfo
	 * @param errCode  0 is success, 1 is request failure, 2 is invalid
	 */
	public void onWXloginFinish(int stepType, int errCode);

}
