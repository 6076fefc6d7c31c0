/*
 * Carries the PoPoFeed that a report concerns, set by the constructor and replaceable through the
 * setter.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class ReportPoPoEvent {

	private PoPoFeed poPoFeed;
	public ReportPoPoEvent(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
	public PoPoFeed getPoPoFeed() {
		return poPoFeed;
	}

	public void setPoPoFeed(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
}
