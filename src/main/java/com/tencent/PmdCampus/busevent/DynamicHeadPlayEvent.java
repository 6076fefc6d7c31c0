package com.tencent.PmdCampus.busevent;

/**
 * Asks to play the video head.
 */
public class DynamicHeadPlayEvent {
}
