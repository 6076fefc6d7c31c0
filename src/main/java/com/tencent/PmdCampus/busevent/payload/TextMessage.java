/*
 * Carries one string in a final public field set by the constructor.
 */
package com.tencent.PmdCampus.busevent.payload;

public class TextMessage {
	public final String text;

	public TextMessage(String text) {
		this.text = text;
	}
}
