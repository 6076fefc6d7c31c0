/*
 * Carries the PoPoFeed that a delete concerns; the constructor stores it as given and the setter
 * can replace it.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class PoPoDeleteEvent {

	private PoPoFeed poPoFeed;

	public PoPoDeleteEvent(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}

	public PoPoFeed getPoPoFeed() {
		return poPoFeed;
	}

	public void setPoPoFeed(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
	
	
	
}
