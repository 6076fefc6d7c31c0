/*
 * Carries the PoPoFeed being scored; the constructor stores it and the setter can swap it later.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class ScorePoPoEvnet {

	private PoPoFeed poPoFeed;
	public ScorePoPoEvnet(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}

	public PoPoFeed getPoPoFeed() {
		return poPoFeed;
	}

	public void setPoPoFeed(PoPoFeed poPoFeed) {
		this.poPoFeed = poPoFeed;
	}
}
