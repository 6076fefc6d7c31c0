/*
 * Wraps one PoPoFeed in mPoPoFeed; the constructor and setter store the given reference, and the
 * getter returns it.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class UpdateInsThumerEvent {
	private PoPoFeed mPoPoFeed;

	public UpdateInsThumerEvent(PoPoFeed poPoFeed) {
		this.mPoPoFeed = poPoFeed;
	}

	public PoPoFeed getPoPoFeed() {
		return mPoPoFeed;
	}

	public void setPoPoFeed(PoPoFeed mPoPoFeed) {
		this.mPoPoFeed = mPoPoFeed;
	}
}
