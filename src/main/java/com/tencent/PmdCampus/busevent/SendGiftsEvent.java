/*
 * Holds a target uid and a BB in public fields; the empty constructor leaves both null.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.BB;

public class SendGiftsEvent {

	public String targetUid;
	public BB obj;

	public SendGiftsEvent() {

	}

	public SendGiftsEvent(String targetUid, BB obj) {
		this.targetUid = targetUid;
		this.obj = obj;
	}
}
