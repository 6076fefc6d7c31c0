/*
 * Carries one decoded reply's fields; fields the reply omits keep Java defaults, 0 or null.
 */
package com.tencent.PmdCampus.module.base.net.request;

public class CommResponse {
	final CommRequest owner;
	public int cmd;
	public int resultCode;
	public String uid;
	public String encodeUid;
	public long seq;
	public String errorMsg;
	public byte[] body;
	public CommResponse(CommRequest parent) {
		this.owner = parent;
	}
}
