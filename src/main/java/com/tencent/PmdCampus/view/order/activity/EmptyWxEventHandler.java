/*
 * WeChat event handler that ignores every request and response; ShareWrapper exposes one shared
 * instance of it as noOpHandler.
 */
package com.tencent.PmdCampus.view.order.activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class EmptyWxEventHandler implements IWXAPIEventHandler {
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
	}
}
