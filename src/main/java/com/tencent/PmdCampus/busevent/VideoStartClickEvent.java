package com.tencent.PmdCampus.busevent;

/**
 * The play button of a video was clicked.
 */
public class VideoStartClickEvent {
}
