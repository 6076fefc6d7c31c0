package com.tencent.PmdCampus.busevent;

/**
 * Asks to resume the video.
 */
public class ResumePlayEvent {
}
