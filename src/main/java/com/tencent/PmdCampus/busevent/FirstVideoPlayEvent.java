package com.tencent.PmdCampus.busevent;

/**
 * A video was played for the first time.
 */
public class FirstVideoPlayEvent {
}
