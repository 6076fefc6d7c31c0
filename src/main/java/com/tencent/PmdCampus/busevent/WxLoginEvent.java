/*
 * Holds one SendAuth.Resp, which stays null until setResp is called because no constructor sets
 * it.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 微信登录事件监听
 *
 */
public class WxLoginEvent {

	private SendAuth.Resp resp;

	public SendAuth.Resp getResp() {
		return resp;
	}

	public void setResp(SendAuth.Resp resp) {
		this.resp = resp;
	}
}
