/*
 * Carries a BigEvent in a final field set once by the constructor.
 */
package com.tencent.PmdCampus.busevent.payload;

import com.tencent.PmdCampus.model.BigEvent;

public class BigEventMessage {
	public final BigEvent bigEvent;
	
	public BigEventMessage(BigEvent bigEvent) {
		this.bigEvent = bigEvent;
	}
}
