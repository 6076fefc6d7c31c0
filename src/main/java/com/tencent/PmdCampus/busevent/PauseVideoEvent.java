package com.tencent.PmdCampus.busevent;

/**
 * Asks to pause the playing video.
 */
public class PauseVideoEvent {
}
