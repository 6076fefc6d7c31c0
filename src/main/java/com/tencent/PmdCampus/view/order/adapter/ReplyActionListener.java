/*
 * Callback with two hooks, each receiving the Reply a row action targets.
 */
package com.tencent.PmdCampus.view.order.adapter;

import com.tencent.PmdCampus.module.order.dataobject.Reply;

public interface ReplyActionListener {
	
	public void onReplyClick(Reply reply);
	
	public void onDelClick(Reply reply);

}
