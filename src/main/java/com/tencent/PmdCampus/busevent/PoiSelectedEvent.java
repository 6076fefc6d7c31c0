/*
 * Carries one Poi in a final public field, fixed at construction.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Poi;

/**
 * 用户选择当前的位置信息Event
 *
 */
public class PoiSelectedEvent
{
	public final Poi poi;

	public PoiSelectedEvent(Poi poi){
		this.poi = poi;
	}
}
