/*
 * Reports the outcome of posting a PoPo: flag holds SUCC (0) or ERR (1), and poPoFeed holds the
 * feed. With no constructor, flag starts at 0, so an unset event reads as SUCC.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

/**
 * 介绍pop发布状态
 *
 */
public class PostPoPoStateEvent {
	
	/**
	 * 发布成功
	 */
	public static final int SUCC = 0;
	/**
	 * 发布失败
	 */
	public static final int ERR = 1;
	
	private int flag;
	private PoPoFeed poPoFeed;

	public int getFlag() {
		return flag;
	}

	public PoPoFeed getPoPoFeed() {
		return poPoFeed;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setPoPoFeed(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
	
	
	
}
