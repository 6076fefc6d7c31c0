package com.tencent.PmdCampus.busevent;

/**
 * Asks to play the video head on the homepage.
 */
public class DynamicHeaderPlayEvent {
}
