/*
 * Holds a SendAuth.Resp that starts null and is filled in through setResp after construction.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WxAuthResultEvent {
    private SendAuth.Resp resp;

    public SendAuth.Resp getResp() {
        return resp;
    }

    public void setResp(SendAuth.Resp resp) {
        this.resp = resp;
    }
}
