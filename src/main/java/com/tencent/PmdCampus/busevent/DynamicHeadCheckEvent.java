package com.tencent.PmdCampus.busevent;

/**
 * Asks to check whether the user has set a video head.
 */
public class DynamicHeadCheckEvent {
}
