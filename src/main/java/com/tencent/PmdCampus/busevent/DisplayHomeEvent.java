/*
 * Carries one boolean, needShow, fixed at construction but still changeable through the setter
 * afterwards.
 */
package com.tencent.PmdCampus.busevent;

public class DisplayHomeEvent {

	private boolean needShow;

	public DisplayHomeEvent(boolean needShow) {
		this.needShow = needShow;
	}

	public boolean isNeedShow() {
		return needShow;
	}

	public void setNeedShow(boolean needShow) {
		this.needShow = needShow;
	}
	
}
