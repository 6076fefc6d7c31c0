/*
 * Carries one int count, rest_draw, given at construction and changeable later through its setter.
 */
package com.tencent.PmdCampus.busevent;

public class RestDrawEvent {

	private int rest_draw;

	public RestDrawEvent(int rest_draw) {
		this.rest_draw = rest_draw;
	}
	public int getRest_draw() {
		return rest_draw;
	}

	public void setRest_draw(int rest_draw) {
		this.rest_draw = rest_draw;
	}
	
}
