/*
 * Carries one PoPoFeed, stored by the constructor and replaceable through the setter before a
 * receiver reads it.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class CreatePoPoEvent {
	private PoPoFeed poPoFeed;

	public CreatePoPoEvent(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}

	public PoPoFeed getPoPoFeed() {
		return poPoFeed;
	}

	public void setPoPoFeed(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
	
	
}
