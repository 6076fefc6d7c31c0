package com.tencent.PmdCampus.busevent;

/**
 * A voice file could not be read.
 */
public class AudioFileErrorEvent {
}
